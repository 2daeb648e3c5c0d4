package de.melsaren.data.local;

/**
 * Every accessor is implemented in MelsaRenDatabase_Impl, which builds each DAO once, on first call.
 */
public abstract class MelsaRenDatabase extends androidx.room.RoomDatabase {
    public abstract EpgDaoContract categoryDao();

    public abstract CategoryOrderDao categoryOrderDao();

    public abstract MarkerInterface channelDao();

    public abstract DaoMarker epgDao();

    public abstract ChannelDao2 favoriteDao();

    public abstract RepositoryMarker playlistDao();

    public abstract SyncMarker recordingDao();

    public abstract SeriesDao seriesDao();

    public abstract FavoritesMarker vodDao();

    public abstract LocalDataMarker watchStatDao();
}
