/*
 * Writes the series id with writeParentalPin, shows the loading message and then passes the title
 * to SeriesActivity.excludeCategory; the write finishes before the message appears.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.R
import de.melsaren.ui.SeriesActivity

class SeriesOpenJob(private val activity: SeriesActivity, private val seriesId: String, private val title: String) {

    suspend fun run() {
        val container = Migrations.getContainer(activity)
        val store = container.accountRepository
        store.writeParentalPin(seriesId)
        activity.showMessage(activity.getString(R.string.toast_series_loading))
        SeriesActivity.excludeCategory(
            activity,
            title,
        )
    }
}
