package app.tasks;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Generic list adapter. Each row's image, title and subtitle come from the given functions applied
 * to that row's item.
 */
public final class ChannelListAdapter2 extends k1.P_2 {
    public final boolean marquee;
    public final x2.l_2 imageSource;
    public final x2.l_2 titleSource;
    public final x2.l_2 secondarySource;
    public final List items;
    public final x2.l_2 subtitleSource;

    public ChannelListAdapter2(List items, x2.l_2 imageSource, x2.l_2 titleSource,
            x2.l_2 subtitleSource, boolean marquee, x2.l_2 secondarySource) {
        this.items = items;
        this.imageSource = imageSource;
        this.titleSource = titleSource;
        this.subtitleSource = subtitleSource;
        this.marquee = marquee;
        this.secondarySource = secondarySource;
    }

    @Override
    public final int a() {
        return this.items.size();
    }

    @Override
    public final void g(k1.p0_2 holder, int position) {
        ItemViewHolder2 holder2 = (ItemViewHolder2) holder;
        Object obj = this.items.get(position);
        String strInvoke = (String) this.titleSource.b(obj);
        // A null title is shown as empty text.
        if (strInvoke == null) {
            strInvoke = "";
        }
        holder2.titleView.setText(strInvoke);
        String strInvoke2 = (String) this.subtitleSource.b(obj);
        String str = strInvoke2 != null ? strInvoke2 : "";
        TextView textView = holder2.subtitleView;
        textView.setText(str);
        // A null or empty subtitle hides the subtitle view; its text is still set to "".
        textView.setVisibility((strInvoke2 == null || strInvoke2.length() == 0) ? 8 : 0);
        // Marquee is enabled only for a non-empty subtitle. setSelected(true) is needed for the
        // marquee to run, and -1 repeats it forever.
        if (this.marquee && strInvoke2 != null && strInvoke2.length() != 0) {
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textView.setMarqueeRepeatLimit(-1);
            textView.setSelected(true);
        }
        // The image source result is passed to the request unchanged, with the thumbnail as its
        // target.
        Object objInvoke = this.imageSource.b(obj);
        ImageView imageView = holder2.thumbnail;
        v1.n_2 imageLoader = v1.a_2.a(imageView.getContext());
        F1.h_2 requestBuilder = new F1.h_2(imageView.getContext());
        requestBuilder.c = objInvoke;
        requestBuilder.c(imageView);
        imageLoader.b(requestBuilder.a());
        View itemView = holder2.a;
        itemView.setOnClickListener(new ClickHandler(this, 18, obj));
        // Skips drawable state animations carried over from a recycled row.
        itemView.jumpDrawablesToCurrentState();
    }

    @Override
    public final k1.p0_2 h(ViewGroup parent, int viewType) {
        y2.h_2.e(parent, "parent");
        View viewInflate =
                LayoutInflater.from(parent.getContext()).inflate(2131624002, parent, false);
        y2.h_2.d(viewInflate, "inflate(...)");
        return new ItemViewHolder2(viewInflate);
    }
}
