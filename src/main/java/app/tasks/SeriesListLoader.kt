/*
 * Loads the items of a series category and shows them only if that category is still the one
 * selected.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.ui.SeriesActivity
import kotlin.jvm.internal.Ref

internal suspend fun seriesListLoader(category: CatItem, activity: SeriesActivity, flag: Ref.BooleanRef) {
    // The " __alle" id loads every item of the playlist rather than one category.
    val items = if (category.entity.categoryId == " __alle") {
        Migrations.getContainer(activity).playlistRepository.allItems(activity.playlistId)
    } else {
        val entry = category.entity
        // Categories with preset items, virtual ones and " __verlauf" get no repository load, so
        // items stays null and nothing is shown.
        if (category.presetItems != null || category.isVirtual || entry.categoryId == " __verlauf") {
            null
        } else {
            Migrations.getContainer(activity).playlistRepository.itemsByCategory(activity.playlistId, entry.categoryId)
        }
    }
    // Results are dropped if the flag was set meanwhile or another category is now selected, so a
    // slow load can't replace a newer list.
    if (items != null && items.isNotEmpty() && !flag.element && activity.selectedKey == category.entity.categoryId) {
        activity.filteredCategories = items
        activity.showItemList(items, category)
    }
    return
}
