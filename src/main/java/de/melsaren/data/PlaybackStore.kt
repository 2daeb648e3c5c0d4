/*
 * Wraps one Preferences DataStore as a typed store with no cached state. Every read takes the
 * first snapshot of the data flow and returns either the stored value or a fixed default. Every
 * write runs a single transform through DataStore's edit, and most of those transforms are
 * extension functions or job and block objects of this package, which decide the key each setter
 * touches. Resume positions, durations and series marks put their scope into the key name.
 * historyIds, readResumeItems and readLastSeriesEpisodes get that scope back by scanning every
 * stored key.
 */
package de.melsaren.data

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

/**
 * User settings, backend and licence state, playback resume positions and the hidden and collapsed
 * sets, all in the one DataStore of [DataStoreProvider] under the keys of [PreferenceKeys] and the
 * per-item keys built here. Writes go through the edit bodies of this package.
 */
class PlaybackStore(private val context: Context) {

    // The names of the keys built here did not survive, except the resume_, resumedur_ and
    // last_series_ep_ prefixes that replaceResumeEntries filters on; the rest are chosen names.

    /** Collapsed playlists, stored as "1,2". */
    val collapsedPlaylistsKey: Preferences.Key<String> = stringPreferencesKey("collapsed_playlists")

    /** Whether the audio limiter (compression) is on; no key of [PreferenceKeys] holds it. */
    private val limiterEnabledKey: Preferences.Key<Boolean> = booleanPreferencesKey("limiter_enabled")

    /**
     * The item id goes into the key name as it is, so "movie:3:42" is stored under
     * resume_movie:3:42. DataStore matches keys by name, so building a new key object on each call
     * still reaches the same entry.
     */
    fun resumeKey(id: String): Preferences.Key<Long> = longPreferencesKey("resume_$id")

    /**
     * Durations use their own prefix. The character after "resume" here is "d", not "_", so the
     * scans for "resume_" keys never take a duration for a position.
     */
    fun resumeDurationKey(id: String): Preferences.Key<Long> = longPreferencesKey("resumedur_$id")

    /** Last episode of a series, for any playlist. */
    fun lastSeriesKey(seriesId: Long): Preferences.Key<String> = stringPreferencesKey("last_series_ep_$seriesId")

    /** Last episode of a series in playlist [pid]. */
    fun lastSeriesEpisodeKey(pid: Long, seriesId: Long): Preferences.Key<String> =
        stringPreferencesKey("last_series_ep_${pid}_$seriesId")

    /** The id without its media prefix ("movie:3:42" gives "3:42"), or null when it has none. */
    fun stripMediaPrefix(id: String): String? = id.substringAfter(':', "").ifEmpty { null }

    /**
     * Reads the current snapshot once and does not keep observing. Methods that need several
     * values call this once and reuse the result, so all their values come from the same snapshot.
     */
    private suspend fun prefs(): Preferences = DataStoreProvider.getDataStore(context).data.first()

    /**
     * DataStore applies edits one at a time and returns once the new data is persisted, so
     * everything a single transform changes lands together.
     */
    private suspend fun edit(transform: suspend (MutablePreferences) -> Unit) {
        DataStoreProvider.getDataStore(context).edit(transform)
    }

    // --- playlist selection and provisioning ---------------------------------------------------

    suspend fun readActivePlaylistId(): Long = prefs()[PreferenceKeys.getActivePlaylistId()] ?: 0L

    suspend fun writeActivePlaylistId(id: Long) = edit { it.putActivePlaylistId(id) }

    /**
     * Unlike readActivePlaylistId, there is no default here: null means no managed playlist id has
     * been stored.
     */
    suspend fun provisionedPlaylistId(): Long? = prefs()[PreferenceKeys.getManagedPlaylistId()]

    suspend fun setProvisionedPlaylistId(id: Long) = edit { with(SaveLongValueJob(id)) { it() } }

