package de.melsaren.backend

import java.io.File

/**
 * Downloads the artifact of [push] into [file] via [PushUpdater], reporting progress to
 * [beobachter] when one is given.
 */
class PushUploadTask(
    private val push: ApkPush,
    private val file: File,
    private val beobachter: ScopeHolder?,
) {

    /** Fetches the artifact and returns the result of [PushUpdater.downloadApk]. */
    suspend fun run(): File? = PushUpdater.downloadApk(push.url, file, beobachter)
}
