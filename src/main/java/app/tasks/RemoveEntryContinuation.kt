package app.tasks

import app.di.Migrations

internal suspend fun EpgOverlay.removeStoredEntry(entry: String): Any? {
    val entries = Migrations.getAppContainer(activity)
            .getPlaybackStore()
            .readStoredStrings()
            .toMutableSet()
    // An absent entry changes nothing, but the set is still written back.
    entries.remove(entry)
    Migrations.getAppContainer(activity)
            .getPlaybackStore()
            .writeStoredStrings(entries)
    channelsById.refresh()
    reload()
    return Unit
}
