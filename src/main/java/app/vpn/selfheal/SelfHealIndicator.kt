/*
 * Shows a short toast through the application context, so the toast holds no activity.
 */
package app.vpn.selfheal

import android.content.Context
import android.widget.Toast

/** The on-screen sign that a self-heal runs (when the indicator is switched on); call on main. */
internal class SelfHealIndicator(private val context: Context) {
    operator fun invoke() {
        Toast.makeText(context.applicationContext, "VPN-Selbstheilung läuft …", Toast.LENGTH_SHORT).show()
    }
}
