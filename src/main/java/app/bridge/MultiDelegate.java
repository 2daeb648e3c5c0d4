package app.bridge;

import android.content.res.Resources;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
/* imports of the library-internal kinds below (not public API)
import androidx.lifecycle.P_2;
*/
import androidx.profileinstaller.ProfileInstallReceiver;

import de.melsaren.data.local.SeriesCategoryEntity;
import de.melsaren.data.local.VodCategoryEntity;
import de.melsaren.ui.SeriesActivity;
import de.melsaren.ui.VodActivity;

import app.tasks.CatItem;
import app.tasks.CategoryItem;
import app.tasks.ChannelScroller;
/* imports of the library-internal kinds below (not public API)
import app.tasks.EpgDiffCallback;
*/
import app.tasks.EpgRow;
import app.tasks.FocusController;
import app.tasks.OptionListAdapter;
import app.tasks.OverlayHintHelper;
import app.tasks.ReorderableKeyedList;
import app.tasks.SeriesListSaveTask;
import app.tasks.SeriesProgressSaveTask;
import app.tasks.SeriesScrollContinuation;
/* imports of the library-internal kinds below (not public API)
import app.tasks.UiTask;
*/
import app.tasks.VodListDeleter;
import app.tasks.VodListSaver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/* imports of the library-internal kinds below (not public API)
import l0.W_2;

import m.E0_2;
import m.T0_2;
import m.X_2;

import t0.h0_2;
*/
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.media3.common.util.Util;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Callback implementation shared by several owners; {@link #kind} tells which type {@link #target} holds.
 */
public class MultiDelegate implements ReorderableKeyedList {

    /**
     * In the switch methods, 3 selects the SeriesActivity branch and every other value the
     * VodActivity branch. The target must match that type or the casts fail.
     */
    public final int kind;
    public Object target;

    public MultiDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void clearSelection() {
        // Only the overlay hint is shown. No adapter state changes.
        switch (kind) {
            case 3:
                ((OverlayHintHelper) ((SeriesActivity) target).overlayHint.getValue()).showHint();
                return;
            default:
                ((OverlayHintHelper) ((VodActivity) target).overlayHint.getValue()).showHint();
                return;
        }
    }

/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    @Override
    public void B(int value) {
    }
*/

/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    @Override
    public void C(l.m_2 menu, l.o_2 item) {
        ((l.g_2) target).s.removeCallbacksAndMessages(menu);
    }
*/

/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    @Override
    public void D() {
        // L0 may be null. In that case the call has no effect.
        j0.E_2 wakeupListener = ((W_2) target).L0;
        if (wakeupListener != null) {
            wakeupListener.a.t.d(2);
        }
    }
*/

/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    @Override
    public void E() {
        ((W_2) target).M0 = true;
    }
*/

/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    @Override
    public void F(Exception exc) {
        f0.b_2.r("MediaCodecAudioRenderer", "Audio sink error", exc);
        // The error is logged even when no handler exists. Without a handler the event is dropped.
        l0.s_2 dispatcher = ((W_2) target).B0;
        Handler handler = dispatcher.a;
        if (handler != null) {
            handler.post(new l0.o_2(dispatcher, exc, 1));
        }
    }
*/

/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    @Override
    public void G(int index, float value) {
    }
*/

/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    @Override
    public void H() {
    }
*/

    @Override
    public void moveItem(int fromIndex, int toIndex) {
        switch (kind) {
            case 3: {
                OptionListAdapter adapter = ((SeriesActivity) target).categoryAdapter;
                if (adapter != null && fromIndex >= 0) {
                    ArrayList items = adapter.items;
                    // Both indices must be in range and distinct, otherwise nothing moves and no
                    // notification is sent.
                    if (fromIndex < items.size() && toIndex >= 0 && toIndex < items.size() && fromIndex != toIndex) {
                        // Removing first shifts later items left, so re-adding at toIndex puts the
                        // item exactly at toIndex. For example, [A,B,C,D] with 0→2 becomes [B,C,D]
                        // and then [B,C,A,D].
                        items.add(toIndex, items.remove(fromIndex));
                        adapter.notifyItemMoved(fromIndex, toIndex);
                    }
                }
                return;
            }
            default: {
                OptionListAdapter adapter = ((VodActivity) target).categoryAdapter;
                if (adapter != null && fromIndex >= 0) {
                    ArrayList items = adapter.items;
                    if (fromIndex < items.size() && toIndex >= 0 && toIndex < items.size() && fromIndex != toIndex) {
                        items.add(toIndex, items.remove(fromIndex));
                        adapter.notifyItemMoved(fromIndex, toIndex);
                    }
                }
                return;
            }
        }
    }

/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    @Override
    public void J() {
        ((W_2) target).J0 = true;
    }
*/

    /**
     * The key names the group the row belongs to. It is "fav" for a favourite with a folder id,
     * and "series" or "vod" for an ordinary category. It is null for parental or hidden rows,
     * favourites without a folder, the two fixed category ids, a missing adapter, or no item at
     * the position.
     */
    @Override
    public String keyAt(int position) {
        switch (kind) {
            case 3: {
                OptionListAdapter adapter = ((SeriesActivity) target).categoryAdapter;
                String key = null;
                if (adapter != null) {
                    CatItem item = (CatItem) CollectionsKt.getOrNull(adapter.items, position);
                    if (item != null) {
                        boolean isFav = item.isFav;
                        // This predicate must stay identical to the filter in selectKey. Otherwise
                        // the rows that can be moved and the rows that get saved would differ.
                        if (isFav && item.favFolderId != null) {
                            key = "fav";
                        } else if (!isFav && !item.isParental && !item.isHidden) {
                            SeriesCategoryEntity category = item.cat;
                            if (!Intrinsics.areEqual(category.getCategoryId(), " __verlauf") && !Intrinsics.areEqual(category.getCategoryId(), " __alle")) {
                                key = "series";
                            }
                        }
                    }
                }
                return key;
            }
            default: {
                OptionListAdapter adapter = ((VodActivity) target).categoryAdapter;
                String key = null;
                if (adapter != null) {
                    CategoryItem item = (CategoryItem) CollectionsKt.getOrNull(adapter.items, position);
                    if (item != null) {
                        boolean isFav = item.isFav;
                        if (isFav && item.favFolderId != null) {
                            key = "fav";
                        } else if (!isFav && !item.isParental && !item.isHidden) {
                            VodCategoryEntity category = item.category;
                            if (!Intrinsics.areEqual(category.getCategoryId(), " __verlauf") && !Intrinsics.areEqual(category.getCategoryId(), " __alle")) {
                                key = "vod";
                            }
                        }
                    }
                }
                return key;
            }
        }
    }

/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    @Override
    public void L(int size, long durationMs, long elapsedMs) {
        // Like the other dispatcher callbacks, this posts only when the handler is non-null, and
        // otherwise drops the event silently.
        l0.s_2 dispatcher = ((W_2) target).B0;
        Handler handler = dispatcher.a;
        if (handler != null) {
            handler.post(new l0.q_2(dispatcher, size, durationMs, elapsedMs, 0));
        }
    }
*/

/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    @Override
    public void M() {
        j0.E_2 wakeupListener = ((W_2) target).L0;
        if (wakeupListener != null) {
            wakeupListener.a.U = true;
        }
    }
*/

/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    @Override
    public void N(P_2 config) {
        l0.s_2 dispatcher = ((W_2) target).B0;
        Handler handler = dispatcher.a;
        if (handler != null) {
            handler.post(new l0.n_2(dispatcher, config, 0));
        }
    }
*/

    /**
     * Two null entries count as equal. Exactly one null entry is treated as impossible and throws
     * AssertionError.
     */
/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    public boolean areContentsSame(int oldPosition, int newPosition) {
        k1.d_2 differ = (k1.d_2) target;
        Object oldItem = differ.m.get(oldPosition);
        Object newItem = differ.n.get(newPosition);
        if (oldItem != null && newItem != null) {
            ((EpgDiffCallback) differ.q.b.o).getClass();
            return ((EpgRow) oldItem).equals((EpgRow) newItem);
        }
        if (oldItem != null || newItem != null) {
            throw new AssertionError();
        }
        return true;
    }
*/

    /**
     * Rows count as the same item when startSec and time both match, regardless of other fields.
     * Two nulls match, and one null does not.
     */
/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    public boolean areItemsSame(int oldPosition, int newPosition) {
        k1.d_2 differ = (k1.d_2) target;
        Object oldItem = differ.m.get(oldPosition);
        Object newItem = differ.n.get(newPosition);
        if (oldItem != null && newItem != null) {
            ((EpgDiffCallback) differ.q.b.o).getClass();
            EpgRow oldRow = (EpgRow) oldItem;
            EpgRow newRow = (EpgRow) newItem;
            return oldRow.startSec == newRow.startSec && Intrinsics.areEqual(oldRow.time, newRow.time);
        }
        return oldItem == null && newItem == null;
    }
*/

    /**
     * An empty or "und" language yields no language part. The label then falls back to the role
     * text, then to format.b, then to "".
     */
/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    public String buildLanguageLabel(Format format) {
        String language = format.d;
        String displayName;
        if (!TextUtils.isEmpty(language) && !"und".equals(language)) {
            int sdkInt = f0.B_2.a;
            // Locale.forLanguageTag exists only from API 21. Older versions build the Locale from
            // the raw string.
            Locale locale = sdkInt >= 21 ? Locale.forLanguageTag(language) : new Locale(language);
            Locale displayLocale;
            if (sdkInt >= 24) {
                displayLocale = Locale.getDefault(Locale.Category.DISPLAY);
            } else {
                displayLocale = Locale.getDefault();
            }
            displayName = locale.getDisplayName(displayLocale);
            if (!TextUtils.isEmpty(displayName)) {
                try {
                    // Using the first code point rather than the first char keeps a surrogate pair
                    // intact. For example, "anglais" becomes "Anglais".
                    int offset = displayName.offsetByCodePoints(0, 1);
                    displayName = displayName.substring(0, offset).toUpperCase(displayLocale)
                            + displayName.substring(offset);
                } catch (IndexOutOfBoundsException e) {
                    // keep the name as it is
                }
            } else {
                displayName = "";
            }
        } else {
            displayName = "";
        }
        String label = joinLabels(displayName, buildRoleLabel(format));
        if (TextUtils.isEmpty(label)) {
            String fallback = format.b;
            label = !TextUtils.isEmpty(fallback) ? fallback : "";
        }
        return label;
    }
*/

    /**
     * Each set bit in format.f adds one string, in the order 2, 4, 8, then any of 0x40 or 0x400.
     * An empty result means no bit matched.
     */
/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    public String buildRoleLabel(Format format) {
        Resources resources = (Resources) target;
        String label;
        if ((format.f & 2) != 0) {
            label = resources.getString(2131886339);
        } else {
            label = "";
        }
        int flags = format.f;
        if ((flags & 4) != 0) {
            label = joinLabels(label, resources.getString(2131886342));
        }
        if ((flags & 8) != 0) {
            label = joinLabels(label, resources.getString(2131886341));
        }
        return (flags & 0x440) != 0 ? joinLabels(label, resources.getString(2131886340)) : label;
    }
*/

    /**
     * b(true) and the lookup run under the same lock on source.d. The result is null when j finds
     * no entry.
     */
/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    public x1.h_2 obtainHolder() {
        androidx.media3.exoplayer.video.b_2 source = (androidx.media3.exoplayer.video.b_2) target;
        x1.f lock = (x1.f) source.d;
        x1.c_2 entry;
        synchronized (lock) {
            source.b(true);
            entry = lock.j(((x1.b_2) source.b).a);
        }
        return entry != null ? new x1.h_2(entry) : null;
    }
*/

    /**
     * Both entries must be non-null, otherwise AssertionError is thrown.
     */
/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    public void validateChange(int oldPosition, int newPosition) {
        k1.d_2 differ = (k1.d_2) target;
        Object oldItem = differ.m.get(oldPosition);
        Object newItem = differ.n.get(newPosition);
        if (oldItem == null || newItem == null) {
            throw new AssertionError();
        }
        ((EpgDiffCallback) differ.q.b.o).getClass();
    }
*/

/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    public String buildTrackLabel(Format format) {
        int trackType = c0.J_2.g(format.m);
        int channelCount = format.z;
        int height = format.s;
        int width = format.r;
        // When the MIME type yields no type, the codecs are checked next. Any video codec wins
        // over an audio codec. Failing both, known width or height means video (2), and a missing
        // channel count with A == -1 keeps -1. Anything else is audio (1).
        if (trackType == -1) {
            // Derive the track type from the codecs string when the MIME type gives none
            String codecs = format.j;
            String videoMime;
            found: {
                if (codecs != null) {
                    for (String codec : Util.splitCodecs(codecs)) {
                        videoMime = c0.J_2.c(codec);
                        if (videoMime != null && c0.J_2.j(videoMime)) {
                            break found;
                        }
                    }
                }
                videoMime = null;
            }
            if (videoMime == null) {
                String audioMime = null;
                if (codecs != null) {
                    for (String codec : Util.splitCodecs(codecs)) {
                        String mime = c0.J_2.c(codec);
                        if (mime != null && c0.J_2.h(mime)) {
                            audioMime = mime;
                            break;
                        }
                    }
                }
                if (audioMime == null) {
                    if (width != -1 || height != -1) {
                        trackType = 2;
                    } else if (channelCount == -1 && format.A == -1) {
                        trackType = -1;
                    } else {
                        trackType = 1;
                    }
                } else {
                    trackType = 1;
                }
            } else {
                trackType = 2;
            }
        }
        Resources resources = (Resources) target;
        int bitrate = format.i;
        String label;
        if (trackType == 2) {
            label = joinLabels(buildRoleLabel(format),
                    width != -1 && height != -1 ? resources.getString(2131886338, Integer.valueOf(width), Integer.valueOf(height)) : "",
                    bitrate != -1 ? resources.getString(2131886336, Float.valueOf(bitrate / 1E06F)) : "");
        } else if (trackType == 1) {
            String channels;
            // The check on channelCount below 1 also covers -1. Counts of 3 to 5 and above 8 share
            // the last string, and 6 and 7 share one string.
            if (channelCount == -1 || channelCount < 1) {
                channels = "";
            } else if (channelCount == 1) {
                channels = resources.getString(2131886337);
            } else if (channelCount == 2) {
                channels = resources.getString(2131886348);
            } else if (channelCount == 6 || channelCount == 7) {
                channels = resources.getString(2131886350);
            } else if (channelCount == 8) {
                channels = resources.getString(2131886351);
            } else {
                channels = resources.getString(2131886349);
            }
            label = joinLabels(buildLanguageLabel(format), channels,
                    bitrate != -1 ? resources.getString(2131886336, Float.valueOf(bitrate / 1E06F)) : "");
        } else {
            label = buildLanguageLabel(format);
        }
        // An empty label falls back to the raw language if it is not blank, and otherwise to a
        // generic string.
        if (label.length() != 0) {
            return label;
        }
        String language = format.d;
        return language != null && !language.trim().isEmpty() ? resources.getString(2131886353, language) : resources.getString(2131886352);
    }
*/

    /**
     * Empty parts are skipped. The first non-empty part is used as is, and each later part is
     * combined with the running result through a two-argument format string. Every element must be
     * non-null, because length() is called on it.
     */
/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    public String joinLabels(String... labels) {
        String result = "";
        for (String label : labels) {
            if (label.length() > 0) {
                if (TextUtils.isEmpty(result)) {
                    result = label;
                } else {
                    Object[] args = {result, label};
                    result = ((Resources) target).getString(2131886335, args);
                }
            }
        }
        return result;
    }
*/

/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    public void buildTrackGroups() {
        n0.l_2 period = (n0.l_2) target;
        // Track groups are built only on the call that brings the counter F down to zero or below.
        // Every earlier call just decrements it and returns, so F must start at the number of
        // pending calls.
        if (--period.F > 0) {
            return;
        }
        // The first pass only counts groups to size the array. The second pass copies them in the
        // order of H, so group order follows wrapper order. u() runs before every read of U.
        int total = 0;
        for (n0.r_2 wrapper : period.H) {
            wrapper.u();
            total += wrapper.U.a;
        }
        TrackGroup[] groups = new TrackGroup[total];
        int index = 0;
        for (n0.r_2 wrapper : period.H) {
            wrapper.u();
            int count = wrapper.U.a;
            for (int i = 0; i < count; i++) {
                wrapper.u();
                groups[index] = wrapper.U.a(i);
                index++;
            }
        }
        // G is assigned before E.i(period) is called, so the callee already sees the new groups.
        period.G = new h0_2(groups);
        period.E.i(period);
    }
*/

    /**
     * Non-image formats give c(0,...). Image types other than the listed ones give c(1,...). HEIF
     * gives c(4,...) only from API 26, and c(1,...) before that.
     */
/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    public int getImageSupport(Format format) {
        String mimeType = format.m;
        if (mimeType != null && ("image".equals(c0.J_2.f(mimeType)) || "application/x-image-uri".equals(mimeType))) {
            int sdkInt = f0.B_2.a;
            String imageMime = format.m;
            switch (imageMime) {
                case "image/heif":
                    if (f0.B_2.a >= 26) {
                        return j0.h0_2.c(4, 0, 0, 0);
                    }
                    break;
                case "image/jpeg":
                case "image/webp":
                case "image/bmp":
                case "image/png":
                    return j0.h0_2.c(4, 0, 0, 0);
                default:
                    break;
            }
            return j0.h0_2.c(1, 0, 0, 0);
        }
        return j0.h0_2.c(0, 0, 0, 0);
    }
*/

/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    @Override
    public void a(P_2 config) {
        l0.s_2 dispatcher = ((W_2) target).B0;
        Handler handler = dispatcher.a;
        if (handler != null) {
            handler.post(new l0.n_2(dispatcher, config, 1));
        }
    }
*/

/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    @Override
    public void b(boolean enabled) {
        l0.s_2 dispatcher = ((W_2) target).B0;
        Handler handler = dispatcher.a;
        if (handler != null) {
            handler.post(new l0.r_2(dispatcher, enabled));
        }
    }
*/

/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    @Override
    public void c(Bundle bundle) {
        ((MediaCodec) target).setParameters(bundle);
    }
*/

/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    @Override
    public void d() {
    }
*/

/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    @Override
    public void e(int index, i0.b_2 info, long timeUs, int flags) {
        // The input always starts at offset 0 of the buffer, with the crypto data taken from
        // info.i.
        MediaCodec.CryptoInfo cryptoInfo = info.i;
        ((MediaCodec) target).queueSecureInputBuffer(index, 0, cryptoInfo, timeUs, flags);
    }
*/

/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    @Override
    public void f(l.m_2 menu, boolean allMenusAreClosing) {
        // Only l.E_2 menus get the extra call. The presenter's callback q is forwarded for every
        // menu.
        if (menu instanceof l.E_2) {
            ((l.E_2) menu).z.k().c(false);
        }
        l.x_2 callback = ((m.k_2) target).q;
        if (callback != null) {
            callback.f(menu, allMenusAreClosing);
        }
    }
*/

/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    @Override
    public void flush() {
    }
*/

/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    @Override
    public void g(long timeUs) {
        l0.s_2 dispatcher = ((W_2) target).B0;
        Handler handler = dispatcher.a;
        if (handler != null) {
            handler.post(new UiTask(2, timeUs, dispatcher));
        }
    }
*/

/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    @Override
    public void h(int index, int size, long timeUs, int flags) {
        ((MediaCodec) target).queueInputBuffer(index, 0, size, timeUs, flags);
    }
*/

    /**
     * All pending callbacks are cleared first. If the menu is not in u, nothing is scheduled.
     */
/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    @Override
    public void j(l.m_2 menu, l.o_2 item) {
        l.g_2 popup = (l.g_2) target;
        popup.s.removeCallbacksAndMessages(null);
        ArrayList infos = popup.u;
        int size = infos.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (menu == ((l.f) infos.get(index)).b) {
                break;
            }
            index++;
        }
        if (index == -1) {
            return;
        }
        index++;
        // The entry after the menu is passed on, or null when the menu is the last one.
        l.f next = index < infos.size() ? (l.f) infos.get(index) : null;
        androidx.room.s_2 runnable = new androidx.room.s_2(this, next, item, menu);
        // The runnable uses the menu as its token, so C() with the same menu can cancel it within
        // the 200 ms.
        long uptime = SystemClock.uptimeMillis() + 200L;
        popup.s.postAtTime(runnable, menu, uptime);
    }
*/

/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    @Override
    public boolean k(l.m_2 menu) {
        m.k_2 presenter = (m.k_2) target;
        // The presenter's own menu o is never forwarded and always returns false.
        if (menu == presenter.o) {
            return false;
        }
        ((l.E_2) menu).A.getClass();
        l.x_2 callback = presenter.q;
        return callback != null ? callback.k(menu) : false;
    }
*/

    /**
     * Codes 9 and unknown codes log an empty message. The result code is set in every case.
     */
/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    @Override
    public void l(int i, Serializable serializable) {
        String str;
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 9:
            default:
                str = "";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // For codes 6 to 8 the Serializable must be a Throwable, or the cast throws
        // ClassCastException.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) serializable);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(i);
    }
*/

    /**
     * The category to restore is taken from the focused row. If any link is missing, the pending
     * id is used instead. pendingCategoryId is cleared either way, so it applies at most once.
     */
    @Override
    public void refresh() {
        switch (kind) {
            case 3: {
                SeriesActivity activity = (SeriesActivity) target;
                View overlay = ((OverlayHintHelper) activity.overlayHint.getValue()).hintView;
                if (overlay != null) {
                    overlay.setVisibility(8);
                }
                String string = activity.getString(2131886504);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                activity.showStatus(string);
                FocusController focus = activity.focusController;
                // Without a focus controller the position is -1.
                int position = focus != null ? focus.lastFocused : -1;
                OptionListAdapter adapter = activity.categoryAdapter;
                CatItem item;
                SeriesCategoryEntity category;
                String categoryId;
                if (adapter == null || (item = (CatItem) CollectionsKt.getOrNull(adapter.items, position)) == null
                        || (category = item.cat) == null || (categoryId = category.getCategoryId()) == null) {
                    categoryId = activity.pendingCategoryId;
                }
                activity.pendingCategoryId = null;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SeriesScrollContinuation(activity, categoryId, null));
                return;
            }
            default: {
                VodActivity activity = (VodActivity) target;
                View overlay = ((OverlayHintHelper) activity.overlayHint.getValue()).hintView;
                if (overlay != null) {
                    overlay.setVisibility(8);
                }
                String string = activity.getString(2131886504);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                activity.showStatus(string);
                FocusController focus = activity.focusController;
                int position = focus != null ? focus.lastFocused : -1;
                OptionListAdapter adapter = activity.categoryAdapter;
                CategoryItem item;
                VodCategoryEntity category;
                String categoryId;
                if (adapter == null || (item = (CategoryItem) CollectionsKt.getOrNull(adapter.items, position)) == null
                        || (category = item.category) == null || (categoryId = category.getCategoryId()) == null) {
                    categoryId = activity.pendingCategoryId;
                }
                activity.pendingCategoryId = null;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChannelScroller(activity, categoryId, null));
                return;
            }
        }
    }

