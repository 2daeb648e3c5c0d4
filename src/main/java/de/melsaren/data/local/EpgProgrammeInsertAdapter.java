/*
 * Maps an EpgProgrammeEntity onto the six placeholders of an INSERT OR REPLACE into epg_programme.
 * Room's base adapter compiles createQuery once and calls bind for each entity inserted.
 */
package de.melsaren.data.local;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class EpgProgrammeInsertAdapter extends EntityInsertionAdapter<EpgProgrammeEntity> {

    final EpgDatabase database;

    public EpgProgrammeInsertAdapter(EpgDatabase epgDatabase, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.database = epgDatabase;
    }

    @Override
    protected void bind(SupportSQLiteStatement supportSQLiteStatement, EpgProgrammeEntity epgProgrammeEntity) {
        // Indexes 1 to 6 follow the column order in createQuery; changing either side alone shifts
        // values into the wrong columns.
        supportSQLiteStatement.bindLong(1, epgProgrammeEntity.getId());
        supportSQLiteStatement.bindLong(2, epgProgrammeEntity.getStreamId());
        supportSQLiteStatement.bindLong(3, epgProgrammeEntity.getStart());
        supportSQLiteStatement.bindLong(4, epgProgrammeEntity.getStop());
        // Title and desc go through bindString with no null branch, so the entity has to supply
        // text for both.
        supportSQLiteStatement.bindString(5, epgProgrammeEntity.getTitle());
        supportSQLiteStatement.bindString(6, epgProgrammeEntity.getDesc());
    }

    @Override
    protected String createQuery() {
        // nullif turns an id of 0 into NULL, while an id such as 42 stays 42. A row that clashes
        // on a unique key is replaced instead of failing.
        return "INSERT OR REPLACE INTO `epg_programme` (`id`,`streamId`,`start`,`stop`,`title`,`desc`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }
}
