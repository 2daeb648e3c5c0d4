package de.melsaren.data.repo;


import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@link ContentRepository#syncLiveChannels} */
public final class ResumeAfterPentaM extends ContinuationImpl {
    /**
     * Saved state for resuming syncLiveChannels: a boolean, a long and five objects.
     */
    boolean savedBoolean0;
    Object result;
    int label;
    long savedLong0;
    final ChannelRepository repository;
    Object savedObject0;
    Object savedObject1;
    Object savedObject2;
    Object savedObject3;
    Object savedObject4;

    public ResumeAfterPentaM(ChannelRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so syncLiveChannels continues at the saved label.
        int i = this.label | Integer.MIN_VALUE;
        this.label = i;
        Object obj = this.repository.syncLiveChannels(null, false, null, this);
        // The suspension marker and a finished value are both returned as they are; Java cannot
        // box a kotlin.Result, so the awaiting code reads the value unboxed.
        return obj;
    }
}
