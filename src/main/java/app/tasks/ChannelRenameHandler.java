package app.tasks;

import androidx.lifecycle.L_2;
import androidx.lifecycle.o_2;
import de.melsaren.data.local.ChannelEntity;
import de.melsaren.ui.PlayerActivity;
import H2.BuildersKt;
import k2.Unit;
import x2.Function1;
import y2.Intrinsics;
import y2.Lambda;

public final class ChannelRenameHandler extends Lambda implements Function1 {

    public final PlayerActivity activity;

    public final ChannelEntity entity;

    public final boolean enabled;

    public ChannelRenameHandler(PlayerActivity playerActivity, ChannelEntity channelEntity, boolean z) {
        super(1);
        this.activity = playerActivity;
        this.entity = channelEntity;
        this.enabled = z;
    }

    /**
     * Takes the entered name and launches ChannelSwitchJob with the captured entity and enabled
     * flag. It returns without waiting for the job.
     */
    @Override
    public final Object invoke(Object obj) {
        String name = (String) obj;
        Intrinsics.e(name, "name");
        o_2 scope = L_2.d(this.activity);
        BuildersKt.r(scope, null, null, new ChannelSwitchJob(this.activity, name, this.entity, this.enabled, null), 3);
        return Unit.INSTANCE;
    }
}
