/*
 * Click handler for one entry of a pick menu in StreamPlayerActivity: it closes the menu, then
 * passes its fixed index to the onPick callback.
 */
package app.tasks;

import android.view.View;

import de.melsaren.ui.StreamPlayerActivity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StreamPickClickListener implements View.OnClickListener {
    public final StreamPlayerActivity activity;

    public final Function1 onPick;

    public final int index;


    @Override
    public void onClick(View view) {

        StreamPlayerActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        Function1 onPick = this.onPick;
        Intrinsics.checkNotNullParameter(onPick, "$onPick");

        // The menu is closed before onPick runs, so the callback sees it already closed.
        activity.closeMenu(true);
        onPick.invoke(index);
    }

    public StreamPickClickListener(StreamPlayerActivity streamPlayerActivity, Function1 onPick, int index) {

        activity = streamPlayerActivity;
        this.onPick = onPick;
        this.index = index;
    }
}
