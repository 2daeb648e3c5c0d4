/*
 * Looks up the newest Android release with one synchronous GET through the ApiClient's OkHttp
 * client and maps the JSON object into a LatestVersion.
 */
package de.melsaren.backend

import com.google.gson.JsonNull
import com.google.gson.JsonObject
import okhttp3.Request

/**
 * Holt die aktuelle Android-App-Version vom Backend (GET /api/v1/app/latest?platform=android).
 *
 * null bei jedem Netz-/Parse-Fehler, bei einem Status außer 200 oder ohne Antwort-Body.
 */
class LatestVersionFetcher(private val api: ApiClient) {
    suspend fun fetch(): LatestVersion? = try {
        val request = Request.Builder().url("${api.baseUrl}/api/v1/app/latest?platform=android").build()
        // Only exactly 200 counts, so other 2xx codes such as 204 also give null.
        api.client.newCall(request).execute().use { response ->
            if (response.code != 200) null
            else response.body?.let { body ->
                val obj = api.gson.fromJson(body.string(), JsonObject::class.java)
                // versionCode, versionName and apkUrl are required, so a missing one throws and
                // ends in null; mandatory falls back to false.
                LatestVersion(
                    versionCode = obj["versionCode"].asInt,
                    versionName = obj["versionName"].asString,
                    apkUrl = obj["apkUrl"].asString,
                    mandatory = obj["mandatory"]?.takeUnless { it is JsonNull }?.asBoolean ?: false,
                )
            }
        }
    } catch (e: Throwable) {
        null
    }
}
