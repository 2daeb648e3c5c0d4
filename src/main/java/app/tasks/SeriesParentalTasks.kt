/*
 * Two coroutine blocks for the series screen's parental header. One collapses the section by
 * delegating to SeriesReloadTask. The other asks for the PIN through the shared askParentalPin.
 */
package app.tasks

import de.melsaren.ui.SeriesActivity

/** Collapses the parental section: SeriesReloadTask reloads the categories and focuses the parental header. */
class FirstParentalCategoryTask(val activity: SeriesActivity) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(activity: SeriesActivity, completion: kotlin.coroutines.Continuation<*>?) : this(activity)

    /**
     * A new SeriesReloadTask runs inside this coroutine's scope and is awaited, so it finishes
     * before this block completes.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = SeriesReloadTask(activity, null).invoke(scope)
}

/**
 * Click on the locked parental header: asks for the PIN as the live screen does; SeriesNameLambda
 * (branch 1) expands the hidden categories and reloads the list when the PIN matches.
 */
class ParentalCategoryTask(val activity: SeriesActivity) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(activity: SeriesActivity, completion: kotlin.coroutines.Continuation<*>?) : this(activity)

    /**
     * The PIN check passed to the prompt is a SeriesNameLambda built with the stored PIN.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = askParentalPin(activity) { pin -> SeriesNameLambda(pin, activity) }
}
