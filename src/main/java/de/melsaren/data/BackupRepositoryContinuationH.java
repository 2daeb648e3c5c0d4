/*
 * Suspended state of BackupRepository.applyBackup; on resume it keeps the delivered value in
 * result and calls applyBackup again with a null BackupData and itself as continuation.
 */
package de.melsaren.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BackupRepositoryContinuationH extends ContinuationImpl {
   Object result;
   int label;
   Object spill0;
   /**
    * invokeSuspend writes neither spill0 nor spill1.
    */
   Object spill1;
   final BackupRepository repository;

   public BackupRepositoryContinuationH(BackupRepository repository, Continuation completion) {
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
      return repository.applyBackup((BackupData)null, this);
   }
}
