package app.tasks;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the locals of a suspended ChannelManager.loadProgrammes call between suspensions.
 */
public final class FolderLoadContinuation extends ContinuationImpl {
    public ChannelManager savedOverlay;
    public Object savedFirst;
    public Collection savedCollection;
    public List savedList;
    public Object savedSecond;
    public Object savedThird;
    public List savedOtherList;
    public Serializable savedSerializable;
    public LinkedHashMap savedMap;
    public long savedLong;
    public Object result;
    public int label;
    public final ChannelManager overlay;

    public FolderLoadContinuation(ChannelManager epgOverlay, Continuation continuation) {
        super(continuation);
        this.overlay = epgOverlay;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks a resumption, so loadProgrammes continues from the saved
        // fields.
        this.label |= Integer.MIN_VALUE;
        return this.overlay.loadProgrammes(this);
    }
}
