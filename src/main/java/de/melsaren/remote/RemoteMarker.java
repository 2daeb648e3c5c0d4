/*
 * Declares a memberless interface, so implementing classes gain only the type, usable with
 * instanceof checks.
 */
package de.melsaren.remote;

public interface RemoteMarker {
}
