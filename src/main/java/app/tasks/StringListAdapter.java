package app.tasks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.melsaren.R;

import java.util.ArrayList;
import java.util.List;

public final class StringListAdapter extends k1.P_2 {
  public final x2.l_2 onItemClick;

  public List items;

  public StringListAdapter(x2.l_2 onItemClick) {
    this.onItemClick = onItemClick;
    // The list starts as l2.q_2.m until applyFilter replaces it.
    this.items = l2.q_2.m;
  }

  @Override
  public final int a() {
    return this.items.size();
  }

  @Override
  public final void g(k1.p0_2 holder, int position) {
    HeaderViewHolder h = (HeaderViewHolder) holder;
    String item = (String) this.items.get(position);
    h.label.setText(item);
    // The click handler captures the string of this row, not its position.
    h.a.setOnClickListener(new ClickHandler(this, 0, item));
  }

  @Override
  public final k1.p0_2 h(ViewGroup parent, int viewType) {
    y2.h_2.e(parent, "parent");
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_header, parent, false);
    y2.h_2.d(view, "inflate(...)");
    return new HeaderViewHolder(view);
  }

  /** Zerlegt die kommagetrennte Liste in getrimmte, nicht leere, eindeutige Eintraege. */
  public final boolean applyFilter(String header) {
    List<String> terms = null;

    if (header != null) {
      char[] parts = new char[]{','};
      // Splitting is on commas only. Parts that are blank after trimming, such as the middle part
      // of "a, ,b", are dropped.
      Iterable rawTerms = F2.j.t0(header, parts);

      // Teile trimmen, leere verwerfen, doppelte entfernen
      List list = new ArrayList<>(l2.k_2.Y(rawTerms, 10));

      for (String part : (Iterable<String>) rawTerms) {
        list.add(F2.j.D0(part).toString());
      }

      List<String> trimmed = new ArrayList<>();

      for (Object part : list) {
        String term = (String) part;
        if (term.length() > 0) {
          trimmed.add(term);
        }
      }

      terms = l2.i_2.x0(l2.i_2.A0(trimmed));
    }

    // A null header gives l2.q_2.m, the same value as the initial state.
    if (terms == null) {
      terms = l2.q_2.m;
    }

    this.items = terms;
    c();
    // Returns false when no term remains, which includes null input and input made only of commas
    // and blanks.
    return !this.items.isEmpty();
  }
}
