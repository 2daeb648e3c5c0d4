/*
 * Declares an empty interface with no methods, so it adds no behaviour.
 */
package de.melsaren.data.local;

public interface EpgDaoContract {}
