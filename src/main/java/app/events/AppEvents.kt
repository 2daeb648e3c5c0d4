/*
 * A SharedFlow with no replay or extra buffer, so collectors only see events emitted while they
 * are collecting.
 */
package app.events

import kotlinx.coroutines.flow.MutableSharedFlow

/** The app-wide event flow the series detail screen collects (seriesDetailJob); nothing in the tree emits to it yet. */
object AppEvents {
    val events = MutableSharedFlow<Any>()
}
