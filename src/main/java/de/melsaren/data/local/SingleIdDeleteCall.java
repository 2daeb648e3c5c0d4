/*
 * Runs the DAO's shared delete-group-members-of statement once inside a transaction, with id as
 * its only parameter, and returns Unit.
 */
package de.melsaren.data.local;

import java.util.concurrent.Callable;

public final class SingleIdDeleteCall implements Callable {

    final FavoriteDao dao;

    final long id;

    public SingleIdDeleteCall(FavoriteDao dao, long id) {
        this.dao = dao;
        this.id = id;
    }

    @Override
    public final Object call() {
        final androidx.sqlite.db.SupportSQLiteStatement statement = FavoriteDao.getPreparedStmtOfDeleteGroupMembersOf(dao).acquire();
        statement.bindLong(1, id);
        try {
            FavoriteDao.getDb(dao).beginTransaction();
            try {
                statement.executeUpdateDelete();
                FavoriteDao.getDb(dao).setTransactionSuccessful();
            } finally {
                // Ending without setTransactionSuccessful, as happens on a throw, rolls the delete
                // back; the outer finally then hands the statement back to the DAO.
                FavoriteDao.getDb(dao).endTransaction();
            }
        } finally {
            FavoriteDao.getPreparedStmtOfDeleteGroupMembersOf(dao).release(statement);
        }
        return kotlin.Unit.INSTANCE;
    }
}
