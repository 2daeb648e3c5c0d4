/*
 * Holds the suspension state of PlayerActivity.fetchCurrentProgramme. When the coroutine is
 * resumed, invokeSuspend stores the result, flags the label and calls fetchCurrentProgramme again
 * with null, 0 and this object.
 */
package app.tasks;

import de.melsaren.ui.PlayerActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlayerResumeContinuation3 extends ContinuationImpl {

    public Object result;
    public int label;

    /** Back-reference to the enclosing activity. */
    public final PlayerActivity activity;

    public PlayerResumeContinuation3(@NotNull PlayerActivity activity, @NotNull Continuation completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets only the top bit. A label of 2 becomes 0x80000002, and
        // the lower step bits survive.
        this.label |= Integer.MIN_VALUE;
        return PlayerActivity.fetchCurrentProgramme(activity, null, 0L, this);
    }
}
