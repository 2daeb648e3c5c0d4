package app.tasks;

/**
 * All four branches do the same thing: they write the Boolean argument into flag.m. A non-Boolean
 * argument throws ClassCastException, and null throws NullPointerException.
 */
public final class BooleanSetterLambda extends y2.i_2 implements x2.l_2 {
  public final int branch;
  public final y2.m_2 flag;

  public BooleanSetterLambda(y2.m_2 flag, int branch) {
    super(1);
    this.branch = branch;
    this.flag = flag;
  }

  @Override
  public final Object b(Object value) {
    switch (branch) {
      case 0:
        boolean value1 = ((Boolean) value).booleanValue();
        flag.m = value1;
        return k2.k_2.a;
      case 1:
        boolean value2 = ((Boolean) value).booleanValue();
        flag.m = value2;
        return k2.k_2.a;
      case 2:
        boolean value3 = ((Boolean) value).booleanValue();
        flag.m = value3;
        return k2.k_2.a;
      default:
        boolean value4 = ((Boolean) value).booleanValue();
        flag.m = value4;
        return k2.k_2.a;
    }
  }
}
