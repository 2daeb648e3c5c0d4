/*
 * Checks that a backup written from one in-memory database restores into another. exportThenImport
 * covers playlists and a favourite folder with its member. The second test covers favourites tied
 * to a second playlist, including a group member, landing in a tv folder without touching a film
 * folder of the same name. Each repository gets fresh settings and playback stores on the test
 * application.
 */
package de.melsaren.data

import org.robolectric.RuntimeEnvironment
import de.melsaren.data.local.FavFolderEntity
import de.melsaren.data.local.FavGroupMemberEntity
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
    private fun backup(db: de.melsaren.data.local.MelsaRenDatabase): BackupRepository {
        val ctx = RuntimeEnvironment.getApplication()
        return BackupRepository(ctx, db, SettingsRepository(ctx), PlaybackStore(ctx))
    }

    @Test
    fun exportThenImport() = runBlocking {
        val from = DataTestSupport.memoryDb()
        // insertPlaylist and insertFolder return the new row ids, which the member rows then
        // reference.
        val pid = from.playlistDao().insertPlaylist(PlaylistEntity(0L, "P", "h", "u", "p", "http", 80, 0, 0, true))
        val folder = from.favoriteDao().insertFolder(FavFolderEntity(0L, "Lieblinge", 0, "tv"))
        from.favoriteDao().insertMember(FavMemberEntity(folder, 7L, pid, 0))
        val json = backup(from).exportToJson(false)
        val to = DataTestSupport.memoryDb()
        // The target is a separate empty database, so only what the JSON carried can appear there.
        backup(to).importBackup(json)
        assertEquals("h", to.playlistDao().getAllPlaylists().single().server)
        val f = to.favoriteDao().getFoldersByModule("tv").single()
        assertEquals("Lieblinge", f.name)
        assertEquals(listOf(7L), to.favoriteDao().getMembersOfFolder(f.id).map { it.streamId })
    }

    /** Groups kept under a second playlist are exported; a tv folder is imported as a tv folder beside a film folder of its name. */
    @Test
    fun favouritesOfSecondPlaylistBesideFilmFolder() = runBlocking {
        val from = DataTestSupport.memoryDb()
        from.playlistDao().insertPlaylist(PlaylistEntity(0L, "P", "h", "u", "p", "http", 80, 0, 0, true))
        val second = from.playlistDao().insertPlaylist(PlaylistEntity(0L, "Q", "h2", "u", "p", "http", 80, 0, 0, true))
        val folder = from.favoriteDao().insertFolder(FavFolderEntity(0L, "Lieblinge", 0, "tv"))
        from.favoriteDao().insertMember(FavMemberEntity(folder, 7L, second, 0))
        from.favoriteDao().insertGroupMember(FavGroupMemberEntity(folder, "5", second, 0))
        val json = backup(from).exportToJson(true)
        // buildBackup is checked directly because the group member's id does not show in the tv
        // assertions after the import.
        assertEquals(listOf("5"), backup(from).buildBackup(true).favFolders.single().memberGroupIds)
        val to = DataTestSupport.memoryDb()
        // The film folder shares the tv folder's name, so an import matching folders by name alone
        // would put the tv member into it.
        val films = to.favoriteDao().insertFolder(FavFolderEntity(0L, "Lieblinge", 0, "vod"))
        backup(to).importFavorites(json)
        val f = to.favoriteDao().getFoldersByModule("tv").single()
        assertEquals(listOf(7L), to.favoriteDao().getMembersOfFolder(f.id).map { it.streamId })
        assertEquals(emptyList<Long>(), to.favoriteDao().getMembersOfFolder(films).map { it.streamId })
    }
}
