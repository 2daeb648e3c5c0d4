/*
 * Turns the sidebar's name lookup into a coroutine block. A coroutine builder calls invoke with
 * its scope and continuation, and the call goes straight to nameLookup with that continuation. So
 * a suspension returns the suspended marker, and the builder resumes through the same
 * continuation.
 */
package app.tasks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Coroutine body that runs SidebarPanel.nameLookup() (NameLookupContinuation.kt). */
public final class NameLookupContinuation implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SidebarPanel panel;

    public NameLookupContinuation(SidebarPanel panel, Continuation<?> completion) {
        this.panel = panel;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // nameLookup's result (Unit) is the launch block's result.
        return NameLookupContinuationKt.nameLookup(panel, (Continuation) continuation);
    }
}
