/*
 * Resumes PairingManager.readDeviceName: it stores the resumed value in result, sets the top bit
 * of label and calls readDeviceName again with null and itself, so that call continues from the
 * saved label.
 */
package de.melsaren.remote;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PairingContinuation extends ContinuationImpl {
    int label;
    Object result;
    final PairingManager manager;

    public PairingContinuation(PairingManager manager, Continuation callback) {
        super(callback);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.readDeviceName(null, this);
    }
}
