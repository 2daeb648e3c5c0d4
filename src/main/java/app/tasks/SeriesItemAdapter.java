/*
 * RecyclerView adapter that shows series items as rows, each with name, cover, an optional rating,
 * a favorite marker and a downloaded marker. Binding reads the favoriteIds and downloadedIds sets
 * to decide which markers show. It also installs focus, click and, on TV devices, long-click
 * listeners that receive this adapter and the bound item. The callbacks given to the constructor
 * are held in fields.
 */
package app.tasks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.melsaren.data.local.SeriesItemEntity;

import app.util.AppEnv;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public final class SeriesItemAdapter extends RecyclerView.Adapter {

    public final List<SeriesItemEntity> items;

    /**
     * Set to -1 by the constructor and not changed anywhere in this class.
     */
    public long selectedId;

    public final Function2 onLongPressed;

    public final Function1 onItemFocused;

    public final Function1 onItemSelected;

    /**
     * Not final, so the favorite set can be replaced from outside; rows bound afterwards read the
     * new set.
     */
    public Set favoriteIds;

    public final Set downloadedIds;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The holder is always the ChannelViewHolder made by onCreateViewHolder, so the cast
        // holds.
        ChannelViewHolder h = (ChannelViewHolder)holder;


        SeriesItemEntity item1 = (SeriesItemEntity) items.get(i);
        String name = item1.getName();
        h.name.setText(name);

        Set deadCoverUrls = CoverLoader.deadCoverUrls;
        View itemView = h.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        // Cover loading is delegated to CoverLoader with the logo view, the row view, and the
        // item's name, cover and backdrop.
        CoverLoader.loadCover(h.logo, itemView, item1.getName(), item1.getCover(), item1.getBackdrop());
        Double ratingValue = null;

        TextView subtitle = h.subtitle;
        String rating = item1.getRating();
        // A rating is shown only when it parses as a number above zero: "7.46" shows as 7.5, while
        // "0", "-1", "n/a" or null hide the subtitle. String.format uses the default locale, so
        // the decimal separator may be a comma.
        if (rating != null ) {
            Double rating2 = StringsKt.toDoubleOrNull(rating);
            if (rating2 != null && rating2 > 0.0) {
                ratingValue = rating2;
            }
        }

        if (ratingValue != null ) {
            subtitle.setText(String.format("%.1f", Arrays.copyOf((new Object[]{ratingValue}), 1)));
            subtitle.setVisibility(View.VISIBLE);

        } else {
            subtitle.setVisibility(View.GONE);
        }

        // The favorite marker sits in h.time and the download marker in h.status; each is shown
        // only when the item's series id is in the matching set.
        int viewVisibility = favoriteIds.contains(item1.getSeriesId()) ? View.VISIBLE : View.GONE;
        h.time.setVisibility(viewVisibility);


        viewVisibility = downloadedIds.contains(item1.getSeriesId()) ? View.VISIBLE : View.GONE;
        h.status.setVisibility(viewVisibility);
        Context itemContext = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(itemContext, "getContext(...)");
        // Rows become focusable in touch mode only on TV devices.
        itemView.setFocusableInTouchMode(AppEnv.isTvDevice(itemContext));
        // Listeners are replaced on every bind, so a recycled row always acts on the item it now
        // shows.
        itemView.setOnFocusChangeListener(new ItemFocusListener(h, this, item1, 4));
        itemView.setOnClickListener(new ItemClickListener(h, this, item1, 1));
        Context context = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        boolean tvMode = AppEnv.isTvDevice(context);
        // Long press is wired only on TV devices.
        if(tvMode) {
            itemView.setOnLongClickListener(new ItemLongClickListener(this, 8, item1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout params come from it.
        View view = layoutInflater.inflate(2131624004, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        return new ChannelViewHolder(view);
    }

    /**
     * Only the two id sets are null-checked; items and the callbacks are stored as given.
     */
    public SeriesItemAdapter(List items, Set initFavIds, Set initDownloadedIds, Function2<? super SeriesItemEntity, ? super Integer, kotlin.Unit> onLongPressed,
                             SeriesItemHandler onItemFocused, SeriesItemHandler onItemClicked) {
        super();

        Intrinsics.checkNotNullParameter(initFavIds, "initFavIds");
        Intrinsics.checkNotNullParameter(initDownloadedIds, "initDownloadedIds");

        this.items = items;
        this.onLongPressed = onLongPressed;
        this.onItemFocused = onItemFocused;
        this.onItemSelected = onItemClicked;
        this.favoriteIds = initFavIds;
        this.downloadedIds = initDownloadedIds;
        this.selectedId = -1L;
    }
}
