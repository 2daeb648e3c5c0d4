/*
 * Empty interface: implementing it adds no methods or behaviour to a type.
 */
package de.melsaren.data.local;

public interface FavoritesMarker {
}
