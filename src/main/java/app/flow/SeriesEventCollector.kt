/*
 * Ignores each event's value: every emission, whatever its type, triggers the same refreshProgress
 * call on the activity.
 */
package app.flow

import de.melsaren.ui.SeriesDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** Refreshes the detail screen's episode states on each app event (see app.events.AppEvents). */
class SeriesEventCollector(val activity: SeriesDetailActivity, val scope: CoroutineScope) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        SeriesDetailActivity.refreshProgress(activity)
    }
}
