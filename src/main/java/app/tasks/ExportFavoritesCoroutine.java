/*
 * Coroutine body that asks the RemoteActivity's remote client to run the export_favorites command
 * and returns whatever sendCommand gives back. When the activity has no client, the result is null
 * and nothing is sent.
 */
package app.tasks;

import de.melsaren.remote.RemoteClient;
import de.melsaren.ui.RemoteActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
public final class ExportFavoritesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final RemoteActivity activity;

    public ExportFavoritesCoroutine(RemoteActivity remoteActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = remoteActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        ExportFavoritesCoroutine exportFavoritesCoroutine = (ExportFavoritesCoroutine) create(coroutineScope, continuation);
        // Unlike wrappers that return Unit, this one passes the body's result through to the
        // caller.
        return exportFavoritesCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ExportFavoritesCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // The field is read once into a local, so the null check and the call both use the same
        // client.
        RemoteClient remoteClient = this.activity.remoteClient;
        if (remoteClient != null) {
            return remoteClient.sendCommand("action=export_favorites");
        }
        return null;
    }
}
