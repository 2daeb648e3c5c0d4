/*
 * Refreshes the player activity's equalizer controller.
 */
package app.tasks

import de.melsaren.ui.StreamPlayerActivity

internal suspend fun updateEqualizer(activity: StreamPlayerActivity) {
        val ctl = activity.eqController
        ctl.refresh()
    }
