/*
 * A one-argument function whose behaviour is fixed by the constructor that built it. The
 * (activity, name) form launches a SeriesOpenJob with the passed string and the stored name. The
 * (name, activity) form compares the passed string with the stored name and, on a match, expands
 * the parental section and launches a SeriesReloadTask.
 */
package app.tasks;

import de.melsaren.ui.SeriesActivity;

public final class SeriesNameLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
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
  public final Object invoke(Object p) {
    switch (branch) {
      case 0: {
        String ids = (String) p;
        // A null argument throws here, before any coroutine is launched.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ids, "p");

        SeriesActivity activity = this.activity;
        String locked = this.name;

        kotlinx.coroutines.BuildersKt.launch(
            androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new SeriesOpenJob(activity, ids, locked).run(cont));

        return kotlin.Unit.INSTANCE;
      }

      default: {
        String ids = (String) p;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ids, "p");
        boolean result = false;

        String locked = this.name;

        // Returns Boolean true only on an exact, case-sensitive match; any other string returns
        // false and changes nothing.
        if (ids.equals(locked)) {
          SeriesActivity activity = this.activity;
          result = true;
          activity.setParentalExpanded(true);

          kotlinx.coroutines.BuildersKt.launch(
              androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SeriesReloadTask(activity, null));
        }

        return result;
      }
    }
  }
}
