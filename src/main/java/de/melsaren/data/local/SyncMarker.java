/*
 * Declares no methods, so implementing it adds no behaviour.
 */
package de.melsaren.data.local;

public interface SyncMarker {
}
