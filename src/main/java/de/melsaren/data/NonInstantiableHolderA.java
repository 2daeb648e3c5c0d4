package de.melsaren.data;

public final class NonInstantiableHolderA {
    private NonInstantiableHolderA() {
    }
    /**
     * The marker argument is ignored; only the private constructor runs.
     */
    public NonInstantiableHolderA(y2.e_2 marker) {
        this();
    }
}