    /** Portal id to playlist id, stored as "portal:id,portal:id". */
    suspend fun readManagedMap(): MutableMap<String, Long> {
        // A missing key reads as an empty string. That splits into one empty entry, which the
        // parse below skips, so the result is an empty map.
        val raw = prefs()[PreferenceKeys.getManagedMap()].orEmpty()
        val map = LinkedHashMap<String, Long>()
        for (entry in raw.split(",")) {
            // Splits on the last colon, so a portal that contains colons keeps them: "a:b:5" gives
            // portal "a:b" and id 5. An entry with no colon or with a non-numeric tail is skipped.
            val id = entry.substringAfterLast(':', "").toLongOrNull() ?: continue
            // A portal listed twice keeps the id from its later entry. LinkedHashMap keeps the
            // position of its first entry.
            map[entry.substringBeforeLast(':')] = id
        }
        return map
    }

    suspend fun writeManagedMap(map: Map<String, Long>) = edit { with(SaveStringMapJob(map)) { it() } }

    /**
     * Uses the same comma list format as the managed map: "4,9,4" gives {4, 9}. Non-numeric pieces
     * and an empty or missing value yield nothing.
     */
    suspend fun readAdoptedIds(): MutableSet<Long> =
        prefs()[PreferenceKeys.getManagedAdopted()].orEmpty().split(",").mapNotNullTo(LinkedHashSet()) { it.toLongOrNull() }

    suspend fun writeAdoptedIds(ids: Set<Long>) = edit { it.writeManagedAdopted(ids) }

    /** Forgets the active and managed playlist, the portal map and the provisioning state. */
    suspend fun clearCurrentPlaylist() = edit { it.resetDefaultKeys() }

    suspend fun readPlaylistRevision(): Int = prefs()[PreferenceKeys.getProvisioningRev()] ?: 0

    suspend fun writePlaylistRevision(rev: Int) = edit { with(SaveIntCountJob(rev)) { it() } }

    suspend fun readProvisioningVersion(): Int = prefs()[PreferenceKeys.getProvisioningVersion()] ?: 0

    suspend fun writeProvisioningVersion(version: Int) = edit { with(SaveIntLimitJob(version)) { it() } }

    /** The account's connection limit; 1 when none is stored. */
    suspend fun readMaxConnections(): Int = prefs()[PreferenceKeys.getMaxConnections()] ?: 1

    suspend fun setMaxConnections(count: Int) = edit { with(SaveIntValueJob(count)) { it() } }

    suspend fun readDefaultFavSeeded(): Boolean = prefs()[PreferenceKeys.getDefaultFavSeeded()] ?: false

    suspend fun markDefaultFavSeeded() = edit { it.writeDefaultFavSeeded(true) }

    // --- device and backend --------------------------------------------------------------------

    /** The device code; a new one is stored on first use and kept from then on. */
    suspend fun readDeviceId(): String {
        // Returns early when a code is already stored, so a UUID is only created on first use.
        prefs()[PreferenceKeys.getDeviceCode()]?.let { return it }
        val fresh = UUID.randomUUID().toString()
        edit { it.putDeviceCodeIfAbsent(fresh) }
        // Reads the value back rather than returning fresh, so the caller gets whatever the edit
        // left stored. fresh is returned only if the key is still absent.
        return prefs()[PreferenceKeys.getDeviceCode()] ?: fresh
    }

    suspend fun readDeviceName(): String? = prefs()[PreferenceKeys.getDeviceName()]

    suspend fun writeDeviceLabel(label: String, userSet: Boolean) = edit { it.writeDeviceName(label, userSet) }

    suspend fun isLabelSetByUser(): Boolean = prefs()[PreferenceKeys.getDeviceNameUserSet()] ?: false

    suspend fun writeShortCode(code: String) = edit { it.writeCareShortCode(code) }

    suspend fun isDeviceRegistered(): Boolean = prefs()[PreferenceKeys.getBackendRegistered()] ?: false

    suspend fun writeDeviceRegistered(registered: Boolean) = edit { it.writeBackendRegistered(registered) }

    suspend fun readLicenseTicket(): String? = prefs()[PreferenceKeys.getLicenseTicket()]

    suspend fun writeLicenseTicket(ticket: String) = edit(SetAppStringSettingBlock(ticket))

    suspend fun writeLastTier(tierName: String, trialUntilSec: Long, savedAtMs: Long) =
        edit { it.writeLastTier(tierName, trialUntilSec, savedAtMs) }

