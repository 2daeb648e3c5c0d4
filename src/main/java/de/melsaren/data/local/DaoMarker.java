package de.melsaren.data.local;

/** Marker interface without members. */
public interface DaoMarker {}
