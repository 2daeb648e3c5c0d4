/*
 * Decides whether the device's RAM and app storage suffice for timeshift or cache features,
 * returning a localized warning string or null when there is nothing to warn about. Storage is
 * measured on the app's external files directory, or internal files when there is none, and a
 * failed measurement counts as unlimited. RAM checks rely on the system low-RAM flag and total
 * memory, and the cache check also counts existing timeshift data as reclaimable space.
 */
package app.tasks

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.StatFs
import de.melsaren.R
import app.util.Dialogs
import java.util.Locale

// Speicher-Hinweis fuer den Verlauf (Speicher)
fun storageWarning(c: Context, z: Boolean, l: Long): String? {
    // Low RAM is checked first and ignores z; for example, with l = 1 GiB and 1.2 GiB free, 1.2 is
    // under the 1.29 GiB needed, so the no-space warning appears.
    return when {
        isLowRamDevice(c) -> c.getString(R.string.timeshift_preflight_lowram)
        !z && getTotalBytes2(c) < 8L shl 30 -> c.getString(R.string.timeshift_preflight_smallstick)
        !z && l > 0 && getFreeBytes(c) < l + 300L * 1048576 ->
            c.getString(R.string.timeshift_preflight_nospace, formatBytes(l), formatBytes(getFreeBytes(c)))
        else -> null
    }
}

// generischer Fehlerdialog

fun showErrorDialog(activity: Activity, s: String) =
    Dialogs.showMessage(activity, activity.getString(R.string.errordialog_title), s)

/**
 * Output is truncated, not rounded: 1.5 GiB gives "1.5 GB", and just under 1 GiB gives "1023 MB".
 */
fun formatBytes(l: Long): String = if (l >= 1L shl 30) "%.1f GB".format(Locale.US, l.toDouble() / (1L shl 30)) else "%d MB".format(Locale.US, l / (1L shl 20))

fun getFreeBytes(context: Context): Long = try {
    val externalFilesDir = context.getExternalFilesDir(null) ?: context.filesDir
    StatFs(externalFilesDir.path).availableBytes
} catch (throwable: Throwable) {
    // Long.MAX_VALUE makes every space check pass, so failures produce no warning.
    Long.MAX_VALUE
}

fun getTotalBytes2(context: Context): Long = try {
    val externalFilesDir = context.getExternalFilesDir(null) ?: context.filesDir
    StatFs(externalFilesDir.path).totalBytes
} catch (throwable: Throwable) {
    Long.MAX_VALUE
}

fun isLowRamDevice(context: Context): Boolean {
    val activityManager = context.getSystemService("activity") as ActivityManager
    return if (activityManager.isLowRamDevice) {
        true
    } else {
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // A reported total of 0 is excluded by the lower bound, so unknown memory is not treated
        // as low.
        memoryInfo.totalMem in 1L..<1_600_000_000L
    }
}

// Weniger als 800 MB Gesamt-RAM
fun isLowMemoryDevice(context: Context): Boolean {
    val activityManager = context.getSystemService("activity") as ActivityManager
    val memoryInfo = ActivityManager.MemoryInfo()
    activityManager.getMemoryInfo(memoryInfo)
    return memoryInfo.totalMem in 1L..<800_000_000L
}

fun getCacheWarning(c: Context): String? {
    return when {
        isLowRamDevice(c) -> c.getString(R.string.timeshift_preflight_lowram)
        getTotalBytes2(c) < 6L shl 30 -> c.getString(R.string.cache_preflight_smallstick)
        // Example: with 3 GiB free and 1.5 GiB in timeshift directories, the sum of 4.5 GiB
        // reaches the limit and null is returned.
        getFreeBytes(c) < 4L shl 30 -> {
            val d = getFreeBytes(c)
            val l = try {
                val externalFilesDir = c.getExternalFilesDir(null)
                (externalFilesDir ?: c.filesDir).listFiles()
                    ?.filter { file -> file.isDirectory && (file.name == "timeshift" || file.name.startsWith("timeshift.trash_")) }
                    ?.sumOf { dir -> dir.listFiles()?.sumOf { it.length() } ?: 0L } ?: 0L
            } catch (throwable: Throwable) {
                0L
            }
            // Only files directly inside each timeshift directory are summed, and a listing error
            // counts as 0.
            if (l + d < 4L shl 30) c.getString(R.string.cache_preflight_nospace, formatBytes(getFreeBytes(c))) else null
        }
        else -> null
    }
}
