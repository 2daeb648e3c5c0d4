/*
 * Fills a TextView with the sidebar device-ID label, using the stored device ID, else Build.MODEL,
 * else "?"; other view types are left unchanged.
 */
package app.tasks

import android.os.Build
import android.view.View
import android.widget.TextView
import app.di.Migrations
import de.melsaren.R

class DeviceNameLabelTask(private val host: SidebarPanel, private val target: View) { suspend fun run() { val id = Migrations.getContainer(host.activity).accountRepository.readDeviceId(); val text = id ?: Build.MODEL ?: "?"; (target as? TextView)?.text = host.getFormattedText(R.string.sidebar_device_id, text) } }
