/*
 * Lets DiffUtil match EPG rows by start time and skip rebinding rows whose fields are all
 * unchanged.
 */
package app.tasks;

import androidx.recyclerview.widget.DiffUtil;

/** Diff of the live EPG column's rows: the same programme has the same start; equal rows look the same. */
public final class EpgRowDiffCallback extends DiffUtil.ItemCallback<EpgRow> {
    @Override
    public boolean areItemsTheSame(EpgRow oldItem, EpgRow newItem) {
        // Two programmes with the same start count as one item.
        return oldItem.start == newItem.start;
    }

    @Override
    public boolean areContentsTheSame(EpgRow oldItem, EpgRow newItem) {
        return oldItem.equals(newItem);
    }
}
