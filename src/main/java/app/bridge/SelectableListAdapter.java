package app.bridge;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.tasks.ClickHandler;
import app.tasks.EpgGroup;
import app.tasks.ChannelManager;
import app.tasks.FocusChangeHandler;
import app.tasks.ItemLongClickListener;
import app.tasks.ItemViewHolder3;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter with two modes selected by {@code mode}:
 *
 * <ul>
 *   <li>{@link #ITEMS} binds {@link ItemViewHolder3} rows for a list of {@link EpgGroup}s, with
 *       lock/favorite markers and highlighting of the selected group.</li>
 *   <li>{@link #OPTIONS} binds {@link OptionViewHolder} rows for a {@code String[]} of labels,
 *       with a check mark on the selected one.</li>
 * </ul>
 */
public final class SelectableListAdapter extends RecyclerView.Adapter {

    /**
     * mode is final and chosen only by the constructor. Every cast on host, labels and entries
     * depends on it.
     */
    private static final int ITEMS = 1;
    private static final int OPTIONS = 0;

    /** ITEMS or OPTIONS. */
    public final int mode;
    /** ITEMS: overlay; OPTIONS: hosting settings view. */
    public final Object host;
    /** ITEMS: highlight check per group; OPTIONS: labels. */
    public final Object labels;
    /** ITEMS: ArrayList<EpgGroup>; OPTIONS: values[]. */
    public final Object entries;
    /**
     * Row position that gets the selected look. The ITEMS constructor starts it at -1 (none). The
     * OPTIONS constructor leaves it at the int default 0, so the first label is checked until this
     * is changed.
     */
    public int selected;

    /* library/unreachable: OPTIONS mode is the media player control view's option list (R8 merged it in here); nothing constructs it.
    public SelectableListAdapter(SettingsFragment host, String[] labels, float[] values) {
        mode = OPTIONS;
        this.host = host;
        this.labels = labels;
        this.entries = values;
    }
    */

    // ==================== ITEMS MODE ====================

    /**
     * List seeded from {@code initial}; nothing selected. {@code selectedCheck} decides per
     * group whether its label is drawn highlighted.
     */
    public SelectableListAdapter(ChannelManager overlay, List<?> initial, Function1 selectedCheck) {
        this.mode = ITEMS;
        this.host = overlay;
        this.labels = selectedCheck;
        // indexOf and getItem cast entries to ArrayList, so the value stored here must be an
        // ArrayList.
        this.entries = CollectionsKt.toMutableList(initial);
        this.selected = -1;
    }

    /** Position of the given group (by identity); -1 if not present. */
    public int indexOf(EpgGroup g) {
        // Compares with ==, not equals. An equal but distinct EpgGroup instance gives -1.
        ArrayList<EpgGroup> l = (ArrayList<EpgGroup>) entries;
        int i = 0;
        for (EpgGroup x : l) {
            if (x == g) return i;
            i++;
        }
        return -1;
    }

    /** Range-checked item fetch; null if absent. */
    public EpgGroup getItem(int idx) {
        ArrayList<EpgGroup> l = (ArrayList<EpgGroup>) entries;
        return (EpgGroup) CollectionsKt.getOrNull(l, idx);
    }

    // ==================== SHARED ====================

    @Override
    public final int getItemCount() {
        return mode == OPTIONS ? ((String[]) labels).length
                : ((ArrayList<?>) entries).size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because each mode has exactly one row layout. OPTIONS inflates with
        // the host fragment's context and ITEMS with the parent's.
        /* library/unreachable: OPTIONS mode is the media player control view's option list (R8 merged it in here); nothing constructs it.
        return mode == OPTIONS ? new OptionViewHolder(LayoutInflater.from(((SettingsFragment) host).getContext()).inflate(2131623987, parent, false))
                               : new ItemViewHolder3(LayoutInflater.from(parent.getContext()).inflate(2131624000, parent, false));
        */
        return new ItemViewHolder3(LayoutInflater.from(parent.getContext()).inflate(2131624000, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // OPTIONS: label text and check mark for the selected position.
        /* library/unreachable: OPTIONS mode is the media player control view's option list (R8 merged it in here); nothing constructs it.
        if (mode == OPTIONS) {
            OptionViewHolder h = (OptionViewHolder) holder;
            String[] arr = (String[]) labels;
            if (position < arr.length) {
                h.title.setText(arr[position]);
            }
            // Both branches reset the selection state and the check mark because holders are
            // recycled. INVISIBLE keeps the check's space, so the label does not shift.
            if (position == selected) {
                h.itemView.setSelected(true);
                h.check.setVisibility(View.VISIBLE);
            } else {
                h.itemView.setSelected(false);
                h.check.setVisibility(View.INVISIBLE);
            }
            // A new listener is created on every bind so it captures this row's current position.
            h.itemView.setOnClickListener(new SelectClickListener(this, position));
            return;
        }
        */
        ItemViewHolder3 h = (ItemViewHolder3) holder;
        EpgGroup g = (EpgGroup) ((ArrayList<?>) entries).get(position);
        boolean isSel = (position == this.selected);
        String label = g.name;
        // Only one marker is shown: private beats hidden, and hidden beats favorite. A private
        // group whose overlay has setResolution set shows a string resource instead of its own
        // name.
        if (g.isPrivate) {
            ChannelManager groupList = (ChannelManager) this.host;
            if (groupList.setResolution) {
                String decryptedTitle = groupList.getActivity().getString(2131886410);
                label = "\uD83D\uDD13 " + decryptedTitle;
            } else {
                label = "\uD83D\uDD12 " + label;
            }
        } else if (g.isHidden) {
            label = "\uD83D\uDD12 " + label;
        } else if (g.isFavorite) {
            label = "★ " + label;
        }
        // The selection prefix goes in front of any marker, e.g. a selected favorite "News"
        // becomes "↕  ★ News".
        if (isSel) label = "↕  " + label;
        h.label.setText(label);
        // Text is white only when the row is not selected and the check returns false; otherwise
        // it is blue. The check must return a Boolean.
        boolean plain = !isSel && !((Boolean) ((Function1) this.labels).invoke(g)).booleanValue();
        h.label.setTextColor(plain ? 0xFFFFFFFF : 0xFF1E88E5);
        h.label.setSelected(false);
        // Rows are focusable in touch mode only on devices without a touchscreen. This lets D-pad
        // focus work while a tap on a touch device clicks on the first touch.
        h.itemView.setFocusableInTouchMode(!((ChannelManager) this.host).getHasTouchscreen());
        h.itemView.setOnFocusChangeListener(new FocusChangeHandler(h, isSel, this, g, 0));
        h.itemView.setOnClickListener(new ClickHandler(h, 4, this.host));
        h.itemView.setOnLongClickListener(new ItemLongClickListener(this.host, 2, g));
    }


    // Members the j2 partition's callers use
    /** ListBridge has already moved the entry in entries; this only tells the RecyclerView. */
    public final void moveItem(int from, int to) {
        notifyItemMoved(from, to);
    }
}
