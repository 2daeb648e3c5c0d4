package de.melsaren.backend

/**
 * The parsed answer of `GET /api/v1/device/{deviceCode}/sync` ([DeviceSyncer]). [licenseTicket] is
 * the answer's `license` field, [playlistRevision] its `rev` (-1 when absent).
 */
data class SyncResult(
    val provisioning: SyncProvisioning?,
    val provisioningUnchanged: Boolean,
    val licenseTicket: String?,
    val provisionings: List<SyncPlaylist>?,
    val isProvisioningsUnchanged: Boolean,
    val removedPlaylistIds: List<String>,
    val playlistRevision: Int,
    val shortCode: String?,
    val label: String?,
    val favRestore: FavoritesRestore?,
    val apkPush: ApkPush?,
    val diagPush: DiagPush?,
)

/** The single provisioned portal of the older sync answer (`provisioning`). */
data class SyncProvisioning(
    val version: Int,
    val serverUrl: String,
    val username: String,
    val password: String,
)

/** One managed playlist the backend offers this device (an entry of `provisionings`); [id] is the portal's UUID. */
data class SyncPlaylist(
    val id: String,
    val name: String,
    val version: Int,
    val serverUrl: String,
    val username: String,
    val password: String,
    val expiresAt: String?,
    val everUsed: Boolean,
)

/** A favourites restore pushed by the backend; [data] is the backup JSON. */
data class FavoritesRestore(
    val id: String,
    val data: String,
)

/** An APK pushed by the backend ([PushUpdater.processPush]). */
data class ApkPush(
    val id: String,
    val name: String = "App.apk",
    val url: String,
)

/** A request for a remote diagnostics run of [minutes] minutes. */
data class DiagPush(
    val id: String,
    val minutes: Int = 10,
)

/** Device facts sent with the sync query ([AccountSync.collectDeviceInfo]); sizes in MiB. */
data class Telemetry(
    val deviceName: String,
    val ramMb: Int,
    val freeMb: Int,
    val totalMb: Int,
    val net: String,
    val appVersion: String,
) {
    /** The names [DeviceSyncer] reads. */
    val model: String get() = deviceName
    val appVer: String get() = appVersion
}

/** Login result of one managed playlist, [status] "ok" or "failed"; sent by [ApiClient.sendPlaylistReport]. */
data class PlaylistReport(
    val playlistUuid: String,
    val status: String,
)

/** Result of [PlaylistSync.reconcileManagedPlaylists]. */
data class ApplyOutcome(
    val applied: Boolean,
    val reports: List<PlaylistReport>,
    val pendingConfirm: List<SyncPlaylist>,
)

/** The answer of `GET /api/v1/app/latest?platform=android` ([LatestVersionFetcher]). */
data class LatestVersion(
    val versionCode: Int,
    val versionName: String,
    val apkUrl: String,
    val mandatory: Boolean,
) {
    /** [versionCode] under the name AppUpdater reads. */
    val code: Int get() = versionCode
}
