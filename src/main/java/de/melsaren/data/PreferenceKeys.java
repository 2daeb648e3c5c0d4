/*
 * Declares the typed keys for an androidx Preferences DataStore, each built by the PreferencesKeys
 * factory from a stored name string and a value type. Static getters hand out the shared key
 * objects; the private constructor is called only once, from the static block, to set INSTANCE.
 * All key fields are initialized in declaration order during class initialization, before the
 * static block runs, so every getter called from outside returns a created key rather than null.
 */
package de.melsaren.data;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import java.util.Set;

/**
 * Every getter is static, so callers reach keys through the class and never need INSTANCE.
 */
public final class PreferenceKeys {
    /**
     * Assigned last, in the static block, after every key field already holds its key.
     */
    public static final PreferenceKeys INSTANCE;
    /**
     * Each key is created by the PreferencesKeys factory for its value type. Keep each key's type
     * unchanged when you edit its name.
     */
    private static final Preferences.Key<Integer> transparency = PreferencesKeys.intKey("ui_transparency");
    /**
     * String key; SettingsBackupItem carries a parentalPin string of the same type.
     */
    private static final Preferences.Key<String> parentalPin = PreferencesKeys.stringKey("parental_pin");
    /**
     * Holds a Set<String>, so stored entries have no order and no duplicates.
     */
    private static final Preferences.Key<Set<String>> hiddenGroups = PreferencesKeys.stringSetKey("hidden_groups");
    /**
     * The stored name "epg_xmltv_refreshed_at" differs from the field name; only the string
     * addresses the stored value, so renaming the field is harmless but changing the string leaves
     * the old value unreachable through this key.
     */
    private static final Preferences.Key<Long> epgRefreshedAt = PreferencesKeys.longKey("epg_xmltv_refreshed_at");
    /**
     * Reading an absent key from a Preferences snapshot gives null, so each caller of these
     * getters needs its own default.
     */
    public static Preferences.Key<Integer> getTransparency() {
        return transparency;
    }

    public static Preferences.Key<String> getParentalPin() {
        return parentalPin;
    }

    public static Preferences.Key<Set<String>> getHiddenGroups() {
        return hiddenGroups;
    }

    public static Preferences.Key<Long> getEpgRefreshedAt() {
        return epgRefreshedAt;
    }

    /**
     * This getter and those below return fields declared further down; class initialization
     * creates them before any outside call can reach a getter.
     */
    public static Preferences.Key<Long> getEpgTriedAt() {
        return epgTriedAt;
    }

    public static Preferences.Key<Long> getEpgMobileAt() {
        return epgMobileAt;
    }

    public static Preferences.Key<Long> getWifiSeenAt() {
        return wifiSeenAt;
    }

    /**
     * Getters from here on are marked final; on a static method in a final class that changes
     * nothing for callers.
     */
    public static final Preferences.Key<Long> getPlaylistRefreshedAt() {
        return playlistRefreshedAt;
    }

    public static final Preferences.Key<String> getLastGroup() {
        return lastGroup;
    }

    public static final Preferences.Key<Boolean> getKeepMenuOpen() {
        return keepMenuOpen;
    }

    public static final Preferences.Key<Boolean> getMostWatchedEnabled() {
        return mostWatchedEnabled;
    }

    /**
     * Int key; SettingsBackupItem defaults the matching field to 1 when its mask bit is set.
     */
    public static final Preferences.Key<Integer> getBufferSize() {
        return bufferSize;
    }

    public static final Preferences.Key<Integer> getAspectMode() {
        return aspectMode;
    }

    public static final Preferences.Key<String> getAppLanguage() {
        return appLanguage;
    }

    public static final Preferences.Key<Boolean> getNightMode() {
        return nightMode;
    }

    /**
     * A String key, so a set of band values has to be encoded to and parsed from text by whoever
     * reads or writes it.
     */
    public static final Preferences.Key<String> getEqBands() {
        return eqBands;
    }

