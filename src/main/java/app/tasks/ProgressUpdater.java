package app.tasks;

import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Locale;
import kotlin.ranges.RangesKt;

/**
 * Runnable mit mehreren Capture-Variablen (Update-UI-Closure).
 */
public final class ProgressUpdater implements Runnable {
    // Speichert die Gesamtdateigröße in Bytes für die Fortschrittsberechnung.
    public final long totalBytes;
    // Speichert den Progressbar-View, dessen Position aktualisiert wird.
    public final ProgressBar bar;
    // Speichert den Label-View, der den aktuellen Prozentwert anzeigt.
    public final TextView valueView;
    // Speichert die bereits heruntergeladene Bytezahl für die Fortschrittsberechnung.
    public final long downloadedBytes;
    // Speichert die Seite, deren Bereitschaft geprüft wird, bevor das Update-Runnable läuft.
    public final SidebarPanel owner;
    // Speichert den Status-Text-View, der die Download-Meldung anzeigt.
    public final TextView statusView;

    public ProgressUpdater(long totalBytes, ProgressBar bar, TextView valueView,
                           long downloadedBytes, SidebarPanel owner, TextView statusView) {
        this.totalBytes = totalBytes;
        this.bar = bar;
        this.valueView = valueView;
        this.downloadedBytes = downloadedBytes;
        this.owner = owner;
        this.statusView = statusView;
    }

    // Aktualisiert Progressbar und Prozentanzeige, wenn die Seite noch aktiv ist;
    //   ohne bekannte Gesamtgröße wird die geladene Menge in MB angezeigt.
    @Override
    public final void run() {
        ProgressBar progressBar = this.bar;
        TextView progressValue = this.valueView;
        SidebarPanel currentPage = this.owner;
        TextView statusText = this.statusView;
        // This check runs first. When it fails, neither view is changed.
        if (!SidebarPanel.isPanelReady(currentPage, statusText)) {
            return;
        }
        long total = this.totalBytes;
        long done = this.downloadedBytes;
        // A total of zero or less means the size is unknown. This branch also keeps the percentage
        // from dividing by zero.
        if (total > 0) {
            progressBar.setVisibility(0);
            progressValue.setVisibility(0);
            // The multiplication stays in long before the division, so large byte counts do not
            // overflow int. For example, 750,000 of 1,000,000 bytes gives 75.
            int percent = RangesKt.coerceIn((int) ((done * 100) / total), 0, 100);
            progressBar.setProgress(percent);
            StringBuilder sb = new StringBuilder();
            progressValue.setText(sb.append(percent).append(" \u0025").toString());
            return;
        }
        // The bar is left as it was. Only the label shows the loaded amount, in decimal megabytes.
        progressValue.setVisibility(0);
        double mb = ((double) done) / 1000000.0d;
        Locale defaultLocale = Locale.getDefault();
        Object[] objArr = {Double.valueOf(mb)};
        // The default locale is used, so 2,500,000 bytes reads "2.5 MB" or "2,5 MB" depending on
        // the device.
        progressValue.setText(String.format(defaultLocale, "%.1f MB", Arrays.copyOf(objArr, 1)));
    }
}
