/*
 * Suspended state of BackupRepository.buildBackup; on resume it keeps the delivered value in
 * result and re-enters buildBackup with false and itself as continuation.
 */
package de.melsaren.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BackupRepositoryContinuationA extends ContinuationImpl {
   Object result;
   int label;
   Object spill0;
   final BackupRepository repository;

   public BackupRepositoryContinuationA(BackupRepository repository, Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The top bit of label flags a resume; invokeSuspend does not touch spill0.
      this.label |= Integer.MIN_VALUE;
      return this.repository.buildBackup(false, this);
   }
}
