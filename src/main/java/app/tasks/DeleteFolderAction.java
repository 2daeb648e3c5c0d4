/*
 * Coroutine body that asks a RemoteActivity's remote client to delete one folder by sending a
 * command string that carries the folder's id. create copies the captured activity and folder into
 * a new instance for each run, and invoke runs that instance at once. When the activity has no
 * client, nothing is sent and no error is raised.
 */
package app.tasks;

import de.melsaren.remote.RemoteClient;
import de.melsaren.remote.RemoteFolderDto;
import de.melsaren.ui.RemoteActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
public final class DeleteFolderAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoteActivity this$0;
    public final RemoteFolderDto $folder;

    public DeleteFolderAction(RemoteActivity remoteActivity, RemoteFolderDto remoteFolderDto, Continuation continuation) {
        super(2, continuation);
        this.this$0 = remoteActivity;
        this.$folder = remoteFolderDto;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeleteFolderAction(this.this$0, this.$folder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DeleteFolderAction deleteFolderAction = (DeleteFolderAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body's result is discarded and invoke always returns Unit.
        deleteFolderAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        RemoteClient remoteClient = this.this$0.remoteClient;
        if (remoteClient != null) {
            // The id is appended as is: a folder whose id is 42 gives
            // "action=delete_folder&folderId=42".
            remoteClient.sendCommand("action=delete_folder&folderId=" + this.$folder.getId());
        }
        return Unit.INSTANCE;
    }
}
