package app.tasks

import app.di.Migrations

class PlaybackPositionJob(private val host: SidebarPanel, private val position: Int) {
    suspend fun run() {
        val container = Migrations.getAppContainer(host.activity)
        val store = container.settingsStore()
        // Persists the position as given; no range check happens here.
        store.writePlaybackPosition(position)
    }
}
