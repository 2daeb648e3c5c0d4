/*
 * Runs a coroutine that asks the activity's remote client for the channel list, optionally limited
 * to one group, and returns the response. invoke builds a fresh instance through create for each
 * call and runs its body at once. The body has no suspension point, so it returns the response
 * directly, or null when the activity has no client.
 */
package app.tasks;

import de.melsaren.remote.RemoteClient;
import de.melsaren.remote.RemoteResponse;
import de.melsaren.ui.RemoteActivity;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.util.FlagHasher;
import kotlin.jvm.functions.Function2;

import java.net.URLEncoder;

public final class RemoteChannelsFetcher extends SuspendLambda implements Function2<Object, Object, Object> {

    public final RemoteActivity activity;
    public final String groupId;

    public RemoteChannelsFetcher(RemoteActivity remoteActivity, String str, Continuation<? super RemoteChannelsFetcher> continuation) {
        super(2, (Continuation) continuation);
        this.activity = remoteActivity;
        this.groupId = str;
    }

    @Override // x2.Function2
    public final Object invoke(Object obj, Object obj2) {
        // create binds a new instance to the given continuation, carrying over only activity and
        // groupId.
        RemoteChannelsFetcher remoteChannelsFetcher = (RemoteChannelsFetcher) create((CoroutineScope) obj, (Continuation) obj2);
        return remoteChannelsFetcher.invokeSuspend(Unit.INSTANCE);
    }

    @Override // r2.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new RemoteChannelsFetcher(this.activity, this.groupId, continuation);
    }

    @Override // r2.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        try {
            String strB;
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // If the resume value carries a failure, it is thrown here before any request is sent.
            kotlin.ResultKt.throwOnFailure(obj);
            RemoteClient remoteClient = this.activity.remoteClient;
            RemoteResponse remoteResponseSendCommand = null;
            if (remoteClient != null) {
                String str = this.groupId;
                // A null groupId, or a null result from concat, leaves the query with no suffix.
                // Otherwise the id is URL-encoded as UTF-8 first, so "a b" becomes "a+b".
                if (str == null || (strB = FlagHasher.concat("&groupId=", URLEncoder.encode(str, "UTF-8"))) == null) {
                    strB = "";
                }
                remoteResponseSendCommand = remoteClient.sendCommand("action=get_channels".concat(strB));
            }
            return remoteResponseSendCommand;
        } catch (Throwable thrown) {
            // Every throwable, including the checked UnsupportedEncodingException from encode,
            // leaves unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable itself is thrown. The RuntimeException
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
