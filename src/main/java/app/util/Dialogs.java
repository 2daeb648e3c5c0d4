/*
 * Holds one static helper. The OK button has a null listener, so tapping it only dismisses the
 * dialog, and the context must be able to show windows, such as an activity.
 */
package app.util;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public final class Dialogs {
    private Dialogs() {
    }

    /** Shows a dialog with a title, a message and an OK button. */
    public static void showMessage(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
