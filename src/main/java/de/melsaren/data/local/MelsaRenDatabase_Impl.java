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
    private volatile EpgDaoContract _categoryDao;
    private volatile CategoryOrderDao _categoryOrderDao;
    private volatile MarkerInterface _channelDao;
    private volatile DaoMarker _epgDao;
    private volatile ChannelDao2 _favoriteDao;
    private volatile RepositoryMarker _playlistDao;
    private volatile SyncMarker _recordingDao;
    private volatile SeriesDao _seriesDao;
    private volatile FavoritesMarker _vodDao;
    private volatile LocalDataMarker _watchStatDao;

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

    @Override // androidx.room.RoomDatabase
    public final androidx.room.InvalidationTracker d() {
        // Passes 17 table names plus two empty maps, and builds a fresh object on every call.
        return new androidx.room.InvalidationTracker(this, new HashMap(0), new HashMap(0), "playlist", "live_category", "channel", "epg_now", "fav_folder", "fav_member", "fav_group_member", "epg_programme", "vod_category", "vod_stream", "series_category", "series_item", "vod_fav_member", "series_fav_member", "recording", "category_order", "watch_stat");
    }
    @Override // androidx.room.RoomDatabase
    public final androidx.sqlite.db.SupportSQLiteOpenHelper e(final androidx.room.DatabaseConfiguration configuration) {
        D0.b_2 delegate = new D0.b_2(configuration, new DatabaseSchemaDelegate(this, 24));
        Context context = configuration.a;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // null check
        configuration.c.getClass();
        // configuration.a and configuration.b go to p1.h_2 together with the delegate;
        // configuration.c is only touched by the check above.
        return new p1.h_2(context, configuration.b, delegate);
    }
    @Override // androidx.room.RoomDatabase
    public final List f(Map map) {
        // Returns a new empty list on every call; map is not read.
        return new ArrayList();
    }
    @Override // androidx.room.RoomDatabase
    public final Set k() {
        // Returns a new empty set on every call.
        return new HashSet();
    }
    @Override // androidx.room.RoomDatabase
    public final Map l() {
        // One entry per DAO interface, ten in all, matching the ten accessors below. Each maps to
        // an immutable empty list.
        HashMap map = new HashMap();
        map.put(RepositoryMarker.class, Collections.emptyList());
        map.put(EpgDaoContract.class, Collections.emptyList());
        map.put(MarkerInterface.class, Collections.emptyList());
        map.put(DaoMarker.class, Collections.emptyList());
        map.put(ChannelDao2.class, Collections.emptyList());
        map.put(CategoryOrderDao.class, Collections.emptyList());
        map.put(FavoritesMarker.class, Collections.emptyList());
        map.put(SeriesDao.class, Collections.emptyList());
        map.put(SyncMarker.class, Collections.emptyList());
        map.put(LocalDataMarker.class, Collections.emptyList());
        return map;
    }
    @Override // de.melsaren.data.local.MelsaRenDatabase
    public final EpgDaoContract categoryDao() {
        EpgDaoContract categoryDao;
        // Double-checked lazy init. The unlocked read skips the lock once the DAO exists. The
        // second check inside synchronized(this) stops two racing threads from each building a
        // CategoryDaoImpl. Re-reading the field is sound because it is never set back to null.
        if (this._categoryDao != null) {
            categoryDao = this._categoryDao;
        } else {
            synchronized (this) {
                if (this._categoryDao == null) {
                    this._categoryDao = new CategoryDaoImpl(this);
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
    public final MarkerInterface channelDao() {
        MarkerInterface channelDao;
        if (this._channelDao != null) {
            channelDao = this._channelDao;
        } else {
            synchronized (this) {
                if (this._channelDao == null) {
                    this._channelDao = new ChannelDaoImpl(this);
                }
                channelDao = this._channelDao;
            }
        }
        return channelDao;
    }
    @Override // de.melsaren.data.local.MelsaRenDatabase
    public final DaoMarker epgDao() {
        DaoMarker epgDao;
        if (this._epgDao != null) {
            epgDao = this._epgDao;
        } else {
            synchronized (this) {
                if (this._epgDao == null) {
                    // epgDao() builds EpgDatabase, exposed as DaoMarker, not a class named like
                    // the method.
                    this._epgDao = new EpgDatabase(this);
                }
                epgDao = this._epgDao;
            }
        }
        return epgDao;
    }
    @Override // de.melsaren.data.local.MelsaRenDatabase
    public final ChannelDao2 favoriteDao() {
        ChannelDao2 favoriteDao;
        if (this._favoriteDao != null) {
            favoriteDao = this._favoriteDao;
        } else {
            synchronized (this) {
                if (this._favoriteDao == null) {
                    // favoriteDao() builds FavoriteDao, exposed as ChannelDao2.
                    this._favoriteDao = new FavoriteDao(this);
                }
                favoriteDao = this._favoriteDao;
            }
        }
        return favoriteDao;
    }
    @Override // de.melsaren.data.local.MelsaRenDatabase
    public final RepositoryMarker playlistDao() {
        RepositoryMarker playlistDao;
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
    public final SyncMarker recordingDao() {
        SyncMarker recordingDao;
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
    public final FavoritesMarker vodDao() {
        FavoritesMarker vodDao;
        if (this._vodDao != null) {
            vodDao = this._vodDao;
        } else {
            synchronized (this) {
                if (this._vodDao == null) {
                    // vodDao() builds VodStreamDaoImpl, exposed as FavoritesMarker.
                    this._vodDao = new VodStreamDaoImpl(this);
                }
                vodDao = this._vodDao;
            }
        }
        return vodDao;
    }
    @Override // de.melsaren.data.local.MelsaRenDatabase
    public final LocalDataMarker watchStatDao() {
        LocalDataMarker watchStatDao;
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
