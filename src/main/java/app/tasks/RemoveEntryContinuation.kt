package app.tasks

import app.di.Migrations

internal suspend fun EpgOverlay.removeStoredEntry(entry: String): Any? {
    val entries = Migrations.getContainer(activity)
            .accountRepository
            .readHiddenGroups()
            .toMutableSet()
    // An absent entry changes nothing, but the set is still written back.
    entries.remove(entry)
    Migrations.getContainer(activity)
            .accountRepository
            .writeHiddenGroups(entries)
    channelsById.refresh()
    reload()
    return Unit
}
