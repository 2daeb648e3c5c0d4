/*
 * Suspension state for PlayerActivity.loadPlayerState: the four L$ fields keep that method's
 * locals while it is suspended, and label records where it continues.
 */
package app.tasks;

import de.melsaren.ui.PlayerActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlayerStateContinuation extends ContinuationImpl {
    public PlayerActivity L$0;
    public Object L$1;
    public Object L$2;
    public PlayerActivity L$3;
    public Object result;
    public int label;
    public final PlayerActivity this$0;

    public PlayerStateContinuation(PlayerActivity playerActivity, Continuation continuation) {
        super(continuation);
        this.this$0 = playerActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Keeps the value or failure delivered on resume for loadPlayerState to read when
        // re-entered with this object.
        this.result = result;
        // The sign bit marks this call as a resumption.
        this.label |= 0x80000000;
        return this.this$0.loadPlayerState(null, this);
    }
}
