package de.melsaren.data.repo;

// Empfänger der Fortschrittsmeldungen aus ImportProgress.
public interface ProgressListener { }
