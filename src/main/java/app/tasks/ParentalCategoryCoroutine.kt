/*
 * Holds the parental PIN prompt that the film and series screens share. The coroutine class is the
 * film screen's entry point. askParentalPin reads the stored PIN and passes it to onPin to build
 * the check the pad uses.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.R
import de.melsaren.ui.VodActivity

/**
 * Click on the locked parental header: asks for the PIN as the live screen does; VodSearchAction
 * (kind 1) unlocks the hidden categories and reloads the list when the PIN matches.
 */
internal class ParentalCategoryCoroutine(val activity: VodActivity) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(activity: VodActivity, completion: kotlin.coroutines.Continuation<*>?) : this(activity)

    /**
     * The VodSearchAction built from the stored PIN becomes the pad's handler.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = askParentalPin(activity) { pin -> VodSearchAction(pin, activity) }
}

/**
 * The film and series screens' PIN prompt for the parental header: without a stored PIN only a
 * message; else the PIN pad, whose entry goes to the check [onPin] builds for the stored PIN.
 */
internal suspend fun askParentalPin(activity: CategoryGridActivity, onPin: (String) -> Function1<*, *>) {
    // The PIN is read on every click, so a newly stored PIN applies to the next prompt.
    val pin = Migrations.getContainer(activity).accountRepository.readParentalPin()
    if (pin == null) {
        activity.showMessage(activity.getString(R.string.db))
        return
    }
    // Saved before showConfirm, so it holds the view focused before the prompt, not one inside the
    // popover.
    activity.lastFocus = activity.currentFocus
    // onPin receives the stored PIN, so the check it returns compares entries against that value.
    activity.popover.showConfirm(activity.getString(R.string.lambda_factory), onPin(pin))
}
