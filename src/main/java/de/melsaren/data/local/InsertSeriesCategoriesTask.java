package de.melsaren.data.local;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Inserts the given list in one transaction. A failure part way rolls back every row of the batch.
 */
public final class InsertSeriesCategoriesTask implements Callable {

    final SeriesDaoImpl dao;

    final List entities;

    public InsertSeriesCategoriesTask(SeriesDaoImpl seriesDao_Impl, List list) {
        this.dao = seriesDao_Impl;
        this.entities = list;
    }

    @Override
    public final Object call() {
        SeriesDaoImpl.access$getDatabase$p(dao).beginTransaction();
        try {
            SeriesDaoImpl.access$getSeriesItemInsertAdapter$p(dao).insert(this.entities);
            SeriesDaoImpl.access$getDatabase$p(dao).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            SeriesDaoImpl.access$getDatabase$p(dao).endTransaction();
        }
    }
}
