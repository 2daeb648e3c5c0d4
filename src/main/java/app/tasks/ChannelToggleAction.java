/*
 * Runs one of several ChannelManager operations on a single channel when invoked with no
 * arguments, chosen by the action code, and every branch returns Unit. Codes 0 and 1 each pick
 * between two manager methods using the manager's favouritesOnly flag, read at invoke time rather
 * than at construction. Any other code toggles the channel's favourite state.
 */
package app.tasks;

import de.melsaren.data.local.ChannelEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class ChannelToggleAction extends Lambda implements Function0 {

    public final ChannelEntity channel;
    public final ChannelManager owner;
    /**
     * Selects the branch in invoke. Only 0 and 1 have their own cases; every other value, negative
     * ones included, falls to the default toggle.
     */
    public final int action;

    public ChannelToggleAction(ChannelManager epgOverlay, ChannelEntity channelEntity, int i) {
        super(0);
        this.action = i;
        this.owner = epgOverlay;
        this.channel = channelEntity;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            default: {
                this.owner.toggleFavourite(this.channel);
                return Unit.INSTANCE;
            }
            case 1: {
                ChannelManager epgOverlay = this.owner;
                // Because the flag is read here and not stored, a change between construction and
                // invocation changes which method runs.
                boolean favouritesOnly = epgOverlay.favouritesOnly;
                ChannelEntity channelEntity = this.channel;
                if (favouritesOnly) {
                    epgOverlay.syncPlayingChannel(channelEntity);
                } else {
                    epgOverlay.playChannel(channelEntity);
                }
                return Unit.INSTANCE;
            }
            case 0: {
                ChannelManager epgOverlay = this.owner;
                boolean favouritesOnly = epgOverlay.favouritesOnly;
                ChannelEntity channelEntity = this.channel;
                if (favouritesOnly) {
                    ChannelManager.addFavourite(epgOverlay, channelEntity);
                } else {
                    ChannelManager.removeFavourite(epgOverlay, channelEntity);
                }
                return Unit.INSTANCE;
            }
        }
    }

}
