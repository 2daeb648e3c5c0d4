/*
 * Returns the stored recordings, deleting from the repository those finished entries whose local
 * file no longer exists.
 */
package app.tasks

import android.net.Uri
import de.melsaren.data.local.RecordingDao
import de.melsaren.data.local.RecordingDaoImpl
import de.melsaren.data.local.RecordingEntity
import java.io.File

class MissingRecordingFilter(private val repository: RecordingDao) {
    // Recordings whose local file is gone are deleted and left out of the result
    suspend operator fun invoke(): List<RecordingEntity> = buildList {
        repository.getAllRecordings().forEach {
            if (it.status != "downloading" && it.status != "queued" &&
                !it.localUri.startsWith("content://") &&
                !(try { File(Uri.parse(it.localUri).path ?: it.localUri).exists() } catch (_: Throwable) { true })) {
                repository.deleteById(it.id)
            } else add(it)
        }
    }
}
