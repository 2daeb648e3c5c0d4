/*
 * Rebuilds the side panel's list with a settings entry first, then one checkbox per item that
 * loadChannel returns for the active playlist id, checked when its name is in the stored
 * hidden-group set. Focus then moves to the first row.
 */
package app.tasks

import app.di.Migrations
import app.ui.ButtonAction
import de.melsaren.R

class LiveCategoryLoadAction(
    private val panel: SidebarPanel,
) {
    suspend fun run() {
        val channelRepository = Migrations.getContainer(panel.context).playlistRepository
        val playbackStore = Migrations.getContainer(panel.context).accountRepository
        val hiddenCategories = channelRepository.loadChannel(playbackStore.readActivePlaylistId())
        // One mutable copy of the stored set is shared by every row's ButtonAction.
        val hiddenIds = Migrations.getContainer(panel.context).accountRepository.readHiddenGroups().toMutableSet()
        panel.listLayout.removeAllViews()
        panel.addTextItem(panel.getText(R.string.fav_settings), SettingsAction(panel, 15))
        for (category in hiddenCategories) {
            panel.addCheckBox(category.name, hiddenIds.contains(category.name), ButtonAction(hiddenIds, category, panel, 7))
        }
        val firstChild = panel.listLayout.getChildAt(0)
        firstChild?.requestFocus()
    }
}
