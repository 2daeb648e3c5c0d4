package de.melsaren.backend

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * POST mit JSON-Body an einen Backend-Pfad; liefert nur, ob der Request erfolgreich war
 * (false bei jedem Fehler).
 */
class PostJsonCall(private val api: ApiClient, private val payload: Any, private val path: String) {
    /**
     * isSuccessful means status 200–299; any other status or thrown error gives false.
     */
    suspend fun execute(): Boolean = try {
        val json = api.gson.toJson(payload)
        val body = json.toRequestBody("application/json".toMediaTypeOrNull())
        val request = Request.Builder().url("${api.baseUrl}$path").post(body).build()
        api.client.newCall(request).execute().use { it.isSuccessful }
    } catch (e: Throwable) {
        false
    }
}
