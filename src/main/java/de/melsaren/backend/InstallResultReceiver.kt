package de.melsaren.backend

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Build
import android.widget.Toast
import app.di.Migrations
import de.melsaren.R
import kotlinx.coroutines.launch

/**
 * Status of a PackageInstaller session committed by [AppUpdater] or, with [EXTRA_PUSH_ID], by
 * [PushUpdater]. The system first asks for the user's confirmation (STATUS_PENDING_USER_ACTION):
 * its intent is started here, otherwise nothing would be installed.
 */
class InstallResultReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val pushId = intent.getStringExtra(EXTRA_PUSH_ID)
        when (intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)) {
            PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                val confirm = if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
                }
                confirm?.let { runCatching { context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) } }
            }
            PackageInstaller.STATUS_SUCCESS -> {
                if (pushId == null) {
                    AppUpdater.clearUpdate(context)
                } else {
                    val container = Migrations.getContainer(context)
                    container.settingsStore.launch {
                        container.accountRepository.writePushPending(null, "")
                        container.accountRepository.writePushAwaitingPerm(false)
                    }
                }
            }
            else -> {
                if (pushId == null) {
                    AppUpdater.resetInstallStart()
                    // The version code is the one in the name of the APK that was handed over.
                    val version = AppUpdater.getCurrentApk()?.name?.removePrefix("melsaren-")?.removeSuffix(".apk") ?: "?"
                    Toast.makeText(context, context.getString(R.string.app_updater_install_failed, version), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    companion object {
        /** Id of the pushed APK a session installs; absent for the app's own update. */
        const val EXTRA_PUSH_ID = "de.melsaren.backend.extra.PUSH_ID"
    }
}
