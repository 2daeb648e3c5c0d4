/*
 * Coroutine body that turns a picked Uri into a local File and then starts a favourites import
 * from that file on the activity's lifecycle scope. A Uri with the file scheme is used in place
 * through its path. Any other scheme is copied into the activity's cache directory by
 * AppEnv.copyUriToCache. When no file results, an error string goes to the activity through
 * setSortOrder instead. The body never returns the suspended marker, so each call runs to
 * completion.
 */
package app.tasks;

import android.net.Uri;

import androidx.lifecycle.LifecycleOwnerKt;
import de.melsaren.R;
import de.melsaren.ui.PlayerActivity;
import java.io.File;

import app.util.AppEnv;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class CopyUriToCacheCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Uri uri;
    public final PlayerActivity activity;

    public CopyUriToCacheCoroutine(Uri uri, PlayerActivity playerActivity, Continuation continuation) {
        super(2, continuation);
        this.uri = uri;
        this.activity = playerActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // Each call builds a fresh instance bound to the given continuation and runs it. The
        // body's own result is dropped and Unit is returned.
        CopyUriToCacheCoroutine copyUriToCacheCoroutine = (CopyUriToCacheCoroutine) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        copyUriToCacheCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the captured uri and activity are carried over, so every created instance starts
        // from the same inputs.
        return new CopyUriToCacheCoroutine(this.uri, this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        Uri uri = this.uri;
        // For example, a file-scheme Uri with path /x/fav.m3u is read in place, while a content
        // Uri is first copied into getCacheDir().
        File file = Intrinsics.areEqual(uri.getScheme(), "file") ? new File(uri.getPath()) : AppEnv.copyUriToCache(this.activity.getContentResolver(), uri, this.activity.getCacheDir());
        if (file != null) {
            PlayerActivity playerActivity = this.activity;
            // The import runs as its own coroutine, so this body returns without waiting for the
            // import to finish.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(playerActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new FavoritesImportTask(playerActivity, file).invoke(scope, cont));
        } else {
            PlayerActivity playerActivity2 = this.activity;
            // The epg_io_error text is formatted with an empty string as its argument.
            String string = playerActivity2.getString(R.string.epg_io_error, "");
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            playerActivity2.setSortOrder(string);
        }
        return Unit.INSTANCE;
    }
}
