/*
 * Room data access for favorite folders in fav_folder and for the member tables that file streams,
 * categories and series into them (fav_member, fav_group_member, vod_fav_member,
 * series_fav_member). The constructor builds one set of insertion, update and shared-statement
 * objects on a single RoomDatabase, and static getters expose them to the Callable classes handed
 * this DAO. Each instance method has Kotlin suspend form, taking a Continuation and returning
 * Object, and passes a Callable to CoroutinesRoom.execute. Reads bind their arguments into a
 * pooled RoomSQLiteQuery and run outside a transaction with a CancellationSignal. Writes run with
 * the transaction flag set to true.
 */
package de.melsaren.data.local;

import kotlin.coroutines.Continuation;

import android.os.CancellationSignal;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

public final class FavoriteDao implements FavoriteFolderDao {
    /**
     * The database passed to every adapter and shared statement built in the constructor, and to
     * each execute call.
     */
    private final RoomDatabase __db;
    /**
     * Insertion adapters, one per entity type, each turning an entity into an INSERT;
     * FavFolderInsertAdapter shows the pattern for fav_folder.
     */
    private final EntityInsertionAdapter __insertionAdapterOfFavFolderEntity;
    private final EntityInsertionAdapter __insertionAdapterOfFavMemberEntity;
    private final EntityInsertionAdapter __insertionAdapterOfFavGroupMemberEntity;
    private final EntityInsertionAdapter __insertionAdapterOfVodFavMemberEntity;
    private final EntityInsertionAdapter __insertionAdapterOfSeriesFavMemberEntity;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfFavFolderEntity;
    /**
     * Shared statements for the fixed deletes and position updates. Each holds one compiled
     * statement that users acquire, bind, run and release, as ClearPlaylistCallable2 does for
     * another DAO.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteFolder;
    private final SharedSQLiteStatement __preparedStmtOfDeleteMembersOf;
    private final SharedSQLiteStatement __preparedStmtOfSetFolderPosition;
    private final SharedSQLiteStatement __preparedStmtOfRemoveMember;
    private final SharedSQLiteStatement __preparedStmtOfDeleteMembersOfPlaylist;
    private final SharedSQLiteStatement __preparedStmtOfSetMemberPosition;
    private final SharedSQLiteStatement __preparedStmtOfRemoveGroupMember;
    private final SharedSQLiteStatement __preparedStmtOfDeleteGroupMembersOf;
    private final SharedSQLiteStatement __preparedStmtOfDeleteGroupMembersOfPlaylist;
    private final SharedSQLiteStatement __preparedStmtOfRemoveVodMember;
    private final SharedSQLiteStatement __preparedStmtOfDeleteVodMembersOf;
    private final SharedSQLiteStatement __preparedStmtOfDeleteVodMembersOfPlaylist;
    /**
     * RemoveSeriesMemberStatement's delete needs folderId, seriesId and playlistId bound in that
     * order.
     */
    private final SharedSQLiteStatement __preparedStmtOfRemoveSeriesMember;
    private final SharedSQLiteStatement __preparedStmtOfDeleteSeriesMembersOf;
    private final SharedSQLiteStatement __preparedStmtOfDeleteSeriesMembersOfPlaylist;