    suspend fun writeMaxServerTime(epochSec: Long) = edit { it.putMaxServerTime(epochSec) }

    suspend fun readMaxServerTime(): Long = prefs()[PreferenceKeys.getMaxServerTime()] ?: 0L

    suspend fun readLastProvisioningAt(): Long = prefs()[PreferenceKeys.getBackendSyncedAt()] ?: 0L

    suspend fun writeLastProvisioningAt(ms: Long) = edit { it.writeBackendSyncedAt(ms) }

    suspend fun readLastUpdateCheckAt(): Long = prefs()[PreferenceKeys.getBackendUpdateCheckedAt()] ?: 0L

    suspend fun writeLastUpdateCheckAt(ms: Long) = edit { it.putBackendUpdateCheckedAt(ms) }

    suspend fun readUpdateVersion(): Int = prefs()[PreferenceKeys.getPendingUpdateCode()] ?: 0

    suspend fun saveUpdateVersion(code: Int) = edit { with(SaveIntSettingJob(code)) { it() } }

    suspend fun readUpdateMandatory(): Boolean = prefs()[PreferenceKeys.getPendingUpdateMandatory()] ?: false

    suspend fun saveUpdateMandatory(mandatory: Boolean) = edit { with(SaveBooleanOptionJob(mandatory)) { it() } }

    suspend fun readUpdateAwaitingPerm(): Boolean = prefs()[PreferenceKeys.getUpdateAwaitingPerm()] ?: false

    suspend fun writeUpdateAwaitingPerm(awaiting: Boolean) = edit { it.putUpdateAwaitingPerm(awaiting) }

    /** Drops the pending update: code 0, not mandatory, no longer awaiting the permission. */
    suspend fun clearUpdateState() = edit {
        // All three resets share one edit, so a reader sees either the old pending update or none
        // at all, never a mix such as code 0 that is still flagged mandatory.
        with(SaveIntSettingJob(0)) { it() }
        with(SaveBooleanOptionJob(false)) { it() }
        it.putUpdateAwaitingPerm(false)
    }

    suspend fun readHandledFavRestoreId(): String? = prefs()[PreferenceKeys.getFavRestoreHandledId()]

    suspend fun writeHandledFavRestoreId(id: String) = edit { it.writeFavRestoreHandledId(id) }

    suspend fun readHandledPushId(): String? = prefs()[PreferenceKeys.getApkPushHandledId()]

    suspend fun writeHandledPushId(id: String) = edit { it.writeApkPushHandledId(id) }

    suspend fun readDownloadedPushId(): String? = prefs()[PreferenceKeys.getPushPendingId()]

    suspend fun writePushPending(id: String?, name: String) = edit { with(SaveIdentityJob(id, name)) { it() } }

    suspend fun writePushAwaitingPerm(awaiting: Boolean) = edit { with(SaveBooleanToggleJob(awaiting)) { it() } }

    suspend fun readPushAwaitingPerm(): Boolean = prefs()[PreferenceKeys.getPushAwaitingPerm()] ?: false

    // --- EPG and refresh times -----------------------------------------------------------------

    suspend fun getLastEpgAttempt(): Long = prefs()[PreferenceKeys.getEpgTriedAt()] ?: 0L

    suspend fun setLastEpgAttempt(ms: Long) = edit { it.writeEpgTriedAt(ms) }

    suspend fun getLastEpgFetch(): Long = prefs()[PreferenceKeys.getEpgRefreshedAt()] ?: 0L

    suspend fun setLastEpgFetch(ms: Long) = edit { it.writeEpgRefreshedAt(ms) }

    suspend fun getLastMobileFetch(): Long = prefs()[PreferenceKeys.getEpgMobileAt()] ?: 0L

    suspend fun setLastMobileFetch(ms: Long) = edit { it.writeEpgMobileAt(ms) }

    suspend fun getLastWifiSeen(): Long = prefs()[PreferenceKeys.getWifiSeenAt()] ?: 0L

    suspend fun setLastWifiSeen(ms: Long) = edit { it.putWifiSeenAt(ms) }

    suspend fun getLastFullSync(): Long = prefs()[PreferenceKeys.getPlaylistRefreshedAt()] ?: 0L

