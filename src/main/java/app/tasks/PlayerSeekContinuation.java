/*
 * Suspension state for PlayerActivity.seekTo: L$0, L$1 and J$0 keep that method's locals while it
 * is suspended, and label records where it continues.
 */
package app.tasks;

import de.melsaren.ui.PlayerActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlayerSeekContinuation extends ContinuationImpl {
    public PlayerActivity L$0;
    public PlayerActivity L$1;
    public long J$0;
    public Object result;
    public int label;
    public final PlayerActivity this$0;

    public PlayerSeekContinuation(PlayerActivity playerActivity, Continuation continuation) {
        super(continuation);
        this.this$0 = playerActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Keeps the value or failure delivered on resume for seekTo to read when re-entered with
        // this object.
        this.result = result;
        // The sign bit marks this call as a resumption.
        this.label |= 0x80000000;
        return PlayerActivity.seekTo(this.this$0, 0L, this);
    }
}
