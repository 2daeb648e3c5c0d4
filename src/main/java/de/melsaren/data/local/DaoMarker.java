/*
 * Empty interface with no members; implementers have nothing to provide.
 */
package de.melsaren.data.local;

public interface DaoMarker {
}
