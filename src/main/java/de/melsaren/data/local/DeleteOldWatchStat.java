/*
 * Holds the delete that clears watch_stat rows whose day is below one bound value. As a
 * SharedSQLiteStatement it is compiled once and reused: it is acquired, index 1 is bound, the
 * statement is executed and then released.
 */
package de.melsaren.data.local;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"all", "SqlNoDataSourceInspection", "deprecation"})
public final class DeleteOldWatchStat extends SharedSQLiteStatement {
  final WatchStatDaoImpl dao;

  public DeleteOldWatchStat(final WatchStatDaoImpl dao, final RoomDatabase __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM watch_stat WHERE day < ?";
    return _query;
  }
}
