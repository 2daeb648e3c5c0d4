/*
 * Suspended state of PlaybackStore.readCollapsedPlaylists; on resume it keeps the delivered value
 * in result and calls that method again, passing itself as continuation.
 */
package de.melsaren.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BackupDaoContinuation7 extends ContinuationImpl {
   Object result;
   int label;
   /**
    * invokeSuspend neither reads nor writes spill0.
    */
   Object spill0;
   final PlaybackStore store;

   public BackupDaoContinuation7(PlaybackStore store, Continuation completion) {
      super(completion);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the top bit of label flags a resume.
      this.label |= Integer.MIN_VALUE;
      return this.store.readCollapsedPlaylists(this);
   }
}
