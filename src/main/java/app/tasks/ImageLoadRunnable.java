/*
 * Retries loading one image into an ImageView through Coil, but only while the view still belongs
 * to the same URL. The view's tag marks that ownership: if it no longer equals imageUrl, the retry
 * is logged to NetDiag and dropped. Otherwise a request that targets the view is enqueued, with an
 * ImageLoadCallback that gets the label, the alternate URL and the title view to handle the
 * outcome.
 */
package app.tasks;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.diag.NetDiag;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.internal.Intrinsics;

public final class ImageLoadRunnable implements Runnable {

    public final ImageView imageView;
    public final String imageUrl;
    public final String label;
    public final String altUrl;
    public final TextView titleView;

    public ImageLoadRunnable(ImageView imageView, TextView titleView, String imageUrl, String label, String altUrl) {
        this.imageView = imageView;
        this.imageUrl = imageUrl;
        this.label = label;
        this.altUrl = altUrl;
        this.titleView = titleView;
    }

    @Override
    public final void run() {
        // The tile was rebound to another image meanwhile; drop the retry
        if (!Intrinsics.areEqual(imageView.getTag(), imageUrl)) {
            AtomicInteger atomicInteger = NetDiag.requestCount;
            NetDiag.logDiag(imageUrl, "RETRY VERFALLEN (Kachel neu belegt) '" + label + "'");
            return;
        }

        ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());

        Context context = imageView.getContext();
        ImageRequest.Builder request = new ImageRequest.Builder(context);
        String mainUrl = imageUrl;
        request.data(mainUrl);
        // With the view as target, Coil sets the loaded image on it directly; the listener below
        // only reacts to the request's outcome.
        request.target(imageView);

        // imageUrl and titleView each fill two of the callback's constructor arguments.
        request.listener(new ImageLoadCallback(imageUrl, label, altUrl, imageView, titleView, imageUrl, titleView));

        imageLoader.enqueue(request.build());
    }
}
