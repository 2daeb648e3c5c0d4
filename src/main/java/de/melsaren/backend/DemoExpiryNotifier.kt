package de.melsaren.backend

import android.app.Activity
import android.content.Context
import de.melsaren.R
import app.diag.ChronicleLog
import app.recording.RecordingScheduler
import app.di.ServiceLocator
import app.util.Dialogs

/**
 * Trial-expiry notices and the one-time cleanup once the demo has run out.
 */
object DemoExpiryNotifier {

    private const val PREFS = "melsaren_flags"
    private const val KEY_CLEANUP_DONE = "demo_expiry_cleanup_done"

    // Cleared once a notice was shown; [rearm] allows the next one.
    @Volatile private var armed = true

    /** Shows a trial-ending or trial-ended notice, at most once until [rearm]. */
    fun showExpiryNotice(activity: Activity) {
        // A notice that was already shown blocks the rest until rearm, whatever the tier.
        if (!armed) return
        val now = System.currentTimeMillis()
        when (LicenseManager.tier.value) {
            LicenseTier.TRIAL -> {
                val untilSec = LicenseManager.getTrialUntilSec()
                if (untilSec <= 0) return
                // Rounds up to whole days. For example, 1.5 days left is (129_600_000 +
                // 86_399_999) / 86_400_000 = 2. A deadline that has passed gives 0 or less.
                val days = ((untilSec * 1000 - now + 86_400_000L - 1) / 86_400_000L).toInt()
                if (days !in 1..14) return // no notice: too far out or already over
                // Cleared only when a notice is actually shown, so a trial more than 14 days out
                // stays armed.
                armed = false
                val title = activity.getString(R.string.license_expiry_notice_title)
                val msg = activity.getString(R.string.license_expiry_notice_days, days)
                Dialogs.showMessage(activity, title, msg)
            }
            LicenseTier.FREE -> {
                armed = false
                val title = activity.getString(R.string.license_trial_ended_title)
                val msg = activity.getString(R.string.license_trial_ended_msg)
                Dialogs.showMessage(activity, title, msg)
            }
            else -> Unit
        }
    }

    /** Allows the next notice to be shown. */
    fun rearm() { armed = true }

    /**
     * Once after the demo has run out: timeshift off, scheduled recordings cancelled and all
     * groups/categories shown again. The done flag is set afterwards, also when a step failed.
     * While a paid tier is active nothing is cleaned up and the done flag is reset.
     */
    suspend fun cleanupExpiredDemo(graph: ServiceLocator) {
        val prefs = graph.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // A paid tier clears the done flag, so a later expiry runs the cleanup again.
        if (LicenseManager.hasPaidTier()) {
            if (prefs.getBoolean(KEY_CLEANUP_DONE, false)) {
                prefs.edit().remove(KEY_CLEANUP_DONE).apply()
            }
            return
        }
        if (prefs.getBoolean(KEY_CLEANUP_DONE, false)) return
        val store = graph.accountRepository
        try {
            // 1) Timeshift off
            store.writeTimeshiftEnabled(false)
            // 2) Geplante Aufnahmen abräumen
            val schedSet = RecordingScheduler.loadSchedules(graph.appContext)
            for (s in schedSet) RecordingScheduler.cancelSchedule(graph.appContext, s.scheduleId)
            // 3) Count the hidden groups/categories, then show all of them again
            val g = store.readHiddenGroups().size
            val c = store.readVodHiddenCategories().size
            val catCount = store.readSeriesHiddenCategories().size
            store.writeHiddenGroups(emptySet())
            store.writeVodHiddenCategories(emptySet())
            store.writeSeriesHiddenCategories(emptySet())
            // Only logged when every step before it succeeded.
            ChronicleLog.logUnguarded(
                "LIZENZ",
                "Demo abgelaufen: Timeshift aus, geplante Aufnahmen abgeraeumt, ${g + c + catCount} Gruppe(n)/Kategorie(n) wieder eingeblendet"
            )
        } catch (_: Throwable) {
            // Best effort: failures are ignored.
        }
        // Set even when a step threw, so a failed cleanup is never retried.
        prefs.edit().putBoolean(KEY_CLEANUP_DONE, true).apply()
    }
}
