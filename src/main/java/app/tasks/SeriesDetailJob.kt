package app.tasks

import app.events.AppEvents
import app.flow.SeriesEventCollector
import de.melsaren.ui.SeriesDetailActivity
import kotlinx.coroutines.CoroutineScope

/** Leitet die App-Ereignisse an die Seriendetail-Ansicht weiter; endet nur mit dem Scope. */
suspend fun SeriesDetailActivity.seriesDetailJob(scope: CoroutineScope) {
    // This returns only when the event flow ends or this coroutine is cancelled.
    AppEvents.events.collect(SeriesEventCollector(this, scope))
}
