package de.melsaren.backend;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.tasks.InputDialogListener;
import de.melsaren.R;
import de.melsaren.ui.FavoritesManagerActivity;

/**
 * Click listener chosen by {@code kind}: 7 is the "new folder" button of FavoritesManagerActivity
 * (a name dialog whose OK runs InputDialogListener kind 2). Kind 3 is media3's own settings-row
 * click (PlayerControlView's SettingViewHolder, app/bridge/DetailViewHolder): its handler is private
 * to the library, so this listener has nothing public to call for it.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (kind == 7) {
            FavoritesManagerActivity activity = (FavoritesManagerActivity) target;
            EditText input = new EditText(activity);
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.folder_new)
                    .setView(input)
                    .setPositiveButton(android.R.string.ok, new InputDialogListener(input, activity, 2))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }
}
