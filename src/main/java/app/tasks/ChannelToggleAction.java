package app.tasks;

import de.melsaren.data.local.ChannelEntity;
import k2.Unit;
import x2.Function0;
import y2.Lambda;

/**
 * One callback type for three actions on a channel; action picks which one runs.
 */
public final class ChannelToggleAction extends Lambda implements Function0 {

    public final ChannelEntity channel;
    public final EpgOverlay owner;
    public final int action;

    public ChannelToggleAction(EpgOverlay epgOverlay, ChannelEntity channelEntity, int i) {
        super(0);
        this.action = i;
        this.owner = epgOverlay;
        this.channel = channelEntity;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            // Any action other than 0 or 1 toggles the favourite state.
            default: {
                EpgOverlay.toggleFavourite(this.owner, this.channel);
                return Unit.INSTANCE;
            }
            // favouritesOnly decides whether the playing channel is synced or the channel is
            // played directly.
            case 1: {
                EpgOverlay epgOverlay = this.owner;
                boolean favouritesOnly = epgOverlay.favouritesOnly;
                ChannelEntity channelEntity = this.channel;
                if (favouritesOnly) {
                    EpgOverlay.syncPlayingChannel(epgOverlay, channelEntity);
                } else {
                    epgOverlay.playChannel(channelEntity);
                }
                return Unit.INSTANCE;
            }
            // In favourites-only mode action 0 adds the channel to favourites; otherwise it
            // removes it.
            case 0: {
                EpgOverlay epgOverlay = this.owner;
                boolean favouritesOnly = epgOverlay.favouritesOnly;
                ChannelEntity channelEntity = this.channel;
                if (favouritesOnly) {
                    EpgOverlay.addFavourite(epgOverlay, channelEntity);
                } else {
                    EpgOverlay.removeFavourite(epgOverlay, channelEntity);
                }
                return Unit.INSTANCE;
            }
        }
    }

}
