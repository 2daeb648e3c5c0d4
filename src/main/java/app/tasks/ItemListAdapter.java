/*
 * Backs a RecyclerView in one of two modes, fixed by the constructor used. The folder constructor
 * shows each favourite folder as a starred text row whose click goes through ClickHandler kind 7
 * to the host callback. The RemoteActivity constructor starts empty and later shows a mix of
 * group, programme and message items. In that mode, getItemViewType maps each item to 1, 2 or 3,
 * onCreateViewHolder builds an inflated channel row for type 1 and a plain TextView otherwise, and
 * onBindViewHolder dispatches on the item's runtime class.
 */
package app.tasks;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.melsaren.R;
import de.melsaren.data.local.FavFolderEntity;
import de.melsaren.remote.RemoteEpgDto;
import de.melsaren.remote.RemoteGroupDto;
import de.melsaren.ui.RemoteActivity;

import java.util.Date;
import java.util.List;
import kotlin.collections.CollectionsKt;
import app.util.FlagHasher;
import kotlin.jvm.internal.Intrinsics;
import app.util.LogBuilder;
import kotlin.text.StringsKt;

// mode 0 lists favourite folders, mode 1 lists remote groups, programme rows and messages
public final class ItemListAdapter extends RecyclerView.Adapter {
    public final int mode;
    public final Object host;
    /**
     * The list is assigned, not copied, so later changes by the caller show only after setItems or
     * a notify call.
     */
    public List items;

    public ItemListAdapter(List items, F2.t_2 host) {
        this.mode = 0;
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        this.host = host;
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public int getItemViewType(int i) {
        if (this.mode == 1) {
            ListItem obj = (ListItem) this.items.get(i);
            // DtoEvent maps to 2, MessageItem to 3, and any other item, including
            // RemoteItemViewModel, to 1; onCreateViewHolder depends on these values.
            return obj instanceof DtoEvent ? 2 : obj instanceof MessageItem ? 3 : 1;
        }
        // Folder mode keeps the default view type.
        return super.getItemViewType(i);
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Remote mode starts with an empty list until setItems supplies items.
     */
    public ItemListAdapter(RemoteActivity host) {
        this.mode = 1;
        this.host = host;
        this.items = CollectionsKt.emptyList();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (this.mode) {
            case 0:
                TitleViewHolder holder2 = (TitleViewHolder) holder;
                FavFolderEntity f2 = (FavFolderEntity) this.items.get(i);
                String str = FlagHasher.concat("★  ", f2.getName());
                TextView textView = holder2.textView;
                textView.setText(str);
                // A new ClickHandler is attached on every bind, so a recycled row's listener
                // always carries the folder now at this position.
                textView.setOnClickListener(new ClickHandler(this, 7, f2));
                return;
            default:
                ListItem obj = (ListItem) this.items.get(i);
                if (obj instanceof RemoteItemViewModel) {
                    RemoteItemViewHolder holder3 = (RemoteItemViewHolder) holder;
                    RemoteGroupDto g = ((RemoteItemViewModel) obj).dto;
                    Intrinsics.checkNotNullParameter(g, "g");
                    // Logo, badge and subtitle are hidden for groups. The title reads "★ News
                    // (12)" for a favourite group with 12 channels and "News  (12)" otherwise.
                    holder3.logo.setVisibility(8);
                    holder3.badgeView.setVisibility(8);
                    holder3.subtitleView.setVisibility(8);
                    StringBuilder sb = new StringBuilder();
                    sb.append(g.isFavorite() ? "★ " : "");
                    sb.append(g.getName());
                    sb.append("  (");
                    sb.append(g.getChannelCount());
                    sb.append(")");
                    holder3.titleView.setText(sb.toString());
                    View view = holder3.itemView;
                    // The selector background is reset on every bind before the accent is applied,
                    // so a recycled row highlighted for another group loses it; only the group
                    // whose id equals searchQuery gets the accent colour.
                    view.setBackgroundResource(R.drawable.player_zap_item_selector);
                    RemoteActivity remoteActivity = holder3.activity;
                    if (Intrinsics.areEqual(g.getId(), remoteActivity.searchQuery)) {
                        view.setBackgroundColor(remoteActivity.accentColor);
                    }
                    view.setOnClickListener(new ClickHandler(remoteActivity, 16, g));
                    // Clears any long-click listener left on a recycled view.
                    view.setOnLongClickListener(null);
                    return;
                }
                if (obj instanceof DtoEvent) {
                    RemoteHeaderViewHolder holder4 = (RemoteHeaderViewHolder) holder;
                    RemoteEpgDto e2 = ((DtoEvent) obj).dto;
                    Intrinsics.checkNotNullParameter(e2, "e");
                    long start = e2.getStart();
                    int i2 = RemoteActivity.DEFAULT_INDEX;
                    RemoteActivity remoteActivity = holder4.activity;
                    // Start and stop are in seconds
                    String time = DateFormat.getTimeFormat(remoteActivity).format(new Date(start * 1000));
                    Intrinsics.checkNotNullExpressionValue(time, "format(...)");
                    long stop = e2.getStop();
                    String format = DateFormat.getTimeFormat(remoteActivity).format(new Date(stop * 1000));
                    Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                    String desc2 = time + "–" + format + "  " + e2.getTitle();
                    // The description is added on a new line only when it has non-whitespace text,
                    // and the whole text is capped at three lines.
                    if (!StringsKt.isBlank(e2.getDesc())) {
                        desc2 = LogBuilder.concat3(desc2, "\n", e2.getDesc());
                    }
                    TextView textView2 = holder4.titleView;
                    textView2.setText(desc2);
                    textView2.setMaxLines(3);
                    return;
                }
                if (obj instanceof MessageItem) {
                    RemoteHeaderViewHolder holder5 = (RemoteHeaderViewHolder) holder;
                    String str2 = ((MessageItem) obj).text;
                    holder5.titleView.setText(str2);
                    return;
                }
                // Items of any other class leave the holder as it was.
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                return new TitleViewHolder(inflate);
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                RemoteActivity remoteActivity = (RemoteActivity) this.host;
                // Type 1 inflates the channel layout. Other types get a TextView built in code:
                // message rows (type 3) use the subtitle colour and 14sp text, and programme rows
                // use the text colour and 15sp text.
                if (i == 1) {
                    View inflate2 = remoteActivity.getLayoutInflater().inflate(R.layout.item_channel, parent, false);
                    Intrinsics.checkNotNullExpressionValue(inflate2, "inflate(...)");
                    return new RemoteItemViewHolder(remoteActivity, inflate2);
                }
                TextView textView = new TextView(remoteActivity);
                textView.setTextColor(i == 3 ? remoteActivity.subtitleColor : remoteActivity.textColor);
                textView.setTextSize(i == 3 ? 14.0f : 15.0f);
                int i2 = RemoteActivity.DEFAULT_INDEX;
                // The padding is 14dp horizontally and 10dp vertically, converted to pixels. The
                // row fills the parent's width, wraps its height, and only programme rows (type 2)
                // get the selector background.
                textView.setPadding(remoteActivity.dpToPx(14), remoteActivity.dpToPx(10), remoteActivity.dpToPx(14), remoteActivity.dpToPx(10));
                textView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                if (i == 2) {
                    textView.setBackgroundResource(R.drawable.player_zap_item_selector);
                }
                return new RemoteHeaderViewHolder(remoteActivity, textView);
        }
    }

    // Members the j1 partition's callers use
    /** Redraws every row (RemoteActivity calls it when the playing stream changes). */
    public void refresh() {
        notifyDataSetChanged();
    }
}
