package de.melsaren.data

import org.robolectric.RuntimeEnvironment
import de.melsaren.data.local.FavFolderEntity
import de.melsaren.data.local.FavMemberEntity
import de.melsaren.data.local.PlaylistEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BackupTest {
    @Test
    fun exportThenImport() = runBlocking {
        val ctx = RuntimeEnvironment.getApplication()
        val backup = { db: de.melsaren.data.local.MelsaRenDatabase -> BackupRepository(ctx, db, SettingsRepository(ctx), PlaybackStore(ctx)) }
        val from = DataTestSupport.memoryDb()
        val pid = from.playlistDao().insertPlaylist(PlaylistEntity(0L, "P", "h", "u", "p", "http", 80, 0, 0, true))
        val folder = from.favoriteDao().insertFolder(FavFolderEntity(0L, "Lieblinge", 0, "tv"))
        from.favoriteDao().insertMember(FavMemberEntity(folder, 7L, pid, 0))
        val json = backup(from).exportToJson(false)
        val to = DataTestSupport.memoryDb()
        backup(to).importBackup(json)
        assertEquals("h", to.playlistDao().getAllPlaylists().single().server)
        val f = to.favoriteDao().getFoldersByModule("tv").single()
        assertEquals("Lieblinge", f.name)
        assertEquals(listOf(7L), to.favoriteDao().getMembersOfFolder(f.id).map { it.streamId })
    }
}
