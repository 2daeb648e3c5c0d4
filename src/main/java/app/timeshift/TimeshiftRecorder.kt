package app.timeshift

import app.diag.DiagLog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.ServerSocket
import java.util.Locale
import androidx.media3.exoplayer.video.E_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Zeitversatz-Puffer. Ein einziger Download laedt den Stream dauerhaft nach und legt ihn in
 * dateibasierte MPEG-TS-Abschnitte samt HLS-Playlist ab. Auf Wunsch werden die Abschnitte
 * zusaetzlich fortlaufend in eine einzelne .ts-Datei geschrieben.
 *
 * Aufnahme des unveraenderten Quell-Transports, keine erneute Kodierung.
 *
 * Die Puffer-Breite begrenzt sich selbst auf [maxBufferBytes] und loescht die aeltesten
 * Abschnitte.
 */
class TimeshiftRecorder(private val dir: File) {
    /**
     * Duration and startMs are in milliseconds. startMs is wall-clock time.
     */
    data class Segment(
        val file: File,
        val duration: Long,
        val bytes: Long,
        val discontinuity: Boolean,
        val startMs: Long,
    )

    /** Job der laufenden Aufnahme; solange er aktiv ist, wird geladen. */
    var job: Job? = null

    private val playlistFile = File(dir, "live.m3u8")
    private val segments = ArrayDeque<Segment>()
    private var mediaSeq = 0L
    private var discoSeq = 0L
    private var segIndex = 0
    private var totalBytes = 0L

    @Volatile
    var startTimeMs = 0L
        private set
    @Volatile private var pausedMs = 0L

    /** Aktuelle gepufferte Breite: vom aeltesten Abschnitt bis "Jetzt". */
    fun getBufferedMs(): Long =
        if (startTimeMs == 0L) 0L
        else (System.currentTimeMillis() - startTimeMs - pausedMs).coerceAtLeast(0L)

    /** getBufferedMs under the name the player's tasks call. */
    fun getBufferedDuration(): Long = getBufferedMs()

    @Volatile var started = false
    private val minSegMs = 1000L
    private val defaultTargetDurMs = 3000L
    @Volatile private var discoPending = false
    /**
     * 4294967296 bytes is 4 GiB.
     */
    private val maxBufferBytes = 4294967296L
    @Volatile
    var oldestStartMs = 0L
        private set

    @Volatile var currentCall: Call? = null

    /** Dauer-Aufnahme in eine einzelne, fortlaufende .ts-Datei. */
    @Volatile private var rawOut: FileOutputStream? = null

    /**
     * Target file and optional start time, picked up at the next segment boundary under rawLock.
     */
    @Volatile var pendingRaw: Pair<java.io.File, Long?>? = null
    /**
     * Guards rawOut and pendingRaw between capture and stopRawRecording.
     */
    private val rawLock = Any()
    @Volatile var diskWarn: (() -> Unit)? = null

    @Volatile var cancelled = false
    var serverSock: ServerSocket? = null

    /** Index des zuletzt begonnenen Abschnitts, -1 vor dem ersten. */
    @Volatile private var liveStartIdx: Int = -1

