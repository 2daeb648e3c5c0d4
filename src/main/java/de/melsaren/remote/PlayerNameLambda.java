package de.melsaren.remote;

import androidx.lifecycle.LifecycleOwnerKt;

import app.tasks.TvSourceRefresher;
import de.melsaren.ui.PlayerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;

/**
 * Deferred action: invoke starts a TvSourceRefresher for name in the player's lifecycle scope and
 * returns Unit.
 */
public final class PlayerNameLambda extends Lambda implements Function0<Object> {
    final RemoteHost marker;
    final String name;

    public PlayerNameLambda(RemoteHost host, String name) {
        super(0);
        this.marker = host;
        this.name = name;
    }

    @Override
    public final Object invoke() {
        RemoteHost host = this.marker;
        String name = this.name;
        // Any RemoteHost other than a PlayerActivity fails here with ClassCastException.
        PlayerActivity playerActivity = (PlayerActivity) host;
        BuildersKt.r(LifecycleOwnerKt.getLifecycleScope(playerActivity), null, null, new TvSourceRefresher(playerActivity, name, null), 3);
        return Unit.INSTANCE;
    }
}
