package app.tasks

import app.diag.StreamMarker
import de.melsaren.data.XtreamCredentials

class ConnectionCheckJob(private val session: XtreamCredentials) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form PlayerEventListener launches with a trailing continuation, which is not used. */
    constructor(session: XtreamCredentials, completion: kotlin.coroutines.Continuation<*>?) : this(session)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        // Only delegates the check to StreamMarker with the given credentials.
        StreamMarker.checkConnection(session)
    }
}
