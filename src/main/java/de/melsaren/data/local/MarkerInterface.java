/*
 * Declares an empty interface; implementing it only tags a type.
 */
package de.melsaren.data.local;

public interface MarkerInterface {
}
