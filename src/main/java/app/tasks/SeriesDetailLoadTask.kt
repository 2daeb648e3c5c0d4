package app.tasks

import app.di.Migrations
import de.melsaren.ui.SeriesDetailActivity

internal class SeriesDetailLoadTask(private val activity: SeriesDetailActivity, private val seriesId: String) {

    suspend fun run() {
        val container2 = Migrations.getContainer(activity)
        // Saves the activity's current resume position and duration under seriesId.
        container2.accountRepository.writeResumeTimes(seriesId, activity.resumePosition, activity.resumeDuration)
    }
}
