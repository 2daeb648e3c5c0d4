/*
 * Binds a list of arbitrary items to rows that show a thumbnail, a title and an optional subtitle,
 * reading each value through caller-supplied functions rather than from a fixed item type.
 * onCreateViewHolder builds an ItemViewHolder2 for every row. onBindViewHolder casts back to it,
 * fills the texts, queues an asynchronous Coil image load into the thumbnail and attaches a click
 * handler carrying the item.
 */
package app.tasks;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * When true, a non-empty subtitle scrolls as a single-line marquee.
     */
    public final boolean marquee;
    public final Function1 imageSource;
    public final Function1 titleSource;
    public final Function1 secondarySource;
    /**
     * Backs both getItemCount and the lookup in onBindViewHolder; the adapter keeps the reference
     * it was given rather than a copy.
     */
    public final List items;
    public final Function1 subtitleSource;

    public ChannelListAdapter2(List items, Function1 imageSource, Function1 titleSource,
            Function1 subtitleSource, boolean marquee, Function1 secondarySource) {
        this.items = items;
        this.imageSource = imageSource;
        this.titleSource = titleSource;
        this.subtitleSource = subtitleSource;
        this.marquee = marquee;
        this.secondarySource = secondarySource;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns ItemViewHolder2.
        ItemViewHolder2 holder2 = (ItemViewHolder2) holder;
        Object obj = this.items.get(position);
        // A null title is shown as an empty string, so a recycled row never keeps the previous
        // item's text.
        String strInvoke = (String) this.titleSource.invoke(obj);
        if (strInvoke == null) {
            strInvoke = "";
        }
        holder2.titleView.setText(strInvoke);
        String strInvoke2 = (String) this.subtitleSource.invoke(obj);
        String str = strInvoke2 != null ? strInvoke2 : "";
        TextView textView = holder2.subtitleView;
        textView.setText(str);
        // 8 and 0 are View.GONE and View.VISIBLE, so a null or empty subtitle is removed from the
        // layout instead of leaving a blank line.
        textView.setVisibility((strInvoke2 == null || strInvoke2.length() == 0) ? 8 : 0);
        if (this.marquee && strInvoke2 != null && strInvoke2.length() != 0) {
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A repeat limit of -1 makes the marquee repeat without end, and setSelected(true) is
            // what starts it scrolling.
            textView.setMarqueeRepeatLimit(-1);
            textView.setSelected(true);
        }
        // Whatever the image function returns becomes the Coil request data; the load is queued
        // and sets the thumbnail when it completes.
        Object objInvoke = this.imageSource.invoke(obj);
        ImageView imageView = holder2.thumbnail;
        ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView.getContext());
        requestBuilder.data(objInvoke);
        requestBuilder.target(imageView);
        imageLoader.enqueue(requestBuilder.build());
        View itemView = holder2.itemView;
        itemView.setOnClickListener(new ClickHandler(this, 18, obj));
        // Skips drawable state transitions, so a recycled row does not animate a pressed or
        // focused state left over from its previous item.
        itemView.jumpDrawablesToCurrentState();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView adds the row to itself.
        View viewInflate =
                LayoutInflater.from(parent.getContext()).inflate(2131624002, parent, false);
        Intrinsics.checkNotNullExpressionValue(viewInflate, "inflate(...)");
        return new ItemViewHolder2(viewInflate);
    }
}
