package app.tasks

import de.melsaren.data.PlaybackStore

class ContentRefresher(private val service: PlaybackStore) {
    suspend operator fun invoke() {
        // Only writes false through writeStoredBooleanF; nothing else happens.
        service.writeTimeshiftEnabled(false)
    }
}
