package app.tasks

import android.net.Uri
import app.di.Migrations
import de.melsaren.data.local.RecordingEntity
import de.melsaren.ui.RecordingsActivity
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Deletes a recording from the recordings screen: its file (a content:// Uri or a file path) and
 * its row, then reloads the list (RecordingsLoader, as onResume does).
 * The same work for the series detail screen is RecordingDeleteTask. Takes the trailing
 * [completion] of RecordingsMenuAction's call form, unused.
 */
class DeleteRecordingTask(
    private val entity: RecordingEntity,
    private val activity: RecordingsActivity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            if (entity.localUri.startsWith("content://")) {
                activity.contentResolver.delete(Uri.parse(entity.localUri), null, null)
            } else {
                Uri.parse(entity.localUri).path?.let { File(it) }?.delete()
                    ?: File(entity.localUri).delete()
            }
        }
        Migrations.getContainer(activity).database.recordingDao().deleteById(entity.id)
        RecordingsLoader(activity)
    }
}