    /**
     * Liefert die Abschnitte ab dem zuletzt begonnenen als kontinuierlichen MPEG-TS-Strom per HTTP
     * aus. Jeder Abschnitt wird bis zu seinem Ende gestreamt; zum naechsten geht es erst, wenn
     * dieser auf der Platte liegt.
     */
    fun serve(socket: java.net.Socket) {
        // The request read fails with a timeout after 5 s without data.
        socket.tcpNoDelay = true; socket.soTimeout = 5000
        val inp = socket.getInputStream()
        // Anfrage bis zum Kopfende (CR LF CR LF) ueberlesen
        var sig = 0
        do {
            val b = inp.read()
            if (b < 0) return
            // Keeps the last four bytes read in a rolling window, so the loop stops right after
            // the first CR LF CR LF.
            sig = (sig shl 8) or b
        } while (sig != 0x0D_0A_0D_0A)
        val out = socket.getOutputStream()
        out.write(
            ("HTTP/1.1 200 OK\r\nContent-Type: video/mp2t\r\nCache-Control: no-store\r\n" +
                "Connection: close\r\n\r\n").toByteArray(Charsets.UTF_8),
        )
        val buf = ByteArray(65536)
        // Before any segment is started, liveStartIdx is -1, so serving begins at index 0.
        var sServeIdx = if (liveStartIdx >= 0) liveStartIdx else 0
        var sSkips = 0
        while (!cancelled) {
            val segFile = java.io.File(dir, "ts_%06d.ts".format(sServeIdx))
            if (!segFile.exists()) {
                // Fehlt der Abschnitt zu lange, zum hoechsten spaeter nummerierten vorhandenen springen
                if (++sSkips > 66) {
                    val dirAlt =
                        dir.listFiles { _, nam -> nam.startsWith("ts_") && nam.endsWith(".ts") }
                            ?.mapNotNull {
                                it.name.removePrefix("ts_").removeSuffix(".ts").toIntOrNull()
                            }?.filter { it > sServeIdx }?.maxOrNull()
                    if (dirAlt != null) { sServeIdx = dirAlt; sSkips = 0; continue }
                }
                // Warten, bis der Abschnitt angelegt ist
                Thread.sleep(30); continue
            }
            java.io.RandomAccessFile(segFile, "r").use { rf ->
                var pos = 0L
                while (!cancelled) {
                    // Seeks every time because the file can grow between reads, and a fresh read
                    // can then return new bytes.
                    rf.seek(pos); val n = rf.read(buf)
                    if (n > 0) { out.write(buf, 0, n); pos += n }
                    else {
                        // Am Dateiende nur vorruecken, wenn das naechste Segment auf der Platte liegt.
                        if (java.io.File(dir, "ts_%06d.ts".format(sServeIdx + 1)).exists()) break
                        Thread.sleep(20)
                    }
                }
            }
            sSkips = 0
            sServeIdx++
        }
    }

    /** Lokale URL des TS-Dienstes, null ohne Server-Socket. */
    fun getLiveUrl(): String? =
        serverSock?.let { "http://127.0.0.1:${it.localPort}/live.ts" }