    suspend fun setLastFullSync(ms: Long) = edit { with(SaveDelayMillisJob(ms)) { it() } }

    // --- settings ------------------------------------------------------------------------------

    suspend fun readTransparency(): Int = prefs()[PreferenceKeys.getTransparency()] ?: 10

    suspend fun writeTransparency(percent: Int) = edit { it.putClampedPercent(percent) }

    suspend fun readBufferSize(): Int = prefs()[PreferenceKeys.getBufferSize()] ?: 1

    suspend fun writeBufferSize(size: Int) = edit { it.writeBufferSize(size) }

    suspend fun readPictureFormat(): Int = prefs()[PreferenceKeys.getAspectMode()] ?: 0

    suspend fun writePictureFormat(mode: Int) = edit { it.writeAspectMode(mode) }

    suspend fun readAppLanguage(): String = prefs()[PreferenceKeys.getAppLanguage()] ?: "system"

    suspend fun writeAppLanguage(language: String) = edit { it.writeAppLanguage(language) }

    suspend fun readNightMode(): Boolean = prefs()[PreferenceKeys.getNightMode()] ?: false

    suspend fun writeNightMode(enabled: Boolean) = edit { with(SaveBooleanFlagJob(enabled)) { it() } }

    suspend fun readKeepMenuOpen(): Boolean = prefs()[PreferenceKeys.getKeepMenuOpen()] ?: false

    suspend fun writeKeepMenuOpen(keep: Boolean) = edit(SetBooleanSettingBlock(keep))

    suspend fun readMostWatchedEnabled(): Boolean = prefs()[PreferenceKeys.getMostWatchedEnabled()] ?: false

    suspend fun writeMostWatchedEnabled(enabled: Boolean) = edit { with(SaveBooleanSettingJob(enabled)) { it() } }

    suspend fun readTimeshiftEnabled(): Boolean = prefs()[PreferenceKeys.getTimeshiftEnabled()] ?: false

    suspend fun writeTimeshiftEnabled(enabled: Boolean) = edit { it.putTimeshiftEnabled(enabled) }

    /** The parental PIN, or null when none or an empty one is stored. */
    suspend fun readParentalPin(): String? = prefs()[PreferenceKeys.getParentalPin()]?.ifEmpty { null }

    suspend fun writeParentalPin(pin: String) = edit { with(SavePinJob(pin)) { it() } }

    suspend fun readLastGroup(): String? = prefs()[PreferenceKeys.getLastGroup()]

    suspend fun writeLastGroup(name: String?) = edit(SetStringSettingBlock(name))

    suspend fun readRecordingTreeUri(): String? = prefs()[PreferenceKeys.getRecordingTreeUri()]

    suspend fun writeRecordingTreeUri(uri: String?) = edit { with(SaveNonBlankStringJob(uri)) { it() } }

    suspend fun readBackupUri(): String? = prefs()[PreferenceKeys.getBackupTreeUri()]

    suspend fun writeBackupUri(uri: String?) = edit { it.writeBackupTreeUri(uri) }

    suspend fun readHiddenGroups(): Set<String> = prefs()[PreferenceKeys.getHiddenGroups()].orEmpty()

    suspend fun writeHiddenGroups(names: Set<String>) = edit { it.writeHiddenGroups(names) }

    suspend fun readVodHiddenCategories(): Set<String> = prefs()[PreferenceKeys.getVodHiddenCategories()].orEmpty()

    suspend fun writeVodHiddenCategories(names: Set<String>) = edit { it.putVodHiddenCategories(names) }

    suspend fun readSeriesHiddenCategories(): Set<String> = prefs()[PreferenceKeys.getSeriesHiddenCategories()].orEmpty()

    suspend fun writeSeriesHiddenCategories(names: Set<String>) = edit { it.putSeriesHiddenCategories(names) }

    /**
     * Parses the comma list held under collapsedPlaylistsKey: "1,2" gives {1, 2}, and an empty or
     * missing value gives an empty set.
     */
    suspend fun readCollapsedPlaylists(): Set<Long> =
        prefs()[collapsedPlaylistsKey].orEmpty().split(",").mapNotNullTo(LinkedHashSet()) { it.toLongOrNull() }

