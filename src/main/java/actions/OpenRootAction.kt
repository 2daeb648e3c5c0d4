/*
 * Forwards to the storage picker's onCancel; nothing happens when that callback is null.
 */
package actions

import app.tasks.StoragePicker

/** The storage picker's grant-access row (kind 7): runs the picker's action for it. */
class OpenRootAction(val kind: Int, val picker: StoragePicker) : () -> Unit {
    override fun invoke() {
        picker.onCancel?.invoke()
    }
}
