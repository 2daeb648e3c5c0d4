/*
 * Runnable that acts on one TextView: kinds 2 to 5 hide it, while 0, 1, 6, 7 and every other value
 * request focus.
 */
package app.tasks;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

/** Fokussiert oder versteckt eine View, je nach {@code kind}. */
public final class ViewFocusTask implements Runnable {
    /**
     * Only decides focus versus hide; cases with the same action differ just in the name given to
     * the null check.
     */
    public final int kind;
    public final TextView view;

    public ViewFocusTask(TextView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        View view = this.view;
        // Focus requests need the view to be focusable and shown, or requestFocus has no effect.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "$ok");
                view.requestFocus();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(view, "$yes");
                view.requestFocus();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(view, "$tv");
                view.setVisibility(8);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(view, "$l");
                view.setVisibility(8);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(view, "$hint");
                view.setVisibility(8);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(view, "$v");
                view.setVisibility(8);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(view, "$cancelBtn");
                view.requestFocus();
                return;
            case 7:
                Intrinsics.checkNotNullParameter(view, "$status");
                view.requestFocus();
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "$status");
                view.requestFocus();
                return;
        }
    }
}
