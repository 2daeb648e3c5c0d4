package app.tasks;

import kotlin.jvm.functions.Function1;

/**
 * A click, long-press or focus handler of the live EPG column's rows (ContentAdapter's list mode
 * calls it with the EpgRow). PlayerLambda kinds 9 to 11 are these handlers.
 */
public interface EpgRowCallback extends Function1 {
}
