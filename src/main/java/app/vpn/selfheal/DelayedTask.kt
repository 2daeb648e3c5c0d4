/*
 * Runnables meant for a Handler post. kind is fixed at construction and selects the action in run.
 */
package app.vpn.selfheal

import app.diag.StreamDiagnostics

/**
 * Posted follow-ups: kind 0 after the connection pools were emptied, kinds 2 and 3 at 3 s and 9 s
 * after a player release (a stream-diagnostics detail line each); kind 1 ends the own VPN tunnel
 * 30 minutes after it came up, if the app is still in the background then.
 */
class DelayedTask(private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> StreamDiagnostics.logDetail("nach Pool-Leerung")
            // All three conditions are checked at run time: the app is in the background, the
            // tunnel is still up, and at least 1,800,000 ms (30 min) have passed since
            // connectedSince. If any of them fails, nothing happens and nothing is posted again.
            1 -> if (!VpnSelfHeal.inForeground && VpnSelfHeal.tunnelUp && System.currentTimeMillis() - VpnSelfHeal.connectedSince >= 1_800_000L)
                VpnSelfHeal.disconnectTunnel()
            // Every kind other than 0, 1 and 2 falls to the else branch and logs the 9 s line.
            2 -> StreamDiagnostics.logDetail("3 s nach Freigabe")
            else -> StreamDiagnostics.logDetail("9 s nach Freigabe")
        }
    }
}
