/*
 * Loads the TV categories into the activity's folders, shows the empty view only when that list is
 * empty, and binds a fresh adapter over the loaded list.
 */
package app.tasks

import android.view.View
import app.di.Migrations
import de.melsaren.ui.FavoritesManagerActivity

internal suspend fun favoritesLoader(activity: FavoritesManagerActivity) {
    activity.folders = Migrations.getContainer(activity).playlistRepository.getTvCategories()
    activity.emptyView.visibility = if (activity.folders.isEmpty()) View.VISIBLE else View.GONE
    activity.foldersView.adapter = ItemListAdapter(activity.folders, F2.t_2(4, activity))
    return
}
