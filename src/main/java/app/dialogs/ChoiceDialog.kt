/*
 * Builds and shows the dialog in one call and returns at once. A callback runs later on its
 * button's click, after which the dialog dismisses itself.
 */
package app.dialogs

import android.app.AlertDialog
import android.content.Context

/**
 * A two-button question (the live screen's "no channels" notice at start-up): [onPositive] or
 * [onNegative] runs when its button is pressed; the dialog cannot be cancelled otherwise.
 */
fun showChoiceDialog(
    context: Context,
    title: String,
    message: String,
    positive: String,
    negative: String,
    onPositive: () -> Unit,
    onNegative: () -> Unit,
) {
    AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(positive) { _, _ -> onPositive() }
        .setNegativeButton(negative) { _, _ -> onNegative() }
        .show()
}
