/*
 * Suspended state of BackupRepository.restoreBackup; on resume it keeps the delivered value in
 * result and calls restoreBackup again with a null String and itself as continuation.
 */
package de.melsaren.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BackupRepositoryContinuationC extends ContinuationImpl {
   Object result;
   int label;
   Object spill0;
   final BackupRepository repository;

   public BackupRepositoryContinuationC(BackupRepository repository, Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the top bit of label marks this frame as resumed rather than new.
      this.label |= Integer.MIN_VALUE;
      BackupRepository repository = this.repository;
      BackupRepositoryCompanion companion = BackupRepository.Companion;
      return repository.restoreBackup((String)null, this);
   }
}
