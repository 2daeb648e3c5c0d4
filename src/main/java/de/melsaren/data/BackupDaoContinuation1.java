/*
 * Suspended state of PlaybackStore.readStoredBooleanO2; on resume it keeps the delivered value in
 * result and calls that method again, passing itself as continuation.
 */
package de.melsaren.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BackupDaoContinuation1 extends ContinuationImpl {
   Object result;
   int label;
   final PlaybackStore store;

   public BackupDaoContinuation1(PlaybackStore store, Continuation completion) {
      super(completion);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the top bit of label flags that this frame is being resumed.
      this.label |= Integer.MIN_VALUE;
      return this.store.readStoredBooleanO2(this);
   }
}
