/*
 * Suspended state of BackupRepository.importFavorites; on resume it keeps the delivered value in
 * result and calls importFavorites again with null, 0 and itself as continuation.
 */
package de.melsaren.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BackupRepositoryContinuationF extends ContinuationImpl {
   Object result;
   /**
    * Besides result and label, the frame has one int, two long and four Object slots, none of
    * which invokeSuspend writes.
    */
   int spillInt0;
   long spillLong0;
   long spillLong1;
   int label;
   Object spill0;
   Object spill1;
   Object spill2;
   Object spill3;
   final BackupRepository repository;

   public BackupRepositoryContinuationF(BackupRepository repository, Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The top bit of label flags a resume.
      this.label |= Integer.MIN_VALUE;
      BackupRepository repository = this.repository;
      BackupRepositoryCompanion companion = BackupRepository.Companion;
      return repository.importFavorites(null, 0L, this);
   }
}
