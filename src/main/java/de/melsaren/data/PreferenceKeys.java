package de.melsaren.data;

/**
 * Central list of preference keys. Each string is the name a value is stored under, so renaming
 * one leaves earlier saved values unreached by its key.
 */
public final class PreferenceKeys {
    /**
     * Holder instance. The getters are static and never use it.
     */
    public static final PreferenceKeys INSTANCE;
    /**
     * Keys are created in three ways: new P.e_2, Y2.l_2.W or Y2.l_2.J. Keep each key's way
     * unchanged when you edit its name.
     */
    private static final P.e_2 transparency = new P.e_2("ui_transparency");
    /**
     * All name strings in this class are distinct. Keep new ones distinct so that no two getters
     * share one stored entry.
     */
    private static final P.e_2 parentalPin = Y2.l_2.W("parental_pin");
    private static final P.e_2 hiddenGroups = new P.e_2("hidden_groups");
    private static final P.e_2 epgRefreshedAt = Y2.l_2.J("epg_xmltv_refreshed_at");
    public static P.e_2 getTransparency() {
        return transparency;
    }

    public static P.e_2 getParentalPin() {
        return parentalPin;
    }

    public static P.e_2 getHiddenGroups() {
        return hiddenGroups;
    }

    public static P.e_2 getEpgRefreshedAt() {
        return epgRefreshedAt;
    }

    public static P.e_2 getEpgTriedAt() {
        return epgTriedAt;
    }

    public static P.e_2 getEpgMobileAt() {
        return epgMobileAt;
    }

    public static P.e_2 getWifiSeenAt() {
        return wifiSeenAt;
    }

    /**
     * From here on the getters are also final. Both forms are static and return the same field on
     * every call.
     */
    public static final P.e_2 getPlaylistRefreshedAt() {
        return playlistRefreshedAt;
    }

    public static final P.e_2 getLastGroup() {
        return lastGroup;
    }

    public static final P.e_2 getKeepMenuOpen() {
        return keepMenuOpen;
    }

    public static final P.e_2 getMostWatchedEnabled() {
        return mostWatchedEnabled;
    }

    public static final P.e_2 getBufferSize() {
        return bufferSize;
    }

    public static final P.e_2 getAspectMode() {
        return aspectMode;
    }

    public static final P.e_2 getAppLanguage() {
        return appLanguage;
    }

    public static final P.e_2 getNightMode() {
        return nightMode;
    }

    public static final P.e_2 getEqBands() {
        return eqBands;
    }

    public static final P.e_2 getLimiterThreshold() {
        return limiterThreshold;
    }

    public static final P.e_2 getEqUserPresets() {
        return eqUserPresets;
    }

    public static final P.e_2 getActivePlaylistId() {
        return activePlaylistId;
    }

    public static final P.e_2 getMaxConnections() {
        return maxConnections;
    }

    public static final P.e_2 getDefaultFavSeeded() {
        return defaultFavSeeded;
    }

    public static final P.e_2 getVodHiddenCategories() {
        return vodHiddenCategories;
    }

    public static final P.e_2 getSeriesHiddenCategories() {
        return seriesHiddenCategories;
    }

    public static final P.e_2 getTimeshiftEnabled() {
        return timeshiftEnabled;
    }

    public static final P.e_2 getRecordingTreeUri() {
        return recordingTreeUri;
    }

    public static final P.e_2 getBackupTreeUri() {
        return backupTreeUri;
    }

    public static final P.e_2 getDeviceCode() {
        return deviceCode;
    }

    public static final P.e_2 getCareShortCode() {
        return careShortCode;
    }

    public static final P.e_2 getDeviceName() {
        return deviceName;
    }

    public static final P.e_2 getDeviceNameUserSet() {
        return deviceNameUserSet;
    }

    public static final P.e_2 getBackendRegistered() {
        return backendRegistered;
    }

    public static final P.e_2 getLicenseTicket() {
        return licenseTicket;
    }

    public static final P.e_2 getMaxServerTime() {
        return maxServerTime;
    }

    public static final P.e_2 getLastTier() {
        return lastTier;
    }

    public static final P.e_2 getLastTierTrialUntil() {
        return lastTierTrialUntil;
    }

    public static final P.e_2 getLastTierSavedAt() {
        return lastTierSavedAt;
    }

    public static final P.e_2 getProvisioningVersion() {
        return provisioningVersion;
    }

    public static final P.e_2 getManagedPlaylistId() {
        return managedPlaylistId;
    }

    public static final P.e_2 getBackendSyncedAt() {
        return backendSyncedAt;
    }

    public static final P.e_2 getBackendUpdateCheckedAt() {
        return backendUpdateCheckedAt;
    }

    public static final P.e_2 getUpdateHintedCode() {
        return updateHintedCode;
    }

    public static final P.e_2 getPendingUpdateCode() {
        return pendingUpdateCode;
    }

    public static final P.e_2 getPendingUpdateMandatory() {
        return pendingUpdateMandatory;
    }

    public static final P.e_2 getProvisioningRev() {
        return provisioningRev;
    }

    public static final P.e_2 getManagedMap() {
        return managedMap;
    }

    public static final P.e_2 getManagedAdopted() {
        return managedAdopted;
    }

    public static final P.e_2 getFavRestoreHandledId() {
        return favRestoreHandledId;
    }

    public static final P.e_2 getApkPushHandledId() {
        return apkPushHandledId;
    }

    public static final P.e_2 getUpdateAwaitingPerm() {
        return updateAwaitingPerm;
    }

