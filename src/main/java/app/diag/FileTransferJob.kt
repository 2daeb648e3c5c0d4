package app.diag

import de.melsaren.backend.ApiClient
import de.melsaren.backend.DiagnosticUploadTask
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FileTransferJob(serverUrl: String, serverKey: String, targetFile: File, path: String?): Boolean {
    val client = ApiClient()
    // The upload task runs on the IO dispatcher; its result is returned unchanged.
    return withContext(Dispatchers.IO) {
        DiagnosticUploadTask(serverUrl, serverKey, targetFile, client, path).upload()
    }
}
