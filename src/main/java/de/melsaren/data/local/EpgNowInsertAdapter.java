/*
 * Fills Room's shared INSERT statement for one epg_now row. EntityInsertionAdapter compiles the
 * SQL from createQuery once and calls bind for each entity before executing it. Because the
 * statement is INSERT OR REPLACE, a row that hits a primary or unique key conflict replaces the
 * stored one instead of failing.
 */
package de.melsaren.data.local;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Insert adapter for epg_now rows; the five bind positions in bind follow the column order written
 * in createQuery.
 */
public final class EpgNowInsertAdapter extends EntityInsertionAdapter<EpgNowEntity> {

    final EpgDatabase database;

    public EpgNowInsertAdapter(EpgDatabase epgDatabase, RoomDatabase roomDatabase) {
        // Ties the statement to this database, which compiles and runs it.
        super(roomDatabase);
        this.database = epgDatabase;
    }

    @Override
    protected void bind(SupportSQLiteStatement supportSQLiteStatement, EpgNowEntity epgNowEntity) {
        supportSQLiteStatement.bindLong(1, epgNowEntity.getStreamId());
        // nowStart is a boxed value, and passing null to bindLong would fail on unboxing, so SQL
        // NULL is bound explicitly. nowStop below is handled the same way.
        if (epgNowEntity.getNowStart() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindLong(2, epgNowEntity.getNowStart());
        }
        if (epgNowEntity.getNowStop() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindLong(3, epgNowEntity.getNowStop());
        }
        supportSQLiteStatement.bindString(4, epgNowEntity.getNowTitle());
        supportSQLiteStatement.bindLong(5, epgNowEntity.getUpdatedAt());
    }

    @Override
    protected String createQuery() {
        // The columns are listed in the order of bind slots 1 to 5 used in bind.
        return "INSERT OR REPLACE INTO `epg_now` (`streamId`,`nowStart`,`nowStop`,`nowTitle`,`updatedAt`) VALUES (?,?,?,?,?)";
    }
}