    /**
     * The only Float key in this class.
     */
    public static final Preferences.Key<Float> getLimiterThreshold() {
        return limiterThreshold;
    }

    public static final Preferences.Key<String> getEqUserPresets() {
        return eqUserPresets;
    }

    /**
     * Long key; managedPlaylistId further down is a separate Long key with its own stored name.
     */
    public static final Preferences.Key<Long> getActivePlaylistId() {
        return activePlaylistId;
    }

    public static final Preferences.Key<Integer> getMaxConnections() {
        return maxConnections;
    }

    public static final Preferences.Key<Boolean> getDefaultFavSeeded() {
        return defaultFavSeeded;
    }

    /**
     * Stored under "vod_hidden_cats"; the series counterpart below uses "series_hidden_cats", so
     * the two sets never share entries.
     */
    public static final Preferences.Key<Set<String>> getVodHiddenCategories() {
        return vodHiddenCategories;
    }

    public static final Preferences.Key<Set<String>> getSeriesHiddenCategories() {
        return seriesHiddenCategories;
    }

    public static final Preferences.Key<Boolean> getTimeshiftEnabled() {
        return timeshiftEnabled;
    }

    public static final Preferences.Key<String> getRecordingTreeUri() {
        return recordingTreeUri;
    }

    public static final Preferences.Key<String> getBackupTreeUri() {
        return backupTreeUri;
    }

    /**
     * The field name drops the "backend_" prefix that the stored name carries, as do several
     * getters below.
     */
    public static final Preferences.Key<String> getDeviceCode() {
        return deviceCode;
    }

    public static final Preferences.Key<String> getCareShortCode() {
        return careShortCode;
    }

    public static final Preferences.Key<String> getDeviceName() {
        return deviceName;
    }

    public static final Preferences.Key<Boolean> getDeviceNameUserSet() {
        return deviceNameUserSet;
    }

    public static final Preferences.Key<Boolean> getBackendRegistered() {
        return backendRegistered;
    }

    public static final Preferences.Key<String> getLicenseTicket() {
        return licenseTicket;
    }

    public static final Preferences.Key<Long> getMaxServerTime() {
        return maxServerTime;
    }

    /**
     * lastTier, lastTierTrialUntil and lastTierSavedAt are a String and two Longs, the same types
     * as the three fields of CachedLicense.
     */
    public static final Preferences.Key<String> getLastTier() {
        return lastTier;
    }

    public static final Preferences.Key<Long> getLastTierTrialUntil() {
        return lastTierTrialUntil;
    }

    public static final Preferences.Key<Long> getLastTierSavedAt() {
        return lastTierSavedAt;
    }

    /**
     * provisioningVersion and provisioningRev are both Int keys under different stored names, so
     * they hold independent values.
     */
    public static final Preferences.Key<Integer> getProvisioningVersion() {
        return provisioningVersion;
    }

    public static final Preferences.Key<Long> getManagedPlaylistId() {
        return managedPlaylistId;
    }

    public static final Preferences.Key<Long> getBackendSyncedAt() {
        return backendSyncedAt;
    }

    public static final Preferences.Key<Long> getBackendUpdateCheckedAt() {
        return backendUpdateCheckedAt;
    }

    public static final Preferences.Key<Integer> getUpdateHintedCode() {
        return updateHintedCode;
    }

    /**
     * pendingUpdateCode and updateHintedCode are separate Int keys; pendingUpdateMandatory is a
     * Boolean under its own name.
     */
    public static final Preferences.Key<Integer> getPendingUpdateCode() {
        return pendingUpdateCode;
    }

    public static final Preferences.Key<Boolean> getPendingUpdateMandatory() {
        return pendingUpdateMandatory;
    }

    public static final Preferences.Key<Integer> getProvisioningRev() {
        return provisioningRev;
    }

    public static final Preferences.Key<String> getManagedMap() {
        return managedMap;
    }

