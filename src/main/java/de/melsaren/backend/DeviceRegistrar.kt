/*
 * Registers the device by POSTing its device code, plus a hardware id if one is found, as a JSON
 * object to the backend's register endpoint. postJson serializes the map with the ApiClient's
 * Gson, sends it synchronously through its OkHttp client and reports only whether the status was
 * 2xx.
 */
package de.melsaren.backend

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class DeviceRegistrar(private val api: ApiClient, private val deviceCode: String, private val hwId: String?) {
    /** Meldet deviceCode und Geräte-ID ans Backend. Best-effort — Exceptions werden geschluckt. */
    suspend fun register(): Boolean = try {
        // ohne mitgegebene hwId wird die Geräte-ID selbst ermittelt
        val hw = hwId ?: DeviceIdProvider.getDeviceId()
        postJson("${api.baseUrl}/api/v1/device/register", hw)
    } catch (e: Throwable) {
        false
    }

    private suspend fun postJson(url: String, hw: String?): Boolean {
        val payload = buildMap<String, String> {
            put("deviceCode", deviceCode)
            // Without an id the hwId key is left out of the JSON rather than sent as null.
            if (hw != null) put("hwId", hw)
        }
        val json = api.gson.toJson(payload)
        val body = json.toRequestBody("application/json".toMediaTypeOrNull())
        val request = Request.Builder().url(url).post(body).build()
        return api.client.newCall(request).execute().use { it.isSuccessful }
    }
}
