/*
 * Stores its Context once and repeats the same PushUpdater call each time the suspending run is
 * invoked.
 */
package de.melsaren.backend

import android.content.Context

/**
 * Calls [PushUpdater.openUnknownSourcesSettings] for [context].
 */
class ContextRefreshTask(private val context: Context) {

    /** Runs [PushUpdater.openUnknownSourcesSettings]. */
    suspend fun run() {
        PushUpdater.openUnknownSourcesSettings(context)
    }
}