    public static final Preferences.Key<String> getManagedAdopted() {
        return managedAdopted;
    }

    /**
     * favRestoreHandledId and apkPushHandledId store Strings under names without the "Id" suffix
     * the field names add.
     */
    public static final Preferences.Key<String> getFavRestoreHandledId() {
        return favRestoreHandledId;
    }

    public static final Preferences.Key<String> getApkPushHandledId() {
        return apkPushHandledId;
    }

    public static final Preferences.Key<Boolean> getUpdateAwaitingPerm() {
        return updateAwaitingPerm;
    }

    /**
     * Unlike updateAwaitingPerm, this key and the two pending-push keys use the "apkpush_" prefix
     * instead of "backend_".
     */
    public static final Preferences.Key<Boolean> getPushAwaitingPerm() {
        return pushAwaitingPerm;
    }

    public static final Preferences.Key<String> getPushPendingId() {
        return pushPendingId;
    }

    public static final Preferences.Key<String> getPushPendingName() {
        return pushPendingName;
    }

    /**
     * Private, so the static block's call is the only way an instance is made.
     */
    private PreferenceKeys() {
    }

    /**
     * Every name string in this class is distinct; two keys sharing a string would address the
     * same stored entry.
     */
    private static final Preferences.Key<Long> epgTriedAt = PreferencesKeys.longKey("epg_tried_at");
    /**
     * epgTriedAt, epgMobileAt and wifiSeenAt are Long keys like epgRefreshedAt, each under its own
     * stored name.
     */
    private static final Preferences.Key<Long> epgMobileAt = PreferencesKeys.longKey("epg_mobile_at");
    private static final Preferences.Key<Long> wifiSeenAt = PreferencesKeys.longKey("wifi_seen_at");
    private static final Preferences.Key<Long> playlistRefreshedAt = PreferencesKeys.longKey("playlist_refreshed_at");
    private static final Preferences.Key<String> lastGroup = PreferencesKeys.stringKey("last_group");
    private static final Preferences.Key<Boolean> keepMenuOpen = PreferencesKeys.booleanKey("keep_menu_open");
    private static final Preferences.Key<Boolean> mostWatchedEnabled = PreferencesKeys.booleanKey("most_watched_enabled");
    /**
     * bufferSize and aspectMode are plain Int keys; nothing here limits the range of values
     * written under them.
     */
    private static final Preferences.Key<Integer> bufferSize = PreferencesKeys.intKey("buffer_size");
    private static final Preferences.Key<Integer> aspectMode = PreferencesKeys.intKey("aspect_mode");
    private static final Preferences.Key<String> appLanguage = PreferencesKeys.stringKey("app_language");
    private static final Preferences.Key<Boolean> nightMode = PreferencesKeys.booleanKey("night_mode");
    private static final Preferences.Key<String> eqBands = PreferencesKeys.stringKey("eq_bands");
    private static final Preferences.Key<Float> limiterThreshold = PreferencesKeys.floatKey("limiter_threshold");
    private static final Preferences.Key<String> eqUserPresets = PreferencesKeys.stringKey("eq_user_presets");
    private static final Preferences.Key<Long> activePlaylistId = PreferencesKeys.longKey("active_playlist_id");
    private static final Preferences.Key<Integer> maxConnections = PreferencesKeys.intKey("max_connections");
    private static final Preferences.Key<Boolean> defaultFavSeeded = PreferencesKeys.booleanKey("default_fav_seeded");
    private static final Preferences.Key<Set<String>> vodHiddenCategories = PreferencesKeys.stringSetKey("vod_hidden_cats");
    private static final Preferences.Key<Set<String>> seriesHiddenCategories = PreferencesKeys.stringSetKey("series_hidden_cats");
    private static final Preferences.Key<Boolean> timeshiftEnabled = PreferencesKeys.booleanKey("timeshift_enabled");
    private static final Preferences.Key<String> recordingTreeUri = PreferencesKeys.stringKey("recording_tree_uri");
    private static final Preferences.Key<String> backupTreeUri = PreferencesKeys.stringKey("backup_tree_uri");
    private static final Preferences.Key<String> deviceCode = PreferencesKeys.stringKey("backend_device_code");
    private static final Preferences.Key<String> careShortCode = PreferencesKeys.stringKey("backend_care_short_code");
    /**
     * device_name and device_name_user_set sit between backend-prefixed keys but carry no
     * "backend_" prefix.
     */
    private static final Preferences.Key<String> deviceName = PreferencesKeys.stringKey("device_name");
    private static final Preferences.Key<Boolean> deviceNameUserSet = PreferencesKeys.booleanKey("device_name_user_set");
    /**
     * From backendRegistered through updateAwaitingPerm every stored name starts with "backend_".
     */
    private static final Preferences.Key<Boolean> backendRegistered = PreferencesKeys.booleanKey("backend_registered");
    private static final Preferences.Key<String> licenseTicket = PreferencesKeys.stringKey("backend_license_ticket");
    private static final Preferences.Key<Long> maxServerTime = PreferencesKeys.longKey("backend_max_server_time");
    private static final Preferences.Key<String> lastTier = PreferencesKeys.stringKey("backend_last_tier");
    private static final Preferences.Key<Long> lastTierTrialUntil = PreferencesKeys.longKey("backend_last_tier_trial_until");
    private static final Preferences.Key<Long> lastTierSavedAt = PreferencesKeys.longKey("backend_last_tier_saved_at");
    private static final Preferences.Key<Integer> provisioningVersion = PreferencesKeys.intKey("backend_provisioning_version");
    private static final Preferences.Key<Long> managedPlaylistId = PreferencesKeys.longKey("backend_managed_playlist_id");
    private static final Preferences.Key<Long> backendSyncedAt = PreferencesKeys.longKey("backend_synced_at");
    private static final Preferences.Key<Long> backendUpdateCheckedAt = PreferencesKeys.longKey("backend_update_checked_at");
    private static final Preferences.Key<Integer> updateHintedCode = PreferencesKeys.intKey("backend_update_hinted_code");
    private static final Preferences.Key<Integer> pendingUpdateCode = PreferencesKeys.intKey("backend_pending_update_code");
    private static final Preferences.Key<Boolean> pendingUpdateMandatory = PreferencesKeys.booleanKey("backend_pending_update_mandatory");
    private static final Preferences.Key<Integer> provisioningRev = PreferencesKeys.intKey("backend_provisioning_rev");
    /**
     * managedMap and managedAdopted are single String keys, so any structured content has to be
     * encoded into text by the caller.
     */
    private static final Preferences.Key<String> managedMap = PreferencesKeys.stringKey("backend_managed_map");
    private static final Preferences.Key<String> managedAdopted = PreferencesKeys.stringKey("backend_managed_adopted");
    private static final Preferences.Key<String> favRestoreHandledId = PreferencesKeys.stringKey("backend_fav_restore_handled");
    private static final Preferences.Key<String> apkPushHandledId = PreferencesKeys.stringKey("backend_apk_push_handled");
    private static final Preferences.Key<Boolean> updateAwaitingPerm = PreferencesKeys.booleanKey("backend_update_awaiting_perm");
    private static final Preferences.Key<Boolean> pushAwaitingPerm = PreferencesKeys.booleanKey("apkpush_awaiting_perm");
    private static final Preferences.Key<String> pushPendingId = PreferencesKeys.stringKey("apkpush_pending_id");
    private static final Preferences.Key<String> pushPendingName = PreferencesKeys.stringKey("apkpush_pending_name");

    static {
        // Runs after every static field initializer above, since static initializers execute in
        // textual order.
        PreferenceKeys instance = new PreferenceKeys();
        INSTANCE = instance;
    }
}
