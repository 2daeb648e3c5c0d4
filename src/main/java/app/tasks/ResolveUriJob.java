/*
 * Turns a chosen URI into a local file and hands it to a favorites import. A file URI is used in
 * place through its path; any other scheme is copied into the activity's cache directory by
 * AppEnv.copyUriToCache. A file result starts FavoritesImportTask in the activity's lifecycle
 * scope, and a null copy result shows an error message instead.
 */
package app.tasks;

import android.content.ContentResolver;
import android.net.Uri;

import app.util.AppEnv;
import de.melsaren.R;

import java.io.File;

public final class ResolveUriJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final Uri uri;

    public final PlaylistPresenter importer;

    public ResolveUriJob(Uri uri, PlaylistPresenter importer, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.uri = uri;
        this.importer = importer;
    }

    /**
     * Builds a new instance bound to the given continuation, keeping the same URI and presenter.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ResolveUriJob(this.uri, this.importer, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResolveUriJob) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        File file;
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure; the body never suspends, so it runs once from start
        // to end.
        kotlin.ResultKt.throwOnFailure(obj);
        Uri uri = this.uri;
        boolean isFile = kotlin.jvm.internal.Intrinsics.areEqual(uri.getScheme(), "file");
        PlaylistPresenter importer = this.importer;
        if (!isFile) {
            // Content URIs are copied into the cache directory first
            ContentResolver contentResolver = importer.activity.getContentResolver();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
            File cacheDir = importer.activity.getCacheDir();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cacheDir, "getCacheDir(...)");
            file = AppEnv.copyUriToCache(contentResolver, uri, cacheDir);
        } else {
            String path = uri.getPath();
            // A file URI without a path fails here with an exception instead of reaching the
            // import.
            kotlin.jvm.internal.Intrinsics.checkNotNull(path);
            file = new File(path);
        }
        if (file != null) {
            importer.getClass();
            // The import runs in its own coroutine on the activity's lifecycle scope, so it is
            // cancelled when the activity is destroyed; the activity is cast to PlayerActivity.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(importer.activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new FavoritesImportTask((de.melsaren.ui.PlayerActivity) importer.activity, file).invoke(scope, cont));
        } else {
            // The error text gets an empty argument, as a null copy passes back no cause.
            String string = importer.activity.getString(R.string.error_prefix, "");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            importer.setSortOrder(string);
        }
        return kotlin.Unit.INSTANCE;
    }
}
