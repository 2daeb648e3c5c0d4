package app.tasks

import app.di.Migrations
import de.melsaren.R
import de.melsaren.ui.SeriesActivity

class SeriesTitleFetchAction(
    private val activity: SeriesActivity,
) {
    suspend fun run() {
        val apiUrl = Migrations.getContainer(activity).accountRepository.readParentalPin()
        // Without a stored API URL nothing can be refreshed, so the user is told and no dialog
        // opens.
        if (apiUrl == null) {
            activity.showMessage(activity.getString(R.string.need_api_url))
            return
        }
        val message = activity.getString(R.string.refresh_titles)
        val callback = TitleRefreshCallback(apiUrl, activity)
        // Remember the focused view so it can be restored once the dialog closes
        activity.pendingFocus = activity.currentFocus
        activity.popover.showConfirm(message, callback)
    }
}

/**
 * The check SeriesTitleFetchAction hands to the popover's PIN pad with the stored value: the
 * series screen's PIN check (SeriesNameLambda's (value, activity) form, as ParentalCategoryTask
 * uses it).
 */
typealias TitleRefreshCallback = SeriesNameLambda
