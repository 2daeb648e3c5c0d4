/*
 * Stateless wrapper: both checks forward to top-level memory-test functions.
 */
package app.tasks

import android.content.Context

/** Device class by total RAM: low-end under 800 MB, mid-range under 1.6 GB (StorageUtils' tests). */
object DeviceTier {
    fun isLowEnd(context: Context): Boolean = isLowMemoryDevice(context)
    fun isMidRange(context: Context): Boolean = isLowRamDevice(context)
}
