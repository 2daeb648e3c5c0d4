/*
 * Wraps a long position in a no-argument Kotlin function that, when invoked, calls
 * refreshPlayerChannel with that position in a coroutine on the player activity's lifecycle scope.
 */
package de.melsaren.remote;

import androidx.lifecycle.LifecycleOwnerKt;

import app.tasks.PlayerRefreshContinuationKt;
import de.melsaren.ui.PlayerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PlayerPositionLambda extends Lambda implements Function0 {
    final RemoteMarker marker;
    final long position;

    public PlayerPositionLambda(RemoteMarker host, long position) {
        super(0);
        this.marker = host;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        RemoteMarker host = this.marker;
        long position = this.position;
        // This cast throws a ClassCastException unless the host is a PlayerActivity.
        PlayerActivity playerActivity = (PlayerActivity) host;
        // The launch does not block: invoke returns Unit at once, and the refresh is cancelled
        // when the activity's lifecycle ends.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(playerActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> PlayerRefreshContinuationKt.refreshPlayerChannel(playerActivity, position, cont));
        return Unit.INSTANCE;
    }
}
