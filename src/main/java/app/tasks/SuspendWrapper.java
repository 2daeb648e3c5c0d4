/*
 * Continuation for PlaylistPresenter.loadCurrentPlaylist that keeps the suspended call's cursor,
 * result and step between resumptions and re-enters that method when resumed.
 */
package app.tasks;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendWrapper extends ContinuationImpl {
   public PlaylistPresenter cursor;
   public Object result;
   public int state;
   public final PlaylistPresenter this$0;

   public SuspendWrapper(PlaylistPresenter presenter, Continuation completion) {
      super(completion);
      this.this$0 = presenter;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // On each resumption the sign bit is set while the lower bits keep the step number.
      this.state |= Integer.MIN_VALUE;
      return PlaylistPresenter.loadCurrentPlaylist(this.this$0, this);
   }
}
