package de.melsaren.data.local;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class FavoritePairListQuery implements Callable {
    final FavoriteDao dao;
    final androidx.room.w_2 statement;
    public FavoritePairListQuery(FavoriteDao favoriteDao, androidx.room.w_2 statement) {
        this.dao = favoriteDao;
        this.statement = statement;
    }
    @Override
    public final Object call() {
        Cursor cursor = android.support.v4.media.session.b_2.H(FavoriteDao.getDatabase(this.dao), this.statement);
        try {
            // Presized by getCount; an empty result returns an empty list rather than null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Columns are read by position, so the query must select its two long columns in
                // FavMemberRef constructor order.
                arrayList.add(new FavMemberRef(cursor.getLong(0), cursor.getLong(1)));
            }
            return arrayList;
        } finally {
            cursor.close();
            this.statement.b();
        }
    }
}
