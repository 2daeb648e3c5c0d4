/*
 * A RecyclerView adapter that shows a list of strings as header rows and reports the clicked
 * string to the stored callback through ClickHandler. applyFilter replaces the whole list from a
 * comma-separated string and redraws every row.
 */
package app.tasks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.melsaren.R;

import java.util.ArrayList;
import java.util.List;

public final class StringListAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
  public final kotlin.jvm.functions.Function1 onItemClick;

  /**
   * getItemCount and onBindViewHolder read this list, and applyFilter replaces it as a whole
   * rather than editing it in place.
   */
  public List items;

  public StringListAdapter(kotlin.jvm.functions.Function1 onItemClick) {
    this.onItemClick = onItemClick;
    // The list starts as kotlin.collections.CollectionsKt.emptyList() until applyFilter replaces it.
    this.items = kotlin.collections.CollectionsKt.emptyList();
  }

  @Override
  public final int getItemCount() {
    return this.items.size();
  }

  @Override
  public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
    HeaderViewHolder h = (HeaderViewHolder) holder;
    String item = (String) this.items.get(position);
    h.label.setText(item);
    // A new click handler is attached on every bind, so a recycled row reports the item it
    // currently shows.
    h.itemView.setOnClickListener(new ClickHandler(this, 0, item));
  }

  @Override
  public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_header, parent, false);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
    return new HeaderViewHolder(view);
  }

  /** Zerlegt die kommagetrennte Liste in getrimmte, nicht leere, eindeutige Eintraege. */
  public final boolean applyFilter(String header) {
    List<String> terms = null;

    if (header != null) {
      char[] parts = new char[]{','};
      Iterable rawTerms = kotlin.text.StringsKt.split(header, parts, false, 0);

      // Teile trimmen, leere verwerfen, doppelte entfernen
      List list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(rawTerms, 10));

      for (String part : (Iterable<String>) rawTerms) {
        list.add(kotlin.text.StringsKt.trim(part).toString());
      }

      List<String> trimmed = new ArrayList<>();

      for (Object part : list) {
        String term = (String) part;
        if (term.length() > 0) {
          trimmed.add(term);
        }
      }

      // toMutableSet keeps the order of first occurrence, so "b, a, b" becomes [b, a].
      terms = kotlin.collections.CollectionsKt.toList(kotlin.collections.CollectionsKt.toMutableSet(trimmed));
    }

    if (terms == null) {
      terms = kotlin.collections.CollectionsKt.emptyList();
    }

    this.items = terms;
    notifyDataSetChanged();
    // Returns true when at least one term is left. Null or empty input, or input made only of
    // commas, gives an empty list and false.
    return !this.items.isEmpty();
  }
}
