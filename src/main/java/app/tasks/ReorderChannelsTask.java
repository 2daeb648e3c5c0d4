/*
 * Sends one reorder_channels command through the activity's remoteClient, with folderId and the
 * order list joined by commas. invoke builds a fresh instance through create and runs its body at
 * once. The body never suspends, and it sends nothing when remoteClient is null.
 */
package app.tasks;

import de.melsaren.remote.RemoteClient;
import de.melsaren.ui.RemoteActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ReorderChannelsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long folderId;
    public final RemoteActivity activity;
    public final List order;

    public ReorderChannelsTask(RemoteActivity remoteActivity, long j, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.activity = remoteActivity;
        this.folderId = j;
        this.order = arrayList;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReorderChannelsTask task = (ReorderChannelsTask) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        List list = this.order;
        // The new instance shares the same list object; the cast holds because the constructor
        // accepts only an ArrayList.
        return new ReorderChannelsTask(this.activity, this.folderId, (ArrayList) list, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RemoteClient remoteClient = this.activity.remoteClient;
        if (remoteClient != null) {
            List list = this.order;
            // Example: folderId 7 with order [3, 1, 2] sends
            // action=reorder_channels&folderId=7&order=3,1,2; a limit of -1 means the list is
            // never truncated.
            remoteClient.sendCommand("action=reorder_channels&folderId=" + this.folderId + "&order=" + kotlin.collections.CollectionsKt.joinToString(list, ",", "", "", -1, "...", null));
        }
        return Unit.INSTANCE;
    }
}
