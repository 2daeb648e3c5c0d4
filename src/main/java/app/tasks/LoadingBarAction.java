/*
 * Puts the sidebar's loading row for one data source into its waiting state: the source label
 * followed by an ellipsis, the spinner shown, and the progress bar and error text hidden and
 * reset. It acts only while the source is in the active set and the handled flag is still false.
 */
package app.tasks;

import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Set;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.Unit;

public final class LoadingBarAction extends Lambda implements Function0 {
    public final Set activeSources;
    public final String source;
    /**
     * A Ref wrapper, so a value set elsewhere after construction is seen here; once it is true,
     * this action does nothing.
     */
    public final Ref.BooleanRef handled;
    public final boolean keepPolling;
    public final SidebarPanel sidebarPanel;
    public final ProgressPoller progressPoller;
    public final TextView labelText;
    public final ProgressBar spinner;
    public final ProgressBar progressBar;
    public final TextView errorText;

    public LoadingBarAction(Set set, String str, Ref.BooleanRef flag, boolean z, SidebarPanel sidebarPanel, ProgressPoller progressPoller, TextView textView, ProgressBar progressBar, ProgressBar progressBar2, TextView textView2) {
        super(0);
        this.activeSources = set;
        this.source = str;
        this.handled = flag;
        this.keepPolling = z;
        this.sidebarPanel = sidebarPanel;
        this.progressPoller = progressPoller;
        this.labelText = textView;
        this.spinner = progressBar;
        this.progressBar = progressBar2;
        this.errorText = textView2;
    }

    @Override
    public final Object invoke() {
        if (this.activeSources.contains(this.source) && !this.handled.element) {
            // Without keepPolling, any pending ProgressPoller run is removed from the main
            // handler, so progress updates stop.
            if (!this.keepPolling) {
                this.sidebarPanel.mainHandler.removeCallbacks(this.progressPoller);
            }
            this.labelText.setText(this.sidebarPanel.getSourceLabel(this.source).concat(" \u2026"));
            this.spinner.setVisibility(0);
            ProgressBar progressBar = this.progressBar;
            progressBar.setVisibility(8);
            progressBar.setIndeterminate(false);
            // The bar is reset to determinate at 0, so a later display does not start from an
            // earlier value.
            progressBar.setProgress(0);
            TextView textView = this.errorText;
            textView.setVisibility(8);
            textView.setText("");
        }
        return Unit.INSTANCE;
    }
}
