package app.tasks;

import p2.Continuation;
import r2.ContinuationImpl;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Holds the locals of a suspended EpgOverlay.loadProgrammes call between suspensions.
 */
public final class FolderLoadContinuation extends ContinuationImpl {
    public EpgOverlay savedOverlay;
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
    public final EpgOverlay overlay;

    public FolderLoadContinuation(EpgOverlay epgOverlay, Continuation<? super FolderLoadContinuation> continuation) {
        super(continuation);
        this.overlay = epgOverlay;
    }

    @Override // r2.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks a resumption, so loadProgrammes continues from the saved
        // fields.
        this.label |= Integer.MIN_VALUE;
        return EpgOverlay.loadProgrammes(this.overlay, this);
    }
}
