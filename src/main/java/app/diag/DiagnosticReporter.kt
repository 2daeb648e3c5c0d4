/*
 * Runs a time-limited remote diagnostic session whose state lives in the "melsaren_dev"
 * preferences (job id, minutes, end time, previous diag flag). After an app restart,
 * resumeDiagnostics uses that state to fix the end time, restart capture, upload late or discard
 * the run. startCapture starts a capture thread and a watcher thread that sleeps until the end
 * time and then calls uploadDiag. uploadDiag stops capture and builds a text report from device
 * state, the captured log, the network log, the event chronicle and the last crash. It redacts
 * credentials and tokens, gzips the report and passes it to a transfer job. A successful upload
 * ends in resetDiagnostics, which clears the run and restores the earlier diag setting.
 */
package app.diag

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import android.widget.Toast
import app.di.Migrations
import app.dispatch.TaskRunnable
import app.util.AppEnv
import app.tasks.formatBytes
import app.tasks.getFreeBytes
import app.tasks.getTotalBytes2
import app.tasks.isLowMemoryDevice
import app.tasks.isLowRamDevice
import de.melsaren.R
import de.melsaren.backend.LicenseManager
import kotlinx.coroutines.runBlocking
import java.io.File

/**
 * Fern-Diagnose: Logcat-Aufzeichnung für eine begrenzte Zeit, Fortsetzung nach
 * App-Neustart, Bericht bauen, bereinigen, hochladen und danach zurücksetzen.
 */
object DiagnosticReporter {

    /**
     * Deletes the local log and gzip files and removes every run key. It then sets diagnostics
     * back to the value saved in rdiag_prev_diag, or false if none was saved. Called after a
     * successful upload and by the 48-hour cutoff in resumeDiagnostics.
     */
    fun resetDiagnostics(context: Context) {
        runCatching {
            val dir = File(context.filesDir, "diag")
            dir.mkdirs()
            File(dir, "remote_log.txt").delete()
            val gzDir = File(context.filesDir, "diag")
            gzDir.mkdirs()
            File(gzDir, "remote_log.gz").delete()
        }
        // Read before the removal below, because that removal deletes this key; reading it
        // afterwards would always yield false.
        val keepDiag = context.getSharedPreferences("melsaren_dev", Context.MODE_PRIVATE)
            .getBoolean("rdiag_prev_diag", false)
        context.getSharedPreferences("melsaren_dev", Context.MODE_PRIVATE).edit().remove("rdiag_job")
            .remove("rdiag_minutes")
            .remove("rdiag_until")
            .remove("rdiag_prev_diag")
            .apply()
        // Set in memory and in preferences, so the restored setting also holds after the next
        // start.
        AppEnv.diagEnabled = keepDiag
        runCatching {
            context.getSharedPreferences("melsaren_dev", Context.MODE_PRIVATE).edit()
                .putBoolean("diag_enabled", keepDiag).apply()
        }
    }

    /**
     * Geräte-Zustand fürs Diagnose-Paket: RAM, Speicher, Netz (inkl. WLAN-Signal),
     * Laufzeit, Lizenz.
     */
    private fun buildDeviceContext(app: Application): String = runCatching {
        // An exception anywhere in this block replaces the whole section with the fallback text,
        // not just the failing line.
        buildString {
            val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val mi = ActivityManager.MemoryInfo()
            am.getMemoryInfo(mi)
            // isLowMemoryDevice is checked first, so a device matching both checks gets the weaker
            // label.
            val tier = when {
                isLowMemoryDevice(app) -> "sehr schwach"
                isLowRamDevice(app) -> "schwach (nur Core)"
                else -> "voll"
            }
            // Integer division by 1,048,576 truncates, e.g. 3,221,225,472 bytes gives 3072 MB.
            append("RAM: ${mi.totalMem / (1024 * 1024)} MB gesamt, ${mi.availMem / (1024 * 1024)} MB frei")
            append(if (mi.lowMemory) " ⚠LOW" else "")
            append(" · Klasse: $tier\n")
            append("Speicher: ${formatBytes(getTotalBytes2(app))} gesamt, ${formatBytes(getFreeBytes(app))} frei\n")
            append("Netz: ${describeNetwork(app)}\n")
            // Time since this process started, in whole seconds; e.g. 125,400 ms gives 125 s.
            append("App-Laufzeit: ${(SystemClock.elapsedRealtime() - android.os.Process.getStartElapsedRealtime()) / 1000} s\n")
            // Status-Berichte (best effort); die Abfrage ist suspend.
            runBlocking { StatusReportJob(app, this@buildString) }
            val license = LicenseManager.tier.value
            val grace = if (LicenseManager.graceActive) " (Gnadenfrist)" else ""
            append("Lizenz: $license$grace\n")
        }
    }.getOrElse { "(Kontext nicht lesbar)\n" }

