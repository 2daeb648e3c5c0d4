/*
 * Downloads and installs newer builds of this app outside an app store. checkAndPrompt compares a
 * reported version against the installed code, saves the code and mandatory flag in the
 * PlaybackStore, streams the APK into an updates folder under the external files directory and
 * shows a notice. canPromptUpdate and promptUpdateFlow resume from what the store holds. All three
 * paths fill the shared fields currentVersion, currentMandatory and currentApk before
 * promptInstall reads them, and promptedThisSession together with the install timestamp keeps the
 * user from being asked twice. promptInstall either opens the unknown-sources setting or commits
 * the APK to a PackageInstaller session whose result goes to InstallResultReceiver.
 */
package de.melsaren.backend

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import de.melsaren.R
import de.melsaren.data.PlaybackStore
import app.di.Migrations
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.vpn.selfheal.ClientConfigurator
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * In-App-Update für Installationen außerhalb des Play-Stores.
 *
 * Ablauf:
 *  1. [checkAndPrompt] prüft die gemeldete Version; ist sie neuer als der installierte
 *     Code, wird die APK im Hintergrund nach `getExternalFilesDir()/updates/` gestreamt.
 *  2. [promptInstall] startet den Install über eine PackageInstaller-Session. Fehlt die
 *     Berechtigung für unbekannte Quellen, wird die zugehörige Einstellung geöffnet.
 */
object AppUpdater {

    /**
     * 180,000 ms is three minutes, during which isInstallGestartetPending returns true and every
     * prompting path stops early.
     */
    private const val INSTALL_RUHE_MS = 180_000L

    /**
     * One client is shared by all downloads, and ClientConfigurator.configure is applied to the
     * built instance after the timeouts are set.
     */
    private val client = OkHttpClient.Builder().apply {
        // Großzügige Timeouts für große APK-Downloads.
        connectTimeout(15, TimeUnit.SECONDS)
        // In OkHttp the read timeout limits the wait between bytes, not the whole transfer, so a
        // long download finishes as long as data keeps arriving.
        readTimeout(60, TimeUnit.SECONDS)
    }.build().apply {
        ClientConfigurator.configure(this)
    }

    // Session-Guard: nur einmal pro Prozess prompten.
    @Volatile private var promptedThisSession = false

    // Zeitpunkt des zuletzt angestoßenen Installs (0 = keiner). Innerhalb von
    // [INSTALL_RUHE_MS] danach wird nicht erneut gepromptet.
    @Volatile private var installGestartetMs: Long = 0L

    /**
     * Uses elapsedRealtime, so wall-clock changes do not shift the window. Example: an install
     * started at 1,000,000 ms, checked at 1,120,000 ms, gives elapsed 120,000 < 180,000, so the
     * result is true.
     */
    fun isInstallGestartetPending(): Boolean {
        if (installGestartetMs == 0L) return false
        val elapsed = android.os.SystemClock.elapsedRealtime() - installGestartetMs
        return elapsed < INSTALL_RUHE_MS // 3 Minuten Ruhe
    }

    /**
     * currentVersion, currentMandatory and currentApk describe the update on offer and are always
     * set together by the three check paths. promptInstall falls back to currentVersion when
     * currentApk is null.
     */
    @Volatile private var currentVersion: Int = 0
    @Volatile private var currentMandatory: Boolean = false
    @Volatile private var currentApk: File? = null

