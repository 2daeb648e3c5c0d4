package de.melsaren.backend

/** What triggered [PushUpdater.checkAndInstall]: the user, a sync, or the app coming to the foreground. */
enum class RefreshReason {
    NUTZERWUNSCH,
    ABGLEICH,
    VORDERGRUND,
}
