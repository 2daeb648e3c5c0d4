/*
 * Suspension state for PlayerActivity.restorePlaylistState: the L$, J$ and I$ fields keep that
 * method's locals while it is suspended, and label records where it continues.
 */
package app.tasks;

import de.melsaren.ui.PlayerActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlayerResumeContinuation2 extends ContinuationImpl {
    public PlayerActivity L$0;
    public Object L$1;
    public String L$2;
    public long J$0;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final PlayerActivity this$0;

    public PlayerResumeContinuation2(PlayerActivity playerActivity, Continuation continuation) {
        super(continuation);
        this.this$0 = playerActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Keeps the value or failure delivered on resume; the method reads it from this object
        // when re-entered with it.
        this.result = result;
        // The sign bit marks this call as a resumption.
        this.label |= 0x80000000;
        return PlayerActivity.restorePlaylistState(this.this$0, null, 0L, null, null, 0, this);
    }
}
