package app.tasks

import app.di.Migrations
import de.melsaren.R
import de.melsaren.ui.SeriesActivity

/** Collapses the parental section: SeriesReloadTask reloads the categories and focuses the parental header. */
class FirstParentalCategoryTask(val activity: SeriesActivity) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(activity: SeriesActivity, completion: kotlin.coroutines.Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = SeriesReloadTask(activity, null).invoke(scope)
}

/**
 * Click on the locked parental header: asks for the PIN as the live screen does; SeriesNameLambda
 * (branch 1) expands the hidden categories and reloads the list when the PIN matches.
 */
class ParentalCategoryTask(val activity: SeriesActivity) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(activity: SeriesActivity, completion: kotlin.coroutines.Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val pin = Migrations.getContainer(activity).accountRepository.readParentalPin()
        if (pin == null) {
            activity.showMessage(activity.getString(R.string.db))
            return
        }
        activity.lastFocus = activity.currentFocus
        activity.popover.showConfirm(activity.getString(R.string.lambda_factory), SeriesNameLambda(pin, activity))
    }
}
