/*
 * A one-argument function that requires a non-null Context and always returns an empty list;
 * instance is the shared copy.
 */
package app.settings;

import android.content.Context;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContextCheck extends Lambda implements Function1 {
    public static final ContextCheck instance = new ContextCheck(1);

    @Override
    public final Object invoke(Object context) {
        // A null argument fails this check and throws instead of returning a list.
        Intrinsics.checkNotNullParameter((Context) context, "");
        return CollectionsKt.emptyList();
    }

    public ContextCheck(int arity) {
        super(arity);
    }
}
