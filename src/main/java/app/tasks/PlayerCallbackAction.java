/*
 * Zero-argument action for a stream id on the player activity. classId 0 adds the stream to
 * favourites. Any other value shows a popover titled with a note string, holding a
 * ChannelFolderSheet built from two more string resources and a nested action of kind 0 for the
 * same stream id.
 */
package app.tasks;

import de.melsaren.R;
import de.melsaren.ui.PlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlayerCallbackAction extends Lambda implements Function0 {
    public final int classId;
    public final PlayerActivity activity;
    public final Long streamId;

    public PlayerCallbackAction(PlayerActivity activity, Long streamId, int classId) {
        super(0);
        this.classId = classId;
        this.activity = activity;
        this.streamId = streamId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.classId;
        Unit unit = Unit.INSTANCE;
        Long l = this.streamId;
        PlayerActivity playerActivity = this.activity;
        switch (i) {
            case 0:
                // streamId is unboxed here, so kind 0 needs a non-null id or it throws
                // NullPointerException.
                PlayerActivity.addToFavorites(playerActivity, l.longValue());
                break;
            default:
                PlayerActivity playerActivity2 = this.activity;
                String string = playerActivity2.getString(R.string.video_player_selectable_note);
                String string2 = playerActivity2.getString(R.string.video_player_selectable_alert);
                String string3 = playerActivity2.getString(R.string.addChannelsToFolder);
                PlayerCallbackAction playerCallbackAction = new PlayerCallbackAction(playerActivity2, l, 0);
                playerActivity2.getPopover().show(string, true, new ChannelFolderSheet(playerActivity2, string3, string2, playerCallbackAction, 1));
                break;
        }
        return unit;
    }
}
