package de.melsaren.backend

/**
 * The Pro-only capabilities. [FeatureGate] lets them run for the tiers PRO and TRIAL and for no
 * feature under FREE.
 */
enum class ProFeature {
    VOD_EXTRAS,
    FAVORITES_EDIT,
    FAVORITES_USE,
    DOWNLOADS,
    PARENTAL,
    PICTURE_FORMAT,
    MOVE_MODE,
    SETTINGS_LOCKED,
    CAST,
    ACTOR_SEARCH,
    REMOTE,
    MOST_WATCHED_USE,
    EQ_NIGHT,
    EPG_TRANSFER,
    SEARCH,
    RECORDING,
    RECORDING_PLAYBACK,
    BUFFER_PROFILE,
    MEGA_BUFFER,
    BACKUP_CREATE,
    TIMESHIFT,
    MULTI_PLAYLIST,
    CATCHUP,
}
