/*
 * Re-checks a playlist edit dialog whenever the user edits one of its fields. After each change,
 * afterTextChanged passes every captured value to PlaylistEditDialogBuilder.refreshApplyButton.
 * The Ref holders are shared mutable boxes, so the watcher sees values their creator updates
 * later. The before-change and during-change callbacks do nothing.
 */
package app.tasks;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import de.melsaren.data.local.PlaylistEntity;
import kotlin.jvm.internal.Ref;

public final class PlaylistNameWatcher implements TextWatcher {

    public final Ref.ObjectRef host;
    public final EditText nameInput;
    public final PlaylistEntity playlist;
    public final EditText urlInput;
    public final String originalName;
    public final EditText categoryInput;
    public final EditText passwordInput;
    /**
     * An IntRef box that the creator can update after this watcher is attached, and the current
     * value is read on each call.
     */
    public final Ref.IntRef listener;
    public final int mode;

    public PlaylistNameWatcher(Ref.ObjectRef host,
            EditText nameEdit,
            PlaylistEntity playlist,
            EditText urlEdit,
            String str,
            EditText categoryEdit,
            EditText passwordEdit,
            Ref.IntRef fn,
            int i) {
        this.host = host;
        this.nameInput = nameEdit;
        this.playlist = playlist;
        this.urlInput = urlEdit;
        this.originalName = str;
        this.categoryInput = categoryEdit;
        this.passwordInput = passwordEdit;
        this.listener = fn;
        this.mode = i;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs on every completed edit with all nine captured values in the same order as the
        // constructor.
        PlaylistEditDialogBuilder.refreshApplyButton(host, nameInput, playlist, urlInput, originalName,
                categoryInput, passwordInput, listener, mode);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
