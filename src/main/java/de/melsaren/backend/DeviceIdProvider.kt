package de.melsaren.backend

import java.net.NetworkInterface

/**
 * The hardware id sent as `hwId` on register and sync, next to the locally generated device code:
 * the MAC address of the wired interface, else of the Wi-Fi interface, as lower-case hex pairs.
 * Null where the system hides it (no interface, or the placeholder 02:00:00:00:00:00).
 */
object DeviceIdProvider {
    fun getDeviceId(): String? {
        for (name in listOf("eth0", "wlan0")) {
            val mac = runCatching { NetworkInterface.getByName(name)?.hardwareAddress }.getOrNull() ?: continue
            if (mac.size != 6 || mac.all { it.toInt() == 0 }) continue
            val text = mac.joinToString(":") { "%02x".format(it.toInt() and 0xff) }
            if (text == "02:00:00:00:00:00") continue
            return text
        }
        return null
    }
}
