package de.melsaren.data.repo;

import kotlin.jvm.functions.Function0;

// Empfänger der Fortschrittsmeldungen aus ImportProgress.
public interface ProgressListener {
    void postToUi(Function0 function0);
}
