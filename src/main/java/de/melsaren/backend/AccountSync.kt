/*
 * Runs one device sync pass against the backend. The optional provisioning step covers device
 * registration, the license ticket, the short code, the label and the managed playlists. Then
 * comes an optional app-update check, then handling of the favorites-restore, APK-push and
 * remote-diagnostics jobs the server returned. startSync runs runSync on an IO coroutine under one
 * Mutex so passes never overlap, then posts onDone to the main thread. Throttle timestamps and
 * handled push ids live in the account repository, so repeated passes skip work already done.
 */
package de.melsaren.backend

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.diag.ChronicleLog
import app.di.ServiceLocator
import app.util.AppEnv
import app.tasks.UpdateViewHolder
import app.tasks.getFreeBytes
import app.tasks.getTotalBytes2
import de.melsaren.R
import de.melsaren.remote.RemoteHub
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object AccountSync {
    /**
     * Replaced wholesale after each playlist reconcile; volatile so pendingConfirmPlaylists sees
     * the newest list from any thread without taking the mutex.
     */
    @Volatile private var lastPendingConfirm: List<SyncPlaylist> = emptyList()

    private val mutex = Mutex()

    /**
     * Two minutes: after a non-forced provisioning call at t=0, the next one only runs once now
     * reaches 120000 ms or later.
     */
    private const val PROVISIONING_MIN_GAP_MS = 2 * 60 * 1000L
    private const val UPDATE_CHECK_MIN_GAP_MS = 2 * 60 * 1000L

    fun pendingConfirmPlaylists(): List<SyncPlaylist> = lastPendingConfirm

    /** The sync mutex, for ProvisioningUpdateTask. */
    fun getMutex(): Mutex = mutex

    /**
     * Provisioning fills favRestore, apkPush and diagPush, which the end of this method consumes;
     * an early return from the update check skips all three.
     */
    suspend fun runSync(
        sl: ServiceLocator,
        force: Boolean,
        withProvisioning: Boolean,
        checkUpdates: Boolean,
        holder: UpdateProgressListener?,
    ) {
        val repo = sl.accountRepository
        val deviceId = repo.readDeviceId()
        val now = System.currentTimeMillis()
        val api = ApiClient()
        val context = sl.appContext
        var favRestore: FavoritesRestore? = null
        var apkPush: ApkPush? = null
        var diagPush: DiagPush? = null
        if (withProvisioning) {
            val due = force || now - repo.readLastProvisioningAt() >= PROVISIONING_MIN_GAP_MS
            if (due) {
                // Registration is tried only while the repository says unregistered; a failed
                // attempt leaves the flag false, so the next due pass tries again.
                if (!repo.isDeviceRegistered()) {
                    val registered = withContext(Dispatchers.IO) {
                        DeviceRegistrar(api, deviceId, null).register()
                    }
                    if (registered) {
                        repo.writeDeviceRegistered(true)
                    }
                }
                val lastRev = repo.readPlaylistRevision()
                val lastProv = repo.readProvisioningVersion()
                val telemetry = collectDeviceInfo(sl)
                val result = withContext(Dispatchers.IO) {
                    DeviceSyncer(api, deviceId, knownVersion = lastProv, knownRev = lastRev, tel = telemetry).sync()
                }
                // A null result may just be a network failure; only when the client flags the
                // device as unknown is the flag cleared, which re-triggers registration above.
                if (result == null && api.isLastSyncUnknownDevice()) {
                    repo.writeDeviceRegistered(false)
                    ChronicleLog.logUnguarded("GERAET", "Server kennt unseren Code nicht mehr — Neuanmeldung beim naechsten Abgleich")
                }
                if (result != null) {
                    result.licenseTicket?.let { ticket ->
                        val claim = LicenseManager.verifyLicenseToken(ticket)
                        if (claim?.deviceCode == deviceId) repo.writeLicenseTicket(ticket)
                    }
                    result.shortCode?.let { repo.writeShortCode(it) }
                    result.label?.takeIf { it.isNotBlank() }?.let { serverLabel ->
                        if (!repo.isLabelSetByUser()) {
                            repo.writeDeviceLabel(serverLabel, false)
                            RemoteHub.renameDevice(serverLabel)
                        }
                    }
                    if(result.provisionings!=null){
                        val rec=PlaylistSync.reconcileManagedPlaylists(sl, result.provisionings, true, result.removedPlaylistIds)
                        // The revision advances only when the reconcile applied and nothing awaits
                        // confirmation, so with a pending playlist the old revision is sent again
                        // next pass.
                        if(rec.applied&& rec.pendingConfirm.isEmpty()) repo.writePlaylistRevision(result.playlistRevision)
                        lastPendingConfirm=rec.pendingConfirm
                        if (rec.reports.isNotEmpty()) api.sendPlaylistReport(deviceId, rec.reports)
                    }
                    else if (!result.isProvisioningsUnchanged) result.provisioning?.let { prov ->
                        if (PlaylistSync.syncPlaylistItem(sl, prov)) repo.writeProvisioningVersion(prov.version)
                    }
                    favRestore = result.favRestore
                    apkPush = result.apkPush
                    diagPush = result.diagPush
                    // Written only for a non-null result, so a failed call is retried on the next
                    // pass rather than after the gap.
                    repo.writeLastProvisioningAt(now)
                }
            }
            // These run whenever withProvisioning is set, including when the server call was
            // skipped as not yet due.
            LicenseManager.syncLicense(repo, deviceId)
            DemoExpiryNotifier.cleanupExpiredDemo(sl)
        }
        if (checkUpdates) {
            // A true return ends the pass here, before the push and diagnostics handling below.
            if (AppUpdater.installPendingUpdate(context, repo)) return
            var latest: LatestVersion? = null
            // latest stays null both when throttled and when the fetch fails, and the branches
            // below treat both cases the same.
            if (force || now - repo.readLastUpdateCheckAt() >= UPDATE_CHECK_MIN_GAP_MS) {
                latest = withContext(Dispatchers.IO) { LatestVersionFetcher(api).fetch() }
                repo.writeLastUpdateCheckAt(now)
            }
            // 160 is the version code of this build
            if (latest != null && latest.versionCode > 160) {
                AppUpdater.checkAndPrompt(context, latest, repo)
            } else {
                // The no-update toast appears only on a forced pass whose fetch succeeded.
                if (force&&latest!=null) Handler(Looper.getMainLooper()).post(ToastRunnable(sl, R.string.status_no_update, Toast.LENGTH_SHORT))
            }
            if (latest == null) AppUpdater.promptUpdateFlow(context, repo)
            if (force&&latest==null) Handler(Looper.getMainLooper()).post(ToastRunnable(sl, R.string.status_update_failed, Toast.LENGTH_SHORT))
        }
        reportUploadResult(sl = sl, api= api, deviceId = deviceId, fav = favRestore)
        // APK pushes are handled only while the stored update version is not above this build's
        // code.
        if(repo.readUpdateVersion()<=160) handleSyncResult(sl = sl, api= api, deviceId = deviceId, apk = apkPush, force = force, holder = holder)
        diagPush?.let { push ->
            val prefs = context.getSharedPreferences("melsaren_dev", Context.MODE_PRIVATE)
            // Each diagnostics job runs once: its id is stored before the restart, so the
            // relaunched process does not start it again.
            if (prefs.getString("rdiag_handled", null) != push.id) {
                try {
                    File(context.filesDir, "diag").apply { mkdirs() }.resolve("remote_log.txt").delete()
                    File(context.filesDir, "diag").apply { mkdirs() }.resolve("remote_log.gz").delete()
                } catch (_: Throwable) {}
                prefs.edit()
                    .putString("rdiag_handled", push.id)
                    .putString("rdiag_job", push.id)
                    .putInt("rdiag_minutes", push.minutes.coerceIn(2, 30))
                    .putLong("rdiag_until", 0L)
                    .putBoolean("rdiag_prev_diag", AppEnv.diagEnabled)
                    .commit()
                AppEnv.diagEnabled = true
                try {
                    context.getSharedPreferences("melsaren_dev", Context.MODE_PRIVATE)
                        .edit().putBoolean("diag_enabled", true).commit()
                } catch (_: Throwable) {}
                // Restart the app process with diagnostics enabled
                try {
                    val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
                    if (launch == null) return@let
                    context.startActivity(Intent.makeRestartActivityTask(launch.component))
                } catch (_: Throwable) {}
                // Kills the current process; the restart task started just before brings the app
                // back up with the saved diagnostics flags.
                Runtime.getRuntime().exit(0)
            }
        }
    }
    /**
     * Any exception while collecting yields null instead of telemetry. Wi-Fi is tested first, so a
     * network with both Wi-Fi and cellular transport reports WLAN.
     */
    fun collectDeviceInfo(sl: ServiceLocator): Telemetry? = try {
        val ctx = sl.appContext
        val am = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mi = ActivityManager.MemoryInfo().also { am.getMemoryInfo(it) }
        val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = cm.activeNetwork?.let { cm.getNetworkCapabilities(it) }
        val net = when {
            caps == null -> "offline"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WLAN"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "Ethernet"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "Mobilfunk"
            else -> "sonstiges"
        }
        Telemetry(
            deviceName = "${Build.MANUFACTURER} ${Build.MODEL}".take(80),
            ramMb = (mi.totalMem / (1024 * 1024)).toInt(),
            freeMb = (getFreeBytes(ctx) /(1024 * 1024)).coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
            totalMb = (getTotalBytes2(ctx) /(1024 * 1024)).coerceAtMost(Int.MAX_VALUE.toLong()).toInt(), net, appVersion = "0.1.156 (160)"
        )
    }catch(e: Throwable)
    {
        null
    }
    fun startSync(
        sl: ServiceLocator,
        scope: CoroutineScope,
        force: Boolean = false,
        withProvisioning: Boolean = true,
        checkUpdates: Boolean = true,
        holder: UpdateViewHolder? = null,
        onDone: (() -> Unit)? = null,
    ) {
        // The finally block posts onDone even when runSync throws, and it runs after the lock is
        // released.
        scope.launch(Dispatchers.IO) {
            try {
                mutex.withLock {
                    runSync(sl, force, withProvisioning, checkUpdates, holder = holder)
                }
            } finally {
                onDone?.let { Handler(Looper.getMainLooper()).post(it) }
            }
        }
    }

    suspend fun handleSyncResult(
        sl: ServiceLocator,
        api: ApiClient,
        deviceId: String,
        apk: ApkPush?,
        force: Boolean,
        holder: UpdateProgressListener?,
    ) {
        val push = apk ?: return
        val repo = sl.accountRepository
        val context = sl.appContext
        // When this push was already downloaded, PushUpdater decides: the method stops if it
        // reports the same version or the downloaded id is unchanged, otherwise the push is
        // processed again.
        if (repo.readDownloadedPushId() == push.id) {
            val reason = if (force) RefreshReason.NUTZERWUNSCH else RefreshReason.ABGLEICH
            val onSameVersion = PushUpdater.checkAndInstall(context, repo, reason, holder)
            if (onSameVersion) return
            if (repo.readDownloadedPushId() == push.id) return
        } else if (repo.readHandledPushId() == push.id) {
            return
        }
        // Marked handled before processing, so a later pass skips it even if processing fails,
        // unless it was downloaded.
        repo.writeHandledPushId(push.id)
        PushUpdater.processPush(context, api, deviceId, push, holder)
    }

    suspend fun reportUploadResult(sl: ServiceLocator, api: ApiClient, deviceId: String, fav: FavoritesRestore?) {
        val push = fav ?: return
        val repo = sl.accountRepository
        // A restore handled before is acknowledged as successful again without importing a second
        // time.
        if (repo.readHandledFavRestoreId() == push.id) {
            api.sendFavRestoreAck(deviceId, push.id, true, null)
            return
        }
        repo.writeHandledFavRestoreId(push.id)
        // runCatching turns an import exception into a failed ack whose message is cut to 200
        // characters.
        val result = runCatching { sl.epgRepository.importBackup(push.data) }
        api.sendFavRestoreAck(deviceId, push.id, result.isSuccess, result.exceptionOrNull()?.message?.take(200))
        val full = result.getOrNull()?.kind == "full"
        // The controller is refreshed only after a successful import whose kind is not full.
        if (result.isSuccess && !full) RemoteHub.refreshController()
        val hint = when {
            result.isFailure -> R.string.fav_restore_failed
            full -> R.string.fav_restore_requeue_full
            else -> R.string.fav_restore_completed
        }
        Handler(Looper.getMainLooper()).post(ToastRunnable(sl, hint, Toast.LENGTH_LONG))
    }
}
