/*
 * Inserts a list of series category entities through SeriesDaoImpl's insertion adapter in one
 * transaction and returns Unit.
 */
package de.melsaren.data.local;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertSeriesCategoriesTask implements Callable {

    final SeriesDaoImpl dao;

    final List entities;

    public InsertSeriesCategoriesTask(SeriesDaoImpl seriesDao_Impl, List list) {
        this.dao = seriesDao_Impl;
        this.entities = list;
    }

    @Override
    public final Object call() {
        SeriesDaoImpl.getDatabase(dao).beginTransaction();
        try {
            SeriesDaoImpl.getSeriesCategoryInsertAdapter(dao).insert(this.entities);
            // Reached only when the whole insert succeeded; if any row throws, endTransaction
            // rolls back the full list.
            SeriesDaoImpl.getDatabase(dao).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            SeriesDaoImpl.getDatabase(dao).endTransaction();
        }
    }
}
