package app.tasks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.strings.FlagHasher;

/**
 * RecyclerView-Adapter für Optionslisten; der markierte Eintrag erhält einen Pfeil-Präfix und eine eigene Textfarbe.
 */
public final class OptionListAdapter extends RecyclerView.Adapter {

   /** Eigene Kopie der übergebenen Einträge. */
   public final ArrayList items;

   /**
    * Click, focus and long-click handlers all come from the same handler type, chosen by the
    * constructor.
    */
   public final Function1 onClick;

   public final Function1 onFocusChange;

   public final Function1 onLongClick;

   /** Index des markierten Eintrags, `-1` = keiner. */
   public int selectedIndex;

   /** 0 = Variante mit {@link SeriesItemHandler}, 1 = Variante mit {@link VodActivityHandler}. */
   public final int mode;

   /**
    * Mode 1 constructor; the list is copied, so later changes to the caller's list do not reach
    * the adapter.
    */
   public OptionListAdapter(java.util.ArrayList list, VodActivityHandler onFocusChange, VodActivityHandler onClick, VodActivityHandler onLongClick) {
         super();
         this.mode = 1;
         this.onFocusChange = onFocusChange;
         this.onClick = onClick;
         this.onLongClick = onLongClick;
         this.items = l2.i_2.y0(list);
         // Starts with no row marked; after changing selectedIndex, the old and new rows must be
         // rebound to move the arrow prefix and colour.
         this.selectedIndex = -1;
   }

   /**
    * Mode 0 constructor; the list is copied here too.
    */
   public OptionListAdapter(java.util.ArrayList list, SeriesItemHandler onFocusChange, SeriesItemHandler onClick, SeriesItemHandler onLongClick) {
         super();
         this.mode = 0;
         this.onFocusChange = onFocusChange;
         this.onClick = onClick;
         this.onLongClick = onLongClick;
         this.items = l2.i_2.y0(list);
         this.selectedIndex = -1;
   }

   @Override
   public final int getItemCount() {
         // Both modes count the same list.
         switch(mode) {
            case 0:
               return this.items.size();
            default:
               return this.items.size();
         }
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      switch(mode) {
         case 0:
            {
               // The holder class must match the mode, or this cast fails.
               final TextViewHolder3 itemHolder = (TextViewHolder3)holder;
               final CatItem item = (CatItem)items.get(position);
               final boolean selected = position == this.selectedIndex;
               String text = selected ? FlagHasher.concat("\u2195  ", item.cat.getName()) : item.cat.getName();
               final TextView label = itemHolder.label;
               label.setText(text);
               label.setTextColor(selected ? -14776091 : -2038035);
               // Reset on every bind because recycled views may still carry state from the row
               // they showed before.
               label.setSelected(false);
               // Listeners are rebuilt on each bind so they capture the item now at this position,
               // not a recycled row's item.
               label.setOnFocusChangeListener(new FocusChangeHandler(itemHolder, selected, this, item, 1));
               label.setOnClickListener(new ClickHandler(this, 19, item));
               label.setOnLongClickListener(new ItemLongClickListener(this, 7, item));
               return;
            }
         default:
            {
               final TextViewHolder4 itemHolder = (TextViewHolder4)holder;
               final CategoryItem item = (CategoryItem)items.get(position);
               final boolean selected = position == this.selectedIndex;
               String text = selected ? FlagHasher.concat("\u2195  ", item.category.getName()) : item.category.getName();
               final TextView label = itemHolder.label;
               label.setText(text);
               label.setTextColor(selected ? -14776091 : -2038035);
               label.setSelected(false);
               label.setOnFocusChangeListener(new FocusChangeHandler(itemHolder, selected, this, item, 2));
               label.setOnClickListener(new ClickHandler(this, 23, item));
               label.setOnLongClickListener(new ItemLongClickListener(this, 10, item));
               return;
            }
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      switch(mode) {
         case 0:
            {
               Intrinsics.checkNotNullParameter(parent, "parent");
               // Both modes inflate the same layout; only the holder class differs. The parent is
               // passed for layout parameters, and the RecyclerView attaches the view.
               View view = LayoutInflater.from(parent.getContext()).inflate(2131624003, parent, false);
               Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
               return new TextViewHolder3(view);
            }
         default:
            {
               Intrinsics.checkNotNullParameter(parent, "parent");
               View view = LayoutInflater.from(parent.getContext()).inflate(2131624003, parent, false);
               Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
               return new TextViewHolder4(view);
            }
      }
   }
}
