package app.tasks

import app.di.Migrations
import de.melsaren.R
import de.melsaren.ui.VodActivity

class VodTitleDialogJob(private val activity: VodActivity) {

    suspend fun run() {
        val container = Migrations.getContainer(activity)
        val store = container.accountRepository
        val currentTitle = store.readParentalPin()
        // With no stored title there is nothing to edit, so only a message is shown.
        if (currentTitle == null) {
            activity.showMessage(activity.getString(R.string.toast_no_title_running))
        } else {
            val prompt = activity.getString(R.string.foot_pencil)
            val callback = TitleInputCallback(
                currentTitle,
                activity,
            )
            // Remember the focused view so it can be restored after the popover closes.
            activity.lastFocus = activity.currentFocus
            // The callback holds the title read above, not one read when input completes.
            activity.popover.show(
                prompt,
                callback,
            )
        }
    }
}

/** The PIN check: the entered text against the stored value; a match unlocks and reloads the list. */
typealias TitleInputCallback = VodSearchAction
