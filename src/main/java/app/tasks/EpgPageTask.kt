/*
 * Fills the sidebar with one checkbox per live category of the active playlist. A box is ticked
 * when its name is in the stored hidden set, and every toggle saves that set again.
 */
package app.tasks

import androidx.lifecycle.lifecycleScope
import app.di.Migrations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The sidebar's category page (SidebarPanel.showEpgPage): the active playlist's live categories
 * as checkboxes; a checked category is hidden. Takes the trailing completion of the launch call
 * form, unused.
 */
class EpgPageTask(
    private val panel: SidebarPanel,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val container = Migrations.getContainer(panel.activity)
        val playlistId = container.accountRepository.readActivePlaylistId()
        val categories = container.playlistRepository.getEpgRange(playlistId)
        val hidden = container.accountRepository.readHiddenGroups().toMutableSet()
        panel.listLayout.removeAllViews()
        for (category in categories) {
            val name = category.name
            // Categories are matched by name, so two categories with the same name share one
            // hidden entry; any value other than true counts as unchecked.
            panel.addCheckBox(name, name in hidden) { checked: Any? ->
                if (checked == true) hidden.add(name) else hidden.remove(name)
                // The set is copied before launching, so each write stores the set as it was at
                // this toggle, even if later toggles change the live copy first.
                val names = hidden.toSet()
                panel.activity.lifecycleScope.launch { Migrations.getContainer(panel.activity).accountRepository.writeHiddenGroups(names) }
                Unit
            }
        }
        // With no categories there is no first row, and nothing takes focus.
        panel.listLayout.getChildAt(0)?.requestFocus()
    }
}
