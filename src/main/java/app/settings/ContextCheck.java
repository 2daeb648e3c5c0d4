package app.settings;

import android.content.Context;

import l2.q_2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContextCheck extends Lambda implements Function1 {
    public static final ContextCheck instance = new ContextCheck(1);

    @Override
    public final Object invoke(Object context) {
        Intrinsics.e((Context) context, "");
        return q_2.m;
    }

    public ContextCheck(int arity) {
        super(arity);
    }
}