    suspend fun writeCollapsedPlaylists(ids: Set<Long>) = edit { it.writeOwnerIds(this, ids) }

    // --- equalizer and limiter -----------------------------------------------------------------

    /** Band gains, stored as "1.5,-2.0"; five flat bands when none are stored. */
    suspend fun readEqBands(): FloatArray {
        // The five flat bands are used only when the key is absent. A stored value is parsed as it
        // is, so its length follows what was written.
        val raw = prefs()[PreferenceKeys.getEqBands()] ?: return FloatArray(5)
        // Pieces that are not floats are dropped, so "1.5,x,-2.0" yields two gains, not three.
        return raw.split(",").mapNotNull { it.toFloatOrNull() }.toFloatArray()
    }

    suspend fun writeEqBands(gains: FloatArray) = edit { it.writeEqBands(gains) }

    suspend fun readLimiterThreshold(): Float = prefs()[PreferenceKeys.getLimiterThreshold()] ?: 1.0f

    suspend fun writeLimiterThreshold(threshold: Float) = edit(SaveClampedFloatBlock(threshold))

    suspend fun readLimiterEnabled(): Boolean = prefs()[limiterEnabledKey] ?: false

    /**
     * The only setter here that writes a key directly, because limiterEnabledKey is defined in
     * this class rather than in PreferenceKeys.
     */
    suspend fun writeLimiterEnabled(enabled: Boolean) = edit { it[limiterEnabledKey] = enabled }

    /** The user's presets (name and band gains), stored as a JSON array. */
    suspend fun readEqUserPresets(): List<Pair<String, FloatArray>> {
        val raw = prefs()[PreferenceKeys.getEqUserPresets()] ?: return emptyList()
        // JSON that does not parse as an array falls back to an empty list, the same as having no
        // stored presets.
        val array = runCatching { JSONArray(raw) }.getOrNull() ?: return emptyList()
        return (0 until array.length()).map { i ->
            val item = array.getJSONObject(i)
            // Each item must have "gains" and "name". Without them, getJSONArray or getString
            // throws a JSONException out of this method.
            val gains = item.getJSONArray("gains")
            // Gains are read as doubles and narrowed to Float, the reverse of writeEqUserPresets,
            // so presets come back in the order and with the gains they were written with.
            item.getString("name") to FloatArray(gains.length()) { gains.getDouble(it).toFloat() }
        }
    }

    suspend fun writeEqUserPresets(presets: List<Pair<String, FloatArray>>) {
        val array = JSONArray()
        for ((name, gains) in presets) {
            val values = JSONArray()
            // Gains are put into the array as doubles. readEqUserPresets reads them as doubles and
            // narrows them back to Float.
            gains.forEach { values.put(it.toDouble()) }
            array.put(JSONObject().put("name", name).put("gains", values))
        }
        // The whole array is serialised before the edit, so the transform only stores one finished
        // string.
        edit { it.putEqUserPresets(array.toString()) }
    }

    // --- resume positions and series progress --------------------------------------------------

    /** Resume position of [id] in ms; a pair still under the bare id counts too; 0 when none. */
    suspend fun readResumeLong(id: String): Long {
        val prefs = prefs()
        // Tries the full id, then the id without its media prefix: "movie:3:42" reads
        // resume_movie:3:42, then resume_3:42, and otherwise gives 0.
        return prefs[resumeKey(id)] ?: stripMediaPrefix(id)?.let { prefs[resumeKey(it)] } ?: 0L
    }

    suspend fun writeResumeTimes(id: String, posMs: Long, durMs: Long) =
        edit { it.savePositionAndDuration(this, id, posMs, durMs) }

    suspend fun removeResume(id: String) = edit { it.removeProgressEntries(this, id) }

    /** Watched share (position / duration) of each key that has a position and a duration. */
    suspend fun watchProgress(ids: List<String>): Map<String, Float> {
        val prefs = prefs()
        val progress = LinkedHashMap<String, Float>()
        for (id in ids) {
            // An id that lacks either a position or a duration is left out of the map rather than
            // reported as 0.
            val pos = prefs[resumeKey(id)] ?: continue
            val dur = prefs[resumeDurationKey(id)] ?: continue
            // Both values must be positive, which also keeps a zero duration out of the division.
            // For example, 30000 of 120000 ms gives 0.25.
            if (pos > 0L && dur > 0L) progress[id] = pos.toFloat() / dur
        }
        return progress
    }

