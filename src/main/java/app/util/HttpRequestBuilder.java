/*
 * Coil calls this listener for one backdrop request, and only success and failure do anything.
 * Both outcomes update shared maps in CoverLoader, deadCoverUrls and hostFailures, keyed by URL
 * and by host, so later cover loads see the result. The two TextViews may be null, and each is
 * touched only on its own path.
 */
package app.util;

import android.widget.TextView;

import app.diag.NetDiag;
import app.tasks.CoverLoader;
import app.tasks.IntAdder;
import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.SuccessResult;
import kotlin.jvm.functions.Function2;

/**
 * Listener of the backdrop request that CoverLoader.showBackdrop starts when the cover failed. On
 * success the backdrop host counts as healthy again and the title label is hidden; on failure the
 * host gets one more failure and the name is shown as text (the last fallback).
 */
public final class HttpRequestBuilder implements ImageRequest.Listener {
    public final String source;
    public final String name;
    public final TextView status;
    public final String url;
    public final TextView label;

    public HttpRequestBuilder(String source, String name, TextView status, String url, TextView label) {
        this.source = source;
        this.name = name;
        this.status = status;
        this.url = url;
        this.label = label;
    }

    @Override
    public final void onStart(ImageRequest request) {
    }

    @Override
    public final void onCancel(ImageRequest request) {
    }

    @Override
    public final void onSuccess(ImageRequest request, SuccessResult result) {
        // Success clears the entries keyed by url, while onError counts the failure under the host
        // of source.
        CoverLoader.deadCoverUrls.remove(url);
        CoverLoader.hostFailures.remove(CoverLoader.hostOf(url));
        if (label != null) {
            // 8 is View.GONE.
            label.setVisibility(8);
        }
    }

    @Override
    public final void onError(ImageRequest request, ErrorResult error) {
        Function2 adder = IntAdder.ADD_ONE;
        // merge stores 1 for a host without an entry, and otherwise combines the old count with 1
        // through IntAdder.ADD_ONE.
        CoverLoader.hostFailures.merge(CoverLoader.hostOf(source), 1, (given0, given1) -> adder.invoke(given0, given1));
        NetDiag.logDiag(source, "TITELTEXT (Backdrop nicht ladbar) '" + name + "'");
        if (status != null) {
            status.setText(name);
            // 0 is View.VISIBLE. The name text takes the place of the image.
            status.setVisibility(0);
        }
    }
}
