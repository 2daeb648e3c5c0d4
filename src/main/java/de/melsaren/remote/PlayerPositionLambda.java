package de.melsaren.remote;

import androidx.lifecycle.LifecycleOwnerKt;

import app.tasks.PlayerRefreshContinuation;
import de.melsaren.ui.PlayerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;

/**
 * Deferred action: invoke starts a PlayerRefreshContinuation for position in the player's
 * lifecycle scope and returns Unit.
 */
public final class PlayerPositionLambda extends Lambda implements Function0<Object> {
    final RemoteHost marker;
    final long position;

    public PlayerPositionLambda(RemoteHost host, long position) {
        super(0);
        this.marker = host;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        RemoteHost host = this.marker;
        long position = this.position;
        // Any RemoteHost other than a PlayerActivity fails here with ClassCastException.
        PlayerActivity playerActivity = (PlayerActivity) host;
        BuildersKt.r(LifecycleOwnerKt.getLifecycleScope(playerActivity), null, null, new PlayerRefreshContinuation(playerActivity, position, null), 3);
        return Unit.INSTANCE;
    }
}
