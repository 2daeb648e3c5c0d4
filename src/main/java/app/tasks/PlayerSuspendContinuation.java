/*
 * Stores the suspended state of PlayerActivity.resetAndRefresh. When resumed, it saves the result,
 * sets the top bit of labelBits to mark a resumed call, and calls resetAndRefresh again with
 * itself.
 */
package app.tasks;

import de.melsaren.ui.PlayerActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlayerSuspendContinuation extends ContinuationImpl {

   public PlayerActivity spilledActivity;

   /** Ergebnis der letzten Wiederaufnahme. */
   public Object result;

   /** Zustandsmarke; das oberste Bit kennzeichnet eine Wiederaufnahme. */
   public int labelBits;

   public final PlayerActivity host;

   public PlayerSuspendContinuation(PlayerActivity activity, Continuation continuation) {
      super(continuation);
      this.host = activity;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.labelBits |= Integer.MIN_VALUE;
      return PlayerActivity.resetAndRefresh(this.host, this);
   }
}
