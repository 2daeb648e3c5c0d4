package app.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;


/**
 * All four branches do the same thing: they write the Boolean argument into flag.element. A non-Boolean
 * argument throws ClassCastException, and null throws NullPointerException.
 */
public final class BooleanSetterLambda extends Lambda implements Function1 {
  public final int branch;
  public final Ref.BooleanRef flag;

  public BooleanSetterLambda(Ref.BooleanRef flag, int branch) {
    super(1);
    this.branch = branch;
    this.flag = flag;
  }

  @Override
  public final Object invoke(Object value) {
    switch (branch) {
      case 0:
        boolean value1 = ((Boolean) value).booleanValue();
        flag.element = value1;
        return Unit.INSTANCE;
      case 1:
        boolean value2 = ((Boolean) value).booleanValue();
        flag.element = value2;
        return Unit.INSTANCE;
      case 2:
        boolean value3 = ((Boolean) value).booleanValue();
        flag.element = value3;
        return Unit.INSTANCE;
      default:
        boolean value4 = ((Boolean) value).booleanValue();
        flag.element = value4;
        return Unit.INSTANCE;
    }
  }
}
