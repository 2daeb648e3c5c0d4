/*
 * Gates an edit of a channel's favourite state behind the FAVORITES_EDIT feature. When the gate
 * passes, it starts LoadChannelCoroutine with the channel id, the entity and the favourite flag.
 * The coroutine runs in the activity's lifecycle scope, so it is cancelled if the activity is
 * destroyed first.
 */
package app.tasks;

import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import de.melsaren.data.local.ChannelEntity;
import de.melsaren.ui.PlayerActivity;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FavoriteEditAction extends Lambda implements Function0 {
    public final PlayerActivity activity;
    public final long channelId;
    public final ChannelEntity channel;
    public final boolean isFavorite;

    public FavoriteEditAction(PlayerActivity playerActivity, long channelId,
            ChannelEntity channelEntity, boolean z) {
        super(0);
        this.activity = playerActivity;
        this.channelId = channelId;
        this.channel = channelEntity;
        this.isFavorite = z;
    }

    @Override
    public final Object invoke() {
        int defaultFlags = PlayerActivity.DEFAULT_FLAGS;
        PlayerActivity playerActivity = this.activity;
        playerActivity.getClass();
        FeatureGate.INSTANCE.getClass();
        // requireFeature receives the activity as well as the feature; when it returns false, no
        // coroutine starts and the action only returns Unit.
        if (FeatureGate.requireFeature(playerActivity, ProFeature.FAVORITES_EDIT)) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(playerActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new LoadChannelCoroutine(
                            playerActivity, this.channelId, this.channel, this.isFavorite, null));
        }
        return Unit.INSTANCE;
    }
}
