/*
 * Removes one id from the activity's collapsed ids, stores the remaining ids as the VOD hidden
 * categories, and then persists changes and refreshes the list.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.ui.VodActivity

class VodRemoveJob(private val activity: VodActivity, private val vodId: String) {

    suspend fun run() {
        activity.collapsedIds.remove(vodId)
        val container = Migrations.getContainer(activity)
        val store = container.accountRepository
        val set = activity.collapsedIds.toSet()
        store.writeVodHiddenCategories(set)
        activity.persistChanges()
        activity.refreshList()
    }
}
