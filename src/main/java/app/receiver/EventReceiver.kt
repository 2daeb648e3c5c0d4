/*
 * Unregistering first makes the receiver one-shot, and runCatching absorbs a failed unregister.
 * The isActive check skips a continuation that is already cancelled or resumed.
 */
package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Waits for the VPN companion's state broadcast: resumes [cont] with "tunnel running" and
 * unregisters itself from [context].
 */
class EventReceiver(private val cont: CancellableContinuation<Boolean>, private val context: Context) : BroadcastReceiver() {
    override fun onReceive(c: Context?, intent: Intent?) {
        runCatching { context.unregisterReceiver(this) }
        if (cont.isActive)
            // A missing intent or a missing aktiv extra counts as not running.
            cont.resume(intent?.getBooleanExtra("aktiv", false) == true)
    }
}
