/*
 * Runnable that acts on an EpgGroup for a ChannelManager, the action chosen by mode. Mode 0 shows
 * the group through showGroup. Any other mode looks up the group's position in the manager's
 * category list, stores it as categoryIndex and scrolls there.
 */
package app.tasks;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class FocusTargetRunnable implements Runnable {

    public final int mode;
    public final ChannelManager owner;
    public final EpgGroup group;

    public FocusTargetRunnable(ChannelManager epgOverlay, EpgGroup epgGroup, int i) {
        this.mode = i;
        this.owner = epgOverlay;
        this.group = epgGroup;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ChannelManager overlay = this.owner;
                Intrinsics.checkNotNullParameter(overlay, "this$0");
                EpgGroup epgGroup = this.group;
                Intrinsics.checkNotNullParameter(epgGroup, "$g");
                overlay.showGroup(epgGroup);
                break;
            default:
                ChannelManager epgOverlay = this.owner;
                Iterator it = epgOverlay.categories.iterator();
                int index = 0;
                // indexOf counts the entries already passed, so when the loop breaks it holds the
                // matching entry's position.
                int indexOf = 0;
                // Match by favourite folder first, then by category id; -1 when nothing matches.
                while (true) {
                    if (!it.hasNext()) {
                        indexOf = -1;
                        break;
                    }
                    EpgGroup epgGroup2 = (EpgGroup) it.next();
                    EpgGroup epgGroup3 = this.group;
                    String categoryId = null;
                    // A group with a favFolderId is compared on folder ids first, then on category
                    // ids. A null group never matches, so the search runs to the end.
                    if ((epgGroup3 != null ? epgGroup3.favFolderId : null) != null && Intrinsics.areEqual(epgGroup2.favFolderId, epgGroup3.favFolderId)) {
                        break;
                    }
                    if (epgGroup3 != null) {
                        categoryId = epgGroup3.categoryId;
                    }
                    if (categoryId != null && Intrinsics.areEqual(epgGroup2.categoryId, epgGroup3.categoryId)) {
                        break;
                    }
                    indexOf++;
                }
                // With no match, the index falls back to 0. For example, a group absent from all
                // three categories gives indexOf -1 and scrolls to the first entry.
                if (indexOf >= 0) {
                    index = indexOf;
                }
                epgOverlay.categoryIndex = index;
                epgOverlay.scrollToIndex(index);
                break;
        }
    }
}
