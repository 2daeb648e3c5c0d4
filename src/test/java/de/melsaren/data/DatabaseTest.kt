/*
 * Checks that a database file created at the current schema keeps its playlist rows when it is set
 * back by hand to version 23 and reopened through the migration from 23 to 24.
 */
package de.melsaren.data

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.di.DatabaseMigration
import de.melsaren.data.local.MelsaRenDatabase
import de.melsaren.data.local.PlaylistEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A plain Application (not the manifest's MelsaRenApp), so that the app's start-up jobs stay out of these tests.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DatabaseTest {
    @Test
    fun freshOpenThenMigration23To24() = runBlocking {
        val ctx = RuntimeEnvironment.getApplication()
        // The same file is opened three times: by Room, then by raw SQLite to rebuild the old
        // table, then by Room with the migration.
        val file = ctx.getDatabasePath("t.db")
        var db = Room.databaseBuilder(ctx, MelsaRenDatabase::class.java, file.path).build()
        db.playlistDao().insertPlaylist(PlaylistEntity(0L, "P", "h", "u", "p", "http", 80, 0, 0, true))
        assertEquals(1, db.playlistDao().getAllPlaylists().size)
        // Room is closed before the raw open so that its connection does not hold the file while
        // the schema is changed under it.
        db.close()
        // Back to version 23: series_item without backdrop.
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE).use {
            it.execSQL("DROP TABLE series_item")
            it.execSQL("CREATE TABLE `series_item` (`seriesId` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `name` TEXT NOT NULL, `cover` TEXT, `genre` TEXT, `releaseDate` TEXT, `rating` TEXT, `categoryId` TEXT, `num` INTEGER NOT NULL, `added` TEXT, `cast` TEXT, PRIMARY KEY(`seriesId`, `playlistId`))")
            it.execSQL("CREATE INDEX `index_series_item_playlistId_num` ON `series_item` (`playlistId`, `num`)")
            // Room compares this user_version with its own schema version when it opens the file,
            // so setting 23 is what makes the next open run the migration.
            it.version = 23
        }
        db = Room.databaseBuilder(ctx, MelsaRenDatabase::class.java, file.path).addMigrations(DatabaseMigration(23, 24, 14)).build()
        assertEquals("P", db.playlistDao().getAllPlaylists().single().name)
        // The rebuilt series_item table is empty, so zero is expected. The point is that the DAO's
        // query runs against the migrated table.
        assertEquals(0, db.seriesDao().countItemsWithBackdrop(1L))
        db.close()
    }
}
