/*
 * Runnable that performs one deferred action on a stored View; modes 0 and 2 through 4 request
 * focus.
 */
package app.tasks;

import android.view.View;

/**
 * Simple focus-delay [Runnable].
 */
public final class FocusRunnable4 implements Runnable {
    public final int mode;
    public final View view;

    public FocusRunnable4(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    // Fokussiert die View; Modus 1 blendet sie stattdessen aus.
    @Override
    public final void run() {
        View view = this.view;
        switch (mode) {
        case 0:
            view.requestFocus();
            return;
        case 1:
            view.setVisibility(8);
            return;
        case 2:
            view.requestFocus();
            return;
        case 3:
            view.requestFocus();
            return;
        case 4:
            view.requestFocus();
            return;
        // Unknown mode values also request focus, so only mode 1 ever changes visibility.
        default:
            view.requestFocus();
            return;
        }
    }
}
