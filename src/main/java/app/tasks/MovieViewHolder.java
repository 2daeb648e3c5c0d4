/*
 * Holds the six child views of one movie list item. They are looked up once in the constructor, so
 * binding code can reuse them without repeating findViewById. The item layout must contain every
 * id used here, with view types matching the casts, or construction fails.
 */
package app.tasks;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.melsaren.R;

import kotlin.jvm.internal.Intrinsics;

public final class MovieViewHolder extends RecyclerView.ViewHolder {
    public final ImageView poster;
    public final TextView title;
    public final ProgressBar progressBar;
    public final TextView subtitle;
    public final TextView duration;
    public final TextView rating;

    public MovieViewHolder(View view) {
        super(view);
        // Each lookup is null-checked at once, so a missing id throws here rather than during
        // binding. A view of the wrong class fails with a ClassCastException on the cast.
        View findViewById = view.findViewById(R.id.poster);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.poster = (ImageView) findViewById;
        // The poster_text view is exposed as title.
        View findViewById2 = view.findViewById(R.id.poster_text);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.title = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.progress_bar);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.progressBar = (ProgressBar) findViewById3;
        View findViewById4 = view.findViewById(R.id.subtitle);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.subtitle = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.duration);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.duration = (TextView) findViewById5;
        View findViewById6 = view.findViewById(R.id.rating);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.rating = (TextView) findViewById6;
    }
}