/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    @Override
    public boolean n(l.m_2 menu, MenuItem item) {
        m.n_2 listener = ((ActionMenuView) target).M;
        if (listener != null) {
            ((T0_2) listener).m.S.p0();
        }
        // This always reports the item as not handled, even after notifying the listener.
        return false;
    }
*/

/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    @Override
    public void o() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }
*/

    /**
     * Without an adapter there are zero rows.
     */
    @Override
    public int getCount() {
        switch (kind) {
            case 3: {
                OptionListAdapter adapter = ((SeriesActivity) target).categoryAdapter;
                return adapter != null ? adapter.getItemCount() : 0;
            }
            default: {
                OptionListAdapter adapter = ((VodActivity) target).categoryAdapter;
                return adapter != null ? adapter.getItemCount() : 0;
            }
        }
    }

    /**
     * This gathers every row matching the key in the adapter's current order and saves their ids
     * in that order. Any key other than the two handled ones, or a missing adapter, does nothing.
     */
    @Override
    public void selectKey(String key) {
        switch (kind) {
            case 3: {
                SeriesActivity activity = (SeriesActivity) target;
                OptionListAdapter adapter = activity.categoryAdapter;
                if (adapter != null) {
                    Iterable items = CollectionsKt.toList(adapter.items);
                    if (key.equals("fav")) {
                        ArrayList<CatItem> favItems = new ArrayList<>();
                        for (Object element : items) {
                            CatItem item = (CatItem) element;
                            if (item.isFav && item.favFolderId != null) {
                                favItems.add(item);
                            }
                        }
                        ArrayList<Long> folderIds = new ArrayList<>();
                        for (CatItem item : favItems) {
                            Long folderId = item.favFolderId;
                            if (folderId != null) {
                                folderIds.add(folderId);
                            }
                        }
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new SeriesListSaveTask(activity, folderIds).run(cont));
                    } else if (key.equals("series")) {
                        ArrayList<CatItem> categoryItems = new ArrayList<>();
                        for (Object element : items) {
                            CatItem item = (CatItem) element;
                            if (!item.isFav && !item.isParental && !item.isHidden) {
                                SeriesCategoryEntity category = item.cat;
                                if (!Intrinsics.areEqual(category.getCategoryId(), " __verlauf") && !Intrinsics.areEqual(category.getCategoryId(), " __alle")) {
                                    categoryItems.add(item);
                                }
                            }
                        }
                        ArrayList<String> categoryIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(categoryItems, 10));
                        for (CatItem item : categoryItems) {
                            categoryIds.add(item.cat.getCategoryId());
                        }
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new SeriesProgressSaveTask(activity, categoryIds).run(cont));
                    }
                }
                return;
            }
            default: {
                VodActivity activity = (VodActivity) target;
                OptionListAdapter adapter = activity.categoryAdapter;
                if (adapter != null) {
                    Iterable items = CollectionsKt.toList(adapter.items);
                    if (key.equals("fav")) {
                        ArrayList<CategoryItem> favItems = new ArrayList<>();
                        for (Object element : items) {
                            CategoryItem item = (CategoryItem) element;
                            if (item.isFav && item.favFolderId != null) {
                                favItems.add(item);
                            }
                        }
                        ArrayList<Long> folderIds = new ArrayList<>();
                        for (CategoryItem item : favItems) {
                            Long folderId = item.favFolderId;
                            if (folderId != null) {
                                folderIds.add(folderId);
                            }
                        }
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VodListDeleter(activity, folderIds, null));
                    } else if (key.equals("vod")) {
                        ArrayList<CategoryItem> categoryItems = new ArrayList<>();
                        for (Object element : items) {
                            CategoryItem item = (CategoryItem) element;
                            if (!item.isFav && !item.isParental && !item.isHidden) {
                                VodCategoryEntity category = item.category;
                                if (!Intrinsics.areEqual(category.getCategoryId(), " __verlauf") && !Intrinsics.areEqual(category.getCategoryId(), " __alle")) {
                                    categoryItems.add(item);
                                }
                            }
                        }
                        ArrayList<String> categoryIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(categoryItems, 10));
                        for (CategoryItem item : categoryItems) {
                            categoryIds.add(item.category.getCategoryId());
                        }
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VodListSaver(activity, categoryIds, null));
                    }
                }
                return;
            }
        }
    }

