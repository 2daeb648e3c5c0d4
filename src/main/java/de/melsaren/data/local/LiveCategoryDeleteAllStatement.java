/*
 * Gives Room the SQL for a reusable compiled statement that empties live_category regardless of
 * playlist; the dao field only holds the owning DAO.
 */
package de.melsaren.data.local;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LiveCategoryDeleteAllStatement extends SharedSQLiteStatement {

    final LiveCategoryDaoImpl dao;

    public LiveCategoryDeleteAllStatement(LiveCategoryDaoImpl liveCategoryDao, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = liveCategoryDao;
    }

    @Override
    protected String createQuery() {

        return "DELETE FROM live_category";
    }
}
