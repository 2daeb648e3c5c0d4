package de.melsaren.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

class SettingsRepository(private val context: Context) {
    suspend fun clearSettings() {
        // Also removes lastChannel, so getStreamId returns null until saveStreamId runs again.
        DataStoreProvider.getDataStore2(context).edit {
            it.remove(ServiceDiscovery.host)
            it.remove(ServiceDiscovery.user)
            it.remove(ServiceDiscovery.pass)
            it.remove(ServiceDiscovery.scheme)
            it.remove(ServiceDiscovery.port)
            it.remove(ServiceDiscovery.lastChannel)
        }
    }

    /**
     * Returns null when host, user or pass is missing. A missing scheme becomes "http" and a
     * missing port becomes 80.
     */
    suspend fun loadServerConfig(): XtreamCredentials? {
        // first() reads one snapshot and does not follow later changes.
        val prefs = DataStoreProvider.getDataStore2(context).data.first()
        val host = prefs[ServiceDiscovery.host] ?: return null
        val user = prefs[ServiceDiscovery.user] ?: return null
        val pass = prefs[ServiceDiscovery.pass] ?: return null
        val scheme = prefs[ServiceDiscovery.scheme] ?: "http"
        val port = prefs[ServiceDiscovery.port] ?: 80
        return XtreamCredentials(host, user, pass, scheme, port)
    }

    suspend fun getStreamId(): Long? {
        val prefs = DataStoreProvider.getDataStore2(context).data.first()
        return prefs[ServiceDiscovery.lastChannel]
    }

    suspend fun saveServerConfig(credentials: XtreamCredentials) {
        // Leaves lastChannel untouched, so a saved channel outlives a change of server.
        DataStoreProvider.getDataStore2(context).edit {
            it[ServiceDiscovery.host] = credentials.host
            it[ServiceDiscovery.user] = credentials.username
            it[ServiceDiscovery.pass] = credentials.password
            it[ServiceDiscovery.scheme] = credentials.scheme
            it[ServiceDiscovery.port] = credentials.port
        }
    }

    suspend fun saveStreamId(streamId: Long) {
        DataStoreProvider.getDataStore2(context).edit {
            it[ServiceDiscovery.lastChannel] = streamId
        }
    }
}