/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    @Override
    public void r(l.m_2 menu) {
        l.k_2 callback = ((ActionMenuView) target).H;
        if (callback != null) {
            callback.r(menu);
        }
    }
*/

    /**
     * Both the previous and the new row are redrawn so the highlight moves. A negative index means
     * no row and is not redrawn.
     */
    @Override
    public void setDragPosition(int position) {
        switch (kind) {
            case 3: {
                OptionListAdapter adapter = ((SeriesActivity) target).categoryAdapter;
                if (adapter != null) {
                    int previous = adapter.selectedIndex;
                    adapter.selectedIndex = position;
                    if (previous >= 0) {
                        adapter.notifyItemChanged(previous);
                    }
                    if (position >= 0) {
                        adapter.notifyItemChanged(position);
                    }
                }
                return;
            }
            default: {
                OptionListAdapter adapter = ((VodActivity) target).categoryAdapter;
                if (adapter != null) {
                    int previous = adapter.selectedIndex;
                    adapter.selectedIndex = position;
                    if (previous >= 0) {
                        adapter.notifyItemChanged(previous);
                    }
                    if (position >= 0) {
                        adapter.notifyItemChanged(position);
                    }
                }
                return;
            }
        }
    }

/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    @Override
    public void start() {
    }
*/

/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    @Override
    public void t() {
        ((W_2) target).onRendererCapabilitiesChanged();
    }
