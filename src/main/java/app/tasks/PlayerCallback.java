/*
 * One-argument callback for PlayerActivity whose behaviour is set by which constructor built it.
 * The (activity, url) constructor gives kind 0: the string argument and the stored URL go to a
 * ShowMessageJob launched on the activity's lifecycle scope, and Unit is returned. The (url,
 * activity) constructor gives kind 1: when the argument equals the stored URL, favourites are
 * flagged as expanded, the channels are reloaded and true is returned; any other string returns
 * false.
 */
package app.tasks;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import de.melsaren.ui.PlayerActivity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class PlayerCallback extends Lambda implements Function1 {
    public final int kind;
    public final PlayerActivity activity;
    public final String expectedUrl;

    public PlayerCallback(PlayerActivity playerActivity, String str) {
        super(1);
        this.kind = 0;
        this.activity = playerActivity;
        this.expectedUrl = str;
    }

    @Override
    public final Object invoke(Object obj) {
        Object obj2;
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "p");
                PlayerActivity playerActivity = this.activity;
                BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(playerActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowMessageJob(playerActivity, str, this.expectedUrl, null));
                return Unit.INSTANCE;
            default:
                // An exact, case-sensitive match; a URL that differs only in case returns false
                // and changes nothing.
                if (((String) obj).equals(this.expectedUrl)) {
                    PlayerActivity playerActivity2 = this.activity;
                    playerActivity2.favoritesExpanded = true;
                    playerActivity2.reloadChannels(playerActivity2.getString(2131886412), null);
                    obj2 = Boolean.TRUE;
                } else {
                    obj2 = Boolean.FALSE;
                }
                return obj2;
        }
    }

    public PlayerCallback(String str, PlayerActivity playerActivity) {
        super(1);
        this.kind = 1;
        this.expectedUrl = str;
        this.activity = playerActivity;
    }
}
