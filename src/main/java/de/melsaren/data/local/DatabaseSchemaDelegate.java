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
public final class DatabaseSchemaDelegate extends androidx.room.u_2 {
  /**
   * Owner of the callback lists read in b, c and d, and of the connection set in d.
   */
  final MelsaRenDatabase_Impl database;

  public DatabaseSchemaDelegate(final MelsaRenDatabase_Impl database, final int version) {
    super(version);
    this.database = database;
  }

  @Override
  public void a(final p1.c_2 db) {
    // Every statement uses IF NOT EXISTS, so a table that already exists keeps its shape and rows
    // and only missing tables are added. Names, types, NOT NULL flags, key order and index names
    // here must equal what e builds, or even a freshly created database fails that check.
    db.p("CREATE TABLE IF NOT EXISTS `playlist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `server` TEXT NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `scheme` TEXT NOT NULL, `port` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `streamFormat` INTEGER NOT NULL, `enabled` INTEGER NOT NULL)");
    db.p("CREATE TABLE IF NOT EXISTS `live_category` (`categoryId` TEXT NOT NULL, `playlistId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sortIndex` INTEGER NOT NULL, PRIMARY KEY(`categoryId`, `playlistId`))");
    // channel is keyed by (streamId, playlistId), so the same streamId can appear once per
    // playlist.
    db.p("CREATE TABLE IF NOT EXISTS `channel` (`streamId` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `name` TEXT NOT NULL, `icon` TEXT, `epgChannelId` TEXT, `categoryId` TEXT, `tvArchive` INTEGER NOT NULL, `num` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `favoriteOrder` INTEGER NOT NULL, `streamUrl` TEXT, `iconOverride` TEXT, `epgSrcStreamId` INTEGER, `epgSrcEpgId` TEXT, PRIMARY KEY(`streamId`, `playlistId`))");
    // epg_now is keyed by streamId alone, unlike channel. It holds one row per streamId, however
    // many playlists share that id.
    db.p("CREATE TABLE IF NOT EXISTS `epg_now` (`streamId` INTEGER NOT NULL, `nowStart` INTEGER, `nowStop` INTEGER, `nowTitle` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`streamId`))");
    db.p("CREATE TABLE IF NOT EXISTS `fav_folder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `position` INTEGER NOT NULL, `moduleType` TEXT NOT NULL)");
    db.p("CREATE TABLE IF NOT EXISTS `fav_member` (`folderId` INTEGER NOT NULL, `streamId` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`folderId`, `streamId`, `playlistId`))");
    db.p("CREATE TABLE IF NOT EXISTS `fav_group_member` (`folderId` INTEGER NOT NULL, `categoryId` TEXT NOT NULL, `playlistId` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`folderId`, `categoryId`, `playlistId`))");
    // desc is an SQL keyword, and the backticks let it be used as a column name. cast in
    // vod_stream and series_item relies on the same quoting.
    db.p("CREATE TABLE IF NOT EXISTS `epg_programme` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `streamId` INTEGER NOT NULL, `start` INTEGER NOT NULL, `stop` INTEGER NOT NULL, `title` TEXT NOT NULL, `desc` TEXT NOT NULL)");
    db.p("CREATE INDEX IF NOT EXISTS `index_epg_programme_streamId_start` ON `epg_programme` (`streamId`, `start`)");
    db.p("CREATE TABLE IF NOT EXISTS `vod_category` (`categoryId` TEXT NOT NULL, `playlistId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sortIndex` INTEGER NOT NULL, PRIMARY KEY(`categoryId`, `playlistId`))");
    db.p("CREATE TABLE IF NOT EXISTS `vod_stream` (`streamId` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `name` TEXT NOT NULL, `icon` TEXT, `rating` TEXT, `categoryId` TEXT, `ext` TEXT, `num` INTEGER NOT NULL, `genre` TEXT, `releaseDate` TEXT, `enriched` INTEGER NOT NULL, `added` TEXT, `cast` TEXT, PRIMARY KEY(`streamId`, `playlistId`))");
    db.p("CREATE INDEX IF NOT EXISTS `index_vod_stream_playlistId_num` ON `vod_stream` (`playlistId`, `num`)");
    db.p("CREATE TABLE IF NOT EXISTS `series_category` (`categoryId` TEXT NOT NULL, `playlistId` INTEGER NOT NULL, `name` TEXT NOT NULL, `sortIndex` INTEGER NOT NULL, PRIMARY KEY(`categoryId`, `playlistId`))");
    db.p("CREATE TABLE IF NOT EXISTS `series_item` (`seriesId` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `name` TEXT NOT NULL, `cover` TEXT, `genre` TEXT, `releaseDate` TEXT, `rating` TEXT, `categoryId` TEXT, `num` INTEGER NOT NULL, `added` TEXT, `cast` TEXT, `backdrop` TEXT, PRIMARY KEY(`seriesId`, `playlistId`))");
    db.p("CREATE INDEX IF NOT EXISTS `index_series_item_playlistId_num` ON `series_item` (`playlistId`, `num`)");
    db.p("CREATE TABLE IF NOT EXISTS `vod_fav_member` (`folderId` INTEGER NOT NULL, `streamId` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`folderId`, `streamId`, `playlistId`))");
    db.p("CREATE TABLE IF NOT EXISTS `series_fav_member` (`folderId` INTEGER NOT NULL, `seriesId` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`folderId`, `seriesId`, `playlistId`))");
    // With AUTOINCREMENT, SQLite never reuses the id of a deleted recording. seriesId and
    // playlistId are NOT NULL even though they belong to no key.
    db.p("CREATE TABLE IF NOT EXISTS `recording` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `kind` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT, `poster` TEXT, `sourceType` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `seriesId` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `localUri` TEXT NOT NULL, `container` TEXT NOT NULL, `status` TEXT NOT NULL, `progress` INTEGER NOT NULL, `bytesDownloaded` INTEGER NOT NULL, `totalBytes` INTEGER NOT NULL, `resumeMs` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `error` TEXT)");
    // Positions are kept per moduleType and playlist, so one categoryId can hold different
    // positions in different modules.
    db.p("CREATE TABLE IF NOT EXISTS `category_order` (`moduleType` TEXT NOT NULL, `playlistId` INTEGER NOT NULL, `categoryId` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`moduleType`, `playlistId`, `categoryId`))");
    // The key (streamId, playlistId, day) allows one row per stream, playlist and day. A second
    // insert for the same day collides with the first row instead of adding another.
    db.p("CREATE TABLE IF NOT EXISTS `watch_stat` (`streamId` INTEGER NOT NULL, `playlistId` INTEGER NOT NULL, `day` INTEGER NOT NULL, `watchedMs` INTEGER NOT NULL, `sessions` INTEGER NOT NULL, PRIMARY KEY(`streamId`, `playlistId`, `day`))");
    db.p("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // Row 42 holds the schema identity. INSERT OR REPLACE overwrites that row on every create, and
    // b never drops room_master_table, so a drop and recreate just replaces it. Keep the hash in
    // step with the tables, columns and indexes created here and expected in e.
    db.p("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9ef9643a3d76fdc64907804d9a070a9d')");
  }

  /**
   * Drops every table that a creates, so all their rows are lost. Then, for each registered
   * callback, it logs the loss and marks the managed map stale in that callback's preferences.
   */
  @Override
  public void b(final p1.c_2 db) {
    // Tables are dropped in the order a creates them. SQLite drops a table's indexes along with
    // the table, so no DROP INDEX is needed. room_master_table is left in place.
    db.p("DROP TABLE IF EXISTS `playlist`");
    db.p("DROP TABLE IF EXISTS `live_category`");
    db.p("DROP TABLE IF EXISTS `channel`");
    db.p("DROP TABLE IF EXISTS `epg_now`");
    db.p("DROP TABLE IF EXISTS `fav_folder`");
    db.p("DROP TABLE IF EXISTS `fav_member`");
    db.p("DROP TABLE IF EXISTS `fav_group_member`");
    db.p("DROP TABLE IF EXISTS `epg_programme`");
    db.p("DROP TABLE IF EXISTS `vod_category`");
    db.p("DROP TABLE IF EXISTS `vod_stream`");
    db.p("DROP TABLE IF EXISTS `series_category`");
    db.p("DROP TABLE IF EXISTS `series_item`");
    db.p("DROP TABLE IF EXISTS `vod_fav_member`");
    db.p("DROP TABLE IF EXISTS `series_fav_member`");
    db.p("DROP TABLE IF EXISTS `recording`");
    db.p("DROP TABLE IF EXISTS `category_order`");
    db.p("DROP TABLE IF EXISTS `watch_stat`");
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
          serviceLocator.context.getSharedPreferences("melsaren_flags", 0).edit().putBoolean("managed_map_stale", true).commit();
        } catch (Throwable e) {
          // Any Throwable from the preference write is caught and handed to Y2.d_2.o, so one
          // failing write does not stop the remaining callbacks.
          Y2.d_2.o(e);
        }
      }
    }
  }

  /**
   * Only checks each callback entry for null. No other per-entry work is done, and a null list is
   * skipped.
   */
  @Override
  public void c(final p1.c_2 db) {
    final List callbacks = MelsaRenDatabase_Impl.getCallbacksList(database);
    if (callbacks != null) {
      for (final DatabaseCallback callback : (List<DatabaseCallback>) callbacks) {
        callback.getClass();
      }
    }
  }

  /**
   * Stores db on the database first and then passes it to q. After that, each callback entry is
   * only checked for null, and a null list is skipped.
   */
  @Override
  public void d(final p1.c_2 db) {
    MelsaRenDatabase_Impl.setDatabase(database, db);
    database.q(db);
    final List callbacks = MelsaRenDatabase_Impl.getCallbacksAll(database);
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
  public androidx.room.v_2 e(final p1.c_2 db) {
    // The initial capacity equals the column count, 10 for playlist. It only sizes the map and has
    // no effect on the comparison.
    final HashMap<String, m1.c_2> _columnsPlaylist = new HashMap<String, m1.c_2>(10);
    // The first argument follows the column's place in the PRIMARY KEY clause, 1-based, with 0
    // when the column is not in the key. The last argument follows NOT NULL. In playlist only id
    // is in the key, so id gets 1 and every other column gets 0.
    _columnsPlaylist.put("id", new m1.c_2(1, 1, "id", "INTEGER", null, true));
    _columnsPlaylist.put("name", new m1.c_2(0, 1, "name", "TEXT", null, true));
    _columnsPlaylist.put("server", new m1.c_2(0, 1, "server", "TEXT", null, true));
    _columnsPlaylist.put("username", new m1.c_2(0, 1, "username", "TEXT", null, true));
    _columnsPlaylist.put("password", new m1.c_2(0, 1, "password", "TEXT", null, true));
    _columnsPlaylist.put("scheme", new m1.c_2(0, 1, "scheme", "TEXT", null, true));
    _columnsPlaylist.put("port", new m1.c_2(0, 1, "port", "INTEGER", null, true));
    _columnsPlaylist.put("sortOrder", new m1.c_2(0, 1, "sortOrder", "INTEGER", null, true));
    _columnsPlaylist.put("streamFormat", new m1.c_2(0, 1, "streamFormat", "INTEGER", null, true));
    _columnsPlaylist.put("enabled", new m1.c_2(0, 1, "enabled", "INTEGER", null, true));
    // No table declares a foreign key, so every foreign-key set is empty. A REFERENCES clause
    // added in a needs a matching entry here.
    final HashSet _foreignKeysPlaylist = new HashSet(0);
    final HashSet<m1.f> _indicesPlaylist = new HashSet<m1.f>(0);
    final m1.g_2 _infoPlaylist = new m1.g_2("playlist", _columnsPlaylist, _foreignKeysPlaylist, _indicesPlaylist);
    final m1.g_2 _existingPlaylist = m1.g_2.a(db, "playlist");
    if (!_infoPlaylist.equals(_existingPlaylist)) {
      return new androidx.room.v_2(
          "playlist(de.melsaren.data.local.PlaylistEntity).\n"
              + " Expected:\n"
              + _infoPlaylist
              + "\n"
              + " Found:\n"
              + _existingPlaylist,
          false);
    }
    final HashMap<String, m1.c_2> _columnsLiveCategory = new HashMap<String, m1.c_2>(4);
    _columnsLiveCategory.put("categoryId", new m1.c_2(1, 1, "categoryId", "TEXT", null, true));
    _columnsLiveCategory.put("playlistId", new m1.c_2(2, 1, "playlistId", "INTEGER", null, true));
    _columnsLiveCategory.put("name", new m1.c_2(0, 1, "name", "TEXT", null, true));
    _columnsLiveCategory.put("sortIndex", new m1.c_2(0, 1, "sortIndex", "INTEGER", null, true));
    final HashSet _foreignKeysLiveCategory = new HashSet(0);
    final HashSet<m1.f> _indicesLiveCategory = new HashSet<m1.f>(0);
    final m1.g_2 _infoLiveCategory =
        new m1.g_2("live_category", _columnsLiveCategory, _foreignKeysLiveCategory, _indicesLiveCategory);
    final m1.g_2 _existingLiveCategory = m1.g_2.a(db, "live_category");
    if (!_infoLiveCategory.equals(_existingLiveCategory)) {
      return new androidx.room.v_2(
          "live_category(de.melsaren.data.local.LiveCategoryEntity).\n"
              + " Expected:\n"
              + _infoLiveCategory
              + "\n"
              + " Found:\n"
              + _existingLiveCategory,
          false);
    }
    // Of channel's 14 columns, seven are nullable and get false as the last argument. They are
    // exactly the columns without NOT NULL in a.
    final HashMap<String, m1.c_2> _columnsChannel = new HashMap<String, m1.c_2>(14);
    _columnsChannel.put("streamId", new m1.c_2(1, 1, "streamId", "INTEGER", null, true));
    _columnsChannel.put("playlistId", new m1.c_2(2, 1, "playlistId", "INTEGER", null, true));
    _columnsChannel.put("name", new m1.c_2(0, 1, "name", "TEXT", null, true));
    _columnsChannel.put("icon", new m1.c_2(0, 1, "icon", "TEXT", null, false));
    _columnsChannel.put("epgChannelId", new m1.c_2(0, 1, "epgChannelId", "TEXT", null, false));
    _columnsChannel.put("categoryId", new m1.c_2(0, 1, "categoryId", "TEXT", null, false));
    _columnsChannel.put("tvArchive", new m1.c_2(0, 1, "tvArchive", "INTEGER", null, true));
    _columnsChannel.put("num", new m1.c_2(0, 1, "num", "INTEGER", null, true));
    _columnsChannel.put("isFavorite", new m1.c_2(0, 1, "isFavorite", "INTEGER", null, true));
    _columnsChannel.put("favoriteOrder", new m1.c_2(0, 1, "favoriteOrder", "INTEGER", null, true));
    _columnsChannel.put("streamUrl", new m1.c_2(0, 1, "streamUrl", "TEXT", null, false));
    _columnsChannel.put("iconOverride", new m1.c_2(0, 1, "iconOverride", "TEXT", null, false));
    _columnsChannel.put("epgSrcStreamId", new m1.c_2(0, 1, "epgSrcStreamId", "INTEGER", null, false));
    _columnsChannel.put("epgSrcEpgId", new m1.c_2(0, 1, "epgSrcEpgId", "TEXT", null, false));
    final HashSet _foreignKeysChannel = new HashSet(0);
    final HashSet<m1.f> _indicesChannel = new HashSet<m1.f>(0);
    final m1.g_2 _infoChannel = new m1.g_2("channel", _columnsChannel, _foreignKeysChannel, _indicesChannel);
    final m1.g_2 _existingChannel = m1.g_2.a(db, "channel");
    if (!_infoChannel.equals(_existingChannel)) {
      return new androidx.room.v_2(
          "channel(de.melsaren.data.local.ChannelEntity).\n"
              + " Expected:\n"
              + _infoChannel
              + "\n"
              + " Found:\n"
              + _existingChannel,
          false);
    }
    final HashMap<String, m1.c_2> _columnsEpgNow = new HashMap<String, m1.c_2>(5);
    _columnsEpgNow.put("streamId", new m1.c_2(1, 1, "streamId", "INTEGER", null, true));
    // nowStart and nowStop may be null while nowTitle and updatedAt may not, matching the epg_now
    // statement in a.
    _columnsEpgNow.put("nowStart", new m1.c_2(0, 1, "nowStart", "INTEGER", null, false));
    _columnsEpgNow.put("nowStop", new m1.c_2(0, 1, "nowStop", "INTEGER", null, false));
    _columnsEpgNow.put("nowTitle", new m1.c_2(0, 1, "nowTitle", "TEXT", null, true));
    _columnsEpgNow.put("updatedAt", new m1.c_2(0, 1, "updatedAt", "INTEGER", null, true));
    final HashSet _foreignKeysEpgNow = new HashSet(0);
    final HashSet<m1.f> _indicesEpgNow = new HashSet<m1.f>(0);
    final m1.g_2 _infoEpgNow = new m1.g_2("epg_now", _columnsEpgNow, _foreignKeysEpgNow, _indicesEpgNow);
    final m1.g_2 _existingEpgNow = m1.g_2.a(db, "epg_now");
    if (!_infoEpgNow.equals(_existingEpgNow)) {
      return new androidx.room.v_2(
          "epg_now(de.melsaren.data.local.EpgNowEntity).\n"
              + " Expected:\n"
              + _infoEpgNow
              + "\n"
              + " Found:\n"
              + _existingEpgNow,
          false);
    }
    final HashMap<String, m1.c_2> _columnsFavFolder = new HashMap<String, m1.c_2>(4);
    _columnsFavFolder.put("id", new m1.c_2(1, 1, "id", "INTEGER", null, true));
    _columnsFavFolder.put("name", new m1.c_2(0, 1, "name", "TEXT", null, true));
    _columnsFavFolder.put("position", new m1.c_2(0, 1, "position", "INTEGER", null, true));
    _columnsFavFolder.put("moduleType", new m1.c_2(0, 1, "moduleType", "TEXT", null, true));
    final HashSet _foreignKeysFavFolder = new HashSet(0);
    final HashSet<m1.f> _indicesFavFolder = new HashSet<m1.f>(0);
    final m1.g_2 _infoFavFolder = new m1.g_2("fav_folder", _columnsFavFolder, _foreignKeysFavFolder, _indicesFavFolder);
    final m1.g_2 _existingFavFolder = m1.g_2.a(db, "fav_folder");
    if (!_infoFavFolder.equals(_existingFavFolder)) {
      return new androidx.room.v_2(
          "fav_folder(de.melsaren.data.local.FavFolderEntity).\n"
              + " Expected:\n"
              + _infoFavFolder
              + "\n"
              + " Found:\n"
              + _existingFavFolder,
          false);
    }
    final HashMap<String, m1.c_2> _columnsFavMember = new HashMap<String, m1.c_2>(4);
    // The fav_member key is (folderId, streamId, playlistId), so these columns get 1, 2 and 3.
    // Reordering the key in a means renumbering here as well.
    _columnsFavMember.put("folderId", new m1.c_2(1, 1, "folderId", "INTEGER", null, true));
    _columnsFavMember.put("streamId", new m1.c_2(2, 1, "streamId", "INTEGER", null, true));
    _columnsFavMember.put("playlistId", new m1.c_2(3, 1, "playlistId", "INTEGER", null, true));
    _columnsFavMember.put("position", new m1.c_2(0, 1, "position", "INTEGER", null, true));
    final HashSet _foreignKeysFavMember = new HashSet(0);
    final HashSet<m1.f> _indicesFavMember = new HashSet<m1.f>(0);
    final m1.g_2 _infoFavMember = new m1.g_2("fav_member", _columnsFavMember, _foreignKeysFavMember, _indicesFavMember);
    final m1.g_2 _existingFavMember = m1.g_2.a(db, "fav_member");
    if (!_infoFavMember.equals(_existingFavMember)) {
      return new androidx.room.v_2(
          "fav_member(de.melsaren.data.local.FavMemberEntity).\n"
              + " Expected:\n"
              + _infoFavMember
              + "\n"
              + " Found:\n"
              + _existingFavMember,
          false);
    }
    final HashMap<String, m1.c_2> _columnsFavGroupMember = new HashMap<String, m1.c_2>(4);
    _columnsFavGroupMember.put("folderId", new m1.c_2(1, 1, "folderId", "INTEGER", null, true));
    _columnsFavGroupMember.put("categoryId", new m1.c_2(2, 1, "categoryId", "TEXT", null, true));
    _columnsFavGroupMember.put("playlistId", new m1.c_2(3, 1, "playlistId", "INTEGER", null, true));
    _columnsFavGroupMember.put("position", new m1.c_2(0, 1, "position", "INTEGER", null, true));
    final HashSet _foreignKeysFavGroupMember = new HashSet(0);
    final HashSet<m1.f> _indicesFavGroupMember = new HashSet<m1.f>(0);
    final m1.g_2 _infoFavGroupMember =
        new m1.g_2("fav_group_member", _columnsFavGroupMember, _foreignKeysFavGroupMember, _indicesFavGroupMember);
    final m1.g_2 _existingFavGroupMember = m1.g_2.a(db, "fav_group_member");
    if (!_infoFavGroupMember.equals(_existingFavGroupMember)) {
      return new androidx.room.v_2(
          "fav_group_member(de.melsaren.data.local.FavGroupMemberEntity).\n"
              + " Expected:\n"
              + _infoFavGroupMember
              + "\n"
              + " Found:\n"
              + _existingFavGroupMember,
          false);
    }
    final HashMap<String, m1.c_2> _columnsEpgProgramme = new HashMap<String, m1.c_2>(6);
    _columnsEpgProgramme.put("id", new m1.c_2(1, 1, "id", "INTEGER", null, true));
    _columnsEpgProgramme.put("streamId", new m1.c_2(0, 1, "streamId", "INTEGER", null, true));
    _columnsEpgProgramme.put("start", new m1.c_2(0, 1, "start", "INTEGER", null, true));
    _columnsEpgProgramme.put("stop", new m1.c_2(0, 1, "stop", "INTEGER", null, true));
    _columnsEpgProgramme.put("title", new m1.c_2(0, 1, "title", "TEXT", null, true));
    _columnsEpgProgramme.put("desc", new m1.c_2(0, 1, "desc", "TEXT", null, true));
    final HashSet _foreignKeysEpgProgramme = new HashSet(0);
    final HashSet<m1.f> _indicesEpgProgramme = new HashSet<m1.f>(1);
    // Name, column list and direction (ASC, ASC) must match the CREATE INDEX for epg_programme in
    // a, including the column order streamId then start.
    _indicesEpgProgramme.add(new m1.f("index_epg_programme_streamId_start", false, Arrays.asList("streamId", "start"), Arrays.asList("ASC", "ASC")));
    final m1.g_2 _infoEpgProgramme =
        new m1.g_2("epg_programme", _columnsEpgProgramme, _foreignKeysEpgProgramme, _indicesEpgProgramme);
    final m1.g_2 _existingEpgProgramme = m1.g_2.a(db, "epg_programme");
    if (!_infoEpgProgramme.equals(_existingEpgProgramme)) {
      return new androidx.room.v_2(
          "epg_programme(de.melsaren.data.local.EpgProgrammeEntity).\n"
              + " Expected:\n"
              + _infoEpgProgramme
              + "\n"
              + " Found:\n"
              + _existingEpgProgramme,
          false);
    }
    final HashMap<String, m1.c_2> _columnsVodCategory = new HashMap<String, m1.c_2>(4);
    _columnsVodCategory.put("categoryId", new m1.c_2(1, 1, "categoryId", "TEXT", null, true));
    _columnsVodCategory.put("playlistId", new m1.c_2(2, 1, "playlistId", "INTEGER", null, true));
    _columnsVodCategory.put("name", new m1.c_2(0, 1, "name", "TEXT", null, true));
    _columnsVodCategory.put("sortIndex", new m1.c_2(0, 1, "sortIndex", "INTEGER", null, true));
    final HashSet _foreignKeysVodCategory = new HashSet(0);
    final HashSet<m1.f> _indicesVodCategory = new HashSet<m1.f>(0);
    final m1.g_2 _infoVodCategory = new m1.g_2("vod_category", _columnsVodCategory, _foreignKeysVodCategory, _indicesVodCategory);
    final m1.g_2 _existingVodCategory = m1.g_2.a(db, "vod_category");
    if (!_infoVodCategory.equals(_existingVodCategory)) {
      return new androidx.room.v_2(
          "vod_category(de.melsaren.data.local.VodCategoryEntity).\n"
              + " Expected:\n"
              + _infoVodCategory
              + "\n"
              + " Found:\n"
              + _existingVodCategory,
          false);
    }
    final HashMap<String, m1.c_2> _columnsVodStream = new HashMap<String, m1.c_2>(13);
    _columnsVodStream.put("streamId", new m1.c_2(1, 1, "streamId", "INTEGER", null, true));
    _columnsVodStream.put("playlistId", new m1.c_2(2, 1, "playlistId", "INTEGER", null, true));
    _columnsVodStream.put("name", new m1.c_2(0, 1, "name", "TEXT", null, true));
    _columnsVodStream.put("icon", new m1.c_2(0, 1, "icon", "TEXT", null, false));
    _columnsVodStream.put("rating", new m1.c_2(0, 1, "rating", "TEXT", null, false));
    _columnsVodStream.put("categoryId", new m1.c_2(0, 1, "categoryId", "TEXT", null, false));
    _columnsVodStream.put("ext", new m1.c_2(0, 1, "ext", "TEXT", null, false));
    _columnsVodStream.put("num", new m1.c_2(0, 1, "num", "INTEGER", null, true));
    _columnsVodStream.put("genre", new m1.c_2(0, 1, "genre", "TEXT", null, false));
    _columnsVodStream.put("releaseDate", new m1.c_2(0, 1, "releaseDate", "TEXT", null, false));
    _columnsVodStream.put("enriched", new m1.c_2(0, 1, "enriched", "INTEGER", null, true));
    _columnsVodStream.put("added", new m1.c_2(0, 1, "added", "TEXT", null, false));
    _columnsVodStream.put("cast", new m1.c_2(0, 1, "cast", "TEXT", null, false));
    final HashSet _foreignKeysVodStream = new HashSet(0);
    final HashSet<m1.f> _indicesVodStream = new HashSet<m1.f>(1);
    // Same shape as the series_item index: (playlistId, num), both ascending. The name must match
    // the CREATE INDEX in a.
    _indicesVodStream.add(new m1.f("index_vod_stream_playlistId_num", false, Arrays.asList("playlistId", "num"), Arrays.asList("ASC", "ASC")));
    final m1.g_2 _infoVodStream = new m1.g_2("vod_stream", _columnsVodStream, _foreignKeysVodStream, _indicesVodStream);
    final m1.g_2 _existingVodStream = m1.g_2.a(db, "vod_stream");
    if (!_infoVodStream.equals(_existingVodStream)) {
      return new androidx.room.v_2(
          "vod_stream(de.melsaren.data.local.VodStreamEntity).\n"
              + " Expected:\n"
              + _infoVodStream
              + "\n"
              + " Found:\n"
              + _existingVodStream,
          false);
    }
    final HashMap<String, m1.c_2> _columnsSeriesCategory = new HashMap<String, m1.c_2>(4);
    _columnsSeriesCategory.put("categoryId", new m1.c_2(1, 1, "categoryId", "TEXT", null, true));
    _columnsSeriesCategory.put("playlistId", new m1.c_2(2, 1, "playlistId", "INTEGER", null, true));
    _columnsSeriesCategory.put("name", new m1.c_2(0, 1, "name", "TEXT", null, true));
    _columnsSeriesCategory.put("sortIndex", new m1.c_2(0, 1, "sortIndex", "INTEGER", null, true));
    final HashSet _foreignKeysSeriesCategory = new HashSet(0);
    final HashSet<m1.f> _indicesSeriesCategory = new HashSet<m1.f>(0);
    final m1.g_2 _infoSeriesCategory =
        new m1.g_2("series_category", _columnsSeriesCategory, _foreignKeysSeriesCategory, _indicesSeriesCategory);
    final m1.g_2 _existingSeriesCategory = m1.g_2.a(db, "series_category");
    if (!_infoSeriesCategory.equals(_existingSeriesCategory)) {
      return new androidx.room.v_2(
          "series_category(de.melsaren.data.local.SeriesCategoryEntity).\n"
              + " Expected:\n"
              + _infoSeriesCategory
              + "\n"
              + " Found:\n"
              + _existingSeriesCategory,
          false);
    }
    final HashMap<String, m1.c_2> _columnsSeriesItem = new HashMap<String, m1.c_2>(12);
    _columnsSeriesItem.put("seriesId", new m1.c_2(1, 1, "seriesId", "INTEGER", null, true));
    _columnsSeriesItem.put("playlistId", new m1.c_2(2, 1, "playlistId", "INTEGER", null, true));
    _columnsSeriesItem.put("name", new m1.c_2(0, 1, "name", "TEXT", null, true));
    _columnsSeriesItem.put("cover", new m1.c_2(0, 1, "cover", "TEXT", null, false));
    _columnsSeriesItem.put("genre", new m1.c_2(0, 1, "genre", "TEXT", null, false));
    _columnsSeriesItem.put("releaseDate", new m1.c_2(0, 1, "releaseDate", "TEXT", null, false));
    _columnsSeriesItem.put("rating", new m1.c_2(0, 1, "rating", "TEXT", null, false));
    _columnsSeriesItem.put("categoryId", new m1.c_2(0, 1, "categoryId", "TEXT", null, false));
    _columnsSeriesItem.put("num", new m1.c_2(0, 1, "num", "INTEGER", null, true));
    _columnsSeriesItem.put("added", new m1.c_2(0, 1, "added", "TEXT", null, false));
    _columnsSeriesItem.put("cast", new m1.c_2(0, 1, "cast", "TEXT", null, false));
    _columnsSeriesItem.put("backdrop", new m1.c_2(0, 1, "backdrop", "TEXT", null, false));
    final HashSet _foreignKeysSeriesItem = new HashSet(0);
    final HashSet<m1.f> _indicesSeriesItem = new HashSet<m1.f>(1);
    _indicesSeriesItem.add(new m1.f("index_series_item_playlistId_num", false, Arrays.asList("playlistId", "num"), Arrays.asList("ASC", "ASC")));
    final m1.g_2 _infoSeriesItem = new m1.g_2("series_item", _columnsSeriesItem, _foreignKeysSeriesItem, _indicesSeriesItem);
    final m1.g_2 _existingSeriesItem = m1.g_2.a(db, "series_item");
    if (!_infoSeriesItem.equals(_existingSeriesItem)) {
      return new androidx.room.v_2(
          "series_item(de.melsaren.data.local.SeriesItemEntity).\n"
              + " Expected:\n"
              + _infoSeriesItem
              + "\n"
              + " Found:\n"
              + _existingSeriesItem,
          false);
    }
    final HashMap<String, m1.c_2> _columnsVodFavMember = new HashMap<String, m1.c_2>(4);
    _columnsVodFavMember.put("folderId", new m1.c_2(1, 1, "folderId", "INTEGER", null, true));
    _columnsVodFavMember.put("streamId", new m1.c_2(2, 1, "streamId", "INTEGER", null, true));
    _columnsVodFavMember.put("playlistId", new m1.c_2(3, 1, "playlistId", "INTEGER", null, true));
    _columnsVodFavMember.put("position", new m1.c_2(0, 1, "position", "INTEGER", null, true));
    final HashSet _foreignKeysVodFavMember = new HashSet(0);
    final HashSet<m1.f> _indicesVodFavMember = new HashSet<m1.f>(0);
    final m1.g_2 _infoVodFavMember = new m1.g_2("vod_fav_member", _columnsVodFavMember, _foreignKeysVodFavMember, _indicesVodFavMember);
    final m1.g_2 _existingVodFavMember = m1.g_2.a(db, "vod_fav_member");
    if (!_infoVodFavMember.equals(_existingVodFavMember)) {
      return new androidx.room.v_2(
          "vod_fav_member(de.melsaren.data.local.VodFavMemberEntity).\n"
              + " Expected:\n"
              + _infoVodFavMember
              + "\n"
              + " Found:\n"
              + _existingVodFavMember,
          false);
    }
    final HashMap<String, m1.c_2> _columnsSeriesFavMember = new HashMap<String, m1.c_2>(4);
    _columnsSeriesFavMember.put("folderId", new m1.c_2(1, 1, "folderId", "INTEGER", null, true));
    _columnsSeriesFavMember.put("seriesId", new m1.c_2(2, 1, "seriesId", "INTEGER", null, true));
    _columnsSeriesFavMember.put("playlistId", new m1.c_2(3, 1, "playlistId", "INTEGER", null, true));
    _columnsSeriesFavMember.put("position", new m1.c_2(0, 1, "position", "INTEGER", null, true));
    final HashSet _foreignKeysSeriesFavMember = new HashSet(0);
    final HashSet<m1.f> _indicesSeriesFavMember = new HashSet<m1.f>(0);
    final m1.g_2 _infoSeriesFavMember =
        new m1.g_2("series_fav_member", _columnsSeriesFavMember, _foreignKeysSeriesFavMember, _indicesSeriesFavMember);
    final m1.g_2 _existingSeriesFavMember = m1.g_2.a(db, "series_fav_member");
    if (!_infoSeriesFavMember.equals(_existingSeriesFavMember)) {
      return new androidx.room.v_2(
          "series_fav_member(de.melsaren.data.local.SeriesFavMemberEntity).\n"
              + " Expected:\n"
              + _infoSeriesFavMember
              + "\n"
              + " Found:\n"
              + _existingSeriesFavMember,
          false);
    }
    final HashMap<String, m1.c_2> _columnsRecording = new HashMap<String, m1.c_2>(18);
    _columnsRecording.put("id", new m1.c_2(1, 1, "id", "INTEGER", null, true));
    _columnsRecording.put("kind", new m1.c_2(0, 1, "kind", "TEXT", null, true));
    _columnsRecording.put("title", new m1.c_2(0, 1, "title", "TEXT", null, true));
    _columnsRecording.put("subtitle", new m1.c_2(0, 1, "subtitle", "TEXT", null, false));
    _columnsRecording.put("poster", new m1.c_2(0, 1, "poster", "TEXT", null, false));
    _columnsRecording.put("sourceType", new m1.c_2(0, 1, "sourceType", "TEXT", null, true));
    _columnsRecording.put("sourceId", new m1.c_2(0, 1, "sourceId", "TEXT", null, true));
    // seriesId and playlistId get 0 because recording's only key column is id. Both are still
    // marked NOT NULL.
    _columnsRecording.put("seriesId", new m1.c_2(0, 1, "seriesId", "INTEGER", null, true));
    _columnsRecording.put("playlistId", new m1.c_2(0, 1, "playlistId", "INTEGER", null, true));
    _columnsRecording.put("localUri", new m1.c_2(0, 1, "localUri", "TEXT", null, true));
    _columnsRecording.put("container", new m1.c_2(0, 1, "container", "TEXT", null, true));
    _columnsRecording.put("status", new m1.c_2(0, 1, "status", "TEXT", null, true));
    _columnsRecording.put("progress", new m1.c_2(0, 1, "progress", "INTEGER", null, true));
    _columnsRecording.put("bytesDownloaded", new m1.c_2(0, 1, "bytesDownloaded", "INTEGER", null, true));
    _columnsRecording.put("totalBytes", new m1.c_2(0, 1, "totalBytes", "INTEGER", null, true));
    _columnsRecording.put("resumeMs", new m1.c_2(0, 1, "resumeMs", "INTEGER", null, true));
    _columnsRecording.put("createdAt", new m1.c_2(0, 1, "createdAt", "INTEGER", null, true));
    _columnsRecording.put("error", new m1.c_2(0, 1, "error", "TEXT", null, false));
    final HashSet _foreignKeysRecording = new HashSet(0);
    final HashSet<m1.f> _indicesRecording = new HashSet<m1.f>(0);
    final m1.g_2 _infoRecording = new m1.g_2("recording", _columnsRecording, _foreignKeysRecording, _indicesRecording);
    final m1.g_2 _existingRecording = m1.g_2.a(db, "recording");
    if (!_infoRecording.equals(_existingRecording)) {
      return new androidx.room.v_2(
          "recording(de.melsaren.data.local.RecordingEntity).\n"
              + " Expected:\n"
              + _infoRecording
              + "\n"
              + " Found:\n"
              + _existingRecording,
          false);
    }
    final HashMap<String, m1.c_2> _columnsCategoryOrder = new HashMap<String, m1.c_2>(4);
    _columnsCategoryOrder.put("moduleType", new m1.c_2(1, 1, "moduleType", "TEXT", null, true));
    _columnsCategoryOrder.put("playlistId", new m1.c_2(2, 1, "playlistId", "INTEGER", null, true));
    _columnsCategoryOrder.put("categoryId", new m1.c_2(3, 1, "categoryId", "TEXT", null, true));
    _columnsCategoryOrder.put("position", new m1.c_2(0, 1, "position", "INTEGER", null, true));
    final HashSet _foreignKeysCategoryOrder = new HashSet(0);
    final HashSet<m1.f> _indicesCategoryOrder = new HashSet<m1.f>(0);
    final m1.g_2 _infoCategoryOrder =
        new m1.g_2("category_order", _columnsCategoryOrder, _foreignKeysCategoryOrder, _indicesCategoryOrder);
    final m1.g_2 _existingCategoryOrder = m1.g_2.a(db, "category_order");
    if (!_infoCategoryOrder.equals(_existingCategoryOrder)) {
      return new androidx.room.v_2(
          "category_order(de.melsaren.data.local.CategoryOrderEntity).\n"
              + " Expected:\n"
              + _infoCategoryOrder
              + "\n"
              + " Found:\n"
              + _existingCategoryOrder,
          false);
    }
    final HashMap<String, m1.c_2> _columnsWatchStat = new HashMap<String, m1.c_2>(5);
    _columnsWatchStat.put("streamId", new m1.c_2(1, 1, "streamId", "INTEGER", null, true));
    _columnsWatchStat.put("playlistId", new m1.c_2(2, 1, "playlistId", "INTEGER", null, true));
    _columnsWatchStat.put("day", new m1.c_2(3, 1, "day", "INTEGER", null, true));
    _columnsWatchStat.put("watchedMs", new m1.c_2(0, 1, "watchedMs", "INTEGER", null, true));
    _columnsWatchStat.put("sessions", new m1.c_2(0, 1, "sessions", "INTEGER", null, true));
    final HashSet _foreignKeysWatchStat = new HashSet(0);
    final HashSet<m1.f> _indicesWatchStat = new HashSet<m1.f>(0);
    final m1.g_2 _infoWatchStat = new m1.g_2("watch_stat", _columnsWatchStat, _foreignKeysWatchStat, _indicesWatchStat);
    final m1.g_2 _existingWatchStat = m1.g_2.a(db, "watch_stat");
    if (!_infoWatchStat.equals(_existingWatchStat)) {
      return new androidx.room.v_2(
          "watch_stat(de.melsaren.data.local.WatchStatEntity).\n"
              + " Expected:\n"
              + _infoWatchStat
              + "\n"
              + " Found:\n"
              + _existingWatchStat,
          false);
    }
    // Reached only when all 17 tables match their expected shape.
    return new androidx.room.v_2(null, true);
  }
}
