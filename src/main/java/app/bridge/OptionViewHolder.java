/*
 * Holds the label and check-mark views of one option row; below API 26 the row is also made
 * focusable when the holder is created.
 */
package app.bridge;

import android.os.Build;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Option row: a text label and a check mark.
 */
public final class OptionViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final View check;

    public OptionViewHolder(View view) {
        super(view);
        if (Build.VERSION.SDK_INT < 26) {
            view.setFocusable(true);
        }
        this.title = (TextView) view.findViewById(2131427590);
        this.check = view.findViewById(2131427552);
    }
}
