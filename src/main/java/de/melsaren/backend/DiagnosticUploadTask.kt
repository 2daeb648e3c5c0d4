package de.melsaren.backend

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Uploads a diagnostic pack (.gz) together with an optional note.
 * Returns whether the server answered with a successful status.
 */
class DiagnosticUploadTask(
    private val deviceCode: String,
    private val id: String,
    private val file: File,
    private val client: ApiClient,
    private val note: String?,
) {
    suspend fun upload(): Boolean = try {
        val builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("deviceCode", deviceCode)
            .addFormDataPart("id", id)
        // The note is only sent when present, cut to 300 characters.
        if (!note.isNullOrBlank()) builder.addFormDataPart("note", note.take(300))
        // The gzip file goes in as the last form part, after the optional note.
        val body = builder
            .addFormDataPart("file", file.name,
                file.asRequestBody("application/gzip".toMediaType()))
            .build()
        // newBuilder shares the base client's connection pool and dispatcher; the 60 s read and
        // write timeouts apply only to this upload.
        val upClient = client.client.newBuilder()
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
        val req = Request.Builder()
            .url("${client.baseUrl}/api/v1/device/diag-upload")
            .method("POST", body)
            .build()
        // use closes the response, so the body is released; only the status code decides the
        // result.
        upClient.newCall(req).execute().use { it.isSuccessful }
    } catch (_: Throwable) {
        // Any failure counts as an unsuccessful upload.
        false
    }
}
