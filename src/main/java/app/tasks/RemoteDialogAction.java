package app.tasks;

import de.melsaren.remote.RemoteFolderDto;
import de.melsaren.ui.RemoteActivity;

/**
 * kind 0 starts the connect task; any other value asks for confirmation first.
 */
public final class RemoteDialogAction extends y2.i_2 implements x2.a_2 {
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
    public final Object c() {
        int i = 0;
        switch (this.kind) {
            case 0:
                RemoteActivity remoteActivity = this.activity;
                // Launched in the activity's lifecycle scope, so the task is tied to the
                // activity's lifetime.
                H2.A_2.r(androidx.lifecycle.L_2.d(remoteActivity), null, null, new RemoteConnectTask(remoteActivity, this.remoteItem, null), 3);
                return k2.k_2.a;
            default:
                RemoteActivity remoteActivity2 = this.activity;
                PopoverMenu popoverMenu = remoteActivity2.popover;
                if (popoverMenu != null) {
                    String string = remoteActivity2.getString(2131886636, this.remoteItem.getName());
                    y2.h_2.d(string, "getString(...)");
                    String string2 = remoteActivity2.getString(2131886635);
                    y2.h_2.d(string2, "getString(...)");
                    RemoteFolderDto remoteFolderDto = this.remoteItem;
                    // The single menu option wraps a kind-0 action for the same item, so choosing
                    // it starts the connect task.
                    RemoteDialogAction connectAction = new RemoteDialogAction(remoteActivity2, remoteFolderDto, i);
                    popoverMenu.show(string, android.support.v4.media.session.b_2.A(new k2.e_2(string2, connectAction)));
                    return k2.k_2.a;
                }
                // Reached only when popover was never set; this ends in an exception.
                y2.h_2.h("popover");
                throw null;
        }
    }
}
