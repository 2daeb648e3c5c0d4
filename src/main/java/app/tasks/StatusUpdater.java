/*
 * ProgressListener that holds a SidebarPanel's import-progress views and shared session state. It
 * sends each UI update to the host activity's UI thread. Each postToUi call wraps the given
 * function in a StatusRunnable, together with host, poller, statusView and session.
 */
package app.tasks;

import android.widget.ProgressBar;
import android.widget.TextView;

import de.melsaren.data.repo.ProgressListener;

import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class StatusUpdater implements ProgressListener {

    public final SidebarPanel host;
    public final ProgressPoller poller;
    public final TextView statusView;
    public final ObjectRef session;
    public final Set seen;
    public final BooleanRef progressState;
    public final boolean active;
    public final ProgressBar progressBar;
    public final ProgressBar indeterminateBar;
    public final TextView percentView;
    public final BooleanRef completeState;
    public final Set pendingKeys;
    public final TextView hintView;

    public StatusUpdater(SidebarPanel sidebarPanel, ProgressPoller progressPoller, TextView textView,
                  ObjectRef resultHolder, Set set, BooleanRef flag, boolean z, ProgressBar progressBar,
                  ProgressBar indeterminateBar, TextView textView2, BooleanRef flag2, Set set2, TextView textView3) {
        this.host = sidebarPanel;
        this.poller = progressPoller;
        this.statusView = textView;
        this.session = resultHolder;
        this.seen = set;
        this.progressState = flag;
        this.active = z;
        this.progressBar = progressBar;
        this.indeterminateBar = indeterminateBar;
        this.percentView = textView2;
        this.completeState = flag2;
        this.pendingKeys = set2;
        this.hintView = textView3;
    }

    @Override
    public final void postToUi(Function0 function0) {
        // runOnUiThread runs the runnable immediately when called on the UI thread and otherwise
        // queues it there.
        host.activity.runOnUiThread(new StatusRunnable(host, poller, function0, statusView, session));
    }
}
