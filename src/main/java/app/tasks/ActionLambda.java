package app.tasks;

/**
 * Both branches only call action.hide(), so branch has no effect on behaviour.
 */
public final class ActionLambda extends y2.i_2 implements x2.a_2 {
  public final PopoverMenu action;
  public final int branch;

  public ActionLambda(PopoverMenu menu, int branch) {
    super(0);
    this.branch = branch;
    this.action = menu;
  }

  @Override
  public final Object c() {
    switch (branch) {
      case 0:
        action.hide();
        return k2.k_2.a;
      default:
        action.hide();
        return k2.k_2.a;
    }
  }
}
