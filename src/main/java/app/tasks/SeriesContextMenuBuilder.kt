/*
 * Builds and shows the options menu for a series item: a favourite entry whose label follows
 * current membership, plus a start-fresh entry only when a last episode is stored for this
 * playlist.
 */
package app.tasks

import app.di.Migrations
import de.melsaren.R
import de.melsaren.backend.FeatureGate
import de.melsaren.backend.ProFeature
import de.melsaren.data.local.SeriesItemEntity
import de.melsaren.ui.SeriesActivity

class SeriesContextMenuBuilder(private val activity: SeriesActivity, private val entity: SeriesItemEntity) {
    suspend operator fun invoke() {
        val isFav = entity.seriesId in activity.favIds
        val hasResume = Migrations.getContainer(activity).accountRepository.readLastSeriesEpisode(
            entity.seriesId, activity.playlistId
        ) != null
        val items = ArrayList<Pair<String, SeriesItemAction>>()
        // The favourite entry is always present and always first, so the menu never shows empty.
        items += activity.getString(if (isFav) R.string.remove_from_favorites else R.string.add_to_favorites) to
                SeriesItemAction(activity, entity, 0)
        if (hasResume) items += activity.getString(R.string.start_fresh) to SeriesItemAction(activity, entity, 1)
        activity.showOptionsMenu(entity.name, items)
        // Without VOD_EXTRAS, each entry is passed by its label to be locked, after the menu is
        // already shown.
        if (!FeatureGate.isAllowed(ProFeature.VOD_EXTRAS)) activity.setLockedOptions(items.map { it.first })
    }
}
