/*
 * Continuation for the suspend function PlaylistPresenter.resolvePlaylist. Its fields hold the
 * state-machine label, the arguments and locals saved across suspension, and the resume value.
 */
package app.tasks;

import de.melsaren.data.XtreamCredentials;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {
    public int label;
    public Object arg1;
    public PlaylistPresenter cache;
    public Object arg2;
    public int state;
    public final PlaylistPresenter owner;
    public XtreamCredentials repository;
    public Object result;

    public RepositoryContinuation(PlaylistPresenter owner2, Continuation continuation) {
        super(continuation);
        this.owner = owner2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Per the Kotlin convention, the sign bit tells resolvePlaylist that this is its own
        // resuming continuation, so the placeholder null and 0 arguments are ignored.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolvePlaylist(null, null, null, 0, this);
    }
}
