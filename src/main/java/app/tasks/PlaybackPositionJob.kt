package app.tasks

import app.di.Migrations

class PlaybackPositionJob(private val host: SidebarPanel, private val position: Int) {
    suspend fun run() {
        val container = Migrations.getContainer(host.activity)
        val store = container.accountRepository
        // Persists the position as given; no range check happens here.
        store.writeTransparency(position)
    }
}
