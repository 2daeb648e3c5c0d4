/*
 * Focus listener for one group row of GroupListAdapter. It recolours the row title and marks it
 * selected as focus changes, and passes the group to the adapter's idProvider each time the row
 * gains focus.
 */
package app.tasks;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FocusColorListener implements View.OnFocusChangeListener {
    public final boolean $isActive;
    public final boolean $isSelected;
    public final ChannelGroup $item;
    public final TextItemHolder $this_apply;
    public final int $tintColor;
    public final GroupListAdapter this$0;

    public FocusColorListener(TextItemHolder textItemHolder, boolean z, boolean z2, int i, GroupListAdapter groupListAdapter, ChannelGroup channelGroup) {
        this.$this_apply = textItemHolder;
        this.$isActive = z;
        this.$isSelected = z2;
        this.$tintColor = i;
        this.this$0 = groupListAdapter;
        this.$item = channelGroup;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // The fixed highlight colour is used when the row is active, selected or focused; only
        // when all three are false does the passed tint apply.
        boolean z2 = this.$isActive || z || this.$isSelected;
        TextItemHolder textItemHolder = this.$this_apply;
        Intrinsics.checkNotNullParameter(textItemHolder, "$this_apply");
        GroupListAdapter groupListAdapter = this.this$0;
        Intrinsics.checkNotNullParameter(groupListAdapter, "this$0");
        ChannelGroup channelGroup = this.$item;
        Intrinsics.checkNotNullParameter(channelGroup, "$item");
        textItemHolder.title.setTextColor(z2 ? -14776091 : this.$tintColor);
        // The selected state follows focus alone, not the captured active or selected flags.
        textItemHolder.title.setSelected(z);
        if (z) {
            // Runs on each focus gain and never on a loss.
            groupListAdapter.idProvider.invoke(channelGroup);
        }
    }
}
