package app.tasks;

import de.melsaren.ui.SeriesActivity;

/**
 * The two constructors differ only in argument order, and that order picks branch 0 or branch 1.
 */
public final class SeriesNameLambda extends y2.i_2 implements x2.l_2 {
  public final SeriesActivity activity;
  public final String name;
  public final int branch;

  public SeriesNameLambda(SeriesActivity activity, String name) {
    super(1);
    this.activity = activity;
    this.name = name;
    this.branch = 0;
  }

  public SeriesNameLambda(String name, SeriesActivity activity) {
    super(1);
    this.branch = 1;
    this.name = name;
    this.activity = activity;
  }

  @Override
  public final Object b(Object p) {
    switch (branch) {
      case 0: {
        // Branch 0 passes the argument together with name to a SeriesOpenJob.
        String ids = (String) p;
        y2.h_2.e(ids, "p");

        SeriesActivity activity = this.activity;
        String locked = this.name;

        H2.A_2.r(
            androidx.lifecycle.L_2.d(activity), null, null, new SeriesOpenJob(activity, ids, locked, null), 3
        );

        return k2.k_2.a;
      }

      default: {
        String ids = (String) p;
        y2.h_2.e(ids, "p");
        boolean result = false;

        // Branch 1 returns true only when the argument equals name exactly. Only then is
        // parentalLocked set and a SeriesReloadTask started. Otherwise it returns false with no
        // side effect.
        String locked = this.name;

        if (ids.equals(locked)) {
          SeriesActivity activity = this.activity;
          result = true;
          activity.parentalLocked = true;

          H2.A_2.r(
              androidx.lifecycle.L_2.d(activity), null, null, new SeriesReloadTask(activity, null), 3
          );
        }

        return result;
      }
    }
  }
}
