/*
 * Marks each queued recording whose status is downloading as paused, through the recording DAO.
 */
package app.di

import de.melsaren.MelsaRenApp
import de.melsaren.data.local.RecordingDaoImpl

// Laufende Downloads pausieren.
internal suspend fun pauseDownloadsCoroutine(app: MelsaRenApp) {
    val dao = Migrations.getContainer(app).database.recordingDao()
    dao.getQueuedRecordings()
        .filter { it.status == "downloading" }
        .forEach { dao.setStatus(it.id, "paused") }
}
