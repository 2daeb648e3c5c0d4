/*
 * Handles two steps of acting on a remote folder in RemoteActivity, chosen by kind. Any kind other
 * than 0 opens the activity's popover with a title naming the folder and a single option. That
 * option is a new kind-0 RemoteDialogAction for the same folder, so choosing it launches
 * RemoteConnectTask in the activity's lifecycle scope.
 */
package app.tasks;

import de.melsaren.remote.RemoteFolderDto;
import de.melsaren.ui.RemoteActivity;

public final class RemoteDialogAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final RemoteActivity activity;
    public final RemoteFolderDto remoteItem;

    public RemoteDialogAction(RemoteActivity remoteActivity, RemoteFolderDto remoteFolderDto, int i) {
        super(0);
        this.kind = i;
        this.activity = remoteActivity;
        this.remoteItem = remoteFolderDto;
    }

    @Override
    public final Object invoke() {
        // Used only as the kind of the action built for the popover option.
        int i = 0;
        switch (this.kind) {
            case 0:
                RemoteActivity remoteActivity = this.activity;
                // The lifecycle scope cancels the task if the activity is destroyed before the
                // task finishes.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(remoteActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new RemoteConnectTask(remoteActivity, this.remoteItem).run(cont));
                return kotlin.Unit.INSTANCE;
            default:
                RemoteActivity remoteActivity2 = this.activity;
                PopoverMenu popoverMenu = remoteActivity2.popover;
                if (popoverMenu != null) {
                    // The title resource is formatted with the folder name as its argument.
                    String string = remoteActivity2.getString(2131886636, this.remoteItem.getName());
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    String string2 = remoteActivity2.getString(2131886635);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    RemoteFolderDto remoteFolderDto = this.remoteItem;
                    RemoteDialogAction connectAction = new RemoteDialogAction(remoteActivity2, remoteFolderDto, i);
                    popoverMenu.show(string, kotlin.collections.CollectionsKt.listOf(new kotlin.Pair(string2, connectAction)));
                    return kotlin.Unit.INSTANCE;
                }
                // popover is a late-initialised property; opening the menu before it is set throws
                // UninitializedPropertyAccessException.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("popover");
                throw null;
        }
    }
}
