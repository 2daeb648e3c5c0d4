package app.tasks

import de.melsaren.data.PlaybackStore

/**
 * Suspends until the boolean is written. Nothing else is changed.
 */
internal suspend fun PlaybackStore.setDataFlag(value: Boolean) {
    writeTimeshiftEnabled(value)
}
