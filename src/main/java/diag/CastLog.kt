/*
 * Writes info-level log lines under one fixed tag, only while AppEnv.diagEnabled is true.
 */
package diag

import android.util.Log
import app.util.AppEnv

/** Log lines of a thrown (cast) stream; written only while diagnostics are on. */
object CastLog {
    @JvmStatic
    fun log(msg: String) {
        if (AppEnv.diagEnabled) {
            Log.i("MELSAREN_WURF", msg)
        }
    }
}