    suspend fun checkAndPrompt(ctx: Context, latest: LatestVersion, store: PlaybackStore) {
        // 160 = installierter Versionscode
        if (latest.code <= 160) return

        // Bereits ein Install angestoßen? Dann nicht nochmal prompten.
        if (isInstallGestartetPending()) return

        // Session-Guard: nur einmal pro Prozess.
        if (promptedThisSession) return
        // Set before the download, so any call made after this point returns at the guard instead
        // of downloading the same file again.
        promptedThisSession = true

        currentVersion = latest.code
        currentMandatory = latest.mandatory

        // Versionscode + Mandatory-Flag im Store persistieren.
        store.saveUpdateVersion(latest.code)
        // Persisting before the download lets promptUpdateFlow and canPromptUpdate find the
        // version later, though both return early while the APK file is absent.
        store.saveUpdateMandatory(latest.mandatory)

        // Alte APKs löschen, damit Speicher nicht volläuft.
        deleteStaleApks(ctx, keepCode = latest.code)

        // APK lokal laden (oder Cache nutzen).
        val target = apkFileFor(ctx, latest.code)
        // A file under 1024 bytes counts as missing and is fetched again, so a 0-byte leftover
        // triggers a new download. A larger existing file is reused.
        if (!target.exists() || target.length() < 1024) {
            withContext(Dispatchers.Main) {
                Toast.makeText(ctx, "Update ${latest.code} wird geladen …", Toast.LENGTH_SHORT).show()
            }
            // The transfer runs on the IO dispatcher with a no-op progress callback, while the
            // toast before it must be shown on Main.
            val ok = withContext(Dispatchers.IO) { downloadApk(latest.apkUrl, target, onProgress = {}) }
            if (!ok) {
                withContext(Dispatchers.Main) {
                    Log.w("AppUpdater", "APK-Download fehlgeschlagen")
                }
                // Session-Guard zurücksetzen, damit der nächste Aufruf es erneut versuchen kann.
                promptedThisSession = false
                // Returns without setting currentApk, so the fields still point at the previous
                // file, if any.
                return
            }
        }
        // From here on promptInstall and getCurrentApk return this file without rebuilding its
        // path.
        currentApk = target
        // The notice offers the install (ShowUpdateNoticeJob: mandatory notices cannot be dismissed).
        withContext(Dispatchers.Main) { with(ShowUpdateNoticeJob(ctx, latest)) { invoke() } }
    }

    /** [canPromptUpdate] under the name AccountSync calls. */
    suspend fun installPendingUpdate(ctx: Context, store: PlaybackStore): Boolean = canPromptUpdate(ctx, store)

    /**
     * Prüft, ob ein bereits heruntergeladenes Update angeboten werden kann, und legt
     * es als aktuelles Update fest.
     * Rückgabe false = keine Zustimmung, Erlaubnis fehlt, kein neueres Update oder APK fehlt.
     */
    suspend fun canPromptUpdate(ctx: Context, store: PlaybackStore): Boolean {
        // Ohne Zustimmung des Users wird kein Update angeboten.
        if (!store.readUpdateAwaitingPerm()) return false

        // Unbekannte-Quellen-Permission an der Entscheidungsgrenze prüfen.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O &&
            !ctx.packageManager.canRequestPackageInstalls()
        ) {
            // Returns before the awaiting flag is cleared, so the stored consent survives until
            // the permission is granted.
            return false
        }

        // Cleared as soon as the permission is present, even if a check below then returns false,
        // so one stored consent leads to at most one offer.
        store.writeUpdateAwaitingPerm(false)

        val storedCode = store.readUpdateVersion()
        // Example: a stored 0 (nothing saved) or 160 gives false.
        if (storedCode <= 160) return false

        val target = apkFileFor(ctx, storedCode)
        if (!target.exists()) return false

