/*
 * LoadDecision and WaitDecision implement this type, and FetchPolicy.decide returns one of them.
 */
package de.melsaren.data;

public interface FetchDecision {
}
