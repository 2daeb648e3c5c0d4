package de.melsaren.data;

/**
 * The marker argument is ignored; only the private constructor runs.
 */
public final class NonInstantiableHolderN {
    private NonInstantiableHolderN() {
    }
    public NonInstantiableHolderN(y2.e_2 marker) {
        this();
    }
}
