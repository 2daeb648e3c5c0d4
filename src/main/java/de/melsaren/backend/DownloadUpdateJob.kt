package de.melsaren.backend

import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * Downloads the update of [latest] into [file], reporting to [UpdateFileCallback].
 */
internal class DownloadUpdateJob(
    private val latest: LatestVersion,
    private val file: File,
) {

    /**
     * The result of downloadApk is returned to the caller unchanged.
     */
    suspend operator fun CoroutineScope.invoke() =
        AppUpdater.downloadApk(latest.apkUrl, file, UpdateFileCallback)
}
