/*
 * Click handler for a checkable row of a remote folder. Each click flips the check mark at once,
 * then launches a coroutine on the activity's lifecycle scope that runs remoteToggleTask with the
 * activity, the folder, its id and the toggle view. The view is updated before the task is
 * launched, so the task sees the new checked state. Because the coroutine belongs to the
 * activity's lifecycle scope, it is cancelled along with that scope.
 */
package app.tasks;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.lifecycle.LifecycleOwnerKt;

import de.melsaren.remote.RemoteFolderDto;
import de.melsaren.ui.RemoteActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class CheckedToggleClickListener implements View.OnClickListener {
    public final CheckedTextView toggle;
    public final RemoteActivity activity;
    public final RemoteFolderDto folder;
    public final long folderId;

    public CheckedToggleClickListener(CheckedTextView checkedTextView, RemoteActivity remoteActivity, RemoteFolderDto folder, long folderId) {
        this.toggle = checkedTextView;
        this.activity = remoteActivity;
        this.folder = folder;
        this.folderId = folderId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CheckedTextView toggle = this.toggle;
        // Each captured reference is checked for null before use, so a null one throws here on the
        // click rather than later inside the coroutine.
        Intrinsics.checkNotNullParameter(toggle, "$this_apply");
        RemoteActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        RemoteFolderDto folder = this.folder;
        Intrinsics.checkNotNullParameter(folder, "$f");
        toggle.setChecked(!toggle.isChecked());
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> RemoteToggleTaskKt.remoteToggleTask(activity, folder, this.folderId, toggle, cont));
    }
}
