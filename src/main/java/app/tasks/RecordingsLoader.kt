/*
 * Loads recordings through MissingRecordingFilter on the IO dispatcher and stores them on the
 * activity. When the list is empty, it picks a footer message from the device's RAM class, the
 * stored recording tree URI and getTotalBytes2. The footer is visible only for an empty list. A
 * layout runnable is posted only when there are recordings.
 */
package app.tasks

import android.view.View
import app.di.Migrations
import de.melsaren.ui.RecordingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RecordingsLoader(activity: RecordingsActivity) {
    val selectedPlaylistId = Migrations.getContainer(activity).database.recordingDao()
    val loaded = withContext(Dispatchers.IO) { MissingRecordingFilter(selectedPlaylistId)() }
    activity.recordings = loaded
    if (loaded.isEmpty()) {
        val hasSelectedPlaylist = Migrations.getContainer(activity).accountRepository.readRecordingTreeUri()
        val isPlaylistSelected = !hasSelectedPlaylist.isNullOrBlank()
        activity.infoFooter.setText(
            if (isLowRamDevice(activity)) {
                2131886178
            } else if (isPlaylistSelected || getTotalBytes2(activity) >= 8589934592L) {
                2131886624
            } else {
                // less than 8 GiB available
                2131886179
            }
        )
    }
    activity.infoFooter.setVisibility(if (activity.recordings.isEmpty()) View.VISIBLE else View.GONE)
    activity.grid.setAdapter(RecordingsAdapter(activity, activity.recordings))
    if (activity.recordings.isNotEmpty()) {
        activity.grid.post(RecordingsLayoutRunnable(activity, 1))
    }
}
