/*
 * Declares an empty interface with no members, usable only as a type tag.
 */
package de.melsaren.data.local;

public interface LocalDataMarker {}
