/*
 * One listener type serves three lists through three untyped slots whose meaning depends on kind.
 * onError casts them to match, so a wrong slot order fails with a ClassCastException, and any
 * other kind does nothing. Only failures are handled; the other callbacks keep the interface's
 * empty defaults. Kinds 14 and 15 retry once with another URL through load.
 */
package app.view;

import android.view.View;
import android.widget.ImageView;
import app.tasks.EpgItemViewHolder;
import app.tasks.EpisodeAdapter;
import app.tasks.ItemViewHolder;
import coil.Coil;
import coil.request.ErrorResult;
import coil.request.ImageRequest;
import de.melsaren.ui.SeriesDetailActivity;

/**
 * The image listeners of the lists; kind picks the fallback shown when a load fails:
 * 13 the recording row's name label (holder, name, holder), 14 the episode adapter's placeholder
 * (url, adapter, holder), 15 the series cover behind a failed backdrop (url, activity, view).
 */
public class ImageListener implements ImageRequest.Listener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public ImageListener(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void onError(ImageRequest request, ErrorResult result) {
        switch (kind) {
            case 13: {
                EpgItemViewHolder vh = (EpgItemViewHolder) third;
                // Clears the thumbnail so that no earlier image stays next to the name.
                vh.thumbnailView.setImageDrawable(null);
                vh.endView.setText((String) second);
                vh.endView.setVisibility(View.VISIBLE);
                break;
            }
            case 14: {
                EpisodeAdapter adapter = (EpisodeAdapter) second;
                String placeholder = adapter.placeholderImage;
                // Skips the retry when the failed URL already was the placeholder. The retry
                // request carries no listener, so its own failure ends the chain.
                if (placeholder != null && !placeholder.equals(first)) load(((ItemViewHolder) third).thumbnail, placeholder);
                break;
            }
            case 15: {
                String cover = ((SeriesDetailActivity) second).getCoverUrl();
                // Same rule for the cover: there is no retry when the failed URL was the cover
                // itself, and the retry has no listener.
                if (cover != null && !cover.equals(first)) load((ImageView) third, cover);
                break;
            }
        }
    }

    private static void load(ImageView view, String url) {
        // A plain request with only data and target, enqueued on the app-wide loader that
        // MelsaRenApp installs.
        Coil.imageLoader(view.getContext()).enqueue(new ImageRequest.Builder(view.getContext()).data(url).target(view).build());
    }
}
