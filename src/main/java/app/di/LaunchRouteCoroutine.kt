/*
 * Picks the screen to open after launch. It loads the stored server config with a 4-second limit
 * and keeps the logo up until 1200 ms have passed since t0. It then starts PlayerActivity for a
 * valid session, or LoginActivity otherwise. Navigation is skipped while an APK install is
 * pending, and the launching activity is finished afterwards.
 */
package app.di

import android.content.Intent
import android.os.SystemClock
import de.melsaren.MainActivity
import de.melsaren.backend.AppUpdater
import de.melsaren.backend.UpdateNoticeActivity
import de.melsaren.backend.UpdateNoticeLauncher
import de.melsaren.ui.LoginActivity
import de.melsaren.ui.PlayerActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun launchRouteCoroutine(
    t0: Long,
    activity: MainActivity,
    intent: Intent,
) {
        // Decide route based on the stored session
        val session = runCatching {
            // A timeout makes withTimeoutOrNull return null, and any thrown exception becomes null
            // through getOrNull, so both cases lead to the login route.
            withTimeoutOrNull(4_000) { Migrations.getContainer(activity).streamRepository.loadServerConfig() }
        }.getOrNull()

        // Logo mindestens 1200 ms anzeigen
        val elapsed = 1200 - (SystemClock.elapsedRealtime() - t0)
        // Example: if loading ended 300 ms after t0, elapsed is 900 and the coroutine waits 900 ms
        // more; past 1200 ms it is negative and there is no wait.
        if (elapsed > 0) delay(elapsed)

        val next = if (session != null && session.isValid()) {
            Intent(activity, PlayerActivity::class.java)
        } else {
            Intent(activity, LoginActivity::class.java).apply {
                // Deep-Link-Extras (host/user/pass) an LoginActivity weiterreichen.
                intent.getStringExtra("host")?.let { putExtra("host", it) }
                intent.getStringExtra("user")?.let { putExtra("user", it) }
                intent.getStringExtra("pass")?.let { putExtra("pass", it) }
            }
        }
        // Steht eine APK-Installation an, nicht navigieren.
        if (!AppUpdater.isInstallGestartetPending()) {
            // Both branches start the next screen; they differ only in re-showing the update
            // notice when one is still current after that start.
            if (UpdateNoticeActivity.current == null) {
                runCatching { activity.startActivity(next) }
            } else {
                runCatching { activity.startActivity(next) }
                if (UpdateNoticeActivity.current != null) {
                    // Notiz noch offen: erneut einblenden
                    UpdateNoticeLauncher.launchUpdateNotice(activity)
                }
            }
        }
        // This runs even when navigation was skipped for a pending install or startActivity threw.
        activity.finish()
}
