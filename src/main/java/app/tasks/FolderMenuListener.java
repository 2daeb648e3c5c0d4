/*
 * Handles clicks in the dialogs for one favourite folder, with mode choosing the dialog. In mode 0
 * the index clicked in the folder's option list opens the folder's channel screen, starts a
 * rename, moves the folder by -1 or +1, or asks to confirm deletion. That confirmation's positive
 * button is a second listener for the same folder in the other mode, which launches the deletion
 * as a coroutine.
 */
package app.tasks;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import de.melsaren.data.local.FavFolderEntity;
import de.melsaren.ui.FavoriteFolderChannelsActivity;
import de.melsaren.ui.FavoritesManagerActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FolderMenuListener implements DialogInterface.OnClickListener {
    /**
     * 0 for the option list; any other value deletes the folder and ignores which button was
     * clicked.
     */
    public final int mode;
    public final FavoritesManagerActivity activity;
    public final FavFolderEntity folder;

    public FolderMenuListener(FavoritesManagerActivity favoritesManagerActivity, FavFolderEntity favFolderEntity, int i) {
        this.mode = i;
        this.activity = favoritesManagerActivity;
        this.folder = favFolderEntity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (mode) {
            case 0: {
                FavoritesManagerActivity favoritesManagerActivity = this.activity;
                FavFolderEntity f = this.folder;
                int i2 = FavoritesManagerActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(favoritesManagerActivity, "this$0");
                Intrinsics.checkNotNullParameter(f, "$f");
                // Indices 0 to 4 map to open, rename, move by -1, move by +1 and delete; any other
                // index does nothing.
                if (which != 0) {
                    if (which != 1) {
                        if (which != 2) {
                            if (which != 3) {
                                if (which == 4) {
                                    // Nothing is deleted here; only this confirmation's positive
                                    // button, through a listener in delete mode, does so, and the
                                    // negative button just closes the dialog.
                                    AlertDialog.Builder fVar = new AlertDialog.Builder(favoritesManagerActivity);
                                    fVar.setTitle(2131886355);
                                    fVar.setMessage(favoritesManagerActivity.getString(2131886356, f.getName()));
                                    fVar.setPositiveButton(2131886355, new FolderMenuListener(favoritesManagerActivity, f, 1)).setNegativeButton(2131886116, (DialogInterface.OnClickListener) null).show();
                                    break;
                                }
                            } else {
                                favoritesManagerActivity.moveFolder(f, 1);
                                break;
                            }
                        } else {
                            favoritesManagerActivity.moveFolder(f, -1);
                            break;
                        }
                    } else {
                        EditText editText = new EditText(favoritesManagerActivity);
                        editText.setText(f.getName());
                        // Puts the cursor after the current name, so typing appends to it.
                        editText.setSelection(f.getName().length());
                        AlertDialog.Builder fVar2 = new AlertDialog.Builder(favoritesManagerActivity);
                        fVar2.setTitle(2131886370);
                        // The entered text is read by DialogClickHandler only when the positive
                        // button is pressed.
                        fVar2.setView(editText).setPositiveButton(2131886123, new DialogClickHandler(editText, favoritesManagerActivity, f, 1)).setNegativeButton(2131886116, (DialogInterface.OnClickListener) null).show();
                        break;
                    }
                } else {
                    Intent intent = new Intent(favoritesManagerActivity, FavoriteFolderChannelsActivity.class);
                    // The channel screen receives the folder's id and name under these two extra
                    // keys.
                    intent.putExtra("folder_id", f.getId());
                    intent.putExtra("folder_name", f.getName());
                    favoritesManagerActivity.startActivity(intent);
                    break;
                }
                break;
            }
            default:
                FavoritesManagerActivity favoritesManagerActivity2 = this.activity;
                FavFolderEntity f2 = this.folder;
                int i3 = FavoritesManagerActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(favoritesManagerActivity2, "this$0");
                Intrinsics.checkNotNullParameter(f2, "$f");
                // The deletion runs in the activity's lifecycleScope, so it is cancelled if the
                // activity is destroyed before it finishes.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(favoritesManagerActivity2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new FavFolderDeleteJob(favoritesManagerActivity2, f2).run(cont));
                break;
        }
    }
}