    public static final P.e_2 getPushAwaitingPerm() {
        return pushAwaitingPerm;
    }

    public static final P.e_2 getPushPendingId() {
        return pushPendingId;
    }

    public static final P.e_2 getPushPendingName() {
        return pushPendingName;
    }

    /**
     * Private, so INSTANCE, created in the static block, is the only instance.
     */
    private PreferenceKeys() {
    }

    /**
     * These fields are declared after their getters. Static initializers run in text order and all
     * finish before outside code can call a getter.
     */
    private static final P.e_2 epgTriedAt = Y2.l_2.J("epg_tried_at");
    private static final P.e_2 epgMobileAt = Y2.l_2.J("epg_mobile_at");
    private static final P.e_2 wifiSeenAt = Y2.l_2.J("wifi_seen_at");
    private static final P.e_2 playlistRefreshedAt = Y2.l_2.J("playlist_refreshed_at");
    private static final P.e_2 lastGroup = Y2.l_2.W("last_group");
    private static final P.e_2 keepMenuOpen = new P.e_2("keep_menu_open");
    private static final P.e_2 mostWatchedEnabled = new P.e_2("most_watched_enabled");
    private static final P.e_2 bufferSize = new P.e_2("buffer_size");
    private static final P.e_2 aspectMode = new P.e_2("aspect_mode");
    private static final P.e_2 appLanguage = Y2.l_2.W("app_language");
    private static final P.e_2 nightMode = new P.e_2("night_mode");
    private static final P.e_2 eqBands = Y2.l_2.W("eq_bands");
    private static final P.e_2 limiterThreshold = new P.e_2("limiter_threshold");
    private static final P.e_2 eqUserPresets = Y2.l_2.W("eq_user_presets");
    private static final P.e_2 activePlaylistId = Y2.l_2.J("active_playlist_id");
    private static final P.e_2 maxConnections = new P.e_2("max_connections");
    private static final P.e_2 defaultFavSeeded = new P.e_2("default_fav_seeded");
    /**
     * The stored names are shortened to "cats" while the fields say Categories. Lookups go by the
     * string.
     */
    private static final P.e_2 vodHiddenCategories = new P.e_2("vod_hidden_cats");
    private static final P.e_2 seriesHiddenCategories = new P.e_2("series_hidden_cats");
    private static final P.e_2 timeshiftEnabled = new P.e_2("timeshift_enabled");
    private static final P.e_2 recordingTreeUri = Y2.l_2.W("recording_tree_uri");
    private static final P.e_2 backupTreeUri = Y2.l_2.W("backup_tree_uri");
    /**
     * The field names drop the backend_ prefix that their stored names carry.
     */
    private static final P.e_2 deviceCode = Y2.l_2.W("backend_device_code");
    private static final P.e_2 careShortCode = Y2.l_2.W("backend_care_short_code");
    private static final P.e_2 deviceName = Y2.l_2.W("device_name");
    private static final P.e_2 deviceNameUserSet = new P.e_2("device_name_user_set");
    private static final P.e_2 backendRegistered = new P.e_2("backend_registered");
    private static final P.e_2 licenseTicket = Y2.l_2.W("backend_license_ticket");
    private static final P.e_2 maxServerTime = Y2.l_2.J("backend_max_server_time");
    /**
     * These three keys parallel the tierName, trialUntilSec and savedAtMs fields of CachedLicense.
     */
    private static final P.e_2 lastTier = Y2.l_2.W("backend_last_tier");
    private static final P.e_2 lastTierTrialUntil = Y2.l_2.J("backend_last_tier_trial_until");
    private static final P.e_2 lastTierSavedAt = Y2.l_2.J("backend_last_tier_saved_at");
    private static final P.e_2 provisioningVersion = new P.e_2("backend_provisioning_version");
    private static final P.e_2 managedPlaylistId = Y2.l_2.J("backend_managed_playlist_id");
    private static final P.e_2 backendSyncedAt = Y2.l_2.J("backend_synced_at");
    private static final P.e_2 backendUpdateCheckedAt = Y2.l_2.J("backend_update_checked_at");
    private static final P.e_2 updateHintedCode = new P.e_2("backend_update_hinted_code");
    private static final P.e_2 pendingUpdateCode = new P.e_2("backend_pending_update_code");
    private static final P.e_2 pendingUpdateMandatory = new P.e_2("backend_pending_update_mandatory");
    private static final P.e_2 provisioningRev = new P.e_2("backend_provisioning_rev");
    private static final P.e_2 managedMap = Y2.l_2.W("backend_managed_map");
    private static final P.e_2 managedAdopted = Y2.l_2.W("backend_managed_adopted");
    private static final P.e_2 favRestoreHandledId = Y2.l_2.W("backend_fav_restore_handled");
    private static final P.e_2 apkPushHandledId = Y2.l_2.W("backend_apk_push_handled");
    private static final P.e_2 updateAwaitingPerm = new P.e_2("backend_update_awaiting_perm");
    /**
     * These three use the apkpush_ prefix rather than backend_, unlike the neighbouring
     * update-permission key.
     */
    private static final P.e_2 pushAwaitingPerm = new P.e_2("apkpush_awaiting_perm");
    private static final P.e_2 pushPendingId = Y2.l_2.W("apkpush_pending_id");
    private static final P.e_2 pushPendingName = Y2.l_2.W("apkpush_pending_name");

    static {
        // Runs after every field initializer above, so INSTANCE is the last static field set.
        PreferenceKeys instance = new PreferenceKeys();
        INSTANCE = instance;
    }
}
