/*
 * Writes the given flag as the keep-menu-open setting in the store.
 */
package app.tasks

import de.melsaren.data.PlaybackStore

internal class SetFlagJob(private val store: PlaybackStore, private val flag: Boolean) {
    suspend fun run() {
        store.writeKeepMenuOpen(flag)
    }
}
