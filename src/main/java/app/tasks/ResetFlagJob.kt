package app.tasks

import de.melsaren.data.PlaybackStore

internal class ResetFlagJob(private val store: PlaybackStore) {
    /**
     * Always writes false, whatever value was stored before.
     */
    suspend fun run() {
        store.writeTimeshiftEnabled(false)
    }
}
