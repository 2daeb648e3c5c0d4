/*
 * Room schema migrations for the app's SQLite database, bundled into one Migration subclass whose
 * extra selector picks which batch of SQL a given instance runs. Each instance carries Room's
 * start and end versions plus that selector; when Room upgrades across that pair it calls migrate,
 * which runs the chosen batch on the open database. Batches build on one another: many alter,
 * index or copy tables that another batch creates, so a batch can only run after the ones it
 * depends on.
 */
package app.di;

/**
 * One instance stands for one upgrade step; the same class serves every step.
 */
public final class DatabaseMigration extends androidx.room.migration.Migration {
    /**
     * Picks the SQL batch in migrate: 0 to 21 each select a case, and any other value falls to the
     * default batch.
     */
    public final int version;

    /**
     * Room matches the upgrade step on startVersion and endVersion alone; the third argument is
     * kept only for the switch in migrate.
     */
    public DatabaseMigration(int startVersion, int endVersion, int version) {
        super(startVersion, endVersion);
        this.version = version;
    }

    @Override
    public final void migrate(androidx.sqlite.db.SupportSQLiteDatabase supportSQLiteDatabase) {
        // Case numbers do not follow the order the schema grew in: case 2 alters fav_folder, which
        // case 15 creates, and case 9 reads columns that cases 0 and 8 add. Check these links when
        // adding a case or pairing instances with versions.
        switch (this.version) {
            case 0:
                // SQLite's ADD COLUMN fails on a column that already exists, so each ALTER batch
                // can run only once per database; this one also needs vod_stream, which the
                // default batch creates.
                supportSQLiteDatabase.execSQL("ALTER TABLE `vod_stream` ADD COLUMN `genre` TEXT");
                supportSQLiteDatabase.execSQL("ALTER TABLE `vod_stream` ADD COLUMN `releaseDate` TEXT");
                // SQLite accepts an added NOT NULL column only with a DEFAULT; existing rows get
                // 0.
                supportSQLiteDatabase.execSQL("ALTER TABLE `vod_stream` ADD COLUMN `enriched` INTEGER NOT NULL DEFAULT 0");
                break;
            case 1:
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `vod_fav_member` (`folderId` INTEGER NOT NULL, `streamId` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`folderId`, `streamId`, `playlistId`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `series_fav_member` (`folderId` INTEGER NOT NULL, `seriesId` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`folderId`, `seriesId`, `playlistId`))");
                break;
            case 2:
                // The 'tv' default fills moduleType for every existing folder row, since NOT NULL
                // needs a value.
                supportSQLiteDatabase.execSQL("ALTER TABLE fav_folder ADD COLUMN moduleType TEXT NOT NULL DEFAULT 'tv'");
                break;
            case 3:
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `recording` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `kind` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT, `poster` TEXT, `sourceType` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `playlistId` INTEGER NOT NULL, `localUri` TEXT NOT NULL, `container` TEXT NOT NULL, `status` TEXT NOT NULL, `progress` INTEGER NOT NULL, `bytesDownloaded` INTEGER NOT NULL, `totalBytes` INTEGER NOT NULL, `resumeMs` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `error` TEXT)");
                break;
            case 4:
                // Needs the recording table from case 3; existing recordings get seriesId 0.
                supportSQLiteDatabase.execSQL("ALTER TABLE `recording` ADD COLUMN `seriesId` INTEGER NOT NULL DEFAULT 0");
                break;
            case 5:
                supportSQLiteDatabase.execSQL("ALTER TABLE `vod_stream` ADD COLUMN `added` TEXT");
                supportSQLiteDatabase.execSQL("ALTER TABLE `series_item` ADD COLUMN `added` TEXT");
                break;
            case 6:
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `category_order` (`moduleType` TEXT NOT NULL, `playlistId` INTEGER NOT NULL, `categoryId` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`moduleType`, `playlistId`, `categoryId`))");
                break;
            case 7:
                supportSQLiteDatabase.execSQL("ALTER TABLE `channel` ADD COLUMN `streamUrl` TEXT");
                break;
            case 8:
                supportSQLiteDatabase.execSQL("ALTER TABLE `vod_stream` ADD COLUMN `cast` TEXT");
                supportSQLiteDatabase.execSQL("ALTER TABLE `series_item` ADD COLUMN `cast` TEXT");
                break;
            case 9:
                // Uses enriched from case 0 and cast from case 8; only rows still lacking cast go
                // back to enriched = 0, and rows with cast keep their flag.
                supportSQLiteDatabase.execSQL("UPDATE `vod_stream` SET `enriched` = 0 WHERE `cast` IS NULL");
                break;
            case 10:
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `epg_now` (`streamId` INTEGER NOT NULL, `nowStart` INTEGER, `nowStop` INTEGER, `nowTitle` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`streamId`))");
                break;
            case 11:
                supportSQLiteDatabase.execSQL("ALTER TABLE `channel` ADD COLUMN `iconOverride` TEXT");
                supportSQLiteDatabase.execSQL("ALTER TABLE `channel` ADD COLUMN `epgSrcStreamId` INTEGER");
                supportSQLiteDatabase.execSQL("ALTER TABLE `channel` ADD COLUMN `epgSrcEpgId` TEXT");
                break;
            case 12:
                // IF NOT EXISTS turns a repeat run into a no-op instead of an error; both indexes
                // need the num column that the default batch defines.
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_vod_stream_playlistId_num` ON `vod_stream` (`playlistId`, `num`)");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_series_item_playlistId_num` ON `series_item` (`playlistId`, `num`)");
                break;
            case 13:
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `watch_stat` (`streamId` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `day` INTEGER NOT NULL, `watchedMs` INTEGER NOT NULL, `sessions` INTEGER NOT NULL, PRIMARY KEY(`streamId`, `playlistId`, `day`))");
                break;
            case 14:
                supportSQLiteDatabase.execSQL("ALTER TABLE `series_item` ADD COLUMN `backdrop` TEXT");
                break;
            case 15:
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `fav_folder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `position` INTEGER NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `fav_member` (`folderId` INTEGER NOT NULL, `streamId` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`folderId`, `streamId`))");
                break;
            case 16:
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `epg_programme` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `streamId` INTEGER NOT NULL, `start` INTEGER NOT NULL, `stop` INTEGER NOT NULL, `title` TEXT NOT NULL, `desc` TEXT NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_epg_programme_streamId_start` ON `epg_programme` (`streamId`, `start`)");
                break;
            case 17:
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `fav_group_member` (`folderId` INTEGER NOT NULL, `categoryId` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`folderId`, `categoryId`))");
                break;
            case 18:
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `playlist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `server` TEXT NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `scheme` TEXT NOT NULL, `port` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL)");
                // SQLite cannot change a primary key in place, so channel is rebuilt: create a
                // copy keyed on (streamId, playlistId), copy the rows, drop the old table, then
                // rename the copy.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `channel_new` (`streamId` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `name` TEXT NOT NULL, `icon` TEXT, `epgChannelId` TEXT, `categoryId` TEXT, `tvArchive` INTEGER NOT NULL, `num` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `favoriteOrder` INTEGER NOT NULL, PRIMARY KEY(`streamId`, `playlistId`))");
                // Every existing channel gets playlistId 1. The INSERT has no column list, so the
                // ten selected values must line up by position with channel_new, and the old table
                // must still have each named column. Columns outside these ten, such as those that
                // cases 7 and 11 add, are not part of the new table.
                supportSQLiteDatabase.execSQL("INSERT INTO `channel_new` SELECT `streamId`, 1, `name`, `icon`, `epgChannelId`, `categoryId`, `tvArchive`, `num`, `isFavorite`, `favoriteOrder` FROM `channel`");
                supportSQLiteDatabase.execSQL("DROP TABLE `channel`");
                // The rename comes after the DROP because the name channel is only free once the
                // old table is gone.
                supportSQLiteDatabase.execSQL("ALTER TABLE `channel_new` RENAME TO `channel`");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `live_category_new` (`categoryId` TEXT NOT NULL, `playlistId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sortIndex` INTEGER NOT NULL, PRIMARY KEY(`categoryId`, `playlistId`))");
                // The category rebuild follows the same steps, again giving old rows playlistId 1.
                supportSQLiteDatabase.execSQL("INSERT INTO `live_category_new` SELECT `categoryId`, 1, `name`, `sortIndex` FROM `live_category`");
                supportSQLiteDatabase.execSQL("DROP TABLE `live_category`");
                supportSQLiteDatabase.execSQL("ALTER TABLE `live_category_new` RENAME TO `live_category`");
                break;
            case 19:
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `fav_group_member_new` (`folderId` INTEGER NOT NULL, `categoryId` TEXT NOT NULL, `playlistId` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`folderId`, `categoryId`, `playlistId`))");
                // Rebuilds the case 17 table to add playlistId to its key; existing members get 1.
                supportSQLiteDatabase.execSQL("INSERT INTO `fav_group_member_new` SELECT `folderId`, `categoryId`, 1, `position` FROM `fav_group_member`");
                supportSQLiteDatabase.execSQL("DROP TABLE `fav_group_member`");
                supportSQLiteDatabase.execSQL("ALTER TABLE `fav_group_member_new` RENAME TO `fav_group_member`");
                break;
            case 20:
                // Needs playlist from case 18; existing rows get streamFormat 0.
                supportSQLiteDatabase.execSQL("ALTER TABLE `playlist` ADD COLUMN `streamFormat` INTEGER NOT NULL DEFAULT 0");
                break;
            case 21:
                // Existing playlists start with enabled = 1.
                supportSQLiteDatabase.execSQL("ALTER TABLE `playlist` ADD COLUMN `enabled` INTEGER NOT NULL DEFAULT 1");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `fav_member_new` (`folderId` INTEGER NOT NULL, `streamId` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`folderId`, `streamId`, `playlistId`))");
                // Rebuilds the case 15 fav_member table with playlistId in its key; old members go
                // to playlist 1.
                supportSQLiteDatabase.execSQL("INSERT INTO `fav_member_new` SELECT `folderId`, `streamId`, 1, `position` FROM `fav_member`");
                supportSQLiteDatabase.execSQL("DROP TABLE `fav_member`");
                supportSQLiteDatabase.execSQL("ALTER TABLE `fav_member_new` RENAME TO `fav_member`");
                break;
            default:
                // Default covers every selector outside 0 to 21, negatives included, and creates
                // the vod and series tables that the ALTER and index batches above rely on.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `vod_category` (`categoryId` TEXT NOT NULL, `playlistId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sortIndex` INTEGER NOT NULL, PRIMARY KEY(`categoryId`, `playlistId`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `vod_stream` (`streamId` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `name` TEXT NOT NULL, `icon` TEXT, `rating` TEXT, `categoryId` TEXT, `ext` TEXT, `num` INTEGER NOT NULL, PRIMARY KEY(`streamId`, `playlistId`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `series_category` (`categoryId` TEXT NOT NULL, `playlistId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sortIndex` INTEGER NOT NULL, PRIMARY KEY(`categoryId`, `playlistId`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `series_item` (`seriesId` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `name` TEXT NOT NULL, `cover` TEXT, `genre` TEXT, `releaseDate` TEXT, `rating` TEXT, `categoryId` TEXT, `num` INTEGER NOT NULL, PRIMARY KEY(`seriesId`, `playlistId`))");
                break;
        }
    }
}
