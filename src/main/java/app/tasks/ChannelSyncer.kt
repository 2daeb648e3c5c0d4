/*
 * Runs a sync with the given message and credentials, then refreshes the sync state.
 */
package app.tasks

import de.melsaren.data.XtreamCredentials

internal suspend fun syncChannels(c: SettingsHost, message: String, config: XtreamCredentials) {
        c.performSync(null, message, config, 0)
        c.syncState().refresh()
    }
