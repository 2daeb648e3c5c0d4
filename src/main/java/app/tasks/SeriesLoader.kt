/*
 * Reads the parental PIN. When none is configured, it saves the focused view and shows a popover
 * wired to a SeriesNameLambda for the series key. Otherwise it calls excludeCategory with the key
 * directly.
 */
package app.tasks

import de.melsaren.ui.SeriesActivity
import app.di.Migrations

class SeriesLoader(
    private val activity: SeriesActivity,
    private val seriesKey: String,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form SeriesClickAction launches with a trailing continuation, which is not used. */
    constructor(activity: SeriesActivity, seriesKey: String, completion: kotlin.coroutines.Continuation<*>?) : this(activity, seriesKey)

    /**
     * The scope is ignored, so both entry points run the same body.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val configured = Migrations.getContainer(activity).accountRepository.readParentalPin()
        if (configured == null) {
            val action = SeriesNameLambda(activity, seriesKey)
            activity.lastFocus = activity.currentFocus
            activity.popover.show(SliderTranslationLambda(activity, 1), action)
            return
        }
        activity.excludeCategory(seriesKey)
    }
}
