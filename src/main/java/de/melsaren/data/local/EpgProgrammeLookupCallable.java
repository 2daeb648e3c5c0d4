package de.melsaren.data.local;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class EpgProgrammeLookupCallable implements Callable {
    final EpgDatabase dao;
    final androidx.room.w_2 statement;
    public EpgProgrammeLookupCallable(EpgDatabase epgDatabase, androidx.room.w_2 statement) {
        this.dao = epgDatabase;
        this.statement = statement;
    }
    @Override
    public final Object call() {
        EpgProgrammeEntity epgProgrammeEntity = null;
        Cursor cursor = android.support.v4.media.session.b_2.H(EpgDatabase.getDatabase(this.dao), this.statement);
        try {
            int idColumn = a.a_2.I(cursor, "id");
            int streamIdColumn = a.a_2.I(cursor, "streamId");
            int startColumn = a.a_2.I(cursor, "start");
            int stopColumn = a.a_2.I(cursor, "stop");
            int titleColumn = a.a_2.I(cursor, "title");
            int descColumn = a.a_2.I(cursor, "desc");
            // Only the first row is mapped. Extra rows are ignored, and an empty result returns
            // null.
            if (cursor.moveToFirst()) {
                // title and desc are taken with plain getString and no isNull test, unlike the
                // nullable columns in the series queries.
                epgProgrammeEntity = new EpgProgrammeEntity(cursor.getLong(idColumn), cursor.getLong(streamIdColumn), cursor.getLong(startColumn), cursor.getLong(stopColumn), cursor.getString(titleColumn), cursor.getString(descColumn));
            }
            return epgProgrammeEntity;
        } finally {
            cursor.close();
            this.statement.b();
        }
    }
}
