package de.melsaren.data.local;

import app.di.DatabaseCallback;
import app.di.ServiceLocator;
import app.diag.ChronicleLog;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Room open-helper delegate for {@link MelsaRenDatabase_Impl}: creates, drops and validates the
 * schema and forwards the lifecycle events to the registered database callbacks.
 */
public final class DatabaseSchemaDelegate extends androidx.room.RoomOpenHelper.Delegate {
  /**
   * Owner of the callback lists read in dropAllTables, onCreate and onOpen, and of the connection set in onOpen.
   */
  final MelsaRenDatabase_Impl database;

  public DatabaseSchemaDelegate(final MelsaRenDatabase_Impl database, final int version) {
    super(version);
    this.database = database;
  }

  @Override
  public void createAllTables(final androidx.sqlite.db.SupportSQLiteDatabase db) {
    // Every statement uses IF NOT EXISTS, so a table that already exists keeps its shape and rows
    // and only missing tables are added. Names, types, NOT NULL flags, key order and index names
    // here must equal what onValidateSchema builds, or even a freshly created database fails that check.
    db.execSQL("CREATE TABLE IF NOT EXISTS `playlist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `server` TEXT NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `scheme` TEXT NOT NULL, `port` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `streamFormat` INTEGER NOT NULL, `enabled` INTEGER NOT NULL)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `live_category` (`categoryId` TEXT NOT NULL, `playlistId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sortIndex` INTEGER NOT NULL, PRIMARY KEY(`categoryId`, `playlistId`))");
    // channel is keyed by (streamId, playlistId), so the same streamId can appear once per
    // playlist.
    db.execSQL("CREATE TABLE IF NOT EXISTS `channel` (`streamId` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `name` TEXT NOT NULL, `icon` TEXT, `epgChannelId` TEXT, `categoryId` TEXT, `tvArchive` INTEGER NOT NULL, `num` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `favoriteOrder` INTEGER NOT NULL, `streamUrl` TEXT, `iconOverride` TEXT, `epgSrcStreamId` INTEGER, `epgSrcEpgId` TEXT, PRIMARY KEY(`streamId`, `playlistId`))");
    // epg_now is keyed by streamId alone, unlike channel. It holds one row per streamId, however
    // many playlists share that id.
    db.execSQL("CREATE TABLE IF NOT EXISTS `epg_now` (`streamId` INTEGER NOT NULL, `nowStart` INTEGER, `nowStop` INTEGER, `nowTitle` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`streamId`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS `fav_folder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `position` INTEGER NOT NULL, `moduleType` TEXT NOT NULL)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `fav_member` (`folderId` INTEGER NOT NULL, `streamId` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`folderId`, `streamId`, `playlistId`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS `fav_group_member` (`folderId` INTEGER NOT NULL, `categoryId` TEXT NOT NULL, `playlistId` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`folderId`, `categoryId`, `playlistId`))");
    // desc is an SQL keyword, and the backticks let it be used as a column name. cast in
    // vod_stream and series_item relies on the same quoting.
    db.execSQL("CREATE TABLE IF NOT EXISTS `epg_programme` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `streamId` INTEGER NOT NULL, `start` INTEGER NOT NULL, `stop` INTEGER NOT NULL, `title` TEXT NOT NULL, `desc` TEXT NOT NULL)");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_epg_programme_streamId_start` ON `epg_programme` (`streamId`, `start`)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `vod_category` (`categoryId` TEXT NOT NULL, `playlistId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sortIndex` INTEGER NOT NULL, PRIMARY KEY(`categoryId`, `playlistId`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS `vod_stream` (`streamId` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `name` TEXT NOT NULL, `icon` TEXT, `rating` TEXT, `categoryId` TEXT, `ext` TEXT, `num` INTEGER NOT NULL, `genre` TEXT, `releaseDate` TEXT, `enriched` INTEGER NOT NULL, `added` TEXT, `cast` TEXT, PRIMARY KEY(`streamId`, `playlistId`))");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_vod_stream_playlistId_num` ON `vod_stream` (`playlistId`, `num`)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `series_category` (`categoryId` TEXT NOT NULL, `playlistId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sortIndex` INTEGER NOT NULL, PRIMARY KEY(`categoryId`, `playlistId`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS `series_item` (`seriesId` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `name` TEXT NOT NULL, `cover` TEXT, `genre` TEXT, `releaseDate` TEXT, `rating` TEXT, `categoryId` TEXT, `num` INTEGER NOT NULL, `added` TEXT, `cast` TEXT, `backdrop` TEXT, PRIMARY KEY(`seriesId`, `playlistId`))");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_series_item_playlistId_num` ON `series_item` (`playlistId`, `num`)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `vod_fav_member` (`folderId` INTEGER NOT NULL, `streamId` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`folderId`, `streamId`, `playlistId`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS `series_fav_member` (`folderId` INTEGER NOT NULL, `seriesId` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`folderId`, `seriesId`, `playlistId`))");
    // With AUTOINCREMENT, SQLite never reuses the id of a deleted recording. seriesId and
    // playlistId are NOT NULL even though they belong to no key.
    db.execSQL("CREATE TABLE IF NOT EXISTS `recording` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `kind` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT, `poster` TEXT, `sourceType` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `seriesId` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `localUri` TEXT NOT NULL, `container` TEXT NOT NULL, `status` TEXT NOT NULL, `progress` INTEGER NOT NULL, `bytesDownloaded` INTEGER NOT NULL, `totalBytes` INTEGER NOT NULL, `resumeMs` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `error` TEXT)");
    // Positions are kept per moduleType and playlist, so one categoryId can hold different
    // positions in different modules.
    db.execSQL("CREATE TABLE IF NOT EXISTS `category_order` (`moduleType` TEXT NOT NULL, `playlistId` INTEGER NOT NULL, `categoryId` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`moduleType`, `playlistId`, `categoryId`))");
    // The key (streamId, playlistId, day) allows one row per stream, playlist and day. A second
    // insert for the same day collides with the first row instead of adding another.
    db.execSQL("CREATE TABLE IF NOT EXISTS `watch_stat` (`streamId` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `day` INTEGER NOT NULL, `watchedMs` INTEGER NOT NULL, `sessions` INTEGER NOT NULL, PRIMARY KEY(`streamId`, `playlistId`, `day`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // Row 42 holds the schema identity. INSERT OR REPLACE overwrites that row on every create, and
    // dropAllTables never drops room_master_table, so a drop and recreate just replaces it. Keep the hash in
    // step with the tables, columns and indexes created here and expected in onValidateSchema.
    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9ef9643a3d76fdc64907804d9a070a9d')");
  }

  /**
   * Drops every table that createAllTables creates, so all their rows are lost. Then, for each registered
   * callback, it logs the loss and marks the managed map stale in that callback's preferences.
   */
  @Override
  public void dropAllTables(final androidx.sqlite.db.SupportSQLiteDatabase db) {
    // Tables are dropped in the order createAllTables creates them. SQLite drops a table's indexes along with
    // the table, so no DROP INDEX is needed. room_master_table is left in place.
    db.execSQL("DROP TABLE IF EXISTS `playlist`");
    db.execSQL("DROP TABLE IF EXISTS `live_category`");
    db.execSQL("DROP TABLE IF EXISTS `channel`");
    db.execSQL("DROP TABLE IF EXISTS `epg_now`");
    db.execSQL("DROP TABLE IF EXISTS `fav_folder`");
    db.execSQL("DROP TABLE IF EXISTS `fav_member`");
    db.execSQL("DROP TABLE IF EXISTS `fav_group_member`");
    db.execSQL("DROP TABLE IF EXISTS `epg_programme`");
    db.execSQL("DROP TABLE IF EXISTS `vod_category`");
    db.execSQL("DROP TABLE IF EXISTS `vod_stream`");
    db.execSQL("DROP TABLE IF EXISTS `series_category`");
    db.execSQL("DROP TABLE IF EXISTS `series_item`");
    db.execSQL("DROP TABLE IF EXISTS `vod_fav_member`");
    db.execSQL("DROP TABLE IF EXISTS `series_fav_member`");
    db.execSQL("DROP TABLE IF EXISTS `recording`");
    db.execSQL("DROP TABLE IF EXISTS `category_order`");
    db.execSQL("DROP TABLE IF EXISTS `watch_stat`");
    final List callbacks = MelsaRenDatabase_Impl.getCallbacks(database);
    if (callbacks != null) {
      for (final DatabaseCallback callback : (List<DatabaseCallback>) callbacks) {
        // Calling getClass() on a null entry throws NullPointerException. A null callback
        // therefore stops the loop before anything is logged or written for it.
        callback.getClass();
        // The log call sits inside the loop, so it is written once per registered callback, not
        // once per recreation. With a null or empty list nothing is logged.
        ChronicleLog.INSTANCE.log("DB",
            "Room-NOTL\u00d6SCHUNG: DB neu angelegt (fehlende Migration) \u2014 lokale Daten verloren");
        final ServiceLocator serviceLocator = callback.serviceLocator;
        // The tables were dropped and recreated: mark the managed map as stale.
        try {
          // commit() writes synchronously, so the flag is stored before the next callback is
          // handled. Mode 0 is MODE_PRIVATE. This code only ever sets the flag to true.
          serviceLocator.appContext.getSharedPreferences("melsaren_flags", 0).edit().putBoolean("managed_map_stale", true).commit();
        } catch (Throwable e) {
          // Any Throwable from the preference write is caught and handed to ResultKt.createFailure, so one
          // failing write does not stop the remaining callbacks.
          kotlin.ResultKt.createFailure(e);
        }
      }
    }
  }

  /**
   * Only checks each callback entry for null. No other per-entry work is done, and a null list is
   * skipped.
   */
  @Override
  public void onCreate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
    final List callbacks = MelsaRenDatabase_Impl.callbacksOf(database);
    if (callbacks != null) {
      for (final DatabaseCallback callback : (List<DatabaseCallback>) callbacks) {
        callback.getClass();
      }
    }
  }

  /**
   * Stores db on the database first and then passes it to internalInitInvalidationTracker. After that, each callback entry is
   * only checked for null, and a null list is skipped.
   */
  @Override
  public void onOpen(final androidx.sqlite.db.SupportSQLiteDatabase db) {
    MelsaRenDatabase_Impl.setDatabase(database, db);
    MelsaRenDatabase_Impl.initInvalidationTracker(database, db);
    final List callbacks = MelsaRenDatabase_Impl.callbackList(database);
    if (callbacks != null) {
      for (final DatabaseCallback callback : (List<DatabaseCallback>) callbacks) {
        callback.getClass();
      }
    }
  }

  /**
   * Compares the expected shape of each table with the one obtained from db for the same name, in
   * creation order. It returns at the first mismatch, so later tables go unchecked. The message
   * names the table, its entity class and both descriptions.
   */
  @Override
  public androidx.room.RoomOpenHelper.ValidationResult onValidateSchema(final androidx.sqlite.db.SupportSQLiteDatabase db) {
    // The initial capacity equals the column count, 10 for playlist. It only sizes the map and has
    // no effect on the comparison.
    final HashMap<String, androidx.room.util.TableInfo.Column> _columnsPlaylist = new HashMap<String, androidx.room.util.TableInfo.Column>(10);
    // The fourth argument follows the column's place in the PRIMARY KEY clause, 1-based, with 0
    // when the column is not in the key. The third argument follows NOT NULL. In playlist only id
    // is in the key, so id gets 1 and every other column gets 0.
    _columnsPlaylist.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
    _columnsPlaylist.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
    _columnsPlaylist.put("server", new androidx.room.util.TableInfo.Column("server", "TEXT", true, 0, null, 1));
    _columnsPlaylist.put("username", new androidx.room.util.TableInfo.Column("username", "TEXT", true, 0, null, 1));
    _columnsPlaylist.put("password", new androidx.room.util.TableInfo.Column("password", "TEXT", true, 0, null, 1));
    _columnsPlaylist.put("scheme", new androidx.room.util.TableInfo.Column("scheme", "TEXT", true, 0, null, 1));
    _columnsPlaylist.put("port", new androidx.room.util.TableInfo.Column("port", "INTEGER", true, 0, null, 1));
    _columnsPlaylist.put("sortOrder", new androidx.room.util.TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
    _columnsPlaylist.put("streamFormat", new androidx.room.util.TableInfo.Column("streamFormat", "INTEGER", true, 0, null, 1));
    _columnsPlaylist.put("enabled", new androidx.room.util.TableInfo.Column("enabled", "INTEGER", true, 0, null, 1));
    // No table declares a foreign key, so every foreign-key set is empty. A REFERENCES clause
    // added in createAllTables needs a matching entry here.
    final HashSet _foreignKeysPlaylist = new HashSet(0);
    final HashSet<androidx.room.util.TableInfo.Index> _indicesPlaylist = new HashSet<androidx.room.util.TableInfo.Index>(0);
    final androidx.room.util.TableInfo _infoPlaylist = new androidx.room.util.TableInfo("playlist", _columnsPlaylist, _foreignKeysPlaylist, _indicesPlaylist);
    final androidx.room.util.TableInfo _existingPlaylist = androidx.room.util.TableInfo.read(db, "playlist");
    if (!_infoPlaylist.equals(_existingPlaylist)) {
      return new androidx.room.RoomOpenHelper.ValidationResult(false,
          "playlist(de.melsaren.data.local.PlaylistEntity).\n"
              + " Expected:\n"
              + _infoPlaylist
              + "\n"
              + " Found:\n"
              + _existingPlaylist);
    }
    final HashMap<String, androidx.room.util.TableInfo.Column> _columnsLiveCategory = new HashMap<String, androidx.room.util.TableInfo.Column>(4);
    _columnsLiveCategory.put("categoryId", new androidx.room.util.TableInfo.Column("categoryId", "TEXT", true, 1, null, 1));
    _columnsLiveCategory.put("playlistId", new androidx.room.util.TableInfo.Column("playlistId", "INTEGER", true, 2, null, 1));
    _columnsLiveCategory.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
    _columnsLiveCategory.put("sortIndex", new androidx.room.util.TableInfo.Column("sortIndex", "INTEGER", true, 0, null, 1));
    final HashSet _foreignKeysLiveCategory = new HashSet(0);
    final HashSet<androidx.room.util.TableInfo.Index> _indicesLiveCategory = new HashSet<androidx.room.util.TableInfo.Index>(0);
    final androidx.room.util.TableInfo _infoLiveCategory =
        new androidx.room.util.TableInfo("live_category", _columnsLiveCategory, _foreignKeysLiveCategory, _indicesLiveCategory);
    final androidx.room.util.TableInfo _existingLiveCategory = androidx.room.util.TableInfo.read(db, "live_category");
    if (!_infoLiveCategory.equals(_existingLiveCategory)) {
      return new androidx.room.RoomOpenHelper.ValidationResult(false,
          "live_category(de.melsaren.data.local.LiveCategoryEntity).\n"
              + " Expected:\n"
              + _infoLiveCategory
              + "\n"
              + " Found:\n"
              + _existingLiveCategory);
    }
    // Of channel's 14 columns, seven are nullable and get false as the last argument. They are
    // exactly the columns without NOT NULL in createAllTables.
    final HashMap<String, androidx.room.util.TableInfo.Column> _columnsChannel = new HashMap<String, androidx.room.util.TableInfo.Column>(14);
    _columnsChannel.put("streamId", new androidx.room.util.TableInfo.Column("streamId", "INTEGER", true, 1, null, 1));
    _columnsChannel.put("playlistId", new androidx.room.util.TableInfo.Column("playlistId", "INTEGER", true, 2, null, 1));
    _columnsChannel.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
    _columnsChannel.put("icon", new androidx.room.util.TableInfo.Column("icon", "TEXT", false, 0, null, 1));
    _columnsChannel.put("epgChannelId", new androidx.room.util.TableInfo.Column("epgChannelId", "TEXT", false, 0, null, 1));
    _columnsChannel.put("categoryId", new androidx.room.util.TableInfo.Column("categoryId", "TEXT", false, 0, null, 1));
    _columnsChannel.put("tvArchive", new androidx.room.util.TableInfo.Column("tvArchive", "INTEGER", true, 0, null, 1));
    _columnsChannel.put("num", new androidx.room.util.TableInfo.Column("num", "INTEGER", true, 0, null, 1));
    _columnsChannel.put("isFavorite", new androidx.room.util.TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1));
    _columnsChannel.put("favoriteOrder", new androidx.room.util.TableInfo.Column("favoriteOrder", "INTEGER", true, 0, null, 1));
    _columnsChannel.put("streamUrl", new androidx.room.util.TableInfo.Column("streamUrl", "TEXT", false, 0, null, 1));
    _columnsChannel.put("iconOverride", new androidx.room.util.TableInfo.Column("iconOverride", "TEXT", false, 0, null, 1));
    _columnsChannel.put("epgSrcStreamId", new androidx.room.util.TableInfo.Column("epgSrcStreamId", "INTEGER", false, 0, null, 1));
    _columnsChannel.put("epgSrcEpgId", new androidx.room.util.TableInfo.Column("epgSrcEpgId", "TEXT", false, 0, null, 1));
    final HashSet _foreignKeysChannel = new HashSet(0);
    final HashSet<androidx.room.util.TableInfo.Index> _indicesChannel = new HashSet<androidx.room.util.TableInfo.Index>(0);
    final androidx.room.util.TableInfo _infoChannel = new androidx.room.util.TableInfo("channel", _columnsChannel, _foreignKeysChannel, _indicesChannel);
    final androidx.room.util.TableInfo _existingChannel = androidx.room.util.TableInfo.read(db, "channel");
    if (!_infoChannel.equals(_existingChannel)) {
      return new androidx.room.RoomOpenHelper.ValidationResult(false,
          "channel(de.melsaren.data.local.ChannelEntity).\n"
              + " Expected:\n"
              + _infoChannel
              + "\n"
              + " Found:\n"
              + _existingChannel);
    }
    final HashMap<String, androidx.room.util.TableInfo.Column> _columnsEpgNow = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
    _columnsEpgNow.put("streamId", new androidx.room.util.TableInfo.Column("streamId", "INTEGER", true, 1, null, 1));
    // nowStart and nowStop may be null while nowTitle and updatedAt may not, matching the epg_now
    // statement in createAllTables.
    _columnsEpgNow.put("nowStart", new androidx.room.util.TableInfo.Column("nowStart", "INTEGER", false, 0, null, 1));
    _columnsEpgNow.put("nowStop", new androidx.room.util.TableInfo.Column("nowStop", "INTEGER", false, 0, null, 1));
    _columnsEpgNow.put("nowTitle", new androidx.room.util.TableInfo.Column("nowTitle", "TEXT", true, 0, null, 1));
    _columnsEpgNow.put("updatedAt", new androidx.room.util.TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
    final HashSet _foreignKeysEpgNow = new HashSet(0);
    final HashSet<androidx.room.util.TableInfo.Index> _indicesEpgNow = new HashSet<androidx.room.util.TableInfo.Index>(0);
    final androidx.room.util.TableInfo _infoEpgNow = new androidx.room.util.TableInfo("epg_now", _columnsEpgNow, _foreignKeysEpgNow, _indicesEpgNow);
    final androidx.room.util.TableInfo _existingEpgNow = androidx.room.util.TableInfo.read(db, "epg_now");
    if (!_infoEpgNow.equals(_existingEpgNow)) {
      return new androidx.room.RoomOpenHelper.ValidationResult(false,
          "epg_now(de.melsaren.data.local.EpgNowEntity).\n"
              + " Expected:\n"
              + _infoEpgNow
              + "\n"
              + " Found:\n"
              + _existingEpgNow);
    }
    final HashMap<String, androidx.room.util.TableInfo.Column> _columnsFavFolder = new HashMap<String, androidx.room.util.TableInfo.Column>(4);
    _columnsFavFolder.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
    _columnsFavFolder.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
    _columnsFavFolder.put("position", new androidx.room.util.TableInfo.Column("position", "INTEGER", true, 0, null, 1));
    _columnsFavFolder.put("moduleType", new androidx.room.util.TableInfo.Column("moduleType", "TEXT", true, 0, null, 1));
    final HashSet _foreignKeysFavFolder = new HashSet(0);
    final HashSet<androidx.room.util.TableInfo.Index> _indicesFavFolder = new HashSet<androidx.room.util.TableInfo.Index>(0);
    final androidx.room.util.TableInfo _infoFavFolder = new androidx.room.util.TableInfo("fav_folder", _columnsFavFolder, _foreignKeysFavFolder, _indicesFavFolder);
    final androidx.room.util.TableInfo _existingFavFolder = androidx.room.util.TableInfo.read(db, "fav_folder");
    if (!_infoFavFolder.equals(_existingFavFolder)) {
      return new androidx.room.RoomOpenHelper.ValidationResult(false,
          "fav_folder(de.melsaren.data.local.FavFolderEntity).\n"
              + " Expected:\n"
              + _infoFavFolder
              + "\n"
              + " Found:\n"
              + _existingFavFolder);
    }
    final HashMap<String, androidx.room.util.TableInfo.Column> _columnsFavMember = new HashMap<String, androidx.room.util.TableInfo.Column>(4);
    // The fav_member key is (folderId, streamId, playlistId), so these columns get 1, 2 and 3.
    // Reordering the key in createAllTables means renumbering here as well.
    _columnsFavMember.put("folderId", new androidx.room.util.TableInfo.Column("folderId", "INTEGER", true, 1, null, 1));
    _columnsFavMember.put("streamId", new androidx.room.util.TableInfo.Column("streamId", "INTEGER", true, 2, null, 1));
    _columnsFavMember.put("playlistId", new androidx.room.util.TableInfo.Column("playlistId", "INTEGER", true, 3, null, 1));
    _columnsFavMember.put("position", new androidx.room.util.TableInfo.Column("position", "INTEGER", true, 0, null, 1));
    final HashSet _foreignKeysFavMember = new HashSet(0);
    final HashSet<androidx.room.util.TableInfo.Index> _indicesFavMember = new HashSet<androidx.room.util.TableInfo.Index>(0);
    final androidx.room.util.TableInfo _infoFavMember = new androidx.room.util.TableInfo("fav_member", _columnsFavMember, _foreignKeysFavMember, _indicesFavMember);
    final androidx.room.util.TableInfo _existingFavMember = androidx.room.util.TableInfo.read(db, "fav_member");
    if (!_infoFavMember.equals(_existingFavMember)) {
      return new androidx.room.RoomOpenHelper.ValidationResult(false,
          "fav_member(de.melsaren.data.local.FavMemberEntity).\n"
              + " Expected:\n"
              + _infoFavMember
              + "\n"
              + " Found:\n"
              + _existingFavMember);
    }
    final HashMap<String, androidx.room.util.TableInfo.Column> _columnsFavGroupMember = new HashMap<String, androidx.room.util.TableInfo.Column>(4);
    _columnsFavGroupMember.put("folderId", new androidx.room.util.TableInfo.Column("folderId", "INTEGER", true, 1, null, 1));
    _columnsFavGroupMember.put("categoryId", new androidx.room.util.TableInfo.Column("categoryId", "TEXT", true, 2, null, 1));
    _columnsFavGroupMember.put("playlistId", new androidx.room.util.TableInfo.Column("playlistId", "INTEGER", true, 3, null, 1));
    _columnsFavGroupMember.put("position", new androidx.room.util.TableInfo.Column("position", "INTEGER", true, 0, null, 1));
    final HashSet _foreignKeysFavGroupMember = new HashSet(0);
    final HashSet<androidx.room.util.TableInfo.Index> _indicesFavGroupMember = new HashSet<androidx.room.util.TableInfo.Index>(0);
    final androidx.room.util.TableInfo _infoFavGroupMember =
        new androidx.room.util.TableInfo("fav_group_member", _columnsFavGroupMember, _foreignKeysFavGroupMember, _indicesFavGroupMember);
    final androidx.room.util.TableInfo _existingFavGroupMember = androidx.room.util.TableInfo.read(db, "fav_group_member");
    if (!_infoFavGroupMember.equals(_existingFavGroupMember)) {
      return new androidx.room.RoomOpenHelper.ValidationResult(false,
          "fav_group_member(de.melsaren.data.local.FavGroupMemberEntity).\n"
              + " Expected:\n"
              + _infoFavGroupMember
              + "\n"
              + " Found:\n"
              + _existingFavGroupMember);
    }
    final HashMap<String, androidx.room.util.TableInfo.Column> _columnsEpgProgramme = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
    _columnsEpgProgramme.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
    _columnsEpgProgramme.put("streamId", new androidx.room.util.TableInfo.Column("streamId", "INTEGER", true, 0, null, 1));
    _columnsEpgProgramme.put("start", new androidx.room.util.TableInfo.Column("start", "INTEGER", true, 0, null, 1));
    _columnsEpgProgramme.put("stop", new androidx.room.util.TableInfo.Column("stop", "INTEGER", true, 0, null, 1));
    _columnsEpgProgramme.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", true, 0, null, 1));
    _columnsEpgProgramme.put("desc", new androidx.room.util.TableInfo.Column("desc", "TEXT", true, 0, null, 1));
    final HashSet _foreignKeysEpgProgramme = new HashSet(0);
    final HashSet<androidx.room.util.TableInfo.Index> _indicesEpgProgramme = new HashSet<androidx.room.util.TableInfo.Index>(1);
    // Name, column list and direction (ASC, ASC) must match the CREATE INDEX for epg_programme in
    // createAllTables, including the column order streamId then start.
    _indicesEpgProgramme.add(new androidx.room.util.TableInfo.Index("index_epg_programme_streamId_start", false, Arrays.asList("streamId", "start"), Arrays.asList("ASC", "ASC")));
    final androidx.room.util.TableInfo _infoEpgProgramme =
        new androidx.room.util.TableInfo("epg_programme", _columnsEpgProgramme, _foreignKeysEpgProgramme, _indicesEpgProgramme);
    final androidx.room.util.TableInfo _existingEpgProgramme = androidx.room.util.TableInfo.read(db, "epg_programme");
    if (!_infoEpgProgramme.equals(_existingEpgProgramme)) {
      return new androidx.room.RoomOpenHelper.ValidationResult(false,
          "epg_programme(de.melsaren.data.local.EpgProgrammeEntity).\n"
              + " Expected:\n"
              + _infoEpgProgramme
              + "\n"
              + " Found:\n"
              + _existingEpgProgramme);
    }
    final HashMap<String, androidx.room.util.TableInfo.Column> _columnsVodCategory = new HashMap<String, androidx.room.util.TableInfo.Column>(4);
    _columnsVodCategory.put("categoryId", new androidx.room.util.TableInfo.Column("categoryId", "TEXT", true, 1, null, 1));
    _columnsVodCategory.put("playlistId", new androidx.room.util.TableInfo.Column("playlistId", "INTEGER", true, 2, null, 1));
    _columnsVodCategory.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
    _columnsVodCategory.put("sortIndex", new androidx.room.util.TableInfo.Column("sortIndex", "INTEGER", true, 0, null, 1));
    final HashSet _foreignKeysVodCategory = new HashSet(0);
    final HashSet<androidx.room.util.TableInfo.Index> _indicesVodCategory = new HashSet<androidx.room.util.TableInfo.Index>(0);
    final androidx.room.util.TableInfo _infoVodCategory = new androidx.room.util.TableInfo("vod_category", _columnsVodCategory, _foreignKeysVodCategory, _indicesVodCategory);
    final androidx.room.util.TableInfo _existingVodCategory = androidx.room.util.TableInfo.read(db, "vod_category");
    if (!_infoVodCategory.equals(_existingVodCategory)) {
      return new androidx.room.RoomOpenHelper.ValidationResult(false,
          "vod_category(de.melsaren.data.local.VodCategoryEntity).\n"
              + " Expected:\n"
              + _infoVodCategory
              + "\n"
              + " Found:\n"
              + _existingVodCategory);
    }
    final HashMap<String, androidx.room.util.TableInfo.Column> _columnsVodStream = new HashMap<String, androidx.room.util.TableInfo.Column>(13);
    _columnsVodStream.put("streamId", new androidx.room.util.TableInfo.Column("streamId", "INTEGER", true, 1, null, 1));
    _columnsVodStream.put("playlistId", new androidx.room.util.TableInfo.Column("playlistId", "INTEGER", true, 2, null, 1));
    _columnsVodStream.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
    _columnsVodStream.put("icon", new androidx.room.util.TableInfo.Column("icon", "TEXT", false, 0, null, 1));
    _columnsVodStream.put("rating", new androidx.room.util.TableInfo.Column("rating", "TEXT", false, 0, null, 1));
    _columnsVodStream.put("categoryId", new androidx.room.util.TableInfo.Column("categoryId", "TEXT", false, 0, null, 1));
    _columnsVodStream.put("ext", new androidx.room.util.TableInfo.Column("ext", "TEXT", false, 0, null, 1));
    _columnsVodStream.put("num", new androidx.room.util.TableInfo.Column("num", "INTEGER", true, 0, null, 1));
    _columnsVodStream.put("genre", new androidx.room.util.TableInfo.Column("genre", "TEXT", false, 0, null, 1));
    _columnsVodStream.put("releaseDate", new androidx.room.util.TableInfo.Column("releaseDate", "TEXT", false, 0, null, 1));
    _columnsVodStream.put("enriched", new androidx.room.util.TableInfo.Column("enriched", "INTEGER", true, 0, null, 1));
    _columnsVodStream.put("added", new androidx.room.util.TableInfo.Column("added", "TEXT", false, 0, null, 1));
    _columnsVodStream.put("cast", new androidx.room.util.TableInfo.Column("cast", "TEXT", false, 0, null, 1));
    final HashSet _foreignKeysVodStream = new HashSet(0);
    final HashSet<androidx.room.util.TableInfo.Index> _indicesVodStream = new HashSet<androidx.room.util.TableInfo.Index>(1);
    // Same shape as the series_item index: (playlistId, num), both ascending. The name must match
    // the CREATE INDEX in createAllTables.
    _indicesVodStream.add(new androidx.room.util.TableInfo.Index("index_vod_stream_playlistId_num", false, Arrays.asList("playlistId", "num"), Arrays.asList("ASC", "ASC")));
    final androidx.room.util.TableInfo _infoVodStream = new androidx.room.util.TableInfo("vod_stream", _columnsVodStream, _foreignKeysVodStream, _indicesVodStream);
    final androidx.room.util.TableInfo _existingVodStream = androidx.room.util.TableInfo.read(db, "vod_stream");
    if (!_infoVodStream.equals(_existingVodStream)) {
      return new androidx.room.RoomOpenHelper.ValidationResult(false,
          "vod_stream(de.melsaren.data.local.VodStreamEntity).\n"
              + " Expected:\n"
              + _infoVodStream
              + "\n"
              + " Found:\n"
              + _existingVodStream);
    }
    final HashMap<String, androidx.room.util.TableInfo.Column> _columnsSeriesCategory = new HashMap<String, androidx.room.util.TableInfo.Column>(4);
    _columnsSeriesCategory.put("categoryId", new androidx.room.util.TableInfo.Column("categoryId", "TEXT", true, 1, null, 1));
    _columnsSeriesCategory.put("playlistId", new androidx.room.util.TableInfo.Column("playlistId", "INTEGER", true, 2, null, 1));
    _columnsSeriesCategory.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
    _columnsSeriesCategory.put("sortIndex", new androidx.room.util.TableInfo.Column("sortIndex", "INTEGER", true, 0, null, 1));
    final HashSet _foreignKeysSeriesCategory = new HashSet(0);
    final HashSet<androidx.room.util.TableInfo.Index> _indicesSeriesCategory = new HashSet<androidx.room.util.TableInfo.Index>(0);
    final androidx.room.util.TableInfo _infoSeriesCategory =
        new androidx.room.util.TableInfo("series_category", _columnsSeriesCategory, _foreignKeysSeriesCategory, _indicesSeriesCategory);
    final androidx.room.util.TableInfo _existingSeriesCategory = androidx.room.util.TableInfo.read(db, "series_category");
    if (!_infoSeriesCategory.equals(_existingSeriesCategory)) {
      return new androidx.room.RoomOpenHelper.ValidationResult(false,
          "series_category(de.melsaren.data.local.SeriesCategoryEntity).\n"
              + " Expected:\n"
              + _infoSeriesCategory
              + "\n"
              + " Found:\n"
              + _existingSeriesCategory);
    }
    final HashMap<String, androidx.room.util.TableInfo.Column> _columnsSeriesItem = new HashMap<String, androidx.room.util.TableInfo.Column>(12);
    _columnsSeriesItem.put("seriesId", new androidx.room.util.TableInfo.Column("seriesId", "INTEGER", true, 1, null, 1));
    _columnsSeriesItem.put("playlistId", new androidx.room.util.TableInfo.Column("playlistId", "INTEGER", true, 2, null, 1));
    _columnsSeriesItem.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
    _columnsSeriesItem.put("cover", new androidx.room.util.TableInfo.Column("cover", "TEXT", false, 0, null, 1));
    _columnsSeriesItem.put("genre", new androidx.room.util.TableInfo.Column("genre", "TEXT", false, 0, null, 1));
    _columnsSeriesItem.put("releaseDate", new androidx.room.util.TableInfo.Column("releaseDate", "TEXT", false, 0, null, 1));
    _columnsSeriesItem.put("rating", new androidx.room.util.TableInfo.Column("rating", "TEXT", false, 0, null, 1));
    _columnsSeriesItem.put("categoryId", new androidx.room.util.TableInfo.Column("categoryId", "TEXT", false, 0, null, 1));
    _columnsSeriesItem.put("num", new androidx.room.util.TableInfo.Column("num", "INTEGER", true, 0, null, 1));
    _columnsSeriesItem.put("added", new androidx.room.util.TableInfo.Column("added", "TEXT", false, 0, null, 1));
    _columnsSeriesItem.put("cast", new androidx.room.util.TableInfo.Column("cast", "TEXT", false, 0, null, 1));
    _columnsSeriesItem.put("backdrop", new androidx.room.util.TableInfo.Column("backdrop", "TEXT", false, 0, null, 1));
    final HashSet _foreignKeysSeriesItem = new HashSet(0);
    final HashSet<androidx.room.util.TableInfo.Index> _indicesSeriesItem = new HashSet<androidx.room.util.TableInfo.Index>(1);
    _indicesSeriesItem.add(new androidx.room.util.TableInfo.Index("index_series_item_playlistId_num", false, Arrays.asList("playlistId", "num"), Arrays.asList("ASC", "ASC")));
    final androidx.room.util.TableInfo _infoSeriesItem = new androidx.room.util.TableInfo("series_item", _columnsSeriesItem, _foreignKeysSeriesItem, _indicesSeriesItem);
    final androidx.room.util.TableInfo _existingSeriesItem = androidx.room.util.TableInfo.read(db, "series_item");
    if (!_infoSeriesItem.equals(_existingSeriesItem)) {
      return new androidx.room.RoomOpenHelper.ValidationResult(false,
          "series_item(de.melsaren.data.local.SeriesItemEntity).\n"
              + " Expected:\n"
              + _infoSeriesItem
              + "\n"
              + " Found:\n"
              + _existingSeriesItem);
    }
    final HashMap<String, androidx.room.util.TableInfo.Column> _columnsVodFavMember = new HashMap<String, androidx.room.util.TableInfo.Column>(4);
    _columnsVodFavMember.put("folderId", new androidx.room.util.TableInfo.Column("folderId", "INTEGER", true, 1, null, 1));
    _columnsVodFavMember.put("streamId", new androidx.room.util.TableInfo.Column("streamId", "INTEGER", true, 2, null, 1));
    _columnsVodFavMember.put("playlistId", new androidx.room.util.TableInfo.Column("playlistId", "INTEGER", true, 3, null, 1));
    _columnsVodFavMember.put("position", new androidx.room.util.TableInfo.Column("position", "INTEGER", true, 0, null, 1));
    final HashSet _foreignKeysVodFavMember = new HashSet(0);
    final HashSet<androidx.room.util.TableInfo.Index> _indicesVodFavMember = new HashSet<androidx.room.util.TableInfo.Index>(0);
    final androidx.room.util.TableInfo _infoVodFavMember = new androidx.room.util.TableInfo("vod_fav_member", _columnsVodFavMember, _foreignKeysVodFavMember, _indicesVodFavMember);
    final androidx.room.util.TableInfo _existingVodFavMember = androidx.room.util.TableInfo.read(db, "vod_fav_member");
    if (!_infoVodFavMember.equals(_existingVodFavMember)) {
      return new androidx.room.RoomOpenHelper.ValidationResult(false,
          "vod_fav_member(de.melsaren.data.local.VodFavMemberEntity).\n"
              + " Expected:\n"
              + _infoVodFavMember
              + "\n"
              + " Found:\n"
              + _existingVodFavMember);
    }
    final HashMap<String, androidx.room.util.TableInfo.Column> _columnsSeriesFavMember = new HashMap<String, androidx.room.util.TableInfo.Column>(4);
    _columnsSeriesFavMember.put("folderId", new androidx.room.util.TableInfo.Column("folderId", "INTEGER", true, 1, null, 1));
    _columnsSeriesFavMember.put("seriesId", new androidx.room.util.TableInfo.Column("seriesId", "INTEGER", true, 2, null, 1));
    _columnsSeriesFavMember.put("playlistId", new androidx.room.util.TableInfo.Column("playlistId", "INTEGER", true, 3, null, 1));
    _columnsSeriesFavMember.put("position", new androidx.room.util.TableInfo.Column("position", "INTEGER", true, 0, null, 1));
    final HashSet _foreignKeysSeriesFavMember = new HashSet(0);
    final HashSet<androidx.room.util.TableInfo.Index> _indicesSeriesFavMember = new HashSet<androidx.room.util.TableInfo.Index>(0);
    final androidx.room.util.TableInfo _infoSeriesFavMember =
        new androidx.room.util.TableInfo("series_fav_member", _columnsSeriesFavMember, _foreignKeysSeriesFavMember, _indicesSeriesFavMember);
    final androidx.room.util.TableInfo _existingSeriesFavMember = androidx.room.util.TableInfo.read(db, "series_fav_member");
    if (!_infoSeriesFavMember.equals(_existingSeriesFavMember)) {
      return new androidx.room.RoomOpenHelper.ValidationResult(false,
          "series_fav_member(de.melsaren.data.local.SeriesFavMemberEntity).\n"
              + " Expected:\n"
              + _infoSeriesFavMember
              + "\n"
              + " Found:\n"
              + _existingSeriesFavMember);
    }
    final HashMap<String, androidx.room.util.TableInfo.Column> _columnsRecording = new HashMap<String, androidx.room.util.TableInfo.Column>(18);
    _columnsRecording.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
    _columnsRecording.put("kind", new androidx.room.util.TableInfo.Column("kind", "TEXT", true, 0, null, 1));
    _columnsRecording.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", true, 0, null, 1));
    _columnsRecording.put("subtitle", new androidx.room.util.TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
    _columnsRecording.put("poster", new androidx.room.util.TableInfo.Column("poster", "TEXT", false, 0, null, 1));
    _columnsRecording.put("sourceType", new androidx.room.util.TableInfo.Column("sourceType", "TEXT", true, 0, null, 1));
    _columnsRecording.put("sourceId", new androidx.room.util.TableInfo.Column("sourceId", "TEXT", true, 0, null, 1));
    // seriesId and playlistId get 0 because recording's only key column is id. Both are still
    // marked NOT NULL.
    _columnsRecording.put("seriesId", new androidx.room.util.TableInfo.Column("seriesId", "INTEGER", true, 0, null, 1));
    _columnsRecording.put("playlistId", new androidx.room.util.TableInfo.Column("playlistId", "INTEGER", true, 0, null, 1));
    _columnsRecording.put("localUri", new androidx.room.util.TableInfo.Column("localUri", "TEXT", true, 0, null, 1));
    _columnsRecording.put("container", new androidx.room.util.TableInfo.Column("container", "TEXT", true, 0, null, 1));
    _columnsRecording.put("status", new androidx.room.util.TableInfo.Column("status", "TEXT", true, 0, null, 1));
    _columnsRecording.put("progress", new androidx.room.util.TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
    _columnsRecording.put("bytesDownloaded", new androidx.room.util.TableInfo.Column("bytesDownloaded", "INTEGER", true, 0, null, 1));
    _columnsRecording.put("totalBytes", new androidx.room.util.TableInfo.Column("totalBytes", "INTEGER", true, 0, null, 1));
    _columnsRecording.put("resumeMs", new androidx.room.util.TableInfo.Column("resumeMs", "INTEGER", true, 0, null, 1));
    _columnsRecording.put("createdAt", new androidx.room.util.TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
    _columnsRecording.put("error", new androidx.room.util.TableInfo.Column("error", "TEXT", false, 0, null, 1));
    final HashSet _foreignKeysRecording = new HashSet(0);
    final HashSet<androidx.room.util.TableInfo.Index> _indicesRecording = new HashSet<androidx.room.util.TableInfo.Index>(0);
    final androidx.room.util.TableInfo _infoRecording = new androidx.room.util.TableInfo("recording", _columnsRecording, _foreignKeysRecording, _indicesRecording);
    final androidx.room.util.TableInfo _existingRecording = androidx.room.util.TableInfo.read(db, "recording");
    if (!_infoRecording.equals(_existingRecording)) {
      return new androidx.room.RoomOpenHelper.ValidationResult(false,
          "recording(de.melsaren.data.local.RecordingEntity).\n"
              + " Expected:\n"
              + _infoRecording
              + "\n"
              + " Found:\n"
              + _existingRecording);
    }
    final HashMap<String, androidx.room.util.TableInfo.Column> _columnsCategoryOrder = new HashMap<String, androidx.room.util.TableInfo.Column>(4);
    _columnsCategoryOrder.put("moduleType", new androidx.room.util.TableInfo.Column("moduleType", "TEXT", true, 1, null, 1));
    _columnsCategoryOrder.put("playlistId", new androidx.room.util.TableInfo.Column("playlistId", "INTEGER", true, 2, null, 1));
    _columnsCategoryOrder.put("categoryId", new androidx.room.util.TableInfo.Column("categoryId", "TEXT", true, 3, null, 1));
    _columnsCategoryOrder.put("position", new androidx.room.util.TableInfo.Column("position", "INTEGER", true, 0, null, 1));
    final HashSet _foreignKeysCategoryOrder = new HashSet(0);
    final HashSet<androidx.room.util.TableInfo.Index> _indicesCategoryOrder = new HashSet<androidx.room.util.TableInfo.Index>(0);
    final androidx.room.util.TableInfo _infoCategoryOrder =
        new androidx.room.util.TableInfo("category_order", _columnsCategoryOrder, _foreignKeysCategoryOrder, _indicesCategoryOrder);
    final androidx.room.util.TableInfo _existingCategoryOrder = androidx.room.util.TableInfo.read(db, "category_order");
    if (!_infoCategoryOrder.equals(_existingCategoryOrder)) {
      return new androidx.room.RoomOpenHelper.ValidationResult(false,
          "category_order(de.melsaren.data.local.CategoryOrderEntity).\n"
              + " Expected:\n"
              + _infoCategoryOrder
              + "\n"
              + " Found:\n"
              + _existingCategoryOrder);
    }
    final HashMap<String, androidx.room.util.TableInfo.Column> _columnsWatchStat = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
    _columnsWatchStat.put("streamId", new androidx.room.util.TableInfo.Column("streamId", "INTEGER", true, 1, null, 1));
    _columnsWatchStat.put("playlistId", new androidx.room.util.TableInfo.Column("playlistId", "INTEGER", true, 2, null, 1));
    _columnsWatchStat.put("day", new androidx.room.util.TableInfo.Column("day", "INTEGER", true, 3, null, 1));
    _columnsWatchStat.put("watchedMs", new androidx.room.util.TableInfo.Column("watchedMs", "INTEGER", true, 0, null, 1));
    _columnsWatchStat.put("sessions", new androidx.room.util.TableInfo.Column("sessions", "INTEGER", true, 0, null, 1));
    final HashSet _foreignKeysWatchStat = new HashSet(0);
    final HashSet<androidx.room.util.TableInfo.Index> _indicesWatchStat = new HashSet<androidx.room.util.TableInfo.Index>(0);
    final androidx.room.util.TableInfo _infoWatchStat = new androidx.room.util.TableInfo("watch_stat", _columnsWatchStat, _foreignKeysWatchStat, _indicesWatchStat);
    final androidx.room.util.TableInfo _existingWatchStat = androidx.room.util.TableInfo.read(db, "watch_stat");
    if (!_infoWatchStat.equals(_existingWatchStat)) {
      return new androidx.room.RoomOpenHelper.ValidationResult(false,
          "watch_stat(de.melsaren.data.local.WatchStatEntity).\n"
              + " Expected:\n"
              + _infoWatchStat
              + "\n"
              + " Found:\n"
              + _existingWatchStat);
    }
    // Reached only when all 17 tables match their expected shape.
    return new androidx.room.RoomOpenHelper.ValidationResult(true, null);
  }
}
