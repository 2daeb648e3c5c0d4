/*
 * Refreshes one download row's views from a snapshot of the bytes received and the total length
 * taken when the lambda was built. It touches the views only while the key is still in the
 * downloading set and the shared cancel flag is false. A known total gives a determinate bar and a
 * percent; a total of zero or less gives an indeterminate bar and the megabytes received so far.
 */
package app.tasks;

import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Locale;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;

public final class DownloadProgressUpdater extends Lambda implements Function0 {
    public final long $downloadedBytes;
    /**
     * A Ref shared with the creator and read when invoke runs, so a cancel set after construction
     * still blocks the update.
     */
    public final Ref.BooleanRef $isCancelled;
    public final String $key;
    public final Set $keyDownloading;
    public final ProgressBar $progress;
    public final ProgressBar $progressIndeterminate;
    public final long $totalLength;
    public final TextView $txtProgress;

    public DownloadProgressUpdater(Set set, String str, Ref.BooleanRef flag, ProgressBar progressBar, ProgressBar progressBar2, TextView textView, long j, long j2) {
        super(0);
        this.$keyDownloading = set;
        this.$key = str;
        this.$isCancelled = flag;
        this.$progress = progressBar;
        this.$progressIndeterminate = progressBar2;
        this.$txtProgress = textView;
        this.$totalLength = j;
        this.$downloadedBytes = j2;
    }

    @Override
    public final Object invoke() {
        if (this.$keyDownloading.contains(this.$key) && !this.$isCancelled.element) {
            // GONE (8) hides the first bar, and VISIBLE (0) shows the second bar and the text
            // below.
            this.$progress.setVisibility(8);
            ProgressBar progressBar = this.$progressIndeterminate;
            progressBar.setVisibility(0);
            TextView textView = this.$txtProgress;
            textView.setVisibility(0);
            long j = this.$totalLength;
            long j2 = this.$downloadedBytes;
            if (j > 0) {
                // The multiply is done in long before dividing: 3,000,000 of 12,000,000 bytes
                // gives 25, and a count past the total, such as 130, is clamped to 100.
                int p = RangesKt.coerceIn((int) ((j2 * 100) / j), 0, 100);
                progressBar.setIndeterminate(false);
                progressBar.setProgress(p);
                textView.setText(p + " %");
            } else {
                progressBar.setIndeterminate(true);
                Locale locale = Locale.getDefault();
                // 1048576 bytes per MB, so 5,242,880 bytes shows "5.0 MB", using the default
                // locale's decimal separator.
                Object[] objArr = {Double.valueOf(j2 / 1048576.0d)};
                textView.setText(String.format(locale, "%.1f MB", Arrays.copyOf(objArr, 1)));
            }
        }
        return Unit.INSTANCE;
    }
}