    /** Stream ids of the films of [playlistId] that have a resume position. */
    suspend fun historyIds(playlistId: Long): List<Long> {
        // The trailing colon keeps playlist 3 from matching keys of playlist 31, such as
        // resume_movie:31:7.
        val prefix = "resume_movie:$playlistId:"
        // Scans every key in the snapshot, in the snapshot's order. A stream part that is not a
        // plain number, for example one with another colon in it, is dropped by toLongOrNull.
        return prefs().asMap().keys.mapNotNull { key ->
            key.name.takeIf { it.startsWith(prefix) }?.removePrefix(prefix)?.toLongOrNull()
        }
    }

    /** Last episode id of a series, per playlist first, then the series-wide mark. */
    suspend fun readLastSeriesEpisode(seriesId: Long, playlistId: Long): String? {
        val prefs = prefs()
        // The per-playlist mark wins. The series-wide mark is only a fallback when this playlist
        // has none.
        return prefs[lastSeriesEpisodeKey(playlistId, seriesId)] ?: prefs[lastSeriesKey(seriesId)]
    }

    suspend fun writeLastSeriesEpisode(pid: Long, seriesId: Long, episodeId: String) =
        edit(SaveEpisodeProgressBlock(this, pid, seriesId, episodeId))

    suspend fun clearLastSeriesEpisode(pid: Long, seriesId: Long) = edit { it.putSeriesIds(this, pid, seriesId) }

    /** Every resume entry as (id, position, duration); a missing duration counts as 0. */
    suspend fun readResumeItems(): List<Triple<String, Long, Long>> {
        val prefs = prefs()
        // Duration keys fall out at the prefix test, so each position entry yields exactly one
        // triple.
        return prefs.asMap().keys.mapNotNull { key ->
            val id = key.name.takeIf { it.startsWith("resume_") }?.removePrefix("resume_") ?: return@mapNotNull null
            // Reads the position through resumeKey so the value comes back typed as Long.
            val pos = prefs[resumeKey(id)] ?: return@mapNotNull null
            // A position without a duration is still listed, with duration 0, whereas
            // watchProgress skips such an id.
            Triple(id, pos, prefs[resumeDurationKey(id)] ?: 0L)
        }
    }

    /** Last episode per series id, from the per-playlist and the series-wide marks. */
    suspend fun readLastSeriesEpisodes(): Map<Long, String> {
        val marks = LinkedHashMap<Long, String>()
        for ((key, value) in prefs().asMap()) {
            // Both key forms parse. last_series_ep_17 leaves "17", which has no underscore, so
            // substringAfterLast returns it whole. last_series_ep_3_17 leaves "3_17" and yields
            // 17.
            val rest = key.name.takeIf { it.startsWith("last_series_ep_") }?.removePrefix("last_series_ep_") ?: continue
            val seriesId = rest.substringAfterLast('_').toLongOrNull() ?: continue
            // Only String values count. When a series has several marks, per playlist or
            // series-wide, whichever comes last in the snapshot's iteration wins, and the playlist
            // id is not kept.
            if (value is String) marks[seriesId] = value
        }
        return marks
    }

    /**
     * Takes the same shapes that readResumeItems and readLastSeriesEpisodes return, so their
     * output can be written back in one edit.
     */
    suspend fun writeResumeBatch(resume: List<Triple<String, Long, Long>>, marks: Map<Long, String>) =
        edit { it.replaceResumeEntries(resume, this, marks) }

    // Members the FavouriteSetSyncAction and SyncDatabaseJob callers use
    /** The hidden groups set (writeHiddenGroups). */
    suspend fun writeStoredSet(names: Set<String>) = writeHiddenGroups(names)
    /** The player's stored limiter flag (writeLimiterEnabled), as PlayerFlagSaver writes it. */
    suspend fun writeStoredBoolean(enabled: Boolean) = writeLimiterEnabled(enabled)
}
