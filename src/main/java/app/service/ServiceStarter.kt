/*
 * ContextCompat uses startForegroundService where the platform has it and plain startService
 * otherwise; the started service must then call startForeground itself.
 */
package app.service

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

/** Starts a service of the VPN companion app; foreground start where the platform asks for it. */
object ServiceStarter {
    @JvmStatic
    fun start(context: Context, intent: Intent) {
        ContextCompat.startForegroundService(context, intent)
    }
}
