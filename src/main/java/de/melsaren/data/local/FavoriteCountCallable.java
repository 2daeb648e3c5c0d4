package de.melsaren.data.local;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class FavoriteCountCallable implements Callable {
    final FavoriteDao dao;
    final androidx.room.w_2 statement;
    public FavoriteCountCallable(FavoriteDao favoriteDao, androidx.room.w_2 statement) {
        this.dao = favoriteDao;
        this.statement = statement;
    }
    @Override
    public final Object call() {
        Cursor cursor = android.support.v4.media.session.b_2.H(FavoriteDao.getDatabase(this.dao), this.statement);
        try {
            // Only column 0 of the first row is read; an empty result returns 0 rather than null.
            if (cursor.moveToFirst()) {
                return Integer.valueOf(cursor.getInt(0));
            }
            return 0;
        } finally {
            cursor.close();
            this.statement.b();
        }
    }
}
