/*
 * Runs a prepared query against the DAO's database and turns each cursor row into a
 * SeriesCategoryEntity, returning them as a list in cursor order.
 */
package de.melsaren.data.local;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SeriesCategoryQueryCallable implements Callable<List<SeriesCategoryEntity>> {
    final SeriesDaoImpl this$0;
    final androidx.room.RoomSQLiteQuery val$query;

    public SeriesCategoryQueryCallable(SeriesDaoImpl daoImpl, androidx.room.RoomSQLiteQuery query) {
        this.this$0 = daoImpl;
        this.val$query = query;
    }

    @Override
    public List<SeriesCategoryEntity> call() {
        Cursor query = androidx.room.util.DBUtil.query(SeriesDaoImpl.getDatabase(this.this$0), this.val$query, false, null);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws here rather than letting the loop read a wrong index.
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(query, "categoryId");
            int playlistIdIndex = CursorUtil.getColumnIndexOrThrow(query, "playlistId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
            int sortIndexIndex = CursorUtil.getColumnIndexOrThrow(query, "sortIndex");
            // The list is presized to the cursor's row count; an empty result gives an empty list,
            // not null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new SeriesCategoryEntity(
                        query.getString(categoryIdIndex),
                        query.getLong(playlistIdIndex),
                        query.getString(nameIndex),
                        query.getInt(sortIndexIndex)));
            }
            return arrayList;
        } finally {
            // Closing the cursor and releasing the query both run even on failure. Release returns
            // the query to Room's pool, so this callable must not run a second time.
            query.close();
            this.val$query.release();
        }
    }
}
