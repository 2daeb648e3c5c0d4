/*
 * Runs as a coroutine body that removes one recording and then rebuilds the recordings list for
 * the same activity.
 */
package app.tasks

import de.melsaren.data.local.RecordingEntity
import de.melsaren.ui.RecordingsActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Deletes a recording from the recordings screen: its file (a content:// Uri or a file path) and
 * its row, then reloads the list (RecordingsLoader, as onResume does).
 * The series detail screen deletes through the same deleteRecordingFileAndRow. Takes the trailing
 * [completion] of RecordingsMenuAction's call form, unused.
 */
class DeleteRecordingTask(
    private val entity: RecordingEntity,
    private val activity: RecordingsActivity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The file and row are removed first, so the list built next no longer contains this
        // recording; the scope argument is not used.
        deleteRecordingFileAndRow(activity, entity)
        RecordingsLoader(activity)
    }
}
