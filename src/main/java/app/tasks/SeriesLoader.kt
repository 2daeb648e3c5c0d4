package app.tasks

import app.di.appRoot
import de.melsaren.ui.SeriesActivity

class SeriesLoader(
    private val activity: SeriesActivity,
    private val seriesKey: String,
) {
    suspend operator fun invoke() {
        val configured = activity.appRoot().settings().loadConfiguredValue()
        // Without a configured value the popover is shown instead and the category is not
        // excluded; focus is saved first.
        if (configured == null) {
            val action = SeriesNameLambda(activity, seriesKey)
            activity.lastFocus = activity.currentFocus
            activity.popover().show(ActivityAction(activity, 1), action)
            return
        }
        activity.excludeCategory(seriesKey)
    }
}
