package app.tasks;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Delegate for View.OnClickListener instances that simply invoke a stored action.
 */
public final class ClickAction implements View.OnClickListener {
    /**
     * The mode is stored but does not change behaviour. Every branch, unknown values included,
     * invokes the action exactly once.
     */
    public final int mode;
    // Speichert den Kotlin-Lambda, der beim Klicken ausgeführt wird.
    public final Function0 action;

    public ClickAction(Function0 action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    // Leitet den Klick-Event an die gespeicherte Action weiter.
    @Override
    public final void onClick(View view) {
        // A null action throws NullPointerException on the first click, not at construction.
        Function0 action = this.action;
        switch (mode) {
            case 0:
                action.invoke();
                return;
            case 1:
                action.invoke();
                return;
            case 2:
                action.invoke();
                return;
            case 3:
                action.invoke();
                return;
            case 4:
                action.invoke();
                return;
            case 5:
                action.invoke();
                return;
            case 6:
                action.invoke();
                return;
            default:
                action.invoke();
                return;
        }
    }
}
