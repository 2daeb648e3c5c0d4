/*
 * Reloads every recording from the database into the recordings screen each time the download flow
 * emits.
 */
package app.tasks

import app.di.Migrations
import app.recording.DownloadController
import de.melsaren.ui.RecordingsActivity

suspend fun showRecordings(
    activity: RecordingsActivity,
) {
    DownloadController.downloadFlow.collect { activity.updateRecordings(Migrations.getContainer(activity).database.recordingDao().getAllRecordings()) }
}