    /**
     * Builds each adapter and shared statement once against the same database. All of them are
     * final and reused by every later call on this instance.
     */
    public FavoriteDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFavFolderEntity = new FavFolderInsertAdapter(this, __db);
        this.__insertionAdapterOfFavMemberEntity = new FavMemberInsertAdapter(this, __db);
        this.__insertionAdapterOfFavGroupMemberEntity = new FavGroupMemberInsertAdapter(this, __db);
        this.__insertionAdapterOfVodFavMemberEntity = new VodFavMemberInsertAdapter(this, __db);
        this.__insertionAdapterOfSeriesFavMemberEntity = new SeriesFavMemberInsertionAdapter(this, __db);
        this.__updateAdapterOfFavFolderEntity = new FavFolderUpdateAdapter(this, __db);
        this.__preparedStmtOfDeleteFolder = new FavFolderDeleteStatement(this, __db);
        this.__preparedStmtOfDeleteMembersOf = new FavMemberDeleteByFolderStatement(this, __db);
        this.__preparedStmtOfSetFolderPosition = new FavFolderPositionUpdateStatement(this, __db);
        this.__preparedStmtOfRemoveMember = new FavMemberDeleteStatement(this, __db);
        this.__preparedStmtOfDeleteMembersOfPlaylist = new FavMemberDeleteByPlaylistStatement(this, __db);
        this.__preparedStmtOfSetMemberPosition = new FavMemberUpdatePositionStatement(this, __db);
        this.__preparedStmtOfRemoveGroupMember = new FavGroupMemberDeleteStatement(this, __db);
        this.__preparedStmtOfDeleteGroupMembersOf = new FavGroupMemberDeleteByFolderStatement(this, __db);
        this.__preparedStmtOfDeleteGroupMembersOfPlaylist = new FavGroupMemberDeleteByPlaylistStatement(this, __db);
        this.__preparedStmtOfRemoveVodMember = new VodFavMemberDeleteStatement(this, __db);
        this.__preparedStmtOfDeleteVodMembersOf = new VodFavMemberDeleteByFolderStatement(this, __db);
        this.__preparedStmtOfDeleteVodMembersOfPlaylist = new VodFavMemberDeleteByPlaylistStatement(this, __db);
        this.__preparedStmtOfRemoveSeriesMember = new RemoveSeriesMemberStatement(this, __db);
        this.__preparedStmtOfDeleteSeriesMembersOf = new DeleteSeriesFavByFolder(this, __db);
        this.__preparedStmtOfDeleteSeriesMembersOfPlaylist = new DeleteSeriesFavByPlaylist(this, __db);
    }

    /**
     * These static accessors let the Callable classes in this package reach the private database,
     * adapters and statements of a given DAO instance.
     */
    public static RoomDatabase getDb(FavoriteDao dao) {
        return dao.__db;
    }

    public static EntityInsertionAdapter getInsertionAdapterOfFavFolderEntity(FavoriteDao dao) {
        return dao.__insertionAdapterOfFavFolderEntity;
    }

    public static EntityInsertionAdapter getInsertionAdapterOfFavGroupMemberEntity(FavoriteDao dao) {
        return dao.__insertionAdapterOfFavGroupMemberEntity;
    }

    public static EntityInsertionAdapter getInsertionAdapterOfFavMemberEntity(FavoriteDao dao) {
        return dao.__insertionAdapterOfFavMemberEntity;
    }

    public static EntityInsertionAdapter getInsertionAdapterOfSeriesFavMemberEntity(FavoriteDao dao) {
        return dao.__insertionAdapterOfSeriesFavMemberEntity;
    }

    public static EntityInsertionAdapter getInsertionAdapterOfVodFavMemberEntity(FavoriteDao dao) {
        return dao.__insertionAdapterOfVodFavMemberEntity;
    }

    public static SharedSQLiteStatement getPreparedStmtOfDeleteFolder(FavoriteDao dao) {
        return dao.__preparedStmtOfDeleteFolder;
    }

    public static SharedSQLiteStatement getPreparedStmtOfDeleteGroupMembersOf(FavoriteDao dao) {
        return dao.__preparedStmtOfDeleteGroupMembersOf;
    }

    public static SharedSQLiteStatement getPreparedStmtOfDeleteGroupMembersOfPlaylist(FavoriteDao dao) {
        return dao.__preparedStmtOfDeleteGroupMembersOfPlaylist;
    }

    public static SharedSQLiteStatement getPreparedStmtOfDeleteMembersOf(FavoriteDao dao) {
        return dao.__preparedStmtOfDeleteMembersOf;
    }

    public static SharedSQLiteStatement getPreparedStmtOfDeleteMembersOfPlaylist(FavoriteDao dao) {
        return dao.__preparedStmtOfDeleteMembersOfPlaylist;
    }

    public static SharedSQLiteStatement getPreparedStmtOfDeleteSeriesMembersOf(FavoriteDao dao) {
        return dao.__preparedStmtOfDeleteSeriesMembersOf;
    }

    public static SharedSQLiteStatement getPreparedStmtOfDeleteSeriesMembersOfPlaylist(FavoriteDao dao) {
        return dao.__preparedStmtOfDeleteSeriesMembersOfPlaylist;
    }

    public static SharedSQLiteStatement getPreparedStmtOfDeleteVodMembersOf(FavoriteDao dao) {
        return dao.__preparedStmtOfDeleteVodMembersOf;
    }

    public static SharedSQLiteStatement getPreparedStmtOfDeleteVodMembersOfPlaylist(FavoriteDao dao) {
        return dao.__preparedStmtOfDeleteVodMembersOfPlaylist;
    }

    public static SharedSQLiteStatement getPreparedStmtOfRemoveGroupMember(FavoriteDao dao) {
        return dao.__preparedStmtOfRemoveGroupMember;
    }

    public static SharedSQLiteStatement getPreparedStmtOfRemoveMember(FavoriteDao dao) {
        return dao.__preparedStmtOfRemoveMember;
    }

    public static SharedSQLiteStatement getPreparedStmtOfRemoveSeriesMember(FavoriteDao dao) {
        return dao.__preparedStmtOfRemoveSeriesMember;
    }

    public static SharedSQLiteStatement getPreparedStmtOfRemoveVodMember(FavoriteDao dao) {
        return dao.__preparedStmtOfRemoveVodMember;
    }

    public static SharedSQLiteStatement getPreparedStmtOfSetFolderPosition(FavoriteDao dao) {
        return dao.__preparedStmtOfSetFolderPosition;
    }

    public static SharedSQLiteStatement getPreparedStmtOfSetMemberPosition(FavoriteDao dao) {
        return dao.__preparedStmtOfSetMemberPosition;
    }

    public static EntityDeletionOrUpdateAdapter getUpdateAdapterOfFavFolderEntity(FavoriteDao dao) {
        return dao.__updateAdapterOfFavFolderEntity;
    }

    /**
     * Counts the folders of one moduleType. The second argument to acquire is the placeholder
     * count and must match the single ? in the SQL.
     */
    public final Object countFavoriteFolders(String moduleType, Continuation $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT COUNT(*) FROM fav_folder WHERE moduleType = ?", 1);
        // SQLite parameter indexes start at 1, so the first placeholder binds at index 1.
        int _argIndex = 1;
        _statement.bindString(_argIndex, moduleType);
        // A fresh signal is created for each call and handed to execute, which can use it to stop
        // the read if the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new FavoriteCountCallable(this,
                _statement), $completion);
    }


    public final Object deleteFolder(long id, Continuation $completion) {
        // Write path: the id is handed to ClearByIdCallable, and CoroutinesRoom runs that callable
        // inside a transaction because the flag is true.
        return androidx.room.CoroutinesRoom.execute(__db, true, new ClearByIdCallable(this, id),
                $completion);
    }


    public final Object deleteGroupMembersOf(long folderId, Continuation $completion) {
        // SingleIdDeleteCall receives only the folder id; the true flag makes CoroutinesRoom wrap
        // it in a transaction.
        return androidx.room.CoroutinesRoom.execute(__db, true, new SingleIdDeleteCall(this,
                folderId), $completion);
    }


    public final Object deleteGroupMembersOfPlaylist(long playlistId, Continuation $completion) {
        // Playlist-keyed counterpart of deleteGroupMembersOf: PlaylistDeleteCall receives only the
        // playlist id.
        return androidx.room.CoroutinesRoom.execute(__db, true, new PlaylistDeleteCall(this, playlistId), $completion);
    }

    /**
     * Unfiltered read across every moduleType. There are no placeholders, so the query is acquired
     * with an argument count of 0 and nothing is bound. Rows come back in ascending position, and
     * equal positions come back in no fixed order.
     */
    public final Object getAllFolders(Continuation $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM fav_folder ORDER BY position", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new FavFolderListQuery(this,
                _statement), $completion);
    }


    /**
     * Uses the same ordering as getAllFolders but is restricted to one moduleType, so positions
     * compare only within that module.
     */
    public final Object getFoldersByModule(String moduleType, Continuation $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM fav_folder WHERE moduleType = ? ORDER BY position", 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, moduleType);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new FavFolderListCopyQuery(this,
                _statement), $completion);
    }


    /**
     * DISTINCT collapses duplicates: if series 7 sits in two folders of playlist 3, the list holds
     * 7 once. The order is unspecified because there is no ORDER BY.
     */
    public final Object getSeriesIdsByPlaylist(long playlistId,
            Continuation $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT DISTINCT seriesId FROM series_fav_member WHERE playlistId = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, playlistId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new FavFolderIdListQuery(this,
                _statement), $completion);
    }


    /**
     * Same as getSeriesIdsByPlaylist, but for vod_fav_member streams; each streamId appears at
     * most once per result.
     */
    public final Object getVodStreamIdsByPlaylist(long playlistId,
            Continuation $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT DISTINCT streamId FROM vod_fav_member WHERE playlistId = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, playlistId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new FavLongListQuery(this,
                _statement), $completion);
    }

    /**
     * Looks up which folders hold one stream of one playlist. The SQL does not limit the match, so
     * the result may be empty or contain several folder ids. Bind order follows the placeholders:
     * streamId at 1, playlistId at 2.
     */
    public final Object getFolderIdForStream(long streamId, long playlistId, Continuation $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT folderId FROM fav_member WHERE streamId = ? AND playlistId = ?", 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, streamId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, playlistId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new LongListQuery(this,
                _statement), $completion);
    }


    /**
     * The parameters arrive as playlistId then categoryId, but the SQL names categoryId first. So
     * categoryId is bound at index 1 as a string and playlistId at index 2; swapping them would
     * compare the category against the playlist column.
     */
    public final Object getGroupFolderId(long playlistId, String categoryId,
            Continuation $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT folderId FROM fav_group_member WHERE categoryId = ? AND playlistId = ?", 2);
        int _argIndex = 1;
        _statement.bindString(_argIndex, categoryId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, playlistId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new LongListQuery(this,
                _statement), $completion);
    }


    /**
     * Lists the category ids grouped into one folder for one playlist, in stored position order.
     */
    public final Object getGroupCategoryIds(long folderId, long playlistId,
            Continuation $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT categoryId FROM fav_group_member WHERE folderId = ? AND playlistId = ? ORDER BY position",
                2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, folderId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, playlistId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new StringListQuery(this,
                _statement), $completion);
    }


    public final Object insertFolder(FavFolderEntity entity, Continuation $completion) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new InsertFavFolder(this,
                entity), $completion);
    }


    /**
     * Returns streamId and playlistId pairs for one folder in position order. Only folderId is
     * filtered, so one folder may mix streams from different playlists.
     */
    public final Object getMembersOfFolder(long folderId, Continuation $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT streamId, playlistId FROM fav_member WHERE folderId = ? ORDER BY position",
                1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, folderId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new FavoritePairListQuery(this,
                _statement), $completion);
    }


    /**
     * Finds the next free folder position within a moduleType. MAX(position) is NULL for an empty
     * module, COALESCE turns that into -1, and adding 1 gives 0. With positions 0, 1 and 4 present
     * the result is 5, so gaps are not refilled.
     */
    public final Object getNextFolderPosition(String moduleType, Continuation $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT COALESCE(MAX(position), -1) + 1 FROM fav_folder WHERE moduleType = ?", 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, moduleType);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new FavoriteCountQuery(this,
                _statement), $completion);
    }


    /**
     * Applies the same next-position rule, but scoped to a folder and playlist pair. Each playlist
     * therefore keeps its own sequence inside one folder: positions 0 and 1 under playlist 2 give
     * 2 there, while playlist 5 still starts at 0.
     */
    public final Object getNextGroupMemberPosition(long folderId, long playlistId,
            Continuation $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT COALESCE(MAX(position), -1) + 1 FROM fav_group_member WHERE folderId = ? AND playlistId = ?",
                2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, folderId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, playlistId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new IntScalarQueryAlt(this,
                _statement), $completion);
    }


    /**
     * Next position in fav_member is scoped only by folder, so streams from every playlist share
     * one sequence within the folder; an empty folder gives 0.
     */
    public final Object getNextMemberPosition(long folderId, Continuation $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT COALESCE(MAX(position), -1) + 1 FROM fav_member WHERE folderId = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, folderId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new IntScalarQuery(this,
                _statement), $completion);
    }


    /**
     * Series members follow the same rule as getNextMemberPosition: an empty folder gives 0,
     * otherwise the highest position plus 1.
     */
    public final Object getNextSeriesMemberPosition(long folderId,
            Continuation $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT COALESCE(MAX(position), -1) + 1 FROM series_fav_member WHERE folderId = ?",
                1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, folderId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new FavRowCountQuery(this,
                _statement), $completion);
    }


    /**
     * VOD members work the same way, with one sequence per folder regardless of playlist.
     */
    public final Object getNextVodMemberPosition(long folderId, Continuation $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT COALESCE(MAX(position), -1) + 1 FROM vod_fav_member WHERE folderId = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, folderId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new FavCountQuery(this,
                _statement), $completion);
    }


    /**
     * All three keys are passed unchanged to FavGroupMemberDeleteCall in this order, with
     * categoryId as a string between the two ids.
     */
    public final Object removeGroupMember(long folderId, String categoryId, long playlistId,
            Continuation $completion) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new FavGroupMemberDeleteCall(this,
                folderId, categoryId, playlistId), $completion);
    }


    /**
     * folderId, streamId and playlistId are forwarded in this order to
     * MoveChannelToFolderCallable.
     */
    public final Object removeMember(long folderId, long streamId, long playlistId, Continuation $completion) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new MoveChannelToFolderCallable(this,
                folderId, streamId, playlistId), $completion);
    }


    /**
     * RemoveSeriesMemberStatement's delete takes folderId, seriesId and playlistId, the same order
     * in which they are passed here.
     */
    public final Object removeSeriesMember(long folderId, long seriesId, long playlistId,
            Continuation $completion) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new DeleteFavGroupMemberCallable(this,
                folderId, seriesId, playlistId), $completion);
    }


    /**
     * Uses the same three-key form for VOD members, forwarded to UpdateLinkCallable.
     */
    public final Object removeVodMember(long folderId, long streamId, long playlistId,
            Continuation $completion) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new UpdateLinkCallable(this,
                folderId, streamId, playlistId), $completion);
    }

    /**
     * Each insert method hands the entity to a per-type Callable and resumes the continuation once
     * the transaction has finished.
     */
    public final Object insertGroupMember(FavGroupMemberEntity entity, Continuation $completion) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new InsertFavGroupMember(this,
                entity), $completion);
    }

    public final Object insertMember(FavMemberEntity entity, Continuation $completion) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new InsertFavMember(this,
                entity), $completion);
    }

    /**
     * Mirrors getFolderIdForStream for series_fav_member: seriesId is bound at 1 and playlistId at
     * 2, and zero or more folder ids can come back.
     */
    public final Object getSeriesFolderId(long seriesId, long playlistId, Continuation $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT folderId FROM series_fav_member WHERE seriesId = ? AND playlistId = ?", 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, seriesId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, playlistId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new FavStreamIdListQuery(this,
                _statement), $completion);
    }


    /**
     * Returns the series references for one folder as seriesId and playlistId pairs in position
     * order.
     */
    public final Object getSeriesMemberRefs(long folderId,
            Continuation $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT seriesId, playlistId FROM series_fav_member WHERE folderId = ? ORDER BY position",
                1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, folderId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new FavMemberRefListQuery(this,
                _statement), $completion);
    }

    public final Object insertSeriesMember(SeriesFavMemberEntity entity, Continuation $completion) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new SeriesFavMemberInsert(this,
                entity), $completion);
    }

    /**
     * The callable receives position before id, which is the reverse of this method's parameter
     * order; keep both sides aligned when editing either one.
     */
    public final Object setFolderPosition(long id, int position,
            Continuation $completion) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new UpdatePositionCallable(this,
                position, id), $completion);
    }


    /**
     * position is passed first, ahead of folderId, streamId and playlistId, matching
     * setFolderPosition's ordering for its callable.
     */
    public final Object setMemberPosition(long folderId, long streamId, long playlistId, int position,
            Continuation $completion) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new FavMemberInsertCall(this,
                position, folderId, streamId, playlistId), $completion);
    }


    /**
     * Passes only the folder id; deleteMembersOfPlaylist is its counterpart keyed by playlist id.
     */
    public final Object deleteMembersOf(long folderId, Continuation $completion) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new DeleteByIdCallable(this,
                folderId), $completion);
    }


    public final Object deleteMembersOfPlaylist(long playlistId, Continuation $completion) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new DeleteChannelsByPlaylistCallable(this,
                playlistId), $completion);
    }

    public final Object insertVodMember(VodFavMemberEntity entity, Continuation $completion) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new VodFavMemberInsert(this,
                entity), $completion);
    }

    /**
     * VOD counterpart of getFolderIdForStream against vod_fav_member, with the same bind order.
     */
    public final Object getVodFolderId(long streamId, long playlistId, Continuation $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT folderId FROM vod_fav_member WHERE streamId = ? AND playlistId = ?", 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, streamId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, playlistId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new LongListQueryAlt(this,
                _statement), $completion);
    }


    /**
     * Returns streamId and playlistId pairs of one folder's VOD members, ordered by position.
     */
    public final Object getVodMemberRefs(long folderId, Continuation $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT streamId, playlistId FROM vod_fav_member WHERE folderId = ? ORDER BY position",
                1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, folderId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new LongPairListQuery(this,
                _statement), $completion);
    }


    /**
     * VOD counterpart of deleteMembersOf; DeleteByIdCallable2 receives the folder id.
     */
    public final Object deleteVodMembersOf(long folderId, Continuation $completion) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new DeleteByIdCallable2(this,
                folderId), $completion);
    }

    /**
     * Playlist-keyed VOD delete, handed to ClearEpgByPidCallable with the playlist id.
     */
    public final Object deleteVodMembersOfPlaylist(long playlistId, Continuation $completion) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new ClearEpgByPidCallable(this, playlistId), $completion);
    }


    /**
     * Series counterpart of deleteMembersOf, keyed by folder id and forwarded to
     * DeleteFavGroupCallable.
     */
    public final Object deleteSeriesMembersOf(long folderId, Continuation $completion) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new DeleteFavGroupCallable(this,
                folderId), $completion);
    }

    /**
     * Series delete keyed by playlist id, forwarded to DeleteFavGroupMembersByPlaylistCallable.
     */
    public final Object deleteSeriesMembersOfPlaylist(long playlistId,
            Continuation $completion) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new DeleteFavGroupMembersByPlaylistCallable(this,
                playlistId), $completion);
    }

    /**
     * The full entity is passed on as is; no fields are read or checked here.
     */
    public final Object updateFolder(FavFolderEntity entity,
            Continuation $completion) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new FavFolderUpdateCall(this, entity),
                $completion);
    }
}
