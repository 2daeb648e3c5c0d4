/*
 * Suspended state of BackupRepository.writeBackupFile; on resume it keeps the delivered value in
 * result and calls writeBackupFile again with a null String and itself as continuation.
 */
package de.melsaren.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BackupRepositoryContinuationI extends ContinuationImpl {
   Object result;
   int label;
   Object spill0;
   final BackupRepository repository;

   public BackupRepositoryContinuationI(BackupRepository repository, Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The top bit of label flags a resume.
      this.label |= Integer.MIN_VALUE;
      return this.repository.writeBackupFile((String)null, this);
   }
}
