package app.util;

import H2.v_2;
import H2.w_2;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import p2.i_2;

/**
 * Forwards uncaught throwables to the platform pre-handler on the current thread, and does so only
 * on API 26 and 27.
 */
public final class PreHandlerUncaughtHandler extends p2.a_2 implements w_2 {
    // Cached lookup result: "this" until resolved, then the Method or null
    private volatile Object preHandler = this;

    public PreHandlerUncaughtHandler() {
        super(v_2.m);
    }

    @Override
    public void X(Throwable throwable, i_2 context)
        throws IllegalAccessException, InvocationTargetException {

        // The platform pre-handler is only consulted on API 26 and 27
        if (26 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < 28) {
            Method method;
            // The sentinel "this" separates "not looked up yet" from a cached null, so a failed
            // lookup is never retried. Two threads may race here, but both store the same result.
            if (preHandler != this) {
                method = (Method) preHandler;
            } else {
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // invoke(null) below needs a static method, and a non-public one would throw
                    // IllegalAccessException, so anything else counts as absent.
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                        method = null;
                    }
                } catch (Throwable exc) {
                    method = null;
                }
                preHandler = method;
            }

            final Object any = method != null ? method.invoke(null) : null;
            final Thread.UncaughtExceptionHandler handler;
            // A null or non-handler result forwards nothing.
            if (any instanceof Thread.UncaughtExceptionHandler) {
                handler = (Thread.UncaughtExceptionHandler) any;
            } else {
                handler = null;
            }

            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }
}
