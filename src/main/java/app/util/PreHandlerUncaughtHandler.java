/*
 * Passes uncaught coroutine exceptions to the thread pre-handler returned by Thread's
 * getUncaughtExceptionPreHandler, but only on API 26 and 27. The method is looked up by reflection
 * on first use, and the result, possibly null, is cached in preHandler. On other API levels, or
 * when no handler is found, this method does nothing with the exception.
 */
package app.util;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class PreHandlerUncaughtHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Cached lookup result: "this" until resolved, then the Method or null
    private volatile Object preHandler = this;

    public PreHandlerUncaughtHandler() {
        // Registers under CoroutineExceptionHandler.Key, so a coroutine context containing this
        // element finds it as its exception handler.
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable throwable) {

        // The platform pre-handler is only consulted on API 26 and 27
        if (26 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < 28) {
            Method method;
            // The field is volatile, so once one thread stores the lookup result, later calls skip
            // reflection, even when that result is null.
            if (preHandler != this) {
                method = (Method) preHandler;
            } else {
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // Invoking with a null receiver needs a static method, so a match that is not
                    // public or not static is treated as absent.
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                        method = null;
                    }
                } catch (Throwable exc) {
                    method = null;
                }
                preHandler = method;
            }

            final Object any;
            try {
                any = method != null ? method.invoke(null) : null;
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new RuntimeException(e);
            }
            final Thread.UncaughtExceptionHandler handler;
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
