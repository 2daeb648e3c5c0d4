package de.melsaren.data.local;

/**
 * Every accessor is implemented in MelsaRenDatabase_Impl, which builds each DAO once, on first call.
 */
public abstract class MelsaRenDatabase extends androidx.room.RoomDatabase {
    public abstract LiveCategoryDao categoryDao();

    public abstract CategoryOrderDao categoryOrderDao();

    public abstract ChannelDataAccess channelDao();

    public abstract EpgDao epgDao();

    public abstract FavoriteFolderDao favoriteDao();

    public abstract PlaylistDao playlistDao();

    public abstract RecordingDao recordingDao();

    public abstract SeriesDao seriesDao();

    public abstract VodStreamDao vodDao();

    public abstract WatchStatDao watchStatDao();
}
