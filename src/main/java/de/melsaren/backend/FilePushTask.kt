package de.melsaren.backend

import android.content.Context
import java.io.File

/**
 * Hands [file] for [push] to the [PushUpdater] installer.
 */
class FilePushTask(
    private val context: Context,
    private val file: File,
    private val push: ApkPush,
) {

    /** Installs [file]; a failure is returned in the [Result]. */
    suspend fun run(): Result<Unit> = runCatching {
        // Any throwable from the installer, including cancellation, comes back as a failed Result
        // instead of propagating.
        PushUpdater.installApk(context, file, push.id)
    }
}
