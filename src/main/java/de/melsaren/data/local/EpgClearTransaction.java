/*
 * Runs the shared delete statement from getClearProgrammesStatement inside a transaction. The
 * compiled statement is acquired first and handed back only after the transaction has ended.
 */
package de.melsaren.data.local;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class EpgClearTransaction implements Callable<Unit> {

    final EpgDatabase database;

    public EpgClearTransaction(EpgDatabase epgDatabase) {
        this.database = epgDatabase;
    }

    public Unit call() {
        EpgDatabase epgDatabase = this.database;
        // The statement is acquired outside the transaction, so the outer finally still releases
        // it if beginTransaction or the delete throws.
        SupportSQLiteStatement acquire = EpgDatabase.getClearProgrammesStatement(epgDatabase).acquire();
        try {
            EpgDatabase.getDatabase(epgDatabase).beginTransaction();
            try {
                // The returned count of deleted rows is not used; commit depends only on reaching
                // the next line.
                acquire.executeUpdateDelete();
                EpgDatabase.getDatabase(epgDatabase).setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                EpgDatabase.getDatabase(epgDatabase).endTransaction();
            }
        } finally {
            EpgDatabase.getClearProgrammesStatement(epgDatabase).release(acquire);
        }
    }
}
