/*
 * Coroutine block that fetches the stored app language. It gets the dependency container from the
 * context and calls the account repository's suspending read with the builder's continuation. The
 * string result, or the suspended marker, then flows back to runBlocking.
 */
package app.tasks;

import android.content.Context;

import app.di.Migrations;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Body of AppLocale.loadLanguage's runBlocking: reads the stored app language. */
public final class OpenDatabaseTask implements Function2<CoroutineScope, Continuation<? super String>, Object> {
    public final Context context;

    public OpenDatabaseTask(Context context, Continuation<?> completion) {
        this.context = context;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super String> continuation) {
        return Migrations.getContainer(context).getAccountRepository().readAppLanguage(continuation);
    }
}
