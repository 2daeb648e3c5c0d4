/*
 * Inserts one WatchStatEntity through the DAO's insert adapter inside its own transaction and
 * returns Kotlin's Unit.
 */
package de.melsaren.data.local;

import java.util.concurrent.Callable;

import kotlin.Unit;

@SuppressWarnings({"all", "SqlNoDataSourceInspection", "deprecation"})
public final class InsertWatchStatCallable implements Callable<Unit> {
  final WatchStatDaoImpl dao;

  final WatchStatEntity entity;

  public InsertWatchStatCallable(final WatchStatDaoImpl dao, final WatchStatEntity entity) {
    this.dao = dao;
    this.entity = entity;
  }

  @Override
  public final Unit call() {
    WatchStatDaoImpl.getDb(dao).beginTransaction();
    try {
      WatchStatDaoImpl.getWatchStatInsertAdapter(dao).insert(entity);
      // Marking success before endTransaction commits the insert. If the insert throws, this line
      // is skipped and endTransaction rolls the transaction back.
      WatchStatDaoImpl.getDb(dao).setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      WatchStatDaoImpl.getDb(dao).endTransaction();
    }
  }
}
