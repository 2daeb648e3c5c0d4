package de.melsaren.data.local;

import java.util.concurrent.Callable;

/**
 * Runs the delete-playlist statement for one playlistId inside its own transaction.
 */
public final class PlaylistDeleteCall implements Callable {

    final FavoriteDao dao;

    final long playlistId;

    public PlaylistDeleteCall(FavoriteDao dao, long playlistId) {
        this.dao = dao;
        this.playlistId = playlistId;
    }

    @Override
    public final Object call() {
        final p1.j statement = FavoriteDao.getDeletePlaylistStatement(dao).acquire();
        statement.t(1, playlistId);
        try {
            FavoriteDao.getDb(dao).beginTransaction();
            try {
                statement.b();
                FavoriteDao.getDb(dao).setTransactionSuccessful();
            } finally {
                FavoriteDao.getDb(dao).endTransaction();
            }
        } finally {
            // The outer finally returns the shared statement even if beginning or running the
            // transaction throws.
            FavoriteDao.getDeletePlaylistStatement(dao).release(statement);
        }
        return k2.k_2.a;
    }
}
