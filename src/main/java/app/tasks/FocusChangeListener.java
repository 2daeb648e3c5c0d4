/*
 * Focus listener for CategoryGridActivity whose behaviour is picked by the mode given at
 * construction; a second constructor serves recordings tiles instead. Mode 0 guards the grid. When
 * focus moves to the category list, or to one of three given views, while a pending index exists
 * or the grid has just lost focus, it pulls focus back and posts a mode-3 DelayedFocusRunnable.
 * Any other mode builds a diagnostic line describing the focus move and the grid state. The
 * recordings variant keeps the RecordingsActivity's currentIndex on the focused tile.
 */
package app.tasks;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import app.diag.NetDiag;

import java.util.concurrent.atomic.AtomicInteger;

import app.util.AppEnv;
import app.util.LogBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class FocusChangeListener implements ViewTreeObserver.OnGlobalFocusChangeListener {

    public final int mode;
    public final CategoryGridActivity owner;

    public FocusChangeListener(CategoryGridActivity categoryGridActivity, int i) {
        this.mode = i;
        this.owner = categoryGridActivity;
    }

    @Override
    public final void onGlobalFocusChanged(View view, View view2) {
        switch (this.mode) {
            case 0:
                CategoryGridActivity categoryGridActivity = this.owner;
                Intrinsics.checkNotNullParameter(categoryGridActivity, "this$0");
                // The old flag value is saved first, then the flag is overwritten with whether the
                // grid holds focus now. This way each event sees the state left by the previous
                // one.
                boolean z = categoryGridActivity.restoreFocusPending;
                categoryGridActivity.restoreFocusPending = categoryGridActivity.getGridView().hasFocus();
                if (view2 != null && !categoryGridActivity.getGridView().hasFocus()) {
                    // z2 covers focus vanishing, with no old view, right after the grid had focus.
                    // For example, an old view of null and a saved flag of true give z2 true even
                    // when pendingIndex is -1.
                    boolean z2 = view == null && z;
                    if (categoryGridActivity.pendingIndex >= 0 || z2) {
                        // The pull-back only applies when the category list has focus or the new
                        // view has one of three specific ids; other destinations keep focus.
                        if (categoryGridActivity.getCategoriesView().hasFocus() || view2.getId() == 2131428010 || view2.getId() == 2131428020 || view2.getId() == 2131428018) {
                            AtomicInteger atomicInteger = NetDiag.requestCount;
                            NetDiag.logDiag(null, "RASTERWAECHTER holt Fokus zurueck (pending=" + categoryGridActivity.pendingIndex + ")");
                            categoryGridActivity.getGridView().requestFocus();
                            // The posted mode-3 runnable restores the pending focus once the grid
                            // has focus again.
                            categoryGridActivity.getGridView().post(new DelayedFocusRunnable(categoryGridActivity, 3));
                            break;
                        }
                    }
                }
                break;
            default:
                CategoryGridActivity categoryGridActivity2 = this.owner;
                Intrinsics.checkNotNullParameter(categoryGridActivity2, "this$0");
                // The line shows the old and new view descriptions, followed by keyRepeating,
                // pendingIndex, currentIndex, grid focus and pendingScroll.
                StringBuilder buildMessage = LogBuilder.newBuilder("[DIAG-FOKUS] ", categoryGridActivity2.describeView(view), " -> ", categoryGridActivity2.describeView(view2), " | burst=");
                buildMessage.append(categoryGridActivity2.keyRepeating);
                buildMessage.append(" pending=");
                buildMessage.append(categoryGridActivity2.pendingIndex);
                buildMessage.append(" gridPos=");
                buildMessage.append(categoryGridActivity2.currentIndex);
                buildMessage.append(" gridHatFokus=");
                buildMessage.append(categoryGridActivity2.getGridView().hasFocus());
                buildMessage.append(" kopfRueckkehr=");
                buildMessage.append(categoryGridActivity2.pendingScroll);
                String diagMessage = buildMessage.toString();
                Intrinsics.checkNotNullParameter(diagMessage, "msg");
                // The message is built on every focus change, but it is only logged in debug
                // diagnostics are enabled.
                if (AppEnv.diagEnabled) {
                    Log.i("MELSAREN_COVER", diagMessage);
                    break;
                }
                break;
        }
    }

    // Members the r1b partition's callers use (RecordingsAdapter, kind 3)
    public EpgItemViewHolder holder;
    public de.melsaren.ui.RecordingsActivity recordingsActivity;
    public de.melsaren.data.local.RecordingEntity recording;

    /** Kind 3: the focus listener of a recordings tile; a focused tile becomes the activity's current position. */
    public FocusChangeListener(EpgItemViewHolder holder, de.melsaren.ui.RecordingsActivity activity, de.melsaren.data.local.RecordingEntity recording, int i) {
        this.mode = i;
        this.owner = null;
        this.holder = holder;
        this.recordingsActivity = activity;
        this.recording = recording;
    }

    /** The View.OnFocusChangeListener step of kind 3 (RecordingsAdapter passes it as a method reference). */
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // getBindingAdapterPosition is negative when the holder has no valid position, and
            // such values leave currentIndex unchanged.
            int pos = this.holder.getBindingAdapterPosition();
            if (pos >= 0) {
                this.recordingsActivity.currentIndex = pos;
            }
        }
    }
}
