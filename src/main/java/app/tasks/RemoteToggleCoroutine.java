/*
 * Coroutine body that sends one item's checked state to the remote client as membership in a
 * session. create copies the activity, session, item id and check view into a new instance, and
 * invoke builds one and runs it at once. The checked state is read when the body runs, not when
 * the instance is built.
 */
package app.tasks;

import android.widget.CheckedTextView;

import de.melsaren.remote.RemoteClient;
import de.melsaren.remote.RemoteFolderDto;
import de.melsaren.ui.RemoteActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine, die den Membership-Toggle eines Eintrags an den Server sendet.
 */
public final class RemoteToggleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

   /** Referenz auf die aufrufende Activity — Zugriff auf RemoteClient. */
   public final RemoteActivity activity;

   /** Aktuelle Session, deren ID für den Toggle-Aufruf benötigt wird. */
   public final RemoteFolderDto session;

   /** Gewählte Item-ID, die in die Session aufgenommen oder aus ihr entfernt wird. */
   public final long itemId;

   /**
    * Its isChecked value at run time decides the state that is sent.
    */
   public final CheckedTextView checkView;

   public RemoteToggleCoroutine(
         RemoteActivity activity,
         RemoteFolderDto session,
         long itemId,
         CheckedTextView checkView,
         Continuation continuation
   ) {
      super(2, continuation);
      this.activity = activity;
      this.session = session;
      this.itemId = itemId;
      this.checkView = checkView;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Starts with Unit as the initial result; the body has no suspension points, so it completes
      // within this call.
      return ((RemoteToggleCoroutine) create(
            (CoroutineScope) scope,
            (Continuation) continuation
      )).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object scope, Continuation continuation) {
      long itemId = this.itemId;
      CheckedTextView checkView = this.checkView;
      return new RemoteToggleCoroutine(
            this.activity,
            this.session,
            itemId,
            checkView,
            continuation
      );
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume result is rethrown before any work is done.
      ResultKt.throwOnFailure(result);
      RemoteClient client = activity.remoteClient;
      // Without a remote client the toggle is dropped, and Unit is still returned.
      if (client != null) {
         // Sends the session id, the item id and the current checked state.
         client.setMembership(session.getId(), itemId, this.checkView.isChecked());
      }

      return Unit.INSTANCE;
   }
}
