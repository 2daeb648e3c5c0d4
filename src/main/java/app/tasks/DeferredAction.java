/*
 * Runs one of five UI steps on a ChannelManager: hiding the channel panels, firing a pending
 * long-press action, refreshing the layout, rebuilding the category list while keeping focus, or
 * selecting the first private group. Each branch reads and writes the manager's fields and views
 * directly, so it must run on the thread that owns those views.
 */
package app.tasks;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;


/**
 * Deferred actions that the EPG overlay posts to the UI thread; the kind
 * selects which action runs.
 */
public final class DeferredAction implements Runnable {

    public final int kind;

    public final ChannelManager owner;

    public DeferredAction(ChannelManager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0 -> {
                final ChannelManager self = owner;
                Intrinsics.checkNotNullParameter(self, "this$0");
                // Both views are hidden (visibility 8, gone) only while the panel is still
                // collapsed. If expanded became true before this ran, nothing is hidden.
                if (!self.expanded) {
                    self.channelList.setVisibility(8);
                    self.scrollToCategory.setVisibility(8);
                }
            }
            case 1 -> {
                final ChannelManager self = owner;
                Intrinsics.checkNotNullParameter(self, "this$0");
                // Sets the long-press flag, clears the down action and takes the up action before
                // invoking it, so the action is consumed once. A second run finds null and does
                // nothing.
                self.longPressed = true;
                self.longPressDown = null;
                final Function0 action = self.longPressUp;
                self.longPressUp = null;
                if (action != null) action.invoke();
            }
            case 2 -> {
                final ChannelManager self = owner;
                Intrinsics.checkNotNullParameter(self, "this$0");
                self.refreshLayout();
            }
            case 3 -> {
                final ChannelManager self = owner;
                Intrinsics.checkNotNullParameter(self, "this$0");
                final int idx = self.channelIndex;
                final androidx.recyclerview.widget.RecyclerView rv = self.categoryList;
                // Focus is read before descendant focus is blocked and the adapter is rebuilt. The
                // saved channel index and focus flag then go to FocusScrollRunnable, which is
                // posted to the same view's queue.
                final boolean hadFocus = rv.hasFocus();
                rv.setDescendantFocusability(393216);
                final androidx.recyclerview.widget.RecyclerView.Adapter adapter = rv.getAdapter();
                if (adapter != null) adapter.notifyDataSetChanged();
                rv.post(new FocusScrollRunnable(self, idx, hadFocus));
            }
            default -> {
                final ChannelManager self = owner;
                final Iterable categories = self.categories;
                int idx = 0;
                int found = -1;
                // Finds the first private group. For example, groups [public, private, private]
                // give found 1. With no private group, target falls back to 0. On an empty list,
                // getOrNull returns null and applyGroup is skipped.
                for (Object item : categories) {
                    if (((EpgGroup) item).isPrivate) { found = idx; break; }
                    idx++;
                }
                final int target = found < 0 ? 0 : found;
                self.categoryIndex = target;
                self.selectCategory(target);
                final EpgGroup group = (EpgGroup) CollectionsKt.getOrNull(self.categories, target);
                if (group != null) self.applyGroup(group);
            }
        }
    }
}
