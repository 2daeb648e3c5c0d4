/*
 * Coroutine body that asks the RemoteActivity's RemoteClient for its groups and returns the reply.
 * The result is null when the activity has no client or the client returns null. The body never
 * returns the suspended marker, so it completes in one step.
 */
package app.tasks;

import de.melsaren.remote.RemoteClient;
import de.melsaren.ui.RemoteActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RemoteGroupsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoteActivity activity;

    public RemoteGroupsLoader(RemoteActivity remoteActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = remoteActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a new instance bound to the given continuation and runs the body with
        // Unit.
        return ((RemoteGroupsLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RemoteGroupsLoader(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object objSendCommand;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it before any command is
        // sent.
        ResultKt.throwOnFailure(obj);
        RemoteClient remoteClient = this.activity.remoteClient;
        // remoteClient is read once, at run time, so a client set after creation is still used.
        if (remoteClient == null || (objSendCommand = remoteClient.sendCommand("action=get_groups")) == null) {
            return null;
        }
        return objSendCommand;
    }
}
