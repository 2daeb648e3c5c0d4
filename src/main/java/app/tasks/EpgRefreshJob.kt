/*
 * Decides whether to fetch EPG data, using stored attempt and fetch timestamps and a network-based
 * policy, and fetches it if so. Then, once the device-tier full-sync interval has passed, it
 * refreshes channels, VOD and series catalogues and starts a throttled update. The timestamps kept
 * in the account repository carry state between runs. The sync-in-flight flag is cleared in a
 * finally block, so every exit path resets it.
 */
package app.tasks

import android.app.ActivityManager
import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.lifecycleScope
import app.di.Migrations
import app.diag.ChronicleLog
import de.melsaren.data.FetchPolicy
import de.melsaren.data.LoadDecision
import de.melsaren.data.NetworkType
import de.melsaren.data.SyncState
import de.melsaren.data.WaitDecision
import de.melsaren.data.XtreamCredentials
import de.melsaren.ui.PlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Prueft, ob EPG-Daten neu geladen werden sollen, laedt sie bei Bedarf und synchronisiert
 * danach Kanaele und EPG. Der Sync-Status wird am Ende immer zurueckgesetzt.
 */
class EpgRefreshJob(private val activity: PlayerActivity, private val xt: XtreamCredentials) {

    /**
     * Early exits use return@refresh and still run the finally block.
     */
    val block: suspend CoroutineScope.() -> Unit = refresh@{
        try {
            val repo = Migrations.getContainer(activity).playlistRepository
            val startElapsed = SystemClock.elapsedRealtime()
            val now = System.currentTimeMillis()
            // Erzwingen nur, wenn der letzte Versuch mindestens 45 min her ist und
            // der letzte Abruf aelter als 4 h ist oder noch keine EPG-Eintraege existieren.
            val force = if (now - Migrations.getContainer(activity).accountRepository.getLastEpgAttempt() < 2_700_000L) {
                false
            } else if (now - Migrations.getContainer(activity).accountRepository.getLastEpgFetch() >= 14_400_000L) {
                true
            } else {
                repo.countEpgEntries() == 0
            }

            val networkType = FetchPolicy.getNetworkType(activity)
            if (networkType == NetworkType.WLAN_ODER_KABEL) {
                Migrations.getContainer(activity).accountRepository.setLastWifiSeen(now)
            }
            // Non-mobile networks get no limit. On mobile, a stored limit of 600 s becomes 600000
            // ms, and a null limit becomes 0 ms.
            val mobileLimitMs = if (networkType != NetworkType.MOBILFUNK) {
                Long.MAX_VALUE
            } else {
                (repo.mobileLimitSeconds() ?: 0L) * 1000L
            }
            val lastMobileFetch = Migrations.getContainer(activity).accountRepository.getLastMobileFetch()
            val lastWifiSeen = Migrations.getContainer(activity).accountRepository.getLastWifiSeen()
            val decision = FetchPolicy.decide(networkType, force, now, mobileLimitMs, lastMobileFetch, lastWifiSeen)
            // The log entry is written only when a forced fetch was deferred by the policy.
            if (force && decision is WaitDecision) {
                ChronicleLog.logGuarded("EPG", "Abruf zurueckgestellt: " + decision.grund)
            }
            if (decision is LoadDecision) {
                if (networkType == NetworkType.MOBILFUNK) {
                    // Storing this time lets the next decision account for the mobile fetch that
                    // just happened.
                    Migrations.getContainer(activity).accountRepository.setLastMobileFetch(now)
                    ChronicleLog.logGuarded("EPG", "Abruf ueber Mobilfunk: " + decision.grund)
                }
                delay(8000L)
                // NonCancellable lets the fetch finish even if the activity's scope is cancelled.
                // The check that follows then stops the job if that scope is no longer active.
                val loaded = withContext(NonCancellable) { repo.fetchEpg(xt, Migrations.getContainer(activity).accountRepository.readActivePlaylistId()) }
                if (activity.lifecycleScope.coroutineContext[Job]?.isActive != true) {
                    return@refresh
                }
                // The activity reloads its EPG only when the fetch reports entries.
                if (loaded > 0) {
                    activity.reloadEpg()
                }
            }

            // The time is taken before syncing, so the stored last-full-sync value is the start of
            // this sync.
            val syncStart = System.currentTimeMillis()
            val sinceLastSync = syncStart - Migrations.getContainer(activity).accountRepository.getLastFullSync()
            // Only when the interval has elapsed does the job wait until 188 s after its start.
            // After 50 s the wait is 138 s, and past 188 s it is zero.
            if (sinceLastSync < fullSyncInterval(activity)) {
                return@refresh
            }
            // Vollsync fruehestens 188 s nach Start des Jobs.
            delay((188_000L - (SystemClock.elapsedRealtime() - startElapsed)).coerceAtLeast(0L))
            val cursor = Migrations.getContainer(activity).accountRepository.readActivePlaylistId()
            val lowRam = isLowRamDevice(activity)
            // A failing channel refresh is swallowed, but a failing VOD or series refresh throws.
            // That skips setLastFullSync, so the next run tries again.
            runCatching { repo.refreshChannels(xt, cursor) }
            repo.refreshVodCatalogue(xt, cursor, lowRam)
            repo.refreshSeriesCatalogue(xt, cursor, lowRam)
            Migrations.getContainer(activity).accountRepository.setLastFullSync(syncStart)

            val appScope = Migrations.getContainer(activity).settingsStore
            // Weaker device tiers get longer delays between throttled update steps.
            val updateDelayMs = if (DeviceTier.isLowEnd(activity)) 500L else if (DeviceTier.isMidRange(activity)) 350L else 220L
            repo.startThrottledUpdate(appScope, xt, cursor, updateDelayMs)
            activity.channelList = activity.loadChannelList()
            activity.refreshSidebar()
        } finally {
            SyncState.setInFlight(false)
        }
    }

    /** Mindestabstand zwischen zwei Vollsyncs je nach Geraeteklasse. */
    private fun fullSyncInterval(context: Context): Long {
        // The default is 4 h. Low-end devices use 24 h and mid-range devices use 12 h, with
        // low-end checked first.
        var interval = 14_400_000L
        if (DeviceTier.isLowEnd(context)) {
            interval = 86_400_000L
        } else if (DeviceTier.isMidRange(context)) {
            interval = 43_200_000L
        }
        return interval
    }

    /** Geraete mit weniger als ca. 800 MB Gesamtspeicher gelten als knapp. */
    private fun isLowRamDevice(context: Context): Boolean {
        val manager = context.getSystemService("activity") as ActivityManager
        val info = ActivityManager.MemoryInfo()
        manager.getMemoryInfo(info)
        val totalMem = info.totalMem
        // A totalMem of 0 counts as not low-RAM, because only values from 1 up to just below
        // 800000000 bytes match.
        return 1L <= totalMem && totalMem < 800_000_000L
    }
}
