/*
 * Forwards the activity, query and Xtream credentials unchanged to PlayerActivity.resolveStream
 * inside a suspend invoke.
 */
package app.tasks

import de.melsaren.data.XtreamCredentials
import de.melsaren.ui.PlayerActivity

class StreamLoader(
    private val activity: PlayerActivity,
    private val query: String,
    private val source: XtreamCredentials
) {
    suspend operator fun invoke() {
        PlayerActivity.resolveStream(activity, query, source)
    }
}
