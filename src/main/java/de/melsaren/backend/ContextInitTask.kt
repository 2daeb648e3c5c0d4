/*
 * Keeps the Context from construction so the PushUpdater call can run later, inside a coroutine.
 */
package de.melsaren.backend

import android.content.Context

/**
 * Calls [PushUpdater.openUnknownSourcesSettings] for [context].
 */
class ContextInitTask(private val context: Context) {

    suspend fun run() {
        PushUpdater.openUnknownSourcesSettings(context)
    }
}
