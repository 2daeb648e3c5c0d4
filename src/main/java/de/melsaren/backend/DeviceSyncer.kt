/*
 * Polls the backend for this device's sync state and turns the JSON reply into a SyncResult. sync
 * builds a GET query from the known version and revision, optional telemetry and the device id. It
 * records a 404 on the shared ApiClient, then parses the provisioning, playlist, removal, identity
 * and push blocks. Any exception, including a required field missing inside a present block, makes
 * the whole result null.
 */
package de.melsaren.backend

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import okhttp3.Request
import java.net.URLEncoder

class DeviceSyncer(private val api: ApiClient, private val deviceCode: String, private val knownVersion: Int, private val knownRev: Int, private val tel: Telemetry?) {
    /** null bei jedem Netz-/Parse-Fehler oder nicht erfolgreicher Antwort — wirft nie. */
    suspend fun sync(): SyncResult? = try {
        // Telemetry strings are URL-encoded, while the numeric fields go in as they are; without
        // telemetry this is empty and the query ends after rev.
        val tele = tel?.let {
            val m = URLEncoder.encode(it.model, "UTF-8")
            val n = URLEncoder.encode(it.net, "UTF-8")
            val a = URLEncoder.encode(it.appVer, "UTF-8")
            "&model=$m&ram=${it.ramMb}&free=${it.freeMb}&total=${it.totalMb}&net=$n&aver=$a"
        } ?: ""
        // The hwId parameter is left off when no device id is available.
        val hw = DeviceIdProvider.getDeviceId()?.let { "&hwId=$it" } ?: ""
        val request = Request.Builder()
            .url("${api.baseUrl}/api/v1/device/$deviceCode/sync?version=$knownVersion&rev=$knownRev$tele$hw")
            .build()
        api.client.newCall(request).execute().use { response ->
            // 404: das Backend kennt dieses Gerät nicht
            api.lastSyncUnknownDevice = response.code == 404
            val body = response.body
            if (!response.isSuccessful || body == null) null else {
                val obj = api.gson.fromJson(body.string(), JsonObject::class.java)
                // optionale Blöcke mit unerwartetem Typ werden als fehlend behandelt
                val provElem = obj["provisioning"]
                // True only for a primitive whose text is exactly unchanged, so
                // "provisioning":"unchanged" gives provUnchanged true and provisioning null.
                val provUnchanged = !(provElem == null || provElem is JsonNull) && provElem is JsonPrimitive && provElem.asString == "unchanged"
                // Any primitive or array yields null; an object must carry all four fields, or the
                // access throws and sync returns null.
                val provisioning = if (provElem == null || provElem is JsonNull || provElem is JsonPrimitive) null else (provElem as? JsonObject)?.let {
                    SyncProvisioning(
                        version = it["version"].asInt,
                        serverUrl = it["serverUrl"].asString,
                        username = it["username"].asString,
                        password = it["password"].asString,
                    )
                }
                val guarded = obj["provisionings"]
                val guardedUnchanged = !(guarded == null || guarded is JsonNull) && guarded is JsonPrimitive && guarded.asString == "unchanged"
                // This follows the same scheme for the playlist list. Each element must be an
                // object with its required fields, while expiresAt falls back to null and everUsed
                // to false.
                val guardedPlaylists = if (guarded == null || guarded is JsonNull || guarded is JsonPrimitive) null else (guarded as? JsonArray)?.map { pe ->
                    pe.asJsonObject.let {
                        SyncPlaylist(
                            id = it["id"].asString,
                            name = it["name"].asString,
                            version = it["version"].asInt,
                            serverUrl = it["serverUrl"].asString,
                            username = it["username"].asString,
                            password = it["password"].asString,
                            expiresAt = (it["expiresAt"]?.takeUnless { el -> el is JsonNull })?.asString,
                            everUsed = (it["everUsed"]?.takeUnless { el -> el is JsonNull })?.asBoolean ?: false,
                        )
                    }
                }
                val removedPlaylistIds = obj["removedPlaylistIds"].let {
                    // An absent, null or non-array value gives an empty list, and null entries are
                    // dropped, so ["a",null,"b"] becomes a and b.
                    if (it == null || it is JsonNull) emptyList() else (it as? JsonArray)?.mapNotNull { el -> el.takeUnless { x -> x is JsonNull }?.asString } ?: emptyList()
                }
                // rev becomes -1 when it is absent or JSON null.
                val rev = obj["rev"]?.takeUnless { it is JsonNull }?.asInt ?: -1
                val license = obj["license"]?.takeUnless { it is JsonNull }?.asString
                val shortCode = obj["shortCode"]?.takeUnless { it is JsonNull }?.asString
                val label = obj["label"]?.takeUnless { it is JsonNull }?.asString
                // The three push blocks are read only when they are JSON objects; other types give
                // null. A present object lacking a required field such as id fails the whole sync.
                val favRestore = obj["favRestore"]?.takeIf { it is JsonObject }?.let {
                    val o = it as JsonObject
                    FavoritesRestore(id = o["id"].asString, data = o["data"].asString)
                }
                val apkPush = obj["apkPush"]?.takeIf { it is JsonObject }?.let {
                    val o = it as JsonObject
                    ApkPush(id = o["id"].asString, name = o["name"]?.takeUnless { el -> el is JsonNull }?.asString ?: "App.apk", url = o["url"].asString)
                }
                val diagPush = obj["diagPush"]?.takeIf { it is JsonObject }?.let {
                    val o = it as JsonObject
                    DiagPush(id = o["id"].asString, minutes = o["minutes"]?.takeUnless { el -> el is JsonNull }?.asInt ?: 10)
                }
                SyncResult(provisioning, provUnchanged, license, guardedPlaylists, guardedUnchanged, removedPlaylistIds, rev, shortCode, label, favRestore, apkPush, diagPush)
            }
        }
    } catch (e: Throwable) {
        null
    }
}