    /**
     * Laedt den Quellstrom fortlaufend, zerlegt ihn an der Sync-Byte-Grenze in 188-Byte-Pakete und
     * schreibt sie in Abschnitte. Nach einem Fehler wird nach 1 s neu verbunden.
     */
    internal suspend fun capture(url: String) {
        var out: FileOutputStream? = null
        var curFile: java.io.File? = null
        var curStartMs = 0L
        var curBytes = 0L
        var pendingDiscoNext = false
        var actualTargetDurMs = minSegMs // Anfang: erstes 1-Sekunde-Segment
        val scratch = ByteArray(65536)
        val pktStage = ByteArray(188)
        var filledStage = 0 // wie viele Bytes des aktuellen Pakets befuellt sind
        var syncState = false // false, bis ein 0x47 auftritt
        var reconnects = 0

        // Laufenden Abschnitt abschliessen, Playlist neu schreiben und Dauer-Aufnahme fortfuehren
        fun finishSegment() {
            runCatching {
                out?.flush()
                out?.close()
            }
            val file = curFile ?: return
            // Kept at least 1 ms, so an EXTINF value is never zero.
            val dur = (System.currentTimeMillis() - curStartMs).coerceAtLeast(1L)
            segments.addLast(Segment(file, dur, curBytes, pendingDiscoNext, curStartMs))
            if (oldestStartMs == 0L) oldestStartMs = curStartMs
            totalBytes += curBytes
            // Aelteste Abschnitte verwerfen, mindestens drei bleiben erhalten
            while (totalBytes > maxBufferBytes && segments.size > 3) {
                val old = segments.removeFirst()
                totalBytes -= old.bytes
                // Evicted time is added to pausedMs, so getBufferedMs measures from the oldest
                // remaining segment, not from the first one.
                pausedMs += old.duration
                mediaSeq += 1L
                // Removing a segment that carried a discontinuity tag must raise the discontinuity
                // sequence, so player counters stay aligned.
                if (old.discontinuity) discoSeq += 1L
                runCatching { old.file.delete() }
            }
            oldestStartMs = segments.firstOrNull()?.startMs ?: curStartMs
            val maxDur = segments.maxOfOrNull { it.duration } ?: defaultTargetDurMs
            val sb = StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:")
            // Rounds to the nearest second: a longest segment of 3400 ms gives 3, and 3600 ms
            // gives 4.
            val target = (maxDur / 1000.0 + 0.5).toInt()
            sb.append(if (target < 1) 1 else target)
            sb.append("\n#EXT-X-MEDIA-SEQUENCE:")
            sb.append(mediaSeq)
            sb.append("\n#EXT-X-DISCONTINUITY-SEQUENCE:")
            sb.append(discoSeq)
            sb.append('\n')
            for (seg in segments) {
                if (seg.discontinuity) sb.append("#EXT-X-DISCONTINUITY\n")
                sb.append("#EXTINF:")
                // Locale.US forces a dot decimal separator, for example 3.412, whatever the device
                // locale is.
                sb.append(String.format(Locale.US, "%.3f", seg.duration / 1000.0))
                sb.append(",\n")
                sb.append(seg.file.name)
                sb.append('\n')
            }
            runCatching { playlistFile.writeText(sb.toString(), Charsets.UTF_8) }
            started = true
            // Only the first segment uses the 1 s target. Every later one uses 3 s.
            actualTargetDurMs = defaultTargetDurMs
            synchronized(rawLock) {
                val pending = pendingRaw
                if (pending != null && rawOut == null) {
                    pendingRaw = null
                    runCatching {
                        val stream = FileOutputStream(pending.first)
                        val fromMs = pending.second
                        if (fromMs != null) {
                            // Bereits gepufferte Abschnitte ab dem gewuenschten Zeitpunkt uebernehmen
                            for (seg in segments) {
                                // Takes every buffered segment that ends after fromMs, so the file
                                // can start up to one segment earlier than requested.
                                if (seg.startMs + seg.duration > fromMs) {
                                    stream.write(seg.file.readBytes())
                                }
                            }
                        }
                        rawOut = stream
                    }
                } else if (rawOut != null) {
                    runCatching { rawOut?.write(file.readBytes()) }
                    // Weniger als 500 MB frei: Dauer-Aufnahme beenden und melden
                    if (dir.usableSpace < 524288000L) {
                        runCatching {
                            rawOut?.flush()
                            rawOut?.close()
                        }
                        rawOut = null
                        pendingRaw = null
                        runCatching { diskWarn?.invoke() }
                    }
                }
            }
        }

        fun startSegment() {
            // Set before segIndex is incremented, so serve starts at the segment currently being
            // written.
            liveStartIdx = segIndex
            val file = java.io.File(dir, "ts_%06d.ts".format(segIndex++))
            curFile = file
            out = FileOutputStream(file)
            curStartMs = System.currentTimeMillis()
            if (startTimeMs == 0L) startTimeMs = curStartMs
            curBytes = 0L
            pendingDiscoNext = discoPending
            discoPending = false
        }

        // With job null, capture returns at once.
        while (job?.isActive == true) {
            try {
                val request = Request.Builder().url(url).header("User-Agent", "VLC/3.0").build()
                val response = client.newCall(request).also { currentCall = it }.execute()
                response.use {
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    val input = response.body?.byteStream() ?: throw IOException("leer")
                    // Out is null only on the first connection or after an error reset. Otherwise
                    // the open segment is reused.
                    if (out == null) startSegment()
                    // Bytes of a partial packet from the previous connection are discarded.
                    filledStage = 0; syncState = false
                    while (job?.isActive == true) {
                        val n = input.read(scratch)
                        if (n < 0) break // normales Serverende: sofort neu verbinden
                        var pos = 0
                        while (pos < n) {
                            // bis zum naechsten Sync-Byte 0x47 ueberspringen
                            if (!syncState) {
                                if (scratch[pos] != 0x47.toByte()) {
                                    pos++; continue
                                }
                                syncState = true; pktStage[0] = scratch[pos]; filledStage = 1
                                pos++
                            } else {
                                val take = minOf(188 - filledStage, n - pos)
                                System.arraycopy(scratch, pos, pktStage, filledStage, take)
                                filledStage += take; pos += take
                                if (filledStage < 188) continue
                                filledStage = 0
                                // A packet that does not start with 0x47 is dropped whole, and the
                                // scan resumes after its 188 bytes.
                                if (pktStage[0] != 0x47.toByte()) {
                                    syncState =
                                        false; continue
                                } // Wiederaufnahme am naechsten 0x47
                                // This is the 13-bit PID: the low five bits of byte 1 followed by
                                // byte 2.
                                val pid = ((pktStage[1].toInt() and 0x1F) shl 8) or
                                    (pktStage[2].toInt() and 0xFF)
                                val elapsedMs = System.currentTimeMillis() - curStartMs
                                // Neuer Abschnitt an einer PAT (PID 0) nach der Zieldauer,
                                // spaetestens nach der vierfachen Zieldauer
                                if ((pid == 0 && elapsedMs >= actualTargetDurMs) ||
                                    elapsedMs >= actualTargetDurMs * 4
                                ) {
                                    finishSegment()
                                    startSegment()
                                }
                                out?.write(pktStage, 0, 188)
                                curBytes += 188L
                            }
                        }
                    }
                }
                // A normal server end skips finishSegment, so the open segment continues on the
                // new connection without a discontinuity.
                continue
            } catch (e: Exception) {
                // Once the job is inactive, the loop exits without finishing the segment, and only
                // the final close below runs.
                if (job?.isActive != true) break
                reconnects++
                DiagLog.log("timeshift reconnect #$reconnects grund=${e.javaClass.simpleName} ${e.message}")
            }
            try {
                finishSegment()
            } catch (t: Throwable) {
            }
            out = null
            curFile = null
            // Only an error path closes the segment, so only then is the next segment tagged as a
            // discontinuity.
            discoPending = true // Diskontinuitaet fuer den naechsten Abschnitt markieren
            delay(1000)
        }
        try {
            out?.flush(); out?.close()
        } catch (t: Throwable) {
        }
    }

