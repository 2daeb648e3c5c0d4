package app.tasks;

import android.view.View;

import de.melsaren.R;
import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import de.melsaren.data.local.ChannelEntity;
import de.melsaren.ui.PlayerActivity;

import y2.Intrinsics;

/**
 * Click handler for channel popover actions. The constructor's argument order sets the mode:
 * (channel, flag) gives rename, (flag, channel) gives EPG transfer.
 */
public final class PlayerChannelClickListener implements View.OnClickListener {

    public final int mode;
    public final PlayerActivity activity;

    public final ChannelEntity channel;

    public final boolean isFavorite;

    public PlayerChannelClickListener(PlayerActivity playerActivity, ChannelEntity channelEntity, boolean z) {
        this.mode = 0;
        this.activity = playerActivity;
        this.channel = channelEntity;
        this.isFavorite = z;
    }

    public PlayerChannelClickListener(PlayerActivity playerActivity, boolean z, ChannelEntity channelEntity) {
        this.mode = 1;
        this.activity = playerActivity;
        this.isFavorite = z;
        this.channel = channelEntity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Renaming needs FAVORITES_EDIT. When requireFeature returns false, nothing
                // happens and the popover stays open.
                if (FeatureGate.requireFeature(this.activity, ProFeature.FAVORITES_EDIT)) {
                    PlayerActivity.hideFavPopover(this.activity);
                    Popover popover = this.activity.getPopover();
                    String string = this.activity.getString(R.string.rename_title);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    popover.showInput(string, "", new ChannelRenameHandler(this.activity, this.channel, this.isFavorite));
                    break;
                }
                break;
            default:
                PlayerActivity.hideFavPopover(this.activity);
                // Favourites are transferred directly. Other channels go through a dialog first.
                if (this.isFavorite) {
                    PlayerActivity.requestEpgTransfer(this.activity, this.channel);
                    break;
                } else {
                    this.activity.showEpgTransferDialog(this.channel);
                    break;
                }
        }
    }
}
