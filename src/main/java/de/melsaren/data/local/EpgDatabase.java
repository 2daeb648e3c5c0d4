/*
 * Implements EpgDao from Java. Each Kotlin suspend member appears as a method that takes a
 * Continuation and returns Object, which is either the result or the suspension marker. Reads
 * acquire a RoomSQLiteQuery with as many slots as placeholders, bind the arguments, and pass a
 * Callable from this package that maps the cursor. Writes use the insertion adapters and shared
 * statements built once in the constructor, which the transaction Callables reach through the
 * static accessors.
 */
package de.melsaren.data.local;

import android.os.CancellationSignal;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import app.util.LogBuilder;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;

import java.util.List;

/**
 * Room data access for the EPG tables. Queries run through CoroutinesRoom.execute with a
 * CancellationSignal, and writes run through it in a transaction.
 */
public final class EpgDatabase implements EpgDao {

    /**
     * The database that every query and transaction of this instance runs on.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfEpgNowEntity;

    private final EntityInsertionAdapter __insertionAdapterOfEpgProgrammeEntity;


    private final SharedSQLiteStatement __preparedStmtOfClearProgrammes;

    private final SharedSQLiteStatement __preparedStmtOfPruneProgrammesBefore;

    /**
     * Takes no arguments, so the query is acquired with zero bind slots.
     */
    public Object getNow(Continuation continuation) {
        String _sql = "SELECT * FROM epg_now";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // A new signal for each call. CoroutinesRoom.execute cancels it when the calling coroutine
        // is cancelled, which stops the running query.
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, signal, new EpgNowQuery(this, _statement), continuation);
    }

    /**
     * On an empty epg_programme table, MAX(stop) still returns one row, holding NULL.
     */
    public Object getLastStop(Continuation continuation) {
        String _sql = "SELECT MAX(stop) FROM epg_programme";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, signal, new FirstLongQuery(this, _statement), continuation);
    }

    /**
     * DISTINCT counts each stream once, however many programmes it has. For example, three
     * programmes on two streams gives 2.
     */
    public Object countStreams(Continuation continuation) {
        String _sql = "SELECT COUNT(DISTINCT streamId) FROM epg_programme";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, signal, new SingleIntQuery(this, _statement), continuation);
    }

    /**
     * COUNT(*) counts rows, not streams: three programmes on two streams give 3 here, against 2
     * from countStreams.
     */
    public Object countProgrammes(Continuation continuation) {
        String _sql = "SELECT COUNT(*) FROM epg_programme";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, signal, new EpgCountCallable(this, _statement), continuation);
    }

    /**
     * Each adapter and shared statement is tied to this database. The Callables reach them through
     * the static accessors below.
     */
    public EpgDatabase(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Each adapter compiles its INSERT once and reuses it for every insert made through this
        // instance.
        this.__insertionAdapterOfEpgNowEntity = new EpgNowInsertAdapter(this, roomDatabase);
        this.__insertionAdapterOfEpgProgrammeEntity = new EpgProgrammeInsertAdapter(this, roomDatabase);
        this.__preparedStmtOfClearProgrammes = new EpgProgrammeDeleteAllStatement(this, roomDatabase);
        this.__preparedStmtOfPruneProgrammesBefore = new EpgProgrammeDeleteBeforeStopStatement(this, roomDatabase);
    }

    /**
     * Static accessors let the helper Callables in this package reach the private fields.
     */
    public static RoomDatabase getDatabase(EpgDatabase dao) {
        return dao.__db;
    }

    public static EntityInsertionAdapter getEpgNowInsertAdapter(EpgDatabase dao) {
        return dao.__insertionAdapterOfEpgNowEntity;
    }

    public static EntityInsertionAdapter getEpgProgrammeInsertAdapter(EpgDatabase dao) {
        return dao.__insertionAdapterOfEpgProgrammeEntity;
    }

    public static SharedSQLiteStatement getClearProgrammesStatement(EpgDatabase dao) {
        return dao.__preparedStmtOfClearProgrammes;
    }

    public Object insertNow(EpgNowEntity entity, Continuation continuation) {
        // Passing true runs the Callable inside a Room transaction, so if it throws, nothing from
        // this call is committed.
        return CoroutinesRoom.execute(this.__db, true, new EpgNowInsertTransaction(this, entity), continuation);
    }

    public Object insertProgrammes(List entities, Continuation continuation) {
        // The whole list goes in one transaction, so a failure part-way leaves none of its
        // programmes stored.
        return CoroutinesRoom.execute(this.__db, true, new EpgProgrammeListInsertTransaction(this, entities), continuation);
    }

    public Object insertChannels(List channels, Continuation continuation) {
        // The items are EpgNowEntity rows, as EpgDao declares them, and they are written in one
        // transaction like insertProgrammes.
        return CoroutinesRoom.execute(this.__db, true, new EpgChannelListInsertTransaction(this, channels), continuation);
    }

    public Object clearAll(Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new EpgClearTransaction(this), continuation);
    }

    /**
     * The match is half-open: start <= now < stop. With start=1000, stop=2000 and now=2000, this
     * row is skipped and a programme starting at 2000 matches. Overlaps resolve to the earliest
     * start.
     */
    public Object getCurrentProgramme(long streamId, long nowSec, Continuation continuation) {
        String _sql = "SELECT * FROM epg_programme WHERE streamId = ? AND start <= ? AND stop > ? ORDER BY start ASC LIMIT 1";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindLong(1, streamId);
        // nowSec fills both placeholder 2 and placeholder 3. The third one is bound through
        // bindLongWithSignal.
        _statement.bindLong(2, nowSec);
        CancellationSignal signal = LogBuilder.bindLongWithSignal(_statement, 3, nowSec);
        // LIMIT 1 leaves at most one row for the Callable to map. The Kotlin side gets null when
        // no programme covers nowSec.
        return CoroutinesRoom.execute(this.__db, false, signal, new EpgProgrammeLookupCallable(this, _statement), continuation);
    }

    public Object getProgrammesByStream(long streamId, Continuation continuation) {
        // Ordered by start, so the list reads as the stream's schedule from the earliest entry on.
        // There is no time filter, so past programmes are included.
        String _sql = "SELECT * FROM epg_programme WHERE streamId = ? ORDER BY start";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Binds the only placeholder and supplies this call's cancellation signal in one step.
        CancellationSignal signal = LogBuilder.bindLongWithSignal(_statement, 1, streamId);
        return CoroutinesRoom.execute(this.__db, false, signal, new EpgProgrammeListQuery(this, _statement), continuation);
    }

    /**
     * Both ends are inclusive. With range 1000..2000, a programme ending at 1000 or starting at
     * 2000 is still returned. Rows come grouped by stream, then by time.
     */
    public Object getProgrammesInRange(long startSec, long endSec, Continuation continuation) {
        // This is an overlap test. With range 1000..2000, a programme from 500 to 1500 is returned
        // because stop >= 1000 and start <= 2000, while one from 2100 to 2200 is not.
        String _sql = "SELECT * FROM epg_programme WHERE stop >= ? AND start <= ? ORDER BY streamId, start";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // The bounds cross over: startSec is compared with stop and endSec with start, and that
        // crossing is what makes any overlap count.
        _statement.bindLong(1, startSec);
        CancellationSignal signal = LogBuilder.bindLongWithSignal(_statement, 2, endSec);
        return CoroutinesRoom.execute(this.__db, false, signal, new EpgProgrammeListQuery(this, _statement), continuation);
    }

    /**
     * The query text sits inside LIKE wildcards, so % or _ in it also act as wildcards. ASCII
     * matching ignores case. Programmes that stopped before minStopSec are excluded, and at most
     * 80 rows return.
     */
    public Object searchProgrammes(long minStopSec, String query, Continuation continuation) {
        // The wildcards are joined to the bound parameter inside SQL, so the query text is never
        // spliced into the statement. An empty query gives '%%', which matches every non-null
        // title. LIMIT applies after sorting, so the earliest 80 matches are kept.
        String _sql = "SELECT * FROM epg_programme WHERE title LIKE '%' || ? || '%' AND stop >= ? ORDER BY start LIMIT 80";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindString(1, query);
        CancellationSignal signal = LogBuilder.bindLongWithSignal(_statement, 2, minStopSec);
        return CoroutinesRoom.execute(this.__db, false, signal, new EpgProgrammeQuery(this, _statement), continuation);
    }
}
