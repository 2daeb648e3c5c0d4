package de.melsaren.data.local;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds one lazily built instance per DAO. In this class each volatile field only goes from null
 * to an instance and is never reset.
 */
public final class MelsaRenDatabase_Impl extends MelsaRenDatabase {
    private volatile LiveCategoryDao _categoryDao;
    private volatile CategoryOrderDao _categoryOrderDao;
    private volatile ChannelDataAccess _channelDao;
    private volatile EpgDao _epgDao;
    private volatile FavoriteFolderDao _favoriteDao;
    private volatile PlaylistDao _playlistDao;
    private volatile RecordingDao _recordingDao;
    private volatile SeriesDao _seriesDao;
    private volatile VodStreamDao _vodDao;
    private volatile WatchStatDao _watchStatDao;

    // Static accessors for the protected callback list and database field.
    public static List getCallbacks(MelsaRenDatabase_Impl impl) {
        // getCallbacks, callbacksOf and callbackList all return the same mCallbacks list itself,
        // not a copy.
        return impl.mCallbacks;
    }

    public static List callbacksOf(MelsaRenDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static void setDatabase(MelsaRenDatabase_Impl impl, androidx.sqlite.db.SupportSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    public static List callbackList(MelsaRenDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static void initInvalidationTracker(MelsaRenDatabase_Impl impl, androidx.sqlite.db.SupportSQLiteDatabase database) {
        impl.internalInitInvalidationTracker(database);
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        super.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `playlist`");
            _db.execSQL("DELETE FROM `live_category`");
            _db.execSQL("DELETE FROM `channel`");
            _db.execSQL("DELETE FROM `epg_now`");
            _db.execSQL("DELETE FROM `fav_folder`");
            _db.execSQL("DELETE FROM `fav_member`");
            _db.execSQL("DELETE FROM `fav_group_member`");
            _db.execSQL("DELETE FROM `epg_programme`");
            _db.execSQL("DELETE FROM `vod_category`");
            _db.execSQL("DELETE FROM `vod_stream`");
            _db.execSQL("DELETE FROM `series_category`");
            _db.execSQL("DELETE FROM `series_item`");
            _db.execSQL("DELETE FROM `vod_fav_member`");
            _db.execSQL("DELETE FROM `series_fav_member`");
            _db.execSQL("DELETE FROM `recording`");
            _db.execSQL("DELETE FROM `category_order`");
            _db.execSQL("DELETE FROM `watch_stat`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public final androidx.room.InvalidationTracker createInvalidationTracker() {
        // Passes 17 table names plus two empty maps, and builds a fresh object on every call.
        return new androidx.room.InvalidationTracker(this, new HashMap(0), new HashMap(0), "playlist", "live_category", "channel", "epg_now", "fav_folder", "fav_member", "fav_group_member", "epg_programme", "vod_category", "vod_stream", "series_category", "series_item", "vod_fav_member", "series_fav_member", "recording", "category_order", "watch_stat");
    }
    @Override // androidx.room.RoomDatabase
    public final androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(final androidx.room.DatabaseConfiguration configuration) {
        // The identity hash is the one DatabaseSchemaDelegate writes into room_master_table; the
        // legacy hash of this schema is not known, so none is given.
        androidx.room.RoomOpenHelper delegate = new androidx.room.RoomOpenHelper(configuration, new DatabaseSchemaDelegate(this, 24), "9ef9643a3d76fdc64907804d9a070a9d", "");
        Context context = configuration.context;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // configuration.context and configuration.name go to the configured factory together with
        // the delegate.
        return configuration.sqliteOpenHelperFactory.create(androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(context).name(configuration.name).callback(delegate).build());
    }
    @Override // androidx.room.RoomDatabase
    public final List getAutoMigrations(Map map) {
        // Returns a new empty list on every call; map is not read.
        return new ArrayList();
    }
    @Override // androidx.room.RoomDatabase
    public final Set getRequiredAutoMigrationSpecs() {
        // Returns a new empty set on every call.
        return new HashSet();
    }
    @Override // androidx.room.RoomDatabase
    public final Map getRequiredTypeConverters() {
        // One entry per DAO interface, ten in all, matching the ten accessors below. Each maps to
        // an immutable empty list.
        HashMap map = new HashMap();
        map.put(PlaylistDao.class, Collections.emptyList());
        map.put(LiveCategoryDao.class, Collections.emptyList());
        map.put(ChannelDataAccess.class, Collections.emptyList());
        map.put(EpgDao.class, Collections.emptyList());
        map.put(FavoriteFolderDao.class, Collections.emptyList());
        map.put(CategoryOrderDao.class, Collections.emptyList());
        map.put(VodStreamDao.class, Collections.emptyList());
        map.put(SeriesDao.class, Collections.emptyList());
        map.put(RecordingDao.class, Collections.emptyList());
        map.put(WatchStatDao.class, Collections.emptyList());
        return map;
    }
    @Override // de.melsaren.data.local.MelsaRenDatabase
    public final LiveCategoryDao categoryDao() {
        LiveCategoryDao categoryDao;
        // Double-checked lazy init. The unlocked read skips the lock once the DAO exists. The
        // second check inside synchronized(this) stops two racing threads from each building a
        // LiveCategoryDaoImpl. Re-reading the field is sound because it is never set back to null.
        if (this._categoryDao != null) {
            categoryDao = this._categoryDao;
        } else {
            synchronized (this) {
                if (this._categoryDao == null) {
                    this._categoryDao = new LiveCategoryDaoImpl(this);
                }
                categoryDao = this._categoryDao;
            }
        }
        return categoryDao;
    }
    @Override // de.melsaren.data.local.MelsaRenDatabase
    public final CategoryOrderDao categoryOrderDao() {
        CategoryOrderDao categoryOrderDao;
        // Same pattern. Every accessor locks on this, so first-time builds of different DAOs wait
        // on one another.
        if (this._categoryOrderDao != null) {
            categoryOrderDao = this._categoryOrderDao;
        } else {
            synchronized (this) {
                if (this._categoryOrderDao == null) {
                    this._categoryOrderDao = new CategoryOrderDaoImpl(this);
                }
                categoryOrderDao = this._categoryOrderDao;
            }
        }
        return categoryOrderDao;
    }
    @Override // de.melsaren.data.local.MelsaRenDatabase
    public final ChannelDataAccess channelDao() {
        ChannelDataAccess channelDao;
        if (this._channelDao != null) {
            channelDao = this._channelDao;
        } else {
            synchronized (this) {
                if (this._channelDao == null) {
                    this._channelDao = new ChannelDao(this);
                }
                channelDao = this._channelDao;
            }
        }
        return channelDao;
    }
    @Override // de.melsaren.data.local.MelsaRenDatabase
    public final EpgDao epgDao() {
        EpgDao epgDao;
        if (this._epgDao != null) {
            epgDao = this._epgDao;
        } else {
            synchronized (this) {
                if (this._epgDao == null) {
                    // epgDao() builds EpgDatabase, exposed as EpgDao, not a class named like
                    // the method.
                    this._epgDao = new EpgDatabase(this);
                }
                epgDao = this._epgDao;
            }
        }
        return epgDao;
    }
    @Override // de.melsaren.data.local.MelsaRenDatabase
    public final FavoriteFolderDao favoriteDao() {
        FavoriteFolderDao favoriteDao;
        if (this._favoriteDao != null) {
            favoriteDao = this._favoriteDao;
        } else {
            synchronized (this) {
                if (this._favoriteDao == null) {
                    // favoriteDao() builds FavoriteDao, exposed as FavoriteFolderDao.
                    this._favoriteDao = new FavoriteDao(this);
                }
                favoriteDao = this._favoriteDao;
            }
        }
        return favoriteDao;
    }
    @Override // de.melsaren.data.local.MelsaRenDatabase
    public final PlaylistDao playlistDao() {
        PlaylistDao playlistDao;
        if (this._playlistDao != null) {
            playlistDao = this._playlistDao;
        } else {
            synchronized (this) {
                if (this._playlistDao == null) {
                    this._playlistDao = new PlaylistDaoImpl(this);
                }
                playlistDao = this._playlistDao;
            }
        }
        return playlistDao;
    }
    @Override // de.melsaren.data.local.MelsaRenDatabase
    public final RecordingDao recordingDao() {
        RecordingDao recordingDao;
        if (this._recordingDao != null) {
            recordingDao = this._recordingDao;
        } else {
            synchronized (this) {
                if (this._recordingDao == null) {
                    this._recordingDao = new RecordingDaoImpl(this);
                }
                recordingDao = this._recordingDao;
            }
        }
        return recordingDao;
    }
    @Override // de.melsaren.data.local.MelsaRenDatabase
    public final SeriesDao seriesDao() {
        SeriesDao seriesDao;
        if (this._seriesDao != null) {
            seriesDao = this._seriesDao;
        } else {
            synchronized (this) {
                if (this._seriesDao == null) {
                    // Built only once, even when several threads call seriesDao() at the same
                    // moment.
                    this._seriesDao = new SeriesDaoImpl(this);
                }
                seriesDao = this._seriesDao;
            }
        }
        return seriesDao;
    }
    @Override // de.melsaren.data.local.MelsaRenDatabase
    public final VodStreamDao vodDao() {
        VodStreamDao vodDao;
        if (this._vodDao != null) {
            vodDao = this._vodDao;
        } else {
            synchronized (this) {
                if (this._vodDao == null) {
                    // vodDao() builds VodStreamDaoImpl, exposed as VodStreamDao.
                    this._vodDao = new VodStreamDaoImpl(this);
                }
                vodDao = this._vodDao;
            }
        }
        return vodDao;
    }
    @Override // de.melsaren.data.local.MelsaRenDatabase
    public final WatchStatDao watchStatDao() {
        WatchStatDao watchStatDao;
        if (this._watchStatDao != null) {
            watchStatDao = this._watchStatDao;
        } else {
            synchronized (this) {
                if (this._watchStatDao == null) {
                    this._watchStatDao = new WatchStatDaoImpl(this);
                }
                watchStatDao = this._watchStatDao;
            }
        }
        return watchStatDao;
    }
}
