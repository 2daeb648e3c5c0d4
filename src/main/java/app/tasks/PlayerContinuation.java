/*
 * Resume point for PlayerActivity.loadEpgNow. When resumed, it stores the incoming result and sets
 * the top bit of suspendFlags. It then calls loadEpgNow with itself so the method can continue
 * from the values saved here.
 */
package app.tasks;

import de.melsaren.ui.PlayerActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlayerContinuation extends ContinuationImpl {
    public Object result;
    public int suspendFlags;
    /**
     * savedActivity and savedPosition carry values across a suspension of loadEpgNow.
     */
    public PlayerActivity savedActivity;
    public long savedPosition;
    public final PlayerActivity activity;

    public PlayerContinuation(PlayerActivity activity, Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendFlags |= Integer.MIN_VALUE;
        int companionState = PlayerActivity.companionState;
        return activity.loadEpgNow(this);
    }
}