    /**
     * Opens the local TS service on 127.0.0.1 (a free port; see getLiveUrl), starts its accept loop
     * and the capture of url in scope.
     */
    fun start(scope: CoroutineScope, url: String) {
        val ss = ServerSocket(0, 50, java.net.InetAddress.getByName("127.0.0.1"))
        serverSock = ss
        Thread(E_2(this, 11, ss), "ts-tee-accept").apply { isDaemon = true }.start()
        // Started lazily so that job is set before capture first reads it.
        job = scope.launch(Dispatchers.IO, CoroutineStart.LAZY) { CaptureLauncher(this@TimeshiftRecorder, url)(this) }
        job?.start()
    }

    /**
     * Ends capture, service and a running raw recording, then renames the buffer directory to
     * "timeshift.trash_*" and deletes it in the background (TimeshiftCleaner removes leftovers).
     */
    fun stop() {
        cancelled = true
        job?.cancel()
        currentCall?.cancel()
        runCatching { serverSock?.close() }
        serverSock = null
        stopRawRecording()
        val trash = File(dir.parentFile, "timeshift.trash_" + System.currentTimeMillis())
        if (dir.renameTo(trash)) Thread(E_2(this, 10, trash), "ts-trash").start()
    }

    /** Beendet die Dauer-Aufnahme und verwirft eine noch ausstehende. */
    fun stopRawRecording() {
        synchronized(rawLock) {
            pendingRaw = null
            runCatching {
                rawOut?.flush()
                rawOut?.close()
            }
            rawOut = null
        }
    }

    companion object {
        /**
         * One client is shared by all recorders.
         */
        private val client by lazy { OkHttpClient() }
    }
}
