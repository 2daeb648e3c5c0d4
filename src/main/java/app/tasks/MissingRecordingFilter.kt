package app.tasks

import android.net.Uri
import de.melsaren.data.local.RecordingDao
import de.melsaren.data.local.RecordingDaoImpl
import de.melsaren.data.local.RecordingEntity
import java.io.File

class MissingRecordingFilter(private val repository: RecordingDao) {
    // Recordings whose local file is gone are deleted and left out of the result
    suspend operator fun invoke(): List<RecordingEntity> = buildList {
        (repository as RecordingDaoImpl).getAllRecordings().forEach {
            if (it.status != "downloading" && it.status != "queued" &&
                !it.uri.startsWith("content://") &&
                !(try { File(Uri.parse(it.uri).path ?: it.uri).exists() } catch (_: Throwable) { true })) {
                repository.deleteById(it.id)
            } else add(it)
        }
    }
}
