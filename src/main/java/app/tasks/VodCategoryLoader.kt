/*
 * Loads cached VOD streams for the requested category and shows them on the activity. The "
 * __alle" category reads every stream for the profile. Favourite folders, parental items and "
 * __verlauf" load nothing here, and ordinary categories read their own streams.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.ui.VodActivity
import kotlin.jvm.internal.Ref

class VodCategoryLoader(private val request: VodItem, private val activity: VodActivity, private val options: Ref.BooleanRef) {

    suspend fun load() {
        val cached: List<VodStream>?
        cached = if (request.category.categoryId == " __alle") {
            Migrations.getContainer(activity).playlistRepository.allVod(activity.profileId)
        } else if (request.favFolderId != null || request.isParental || request.category.categoryId == " __verlauf") {
            null
        } else {
            Migrations.getContainer(activity).playlistRepository.vodInCategory(activity.profileId, request.category.categoryId)
        }
        // Only apply when not cancelled and the category is still the selected one
        if (cached != null && cached.isNotEmpty() && !options.element && activity.selectedCategoryId == request.category.categoryId) {
            // The cached list is kept on the activity before it is displayed with the category's
            // label.
            activity.cachedItems = cached
            activity.applyItems(VodActivity.categoryLabel(request), cached)
        }
    }
}

/**
 * Lets this package refer to the stored VOD stream entity by a shorter name.
 */
typealias VodStream = de.melsaren.data.local.VodStreamEntity
