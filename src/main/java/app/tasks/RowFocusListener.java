/*
 * Keeps a live EPG row's look in step with focus, and passes each newly focused item to the
 * adapter's callback.
 */
package app.tasks;

import android.view.View;

import app.bridge.ContentAdapter;
import kotlin.jvm.functions.Function1;

/**
 * Focus of a live EPG row: the row's colours follow the focus (ContentAdapter.applyState), and a
 * row that gains focus goes to the adapter's focus handler. ContentAdapter passes kind 2.
 */
public final class RowFocusListener implements View.OnFocusChangeListener {
    public final ContentAdapter adapter;

    public final EpgRowViewHolder holder;

    public final EpgRow item;

    public final int kind;

    public RowFocusListener(ContentAdapter adapter, EpgRowViewHolder holder, EpgRow item, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // applyState runs on both gain and loss, and before the callback, so the colours update
        // even when focus leaves the row.
        ContentAdapter.applyState(holder, item);
        // Only focus gains reach the handler. adapter.extras must hold a Function1 at that moment,
        // or the cast throws.
        if (hasFocus) {
            ((Function1) adapter.extras).invoke(item);
        }
    }
}
