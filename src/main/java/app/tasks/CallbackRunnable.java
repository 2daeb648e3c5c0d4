/*
 * Wraps a Kotlin no-argument function as a Runnable, so it can be passed where a Runnable is
 * needed, and invokes it once on each run call.
 */
package app.tasks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;


public final class CallbackRunnable implements Runnable {

    /**
     * Picks the branch in run. Every value, including unknown ones, reaches a branch that invokes
     * the callback.
     */
    public final int kind;

    public final Function0 callback;

    public CallbackRunnable(Function0 function0, int i) {
        this.kind = i;
        this.callback = function0;
    }

    @Override
    public final void run() {
        // Kind 2 reports a null callback under the name $render. Kinds 0, 1 and all others use
        // $tmp0. Each branch then calls invoke exactly once.
        switch (this.kind) {
            case 0:
                Function0 function0 = this.callback;
                Intrinsics.checkNotNullParameter(function0, "$tmp0");
                function0.invoke();
                break;
            case 1:
                Function0 function02 = this.callback;
                Intrinsics.checkNotNullParameter(function02, "$tmp0");
                function02.invoke();
                break;
            case 2:
                Function0 function03 = this.callback;
                Intrinsics.checkNotNullParameter(function03, "$render");
                function03.invoke();
                break;
            default:
                Function0 function04 = this.callback;
                Intrinsics.checkNotNullParameter(function04, "$tmp0");
                function04.invoke();
                break;
        }
    }
}
