/*
 * Wraps a name in a no-argument Kotlin function that, when invoked, starts a TvSourceRefresher for
 * that name on the player activity's lifecycle coroutine scope.
 */
package de.melsaren.remote;

import androidx.lifecycle.LifecycleOwnerKt;

import app.tasks.TvSourceRefresher;
import de.melsaren.ui.PlayerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PlayerNameLambda extends Lambda implements Function0 {
    final RemoteMarker marker;
    final String name;

    public PlayerNameLambda(RemoteMarker host, String name) {
        super(0);
        this.marker = host;
        this.name = name;
    }

    @Override
    public final Object invoke() {
        RemoteMarker host = this.marker;
        String name = this.name;
        // The host must be a PlayerActivity; any other RemoteMarker throws a ClassCastException
        // here.
        PlayerActivity playerActivity = (PlayerActivity) host;
        // The work runs in a coroutine tied to the activity's lifecycle, so it is cancelled with
        // it, and invoke returns before the refresh finishes.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(playerActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new TvSourceRefresher(playerActivity, name).execute(cont));
        return Unit.INSTANCE;
    }
}
