package app.tasks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import k1.p0_2;
import y2.h_2;

/**
 * Looks up the five child views once, when the row view is created. Each cast assumes the layout
 * declares that id with the matching view type, otherwise ClassCastException is thrown.
 */
public final class ChannelViewHolder extends p0_2 {

    public final ImageView logo;

    public final TextView name;

    public final TextView subtitle;

    public final TextView time;

    public final TextView status;

    public ChannelViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(2131427798);
        h_2.d(findViewById, "findViewById(...)");
        this.logo = (ImageView) findViewById;
        View findViewById2 = view.findViewById(2131427802);
        h_2.d(findViewById2, "findViewById(...)");
        this.name = (TextView) findViewById2;
        View findViewById3 = view.findViewById(2131427801);
        h_2.d(findViewById3, "findViewById(...)");
        this.subtitle = (TextView) findViewById3;
        View findViewById4 = view.findViewById(2131427797);
        h_2.d(findViewById4, "findViewById(...)");
        this.time = (TextView) findViewById4;
        View findViewById5 = view.findViewById(2131427796);
        h_2.d(findViewById5, "findViewById(...)");
        this.status = (TextView) findViewById5;
    }
}
