/*
 * Keeps server connection details and the last channel id in the DataStore from DataStoreProvider.
 * Each load reads one snapshot of its data. Saving writes all five connection fields in one edit.
 * Loading needs host, user and pass, and falls back for scheme and port. Clearing removes those
 * five fields and the channel id.
 */
package de.melsaren.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

class SettingsRepository(private val context: Context) {
    suspend fun clearSettings() {
        DataStoreProvider.getDataStore(context).edit {
            it.remove(PreferenceKeys2.getHost())
            it.remove(PreferenceKeys2.getUser())
            it.remove(PreferenceKeys2.getPass())
            it.remove(PreferenceKeys2.getScheme())
            it.remove(PreferenceKeys2.getPort())
            it.remove(PreferenceKeys2.getLastChannel())
        }
    }

    suspend fun loadServerConfig(): XtreamCredentials? {
        val prefs = DataStoreProvider.getDataStore(context).data.first()
        // If host, user or pass is missing, the result is null, so a partly filled store gives no
        // credentials.
        val host = prefs[PreferenceKeys2.getHost()] ?: return null
        val user = prefs[PreferenceKeys2.getUser()] ?: return null
        val pass = prefs[PreferenceKeys2.getPass()] ?: return null
        // A stored host with no scheme or port loads as http on port 80.
        val scheme = prefs[PreferenceKeys2.getScheme()] ?: "http"
        val port = prefs[PreferenceKeys2.getPort()] ?: 80
        return XtreamCredentials(host, user, pass, scheme, port)
    }

    suspend fun getStreamId(): Long? {
        val prefs = DataStoreProvider.getDataStore(context).data.first()
        // This is null when no channel id has been saved or after clearSettings.
        return prefs[PreferenceKeys2.getLastChannel()]
    }

    suspend fun saveServerConfig(credentials: XtreamCredentials) {
        DataStoreProvider.getDataStore(context).edit {
            it[PreferenceKeys2.getHost()] = credentials.host
            it[PreferenceKeys2.getUser()] = credentials.username
            it[PreferenceKeys2.getPass()] = credentials.password
            it[PreferenceKeys2.getScheme()] = credentials.scheme
            it[PreferenceKeys2.getPort()] = credentials.port
        }
    }

    suspend fun saveStreamId(streamId: Long) {
        DataStoreProvider.getDataStore(context).edit {
            it[PreferenceKeys2.getLastChannel()] = streamId
        }
    }
}
