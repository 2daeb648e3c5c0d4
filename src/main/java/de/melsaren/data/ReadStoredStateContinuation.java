/*
 * Holds label and result for one paused readStoredState call; when resumed, it stores the result,
 * sets label's top bit and calls readStoredState again with itself.
 */
package de.melsaren.data;

// Suspend state of DataRepository.readStoredState
public final class ReadStoredStateContinuation extends r2.c_2 {
    final DataRepository this$0;
    int label;
    Object result;

    public ReadStoredStateContinuation(DataRepository repository, p2.d_2 continuation) {
        super(continuation);
        this.this$0 = repository;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.this$0.readStoredState(this);
    }
}