    /** Letzter App-Absturz, mit App-Version, die ihn erzeugt hat — so kann man
     *  einen alten/veralteten Absturzbericht erkennen statt ihn für die aktuelle
     *  Meldung zu halten. */
    private fun readLastCrashReport(context: Context): String {
        val crashLog = File(File(context.filesDir, "crash"), "last_crash.txt")
        val text = readTail(crashLog)
        // Version aus dem Bericht selbst lesen ("App: 0.1.156 (160)").
        val ver = Regex("""App:.*\((\d+)\)""").find(text)?.groupValues?.getOrNull(1)
            ?.toIntOrNull()
        // A report with no readable number is never marked stale; "(154)" gets the warning prefix,
        // while "(160)" does not.
        val stale = ver != null && ver < 160
        return if (stale)
            "⚠ Bericht ist von einer ÄLTEREN App-Version ($ver < 160) — " +
                "vermutlich nicht zur aktuellen Meldung gehörig, evtl. schon behoben.\n\n" + text
        else text
    }

    /** Aktuelles Netzwerk: Art, Bandbreiten-Schätzung, bei WLAN das Signal
     *  (rssi in dBm). */
    private fun describeNetwork(context: Context): String = runCatching {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The labelled returns leave the runCatching lambda early with a fixed text instead of
        // describing the network.
        val net = cm.activeNetwork ?: return@runCatching "offline"
        val caps = cm.getNetworkCapabilities(net) ?: return@runCatching "unbekannt"
        // Checked in this order, so a network reporting both Wi-Fi and cellular transport is
        // labelled WLAN.
        val type = when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WLAN"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "Ethernet"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "Mobilfunk"
            else -> "sonstiges"
        }
        val kbps = caps.linkDownstreamBandwidthKbps
        // The inner runCatching makes a failing Wi-Fi lookup drop only the signal detail, not the
        // whole network line.
        val wifiDetail = if (type == "WLAN") runCatching {
            @Suppress("DEPRECATION")
            val wi = context.applicationContext.getSystemService(Context.WIFI_SERVICE)
                as android.net.wifi.WifiManager
            @Suppress("DEPRECATION")
            val info = wi.connectionInfo
            val rssi = info.rssi
            " rssi=$rssi dBm, link=${info.linkSpeed} Mbps"
        }.getOrDefault("") else ""
        "$type (≈${kbps} kbps)$wifiDetail"
    }.getOrDefault("n/a")

    /** Nach App-Neustart prüfen ob ein Diagnose-Lauf fortzusetzen ist.
     *  Erster Start: Ende aus der Dauer (Minuten) festlegen. */
    fun resumeDiagnostics(app: Application) {
        val prefs = app.getSharedPreferences("melsaren_dev", Context.MODE_PRIVATE)
        // Without a stored job id no run is pending, and nothing happens.
        val deviceId = prefs.getString("rdiag_job", null) ?: return
        val until = prefs.getLong("rdiag_until", 0L)
        val now = System.currentTimeMillis()
        when {
            // An end time of 0 marks a run that was requested but has not started capturing yet.
            until == 0L -> {
                // Erster Start des Laufs: Ende festlegen und Aufzeichnung starten.
                val minutes = prefs.getInt("rdiag_minutes", 10)
                // The 60_000L literal keeps the product in Long; the default of 10 minutes gives
                // now + 600,000 ms.
                val newUntil = now + minutes * 60_000L
                // Stored before capture starts, so a restart during the run takes the now < until
                // branch instead of starting over.
                prefs.edit().putLong("rdiag_until", newUntil).apply()
                startCapture(newUntil, app, deviceId)
                // Posting to the main looper lets the toast be shown whatever thread called this
                // method.
                android.os.Handler(android.os.Looper.getMainLooper()).post {
                    Toast.makeText(app,
                        app.getString(R.string.toast_diag_capture_started, minutes),
                        Toast.LENGTH_LONG).show()
                }
            }
            now < until -> {
                // Nach App-Neustart: Capture-Prozess ist weg, neu starten
                startCapture(until, app, deviceId)
            }
            // 172,800,000 ms is 48 hours after the planned end.
            now - until > 172_800_000L -> {
                // Notbremse: Lauf seit über 48 h vorbei — aufräumen statt hochladen.
                resetDiagnostics(app)
            }
            // Lauf vorbei, aber noch keine 48 h: verspätet hochladen.
            else -> Thread({
                // On its own daemon thread, so the network upload does not block the caller.
                uploadDiag(app, deviceId, null)
            }, "rdiag-late").apply { isDaemon = true }.start()
        }
    }

    /**
     * Checked by startCapture to avoid starting twice; uploadDiag destroys it and sets it to null.
     */
    @Volatile var captureProcess: Process? = null
    /**
     * Set false when capture starts and true once uploadDiag stops it.
     */
    @Volatile var captureStopped = false

    /**
     * Aufzeichnung und Wächter starten; läuft schon eine Aufzeichnung, passiert
     * nichts. Der Wächter lädt den Bericht zum geplanten Ende hoch.
     */
    private fun startCapture(until: Long, app: Application, deviceId: String) {
        if (captureProcess != null) return
        captureStopped = false
        Thread({ TaskRunnable(6, app).run() }, "rdiag-capture").apply { isDaemon = true }.start()
        Thread({
            runCatching {
                // Negative waits are clamped to 0, so an end time already past uploads at once; an
                // end 5 minutes ahead sleeps 300,000 ms.
                Thread.sleep((until - System.currentTimeMillis()).coerceAtLeast(0L))
                // uploadDiag checks the job id again, so a watcher left over from a reset or
                // replaced run returns without uploading.
                uploadDiag(app, deviceId, null)
            }
        }, "rdiag-watch").apply { isDaemon = true }.start()
    }

    /** Ende einer Datei (höchstens 200 KiB) als Text. */
    private fun readTail(f: File): String = runCatching {
        if (!f.exists()) return@runCatching "(nicht vorhanden)"
        val bytes = f.readBytes()
        val max = 204_800
        // Keeps only the last 204,800 bytes; a 300,000-byte file starts at offset 95,200 and gets
        // the truncation marker.
        val start = if (bytes.size > max) bytes.size - max else 0
        val cut = if (start > 0) "(… gekürzt …)\n" else ""
        cut + String(bytes, start, bytes.size - start, Charsets.UTF_8)
    }.getOrDefault("(nicht lesbar)")

    /**
     * Diagnose-Paket bauen, bereinigen, gzip-komprimiert hochladen. [noteResume]
     * (optional) wird als Vermerk in den Bericht gesetzt. Bei Erfolg Toast und
     * Zurücksetzen, sonst Eintrag in der Ereignis-Chronik.
     */
    @Synchronized
    private fun uploadDiag(app: Application, deviceId: String, noteResume: String?) {
        // Nur für den noch aktuellen Job; sonst ist der Lauf beendet oder neu gestartet.
        if (app.getSharedPreferences("melsaren_dev", Context.MODE_PRIVATE).getString("rdiag_job", null) != deviceId) return
        // The method is synchronized, so the watcher and the late-upload thread cannot build or
        // send a report at the same time.
        captureStopped = true
        runCatching { captureProcess?.destroy() }
        captureProcess = null
        // Waits 300 ms after stopping capture before the captured log file is read.
        runCatching { Thread.sleep(300) }
        // Any exception inside the block becomes a failed Result, which getOrDefault(false) below
        // treats as an unsuccessful upload.
        val t = runCatching {
            val container = Migrations.getContainer(app)

            val sb = StringBuilder()
            sb.append("MelsaRen Fern-Diagnose — docs/FERN_DIAGNOSE.md\n")
                .append("App: 0.1.156 (160)")
                .append(" · Android ${android.os.Build.VERSION.RELEASE}")
                .append(" · ${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL}\n")
                .append("Erstellt: ${java.util.Date()}" + (noteResume?.let { " · Vermerk: $it" } ?: "") + "\n")
                .append("\n===== GERÄTE-KONTEXT =====\n").append(buildDeviceContext(app))
                .append("\n===== LOGCAT (eigener Prozess) =====\n")
                .append(runCatching { File(app.filesDir,"diag").mkdirs(); File(app.filesDir,"diag/remote_log.txt").readText(Charsets.UTF_8) }.getOrDefault("(keine Aufzeichnung)"))
                .append("\n===== NET_DIAG (net_diag.log, Ende) =====\n")
                .append(readTail(File(app.getExternalFilesDir(null), "net_diag.log")))
                .append("\n===== EREIGNIS-CHRONIK (stille Fehler, dauerhaft) =====\n")
                .append(runCatching { ChronicleLog.chronicleFile(app).takeIf { it.exists() }?.readText(Charsets.UTF_8) }
                    .getOrNull()?.ifBlank { null } ?: "(keine Ereignisse)")
                .append("\n===== LETZTER ABSTURZBERICHT (last_crash.txt) =====\n")
                .append(readLastCrashReport(app))

            // Zugangsdaten und Geräte-ID werden nur gelesen, um sie aus dem Bericht zu entfernen.
            val creds = runBlocking { LoadActiveProviderJob(container) }
            val devId = runBlocking { ClearDatabaseJob(container) }

            // The generic redaction runs first; the exact replacements and pattern rules below
            // then handle what it left.
            var clean = StreamMarker.redact(sb.toString())

            // Zugangsdaten und Geräte-ID wortgenau ersetzen.
            creds?.username?.takeIf { it.isNotBlank() }?.let { clean = clean.replace(it, "U***") }
            // Values are replaced literally wherever they occur, including inside longer words.
            creds?.password?.takeIf { it.isNotBlank() }?.let { clean = clean.replace(it, "P***") }
            clean = clean.replace(devId, "DEVICE***")

            // Stream-Pfade mit <benutzer>/<kennwort>, Query-Strings und lange Tokens pauschal herausnehmen.
            clean = Regex("""(?i)((?:live|movie|series|timeshift)/)[^/\s"']+/[^/\s"']+/""")
                .replace(clean, "$1U***/P***/")
            clean = Regex("""(https?://[^/\s"']+)/[^/\s"']+/[^/\s"']+/(\d+(?:\.\w+)?)""")
                .replace(clean, "$1/U***/P***/$2")
            clean = Regex("""(https?://[^\s"']+?)\?[^\s"']*""")
                .replace(clean, "$1?***")
            clean = Regex("""/([A-Za-z0-9_-]{20,})(?=[/\s"'])""")
                .replace(clean, "/***")

            val diagDir = File(app.filesDir, "diag")
            diagDir.mkdirs()
            val gz = File(diagDir, "remote_log.gz")
            // use closes the stream, which writes the gzip trailer; without closing, the file
            // would be incomplete.
            java.util.zip.GZIPOutputStream(gz.outputStream()).use {
                it.write(clean.toByteArray(Charsets.UTF_8))
            }
            // As the block's last expression, the transfer job's result becomes the Boolean that
            // decides success below.
            runBlocking { FileTransferJob(devId, deviceId, gz, noteResume) }
        }
        if (t.getOrDefault(false)) {
            android.os.Handler(android.os.Looper.getMainLooper()).post {
                Toast.makeText(app,
                    app.getString(R.string.toast_diag_upload_ok),
                    Toast.LENGTH_LONG
                ).show()
            }
            // Reset happens only on success, so a failure keeps the files and job keys for a later
            // attempt.
            resetDiagnostics(app)
        } else {
            // With the job keys kept, the next start reaches the late-upload branch of
            // resumeDiagnostics, unless 48 hours have passed.
            ChronicleLog.logGuarded("DIAG-UPLOAD", "Upload fehlgeschlagen (Netz/HTTP) — Wiederholung beim nächsten Start")
        }
    }

}
