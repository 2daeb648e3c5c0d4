/*
 * Handles the OK press of the rename-folder dialog. It reads the edit field, trims it and, if
 * anything is left, launches a coroutine on the activity's lifecycle scope that writes the folder
 * with that name. The dialog and button arguments are ignored, and kind is stored but never read
 * in onClick.
 */
package app.tasks;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwnerKt;

import de.melsaren.data.local.FavFolderEntity;
import de.melsaren.ui.FavoritesManagerActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * OK button of the rename-folder dialog (FolderMenuListener): saves the folder under the trimmed
 * new name (deleteFavFolderJob, which writes the folder with that name). A blank name does
 * nothing. Only kind 1 is used.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final EditText input;
    public final FavoritesManagerActivity activity;
    public final FavFolderEntity folder;
    public final int kind;

    public DialogClickHandler(EditText input, FavoritesManagerActivity activity, FavFolderEntity folder, int kind) {
        this.input = input;
        this.activity = activity;
        this.folder = folder;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Trimming drops leading and trailing whitespace: "  Sport " becomes "Sport" and "   "
        // becomes "", which the length check then skips.
        String name = StringsKt.trim(input.getText().toString()).toString();
        if (name.length() > 0) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, cont) -> DeleteFavFolderJobKt.deleteFavFolderJob(activity, folder, name, cont));
        }
    }
}
