package app.tasks;

import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import de.melsaren.data.local.ChannelEntity;
import de.melsaren.ui.PlayerActivity;

public final class FavoriteEditAction extends y2.i_2 implements x2.a_2 {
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
    public final Object c() {
        int defaultFlags = PlayerActivity.DEFAULT_FLAGS;
        PlayerActivity playerActivity = this.activity;
        playerActivity.getClass();
        FeatureGate.INSTANCE.getClass();
        // The coroutine is launched only when requireFeature returns true; otherwise nothing
        // happens here. It runs in the activity's lifecycle scope with the channel id, the entity
        // and the current favorite state.
        if (FeatureGate.requireFeature(playerActivity, ProFeature.FAVORITES_EDIT)) {
            H2.A_2.r(androidx.lifecycle.L_2.d(playerActivity), null, null,
                    new LoadChannelCoroutine(
                            playerActivity, this.channelId, this.channel, this.isFavorite, null),
                    3);
        }
        return k2.k_2.a;
    }
}