*/

/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    @Override
    public void u(t0.Y_2 source) {
        // The cast throws ClassCastException if the source is not an n0.r_2. Only the period is
        // passed on.
        n0.r_2 wrapper = (n0.r_2) source;
        n0.l_2 period = (n0.l_2) target;
        period.E.u(period);
    }
*/

/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    @Override
    public void v(int i, int i2) {
        ((RecyclerView.Adapter) target).a.c(i, i2);
    }
*/

/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    @Override
    public void w(int i, int i2) {
        ((RecyclerView.Adapter) target).a.e(i, i2);
    }
*/

/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    @Override
    public void x(int i, int i2) {
        ((RecyclerView.Adapter) target).a.d(i, i2);
    }
*/

/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    @Override
    public void y(int i, int i2) {
        ((RecyclerView.Adapter) target).e(i, i2);
    }
*/

/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    @Override
    public void z(int value) {
    }
*/

/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    public MultiDelegate(int kind) {
        this.kind = kind;
        // Each kind creates its own target. Kind 22 leaves target null, and any unlisted kind gets
        // n0.d_2(5).
        switch (kind) {
            case 18:
                this.target = new SparseArray<>();
                return;
            case 19:
                this.target = new k0.g_2(13);
                return;
            case 21:
                this.target = new D1.a_2(23);
                return;
            case 22:
                // no target needed for this kind
                return;
            case 23:
                this.target = new CopyOnWriteArrayList<>();
                return;
            default:
                this.target = new n0.d_2(5);
                return;
        }
    }
*/

/* library-internal (library callback merged here by R8): not public API, and no app code constructs this kind
    public MultiDelegate(Resources resources) {
        this.kind = 0;
        // Calling getClass() throws NullPointerException at construction for null resources,
        // rather than at the first label lookup.
        resources.getClass();
        this.target = resources;
    }
*/
}
