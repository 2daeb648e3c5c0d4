/*
 * Continuation for the suspending loadPlaylistMaps call on a player activity, holding the resumed
 * result and the state label. On resume it stores the result, sets the label's top bit and calls
 * loadPlaylistMaps again, passing itself as the continuation.
 */
package app.tasks;

import de.melsaren.ui.PlayerActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlayerActivityContinuation extends ContinuationImpl {
    public PlayerActivity savedActivity;
    public Object result;
    public int label;
    public final PlayerActivity activity;

    public PlayerActivityContinuation(PlayerActivity playerActivity, Continuation continuation) {
        super(continuation);
        this.activity = playerActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.activity.loadPlaylistMaps(this);
    }
}
