/*
 * Continuation for the suspend function PlayerActivity.launchPlayer. It keeps the state-machine
 * label, the locals saved across suspension points, and the value the coroutine resumed with.
 */
package app.tasks;

import de.melsaren.data.XtreamCredentials;
import de.melsaren.ui.PlayerActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlayerLaunchContinuation extends ContinuationImpl {
    public int label;
    public Object data;
    public final PlayerActivity activity;
    public PlayerActivity activity2;
    public XtreamCredentials repository;
    public Object result;

    public PlayerLaunchContinuation(PlayerActivity activity, Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit follows the Kotlin coroutine convention: launchPlayer recognises
        // this object as its own resuming continuation, so the null arguments are not used as
        // fresh input.
        this.label |= Integer.MIN_VALUE;
        return PlayerActivity.launchPlayer(this.activity, null, null, this);
    }
}
