/*
 * Runs one of several deferred actions picked by the kind code, reading its four untyped arguments
 * by position and casting each to what that action needs. Kind 0 shows a yes/no dialog built from
 * the activity's strings and the phone name. Kind 1 shows a confirmation on a popover menu. Kind 2
 * ends a sidebar session. Any other kind forwards a media upstream-discarded event. A caller must
 * pair each kind with arguments of the matching types, or run throws a ClassCastException.
 */
package de.melsaren.remote;

import android.app.Activity;
import android.widget.TextView;

import app.tasks.ChannelFolderSheet;
import app.tasks.PopoverMenu;
import app.tasks.ProgressPoller;
import app.tasks.SidebarPanel;
import app.dialogs.ChoiceDialogKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Sammel-Runnable; {@code kind} wählt die auszuführende Aktion. */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run: 0, 1 and 2 have their own cases, and every other value falls to
     * the media-event branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ActionRunnable(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Arguments: activity, phone name, then the callbacks for the yes and the no choice.
            case 0: {
                Activity activity = (Activity) this.first;
                String phoneName = (String) this.second;
                Function0 onYes = (Function0) this.third;
                Function0 onNo = (Function0) this.fourth;
                try {
                    String title = activity.getString(2131886657);
                    // The phone name fills the placeholder of the message string.
                    String message = activity.getString(2131886654, phoneName);
                    String yesLabel = activity.getString(2131886660);
                    String noLabel = activity.getString(2131886655);
                    ChoiceDialogKt.showChoiceDialog(activity, title, message, yesLabel, noLabel, onYes, onNo);
                } catch (Throwable e) {
                    kotlin.ResultKt.createFailure(e);
                }
                break;
            }
            case 1: {
                PopoverMenu menu = (PopoverMenu) this.first;
                String firstText = (String) this.second;
                Function1 onDone = (Function1) this.third;
                Function1 toast = (Function1) this.fourth;
                String prompt = menu.activity.getString(2131886537);
                // The sheet gets the first text, both callbacks and the menu, and it is what the
                // confirmation runs on; 3 is its own kind code.
                menu.showConfirm(prompt, new ChannelFolderSheet(firstText, onDone, toast, menu, 3));
                break;
            }
            case 2: {
                SidebarPanel panel = (SidebarPanel) this.first;
                ProgressPoller watchdog = (ProgressPoller) this.second;
                kotlin.jvm.internal.Ref.ObjectRef session = (kotlin.jvm.internal.Ref.ObjectRef) this.third;
                TextView status = (TextView) this.fourth;
                // Pending posts of the watchdog are removed from the main handler first, so it
                // cannot run against a session that is being closed.
                panel.mainHandler.removeCallbacks(watchdog);
                SidebarPanel.closeSession(session);
                // The popover is hidden only when the status update reports true.
                if (SidebarPanel.updateStatus(panel, status)) {
                    panel.host.getPopover().hide();
                }
                break;
            }
            default: {
                // The dispatcher's window index travels with the period id and load data to the
                // listener's onUpstreamDiscarded.
                int n = ((androidx.media3.exoplayer.source.MediaSourceEventListener.EventDispatcher) this.first).windowIndex;
                ((androidx.media3.exoplayer.source.MediaSourceEventListener) this.second).onUpstreamDiscarded(n, (androidx.media3.exoplayer.source.MediaSource.MediaPeriodId) this.third, (androidx.media3.exoplayer.source.MediaLoadData) this.fourth);
                break;
            }
        }
    }
}
