/*
 * Loads card cover images with Coil and degrades in two steps: first to the backdrop image, then
 * to the card's title text. Before any request, the URL's host is looked up in the shared
 * hostFailures map. A host with 4 or more counted failures is skipped, and a skipped cover URL is
 * remembered in deadCoverUrls. loadCover hides the title, applies that host check, optionally
 * records diagnostics, and enqueues the cover request; showBackdrop repeats the host check for the
 * backdrop. rebindAll empties both shared collections and asks the adapter to rebind, so skipped
 * hosts get another attempt.
 */
package app.tasks;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.diag.NetDiag;
import app.util.HttpRequestBuilder;
import de.melsaren.R;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import java.net.URI;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.util.AppEnv;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import kotlin.text.StringsKt;

public abstract class CoverLoader {
    /**
     * Cover URLs skipped because their host had reached the failure threshold. rebindAll treats a
     * non-empty set as its signal to reset and rebind.
     */
    public static final Set deadCoverUrls;
    /**
     * Failure counts keyed by the host string from hostOf and read as a Number. A missing key
     * counts as 0; a value of 4 or more makes both loaders skip that host.
     */
    public static final ConcurrentHashMap hostFailures;


    /**
     * Does nothing while deadCoverUrls is empty. Otherwise both collections are cleared before the
     * adapter is notified, so the next cover load for any host sees a count of 0 and requests the
     * image again.
     */
    public static void rebindAll(RecyclerView recyclerView) {
        Set set = deadCoverUrls;
        if (set.isEmpty()) {
            return;
        }
        AtomicInteger atomicInteger = NetDiag.requestCount;
        int size = set.size();
        ConcurrentHashMap concurrentHashMap = hostFailures;
        NetDiag.logDiag(null, "HEILEN: " + size + " Fehlschlaege, " + concurrentHashMap.size() + " auffaellige Hosts -> Rebind aller sichtbaren Kacheln");
        deadCoverUrls.clear();
        concurrentHashMap.clear();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            int itemCount = adapter.getItemCount();
            adapter.notifyItemRangeChanged(0, itemCount);
        }
    }

    /**
     * Returns the URI's host, or "?" when there is no host or parsing throws. For example, the
     * relative string "covers/1.jpg" parses with a null host and yields "?". All such URLs
     * therefore share one "?" entry in hostFailures.
     */
    public static String hostOf(String url) {
        Object host;
        try {
            host = new URI(url).getHost();
            if (host == null) {
                host = "?";
            }
        } catch (Throwable th) {
            // A parse failure is wrapped as a Kotlin Result.Failure, which the instanceof check
            // below replaces with "?".
            host = ResultKt.createFailure(th);
        }
        Object obj = "?";
        if (!(host instanceof Result.Failure)) {
            obj = host;
        }
        return (String) obj;
    }

    /**
     * img, kachel and name must be non-null; coverUrl and backdrop may be null. Each call ends in
     * one of three ways: an enqueued cover request, the backdrop path, or the title text.
     */
    public static void loadCover(ImageView img, View kachel, String name, String coverUrl, String backdrop) {
        Intrinsics.checkNotNullParameter(img, "img");
        Intrinsics.checkNotNullParameter(kachel, "kachel");
        Intrinsics.checkNotNullParameter(name, "name");
        // The title is hidden first (8 is View.GONE). findViewById can return null when the tile
        // has no cardTitle, so every later use of textView checks for null.
        TextView textView = (TextView) kachel.findViewById(R.id.cardTitle);
        if (textView != null) {
            textView.setVisibility(8);
        }
        if (coverUrl != null && !StringsKt.isBlank(coverUrl)) {
            Object obj = hostFailures.get(hostOf(coverUrl));
            if (obj == null) {
                obj = 0;
            }
            // At 4 or more counted failures no request is made. The URL is recorded for rebindAll
            // and the backdrop path is tried instead.
            if (((Number) obj).intValue() >= 4) {
                deadCoverUrls.add(coverUrl);
                img.setImageDrawable(null);
                showBackdrop(img, textView, backdrop, name, "Cover-Host gilt als tot: " + hostOf(coverUrl));
                return;
            }
            AtomicInteger atomicInteger = NetDiag.requestCount;
            if (AppEnv.diagEnabled) {
                // With diagnostics on, the bind time is stored per URL; writes are synchronized on
                // the timestamps map itself.
                synchronized (NetDiag.timestamps) {
                    NetDiag.timestamps.put(coverUrl.toString(), Long.valueOf(SystemClock.elapsedRealtime()));
                }
                String str = "[DIAG-COVER] BIND '" + name + "' " + NetDiag.shortenUrl(coverUrl);
                Intrinsics.checkNotNullParameter(str, "msg");
                if (AppEnv.diagEnabled) {
                    Log.i("MELSAREN_COVER", str);
                }
            }
            img.setTag(coverUrl);
            ImageLoader imageLoader = Coil.imageLoader(img.getContext());
            ImageRequest.Builder request = new ImageRequest.Builder(img.getContext());
            request.data(coverUrl);
            request.target(img);
            // The listener gets the URL, name, target view, backdrop and title view; coverUrl and
            // textView are each passed twice.
            request.listener(new ImageLoadCallback(coverUrl, name, img, backdrop, textView, coverUrl, textView));
            imageLoader.enqueue(request.build());
            return;
        }
        // Reached for a null or blank coverUrl. The old drawable is cleared before falling back,
        // so a reused view does not keep a previous image.
        img.setImageDrawable(null);
        showBackdrop(img, textView, backdrop, name, "kein Cover-Feld");
    }

    /**
     * Loads the backdrop when it is non-blank and its host has fewer than 4 counted failures;
     * otherwise it shows name as text. reason is used only in the log messages.
     */
    public static final void showBackdrop(ImageView img, TextView textView, String backdrop, String name, String reason) {
        if (backdrop != null && !StringsKt.isBlank(backdrop)) {
            Object obj = hostFailures.get(hostOf(backdrop));
            if (obj == null) {
                obj = 0;
            }
            if (((Number) obj).intValue() < 4) {
                AtomicInteger atomicInteger = NetDiag.requestCount;
                NetDiag.logDiag(null, "BACKDROP-RUECKFALL (" + reason + ") '" + name + "' " + NetDiag.shortenUrl(backdrop));
                img.setTag(backdrop);
                ImageLoader imageLoader = Coil.imageLoader(img.getContext());
                ImageRequest.Builder request = new ImageRequest.Builder(img.getContext());
                request.data(backdrop);
                request.target(img);
                // Unlike the cover path, a skipped backdrop host is not added to deadCoverUrls.
                request.listener(new HttpRequestBuilder(backdrop, name, textView, backdrop, textView));
                imageLoader.enqueue(request.build());
                return;
            }
        }
        // Reached when backdrop is null, blank, or on a skipped host. The image is cleared and the
        // title is shown (0 is View.VISIBLE).
        AtomicInteger atomicInteger2 = NetDiag.requestCount;
        NetDiag.logDiag(null, "TITELTEXT (kein Backdrop, " + reason + ") '" + name + "'");
        img.setImageDrawable(null);
        if (textView != null) {
            textView.setText(name);
        }
        if (textView != null) {
            textView.setVisibility(0);
        }
    }

    static {
        // Both collections are backed by ConcurrentHashMap, so they accept concurrent reads and
        // writes without extra locking.
        Set<String> newSetFromMap = Collections.newSetFromMap(new ConcurrentHashMap());
        Intrinsics.checkNotNullExpressionValue(newSetFromMap, "newSetFromMap(...)");
        deadCoverUrls = newSetFromMap;
        hostFailures = new ConcurrentHashMap();
    }
}
