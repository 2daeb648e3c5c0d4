package app.tasks

import android.content.Intent
import android.widget.Toast
import app.di.Migrations
import de.melsaren.data.local.RecordingEntity
import de.melsaren.data.local.SeriesItemEntity
import de.melsaren.ui.RecordingsActivity
import de.melsaren.ui.SeriesDetailActivity

internal suspend fun openSeriesDetailCoroutine(activity: RecordingsActivity, recording: RecordingEntity, cleanTitle: String) {
    // Look up the series entries for this title to get cover and series_id
    val episodes = runCatching { Migrations.getContainer(activity).playlistRepository.loadPlaylistItem(recording.playlistId, cleanTitle) }.getOrElse { emptyList<SeriesItemEntity>() }
    // Prefers an entry whose name matches the title and falls back to the first entry. With no
    // entries, it shows a toast and opens nothing.
    val seriesRecord = episodes.firstOrNull { it.name.equals(cleanTitle, ignoreCase = true) } ?: episodes.firstOrNull() ?: run {
        Toast.makeText(activity, activity.getString(2131886713), Toast.LENGTH_SHORT).show()
        return
    }
    val intent = Intent(activity, SeriesDetailActivity::class.java).apply {
        putExtra("series_id", seriesRecord.seriesId)
        putExtra("title", seriesRecord.name)
        // The playlist id comes from the recording, not from the series entry.
        putExtra("playlist_id", recording.playlistId)
        putExtra("cover", seriesRecord.cover)
    }
    activity.startActivity(intent)
}

// Members the j3 partition's callers use
/**
 * [openSeriesDetailCoroutine] launched as a coroutine body (RecordingsMenuAction). Takes the
 * trailing completion of that call form, unused.
 */
class OpenSeriesDetailCoroutine(
    private val activity: RecordingsActivity,
    private val recording: RecordingEntity,
    private val cleanTitle: String,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = openSeriesDetailCoroutine(activity, recording, cleanTitle)
}
