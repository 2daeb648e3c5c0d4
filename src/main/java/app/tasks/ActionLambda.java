/*
 * A no-argument Kotlin function that hides the PopoverMenu it was built with and returns Unit; the
 * branch value only selects a case, and both cases make the same hide call.
 */
package app.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class ActionLambda extends Lambda implements Function0 {
  public final PopoverMenu action;
  public final int branch;

  public ActionLambda(PopoverMenu menu, int branch) {
    super(0);
    this.branch = branch;
    this.action = menu;
  }

  @Override
  public final Object invoke() {
    switch (branch) {
      case 0:
        action.hide();
        return Unit.INSTANCE;
      default:
        action.hide();
        return Unit.INSTANCE;
    }
  }
}
