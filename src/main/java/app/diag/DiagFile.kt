/*
 * Volatile makes a file set on one thread visible to writers on other threads.
 */
package app.diag

import java.io.File

/** The net diagnostics file (net_diag.log) that CleanupTask kind 0 appends to; null until set. */
object DiagFile {
    @JvmField
    @Volatile
    var file: File? = null
}
