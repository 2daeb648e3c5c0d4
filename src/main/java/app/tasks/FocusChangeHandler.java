/*
 * Recolours and selects a list row's label when the row gains or loses focus, for three
 * holder/adapter pairs chosen by kind. Kind 0 handles category rows of a SelectableListAdapter,
 * and kind 1 and any other value handle OptionListAdapter rows holding a CatItem or a
 * CategoryItem. The flag given at construction keeps the first colour even without focus. In kinds
 * 1 and default, gaining focus also reports the item to the adapter's onFocusChange callback.
 */
package app.tasks;

import android.view.View;
import android.widget.TextView;

import app.bridge.SelectableListAdapter;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int kind;
    public final RecyclerView.ViewHolder holder;
    public final boolean flag;
    public final RecyclerView.Adapter owner;
    public final Object extra;

    /**
     * The kind comes last here, after the holder, flag, owner and extra item.
     */
    public FocusChangeHandler(RecyclerView.ViewHolder holder, boolean flag, RecyclerView.Adapter owner, Object extra, int i) {
        this.kind = i;
        this.holder = holder;
        this.flag = flag;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        int i;
        switch (kind) {
            case 0:
                ItemViewHolder3 holder = (ItemViewHolder3) this.holder;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                SelectableListAdapter this$0 = (SelectableListAdapter) this.owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                EpgGroup item = (EpgGroup) this.extra;
                Intrinsics.checkNotNullParameter(item, "$g");
                boolean isSelectable = this.flag;
                // The first colour applies if flag is set, if the adapter's labels function
                // returns true for the group, or if the row has focus; otherwise the second colour
                // applies. For example, flag false, labels false and focus gained gives the first
                // colour.
                if (isSelectable || ((Boolean) ((Function1) this$0.labels).invoke(item)).booleanValue() || z) {
                    i = -14776091;
                } else {
                    i = -1;
                }
                TextView textView = holder.label;
                textView.setTextColor(i);
                // Selection is set only on a focused row whose flag is false, so rows built with
                // flag set never become selected.
                textView.setSelected(z && !isSelectable);
                return;
            case 1:
                TextViewHolder3 holder2 = (TextViewHolder3) this.holder;
                Intrinsics.checkNotNullParameter(holder2, "$holder");
                OptionListAdapter this$02 = (OptionListAdapter) this.owner;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                CatItem i2 = (CatItem) this.extra;
                Intrinsics.checkNotNullParameter(i2, "$item");
                // Same colour rule as kind 0 without the labels check, with a different colour for
                // the unfocused, unflagged case.
                if (this.flag || z) {
                    i = -14776091;
                } else {
                    i = -2038035;
                }
                TextView textView2 = holder2.label;
                textView2.setTextColor(i);
                textView2.setSelected(z);
                // The callback fires only when focus is gained, not when it is lost.
                if (z) {
                    this$02.onFocusChange.invoke(i2);
                    return;
                }
                return;
            default:
                TextViewHolder4 holder3 = (TextViewHolder4) this.holder;
                Intrinsics.checkNotNullParameter(holder3, "$holder");
                OptionListAdapter this$03 = (OptionListAdapter) this.owner;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                CategoryItem i3 = (CategoryItem) this.extra;
                Intrinsics.checkNotNullParameter(i3, "$item");
                int textColor2;
                if (this.flag || z) {
                    textColor2 = -14776091;
                } else {
                    textColor2 = -2038035;
                }
                TextView textView3 = holder3.label;
                textView3.setTextColor(textColor2);
                textView3.setSelected(z);
                if (z) {
                    this$03.onFocusChange.invoke(i3);
                    return;
                }
                return;
        }
    }
}
