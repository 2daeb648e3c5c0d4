/*
 * Runs as a coroutine body that asks the remote client to create a folder with the stored name.
 * invoke builds a fresh instance through create and runs invokeSuspend at once with Unit.
 * invokeSuspend reads the activity's remoteClient only when it runs, and sends nothing if that
 * client is null. Any throwable is passed on unchanged through rethrow.
 */
package app.tasks;

import de.melsaren.remote.RemoteClient;
import de.melsaren.ui.RemoteActivity;

import java.net.URLEncoder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class CreateFolderAction extends SuspendLambda implements Function2<Object, Object, Object> {
  public final RemoteActivity activity;
  public final String fName;

  public CreateFolderAction(RemoteActivity activity, String fName, Continuation completion) {
    super(2, completion);
    this.activity = activity;
    this.fName = fName;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    try {
      Object cSing = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      ResultKt.throwOnFailure(result);
      RemoteClient rc = this.activity.remoteClient;
      if (rc != null) {
        String name = this.fName;
        Intrinsics.checkNotNullParameter(name, "name");
        // The name is URL-encoded as UTF-8 so characters such as spaces or ampersands cannot break
        // the query string; for example "A&B Films" is sent as "A%26B+Films".
        rc.sendCommand("action=create_folder&name=" + URLEncoder.encode(name, "UTF-8"));
      }
      return Unit.INSTANCE;
    } catch (Throwable thrown) {
      // rethrow always throws by itself, so this throw statement is never reached; it only lets
      // the compiler accept the method without a return here.
      throw rethrow(thrown);
    }
  }

  @Override
  public final Continuation create(Object obj, Continuation completion) {
    return new CreateFolderAction(this.activity, this.fName, completion);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // The body runs right away on the calling thread. The result of invokeSuspend is ignored and
    // Unit is always returned. An obj that is not a CoroutineScope throws ClassCastException.
    CreateFolderAction action = (CreateFolderAction) this.create((CoroutineScope) obj, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    action.invokeSuspend(unit);
    return unit;
  }

  // Rethrows any throwable, checked or not, without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
