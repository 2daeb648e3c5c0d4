package app.tasks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import de.melsaren.data.local.EpgProgrammeEntity;
import de.melsaren.ui.RemoteActivity;

/**
 * Stores the programme's title, start and stop in progressMap under channelId, then asks the view
 * model to refresh that channel.
 */
public final class EpgSaveCoroutine extends r2.i_2 implements Function2 {
    public final RemoteActivity activity;
    public final EpgProgrammeEntity programme;
    public final long channelId;

    public EpgSaveCoroutine(RemoteActivity activity, long channelId, EpgProgrammeEntity programme,
            Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.channelId = channelId;
        this.programme = programme;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EpgSaveCoroutine) q((H2.x_2) obj, (Continuation) obj2))
                .u(Unit.INSTANCE);
    }

    @Override
    public final Continuation q(Object obj, Continuation continuation) {
        // A new instance reuses the same activity, channel and programme with the given
        // continuation.
        return new EpgSaveCoroutine(this.activity, this.channelId, this.programme, continuation);
    }

    @Override
    public final Object u(Object obj) {
        q2.a_2 coroutineSingletons = q2.a_2.COROUTINE_SUSPENDED;
        Y2.d_2.I(obj);

        long channelId = this.channelId;
        EpgProgrammeEntity programme = this.programme;

        // A later call for the same channelId replaces the previous entry.
        this.activity.progressMap.put(new Long(channelId), new TitledTimeRange(programme.getTitle(),
                programme.getStart(), programme.getStop()));

        RemoteActivity remoteActivity = this.activity;
        remoteActivity.getViewModel().refreshChannel(channelId);

        return Unit.INSTANCE;
    }
}