        // This also stops checkAndPrompt and promptUpdateFlow from offering the same update again
        // in this process.
        promptedThisSession = true
        currentVersion = storedCode
        currentMandatory = store.readUpdateMandatory()
        currentApk = target
        withContext(Dispatchers.Main) { UpdateNoticeTask(ctx).run() }
        return true
    }

    /**
     * Nimmt ein im Store hinterlegtes Update wieder auf oder räumt einen veralteten
     * Update-Zustand auf.
     */
    suspend fun promptUpdateFlow(ctx: Context, store: PlaybackStore) {
        // storedCode = 0 bedeutet: kein Update hinterlegt — nur aufräumen.
        val storedCode = store.readUpdateVersion()
        if (storedCode == 0) {
            // keepCode 0 matches no downloaded version, so every cached update APK is removed.
            deleteStaleApks(ctx, keepCode = 0)
            return
        }
        // A stored code that is not newer than the installed build is stale. For example, with a
        // stored 155 the version, mandatory flag and awaiting flag are reset and the cache is
        // emptied.
        if (storedCode <= 160) {
            store.saveUpdateVersion(0)
            store.saveUpdateMandatory(false)
            store.writeUpdateAwaitingPerm(false)
            deleteStaleApks(ctx, keepCode = 0)
            return
        }
        // Kein erneuter Prompt, solange ein Install läuft oder schon gepromptet wurde.
        if (isInstallGestartetPending()) return
        if (promptedThisSession) return
        val target = apkFileFor(ctx, storedCode)
        // Without the file, nothing is prompted and the stored state is kept.
        if (!target.exists()) return
        promptedThisSession = true
        currentVersion = storedCode
        currentMandatory = store.readUpdateMandatory()
        currentApk = target
        // Unlike the other two paths, this one goes straight to promptInstall without showing a
        // notice first.
        withContext(Dispatchers.Main) { promptInstall(ctx) }
    }

    /** Startet den Install-Flow für die zuvor heruntergeladene APK. */
    fun promptInstall(ctx: Context) {
        // Prefers the file the callers set. Otherwise it rebuilds the path from currentVersion and
        // uses it only if the file exists, else it returns silently.
        val apk = currentApk ?: apkFileFor(ctx, currentVersion).takeIf { it.exists() } ?: return

        // Fehlt die REQUEST_INSTALL_PACKAGES-Berechtigung, statt des Installs die
        // System-Settings zum Freigeben der unbekannten Quelle öffnen.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O &&
            !ctx.packageManager.canRequestPackageInstalls()
        ) {
            // Marks the user as waiting for the permission so canPromptUpdate can resume later.
            // The write is launched in the settingsStore scope and not awaited.
            val container = Migrations.getContainer(ctx)
            container.settingsStore.launch {
                container.accountRepository.writeUpdateAwaitingPerm(true)
            }
            val toastMsg = ctx.getString(de.melsaren.R.string.app_updater_unknown_sources_toast)
            // Posting to the main looper lets the toast appear whatever thread called
            // promptInstall.
            Handler(Looper.getMainLooper()).post {
                TvToast.show(ctx, toastMsg, TvToastStyle.ACTIONABLE)
            }
            // The package URI opens this app's own entry. FLAG_ACTIVITY_NEW_TASK is needed because
            // ctx may not be an Activity.
            val settingsIntent = android.content.Intent(
                android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                android.net.Uri.parse("package:${ctx.packageName}"),
            ).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            // If that screen cannot be started, the general security settings are tried instead. A
            // failure there as well is swallowed.
            runCatching { ctx.startActivity(settingsIntent) }.onFailure {
                // Fallback: die generischen Security-Settings öffnen.
                runCatching {
                    ctx.startActivity(
                        android.content.Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS)
                            .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK),
                    )
                }
            }
            return
        }

        // The timestamp is set only when the session commit is handed off without an exception.
        // The system reports the actual outcome asynchronously.
        runCatching { installApk(ctx, apk) }.onSuccess {
            installGestartetMs = android.os.SystemClock.elapsedRealtime()
        }.onFailure {
            // Any exception, such as a foreign package, an I/O error or a session error, ends in a
            // toast with the version number, and the quiet window does not start.
            val msg = ctx.getString(de.melsaren.R.string.app_updater_install_failed, currentVersion)
            Handler(Looper.getMainLooper()).post {
                TvToast.show(ctx, msg, TvToastStyle.ACTIONABLE)
            }
        }
    }

    /** Die bereitliegende Update-APK, falls vorhanden. */
    fun getCurrentApk(): File? = currentApk

    /** Pflicht-Update-Flag */
    fun isMandatory(): Boolean = currentMandatory

    /**
     * Lets any of the three check paths prompt again in the same process.
     */
    fun resetPrompted() {
        promptedThisSession = false
    }

    /**
     * Ends the quiet window at once.
     */
    fun resetInstallStart() {
        installGestartetMs = 0L
    }

    /**
     * Deletes every cached APK and clears currentApk. The store is cleared asynchronously, while
     * currentVersion and currentMandatory keep their values.
     */
    fun clearUpdate(ctx: Context) {
        // Auch den Store leeren, damit kein veraltetes Update-Flag erneut triggert.
        deleteStaleApks(ctx, keepCode = 0)
        currentApk = null
        val container = Migrations.getContainer(ctx)
        container.settingsStore.launch {
            container.accountRepository.clearUpdateState()
        }
    }

    // --- internals -----------------------------------------------------------

    /**
     * Stellt sicher, dass die APK ein Update dieser App ist. Die Signatur gleicht das
     * System beim Install gegen die installierte App ab.
     */
    @Throws(IOException::class)
    private fun requireOwnPackage(ctx: Context, apk: File) {
        // getPackageArchiveInfo returns null for an unparsable file, which also fails the
        // comparison below and throws.
        val info = ctx.packageManager.getPackageArchiveInfo(apk.path, 0)
        if (info?.packageName != ctx.packageName) {
            throw IOException("APK gehört nicht zu ${ctx.packageName}")
        }
    }

    /**
     * Example: code 161 maps to updates/melsaren-161.apk, the same pattern deleteStaleApks
     * matches.
     */
    private fun apkFileFor(ctx: Context, code: Int): File {
        val dir = File(ctx.getExternalFilesDir(null), "updates")
        return File(dir, "melsaren-$code.apk")
    }

    /**
     * Löscht alle APK-Cache-Dateien außer der zu [keepCode] gehörenden.
     */
    private fun deleteStaleApks(ctx: Context, keepCode: Int) {
        // listFiles gives null when the directory is absent, and then nothing happens. Errors are
        // swallowed.
        runCatching {
            // Example: keepCode 161 keeps melsaren-161.apk and deletes melsaren-160.apk.
            File(ctx.getExternalFilesDir(null), "updates").listFiles()
                ?.filter { it.name.startsWith("melsaren-") && it.name.endsWith(".apk") && it.name != "melsaren-$keepCode.apk" }
                ?.forEach { it.delete() }
        }
    }

    /**
     * The returns inside use are non-local: they leave downloadApk directly, and use still closes
     * the response. Any exception becomes false through getOrElse.
     */
    internal fun downloadApk(url: String, target: File, onProgress: (Int) -> Unit): Boolean {
        return runCatching {
            target.parentFile?.mkdirs()
            val req = Request.Builder().url(url).build()
            client.newCall(req).execute().use { resp ->
                if (!resp.isSuccessful) return false
                val body = resp.body ?: return false
                val total = body.contentLength()
                var downloaded = 0L
                // Reports -1 when contentLength is unknown, which OkHttp signals as -1.
                onProgress(if (total > 0) 0 else -1)
                // Atomarer Download: in .part schreiben, nach Erfolg umbenennen.
                val tmp = File(target.parentFile, target.name + ".part")
                body.byteStream().use { input ->
                    FileOutputStream(tmp).use { output ->
                        val buf = ByteArray(64 * 1024)
                        while (true) {
                            val n = input.read(buf)
                            if (n < 0) break
                            output.write(buf, 0, n)
                            downloaded += n
                            // Example: 30 MB of 120 MB gives 3,000,000,000 / 120,000,000 = 25.
                            // Multiplying first keeps precision, and coerceIn caps bodies longer
                            // than announced.
                            if (total > 0) onProgress(((downloaded * 100) / total).toInt().coerceIn(0, 100))
                        }
                    }
                }
                // Erfolg → umbenennen
                tmp.renameTo(target)
                // Uses the same 1024-byte floor that checkAndPrompt applies to a cached file.
                target.exists() && target.length() > 1024
            }
        }.getOrElse { false }
    }

    /**
     * Schreibt die APK in eine PackageInstaller-Session und übergibt den Commit
     * an [InstallResultReceiver], damit Erfolg/Fehler gemeldet wird.
     */
    @Throws(IOException::class)
    private fun installApk(ctx: Context, apk: File) {
        // Runs before any session is created, so a foreign APK never reaches the installer.
        requireOwnPackage(ctx, apk)
        val installer = ctx.packageManager.packageInstaller
        val params = android.content.pm.PackageInstaller.SessionParams(
            android.content.pm.PackageInstaller.SessionParams.MODE_FULL_INSTALL,
        )
        val sessionId = installer.createSession(params)
        val session = installer.openSession(sessionId)
        session.use {
            // Offset 0 with the file length declares the full APK size to the session.
            session.openWrite("melsaren", 0, apk.length()).use { out ->
                apk.inputStream().use { input -> input.copyTo(out) }
                // fsync makes sure the written bytes are persisted before commit.
                session.fsync(out)
            }
            // Das Install-Ergebnis geht an den eigenen Receiver.
            val intent = android.content.Intent(ctx, InstallResultReceiver::class.java)
                .setPackage(ctx.packageName)
            // From Android 12 a PendingIntent must declare its mutability, and FLAG_MUTABLE lets
            // the installer add its result extras.
            val flags = when {
                android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S ->
                    android.app.PendingIntent.FLAG_UPDATE_CURRENT or
                        android.app.PendingIntent.FLAG_MUTABLE
                else -> android.app.PendingIntent.FLAG_UPDATE_CURRENT
            }
            // Using sessionId as the request code gives each session its own PendingIntent, so
            // FLAG_UPDATE_CURRENT cannot overwrite another session's intent.
            val sender = android.app.PendingIntent.getBroadcast(
                ctx, sessionId, intent, flags,
            ).intentSender
            session.commit(sender)
        }
    }
}
