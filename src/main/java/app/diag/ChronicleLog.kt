package app.diag

import android.app.ActivityManager
import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Small on-device diagnostics file: one timestamped, sanitized line per entry. */
object ChronicleLog
{
    /** Size above which the file is trimmed before the next line is appended. */
    private const val MAX_BYTES = 32_768L

    /** Timestamp prefix of every line. */
    val timestampFormat = SimpleDateFormat("MM-dd HH:mm:ss", Locale.US)

    // Until this is set, both log methods return at once and write nothing.
    @Volatile var appContext: Context? = null

    /** Cached low-RAM verdict; such devices write nothing through [logGuarded]. */
    @Volatile var lowRam: Boolean? = null

    /** Last "source|message" pair written, to skip consecutive duplicates. */
    @Volatile var lastEntry: String? = null

    /** Returns the chronicle file in filesDir/diag, creating the folder if needed. */
    fun chronicleFile(context: Context): File
    {
        val dir = File(context.filesDir, "diag")

        dir.mkdirs()
        return File(dir, "chronicle.txt")
    }

    /** Drops the first half of the file, cut after the next line break. */
    fun trimFile(file: File)
    {
        // Any IO error here is swallowed.
        runCatching {
            val content = file.readBytes()
            // Example: a 40,000-byte file is cut at the first newline at or after byte 20,000, and
            // that newline is dropped too. If there is no newline past the middle, the file is
            // emptied.
            var splitAt = content.size / 2

            while (splitAt < content.size && content[splitAt] != '\n'.code.toByte())
                splitAt++
            splitAt++
            file.writeBytes(content.copyOfRange(minOf(splitAt, content.size), content.size))
        }
    }

    /**
     * Appends one sanitized line, latched against consecutive duplicates; does nothing on
     * low-RAM devices.
     */
    @Synchronized
    fun logGuarded(source: String, message: String)
    {
        val context = appContext ?: return

        runCatching {
            // Checked on the first guarded call only; the result is kept for the life of the
            // process.
            if (lowRam == null)
            {
                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

                // Flagged low-RAM devices and those with less than 1.6 GB count as low on RAM.
                lowRam = activityManager.isLowRamDevice || run {
                    val memoryInfo = ActivityManager.MemoryInfo()

                    activityManager.getMemoryInfo(memoryInfo)
                    // A zero totalMem does not fall in this range, so an unreported size alone
                    // never marks the device as low on RAM.
                    memoryInfo.totalMem in 1..<1_600_000_000L
                }
            }
            if (lowRam == true)
                return@runCatching
            val entry = "$source|$message"

            // Compares the raw text before sanitizing, and only against the one entry just before
            // it.
            if (entry == lastEntry)
                return@runCatching
            // Recorded before the file is touched, so if the append below throws, an identical
            // next entry is still skipped.
            lastEntry = entry
            val file = chronicleFile(context)

            // Trimming runs before appending, so the file can exceed MAX_BYTES by up to one line.
            if (file.length() > MAX_BYTES)
                trimFile(file)
            // Both log methods lock the same object, so they never use the shared formatter or
            // lastEntry at the same time.
            val stamp = timestampFormat.format(Date())

            file.appendText("$stamp [$source] ${StreamDiagnostics.sanitize(message)}\n")
        }
    }

    /** Appends one sanitized line, latched against consecutive duplicates. */
    @Synchronized
    fun logUnguarded(source: String, message: String)
    {
        val context = appContext ?: return

        runCatching {
            val entry = "$source|$message"

            if (entry == lastEntry)
                return@runCatching
            lastEntry = entry
            val file = chronicleFile(context)

            if (file.length() > MAX_BYTES)
                trimFile(file)

            val stamp = timestampFormat.format(Date())

            file.appendText("$stamp [$source] ${StreamDiagnostics.sanitize(message)}\n")
        }
    }

    /** [logUnguarded] under the name some callers use (such entries are kept on low-RAM devices too). */
    fun log(source: String, message: String) = logUnguarded(source, message)

    /** This object, for callers that reach it through a field. */
    @JvmField
    val instance: ChronicleLog = this
}
