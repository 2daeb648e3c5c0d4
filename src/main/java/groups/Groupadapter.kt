/*
 * Lists the EPG overlay's groups in a column, each row colouring its title by whether that group
 * is the overlay's current selectedGroup and calling onSelect on click. The adapter keeps its own
 * mutable copy of the groups, which getItem and indexOf read.
 */
package groups

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.tasks.ChannelManager
import app.tasks.EpgGroup
import app.tasks.TextItemHolder
import de.melsaren.R

/**
 * Adapter of the EPG overlay's category column: one row per group, the overlay's selected group
 * marked in the accent colour; a click hands the group to [onSelect].
 */
class Groupadapter(
    private val overlay: ChannelManager,
    groups: List<EpgGroup>,
    private val onSelect: (EpgGroup) -> Unit,
) : RecyclerView.Adapter<TextItemHolder>() {
    /**
     * A copy, so changes the caller makes to its list later do not reach the adapter.
     */
    val items: MutableList<EpgGroup> = groups.toMutableList()

    /**
     * Returns null for an index outside the list, such as -1.
     */
    fun getItem(i: Int): EpgGroup? = items.getOrNull(i)

    /**
     * Matches by equals and gives -1 when the group is absent.
     */
    fun indexOf(group: EpgGroup): Int = items.indexOf(group)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextItemHolder =
        TextItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_group, parent, false))

    override fun onBindViewHolder(holder: TextItemHolder, position: Int) {
        val group = items[position]
        holder.title.text = group.name
        // -14776091 is the accent blue of the group column, -1 white.
        holder.title.setTextColor(if (group === overlay.selectedGroup) -14776091 else -1)
        // The listener is set again on every bind so a recycled row reports the group it now
        // shows.
        holder.itemView.setOnClickListener { onSelect(group) }
    }
}
