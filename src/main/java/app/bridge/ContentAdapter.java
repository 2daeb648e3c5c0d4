/*
 * Backs a RecyclerView in one of three modes, fixed by the constructor that is called: a settings
 * list tied to a PlayerControlView, an EPG list whose rows live in an AsyncListDiffer, or an
 * image-and-name list built from caller functions. The four Object fields are reused in every
 * mode, so each read casts them to the type that the matching constructor stored, and the cast is
 * only valid after checking mode. onCreateViewHolder, getItemCount and onBindViewHolder each
 * branch on mode, and in LIST mode the count and bound rows both come from the differ's current
 * list, which submitList replaces asynchronously.
 */
package app.bridge;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.tasks.CallbackRunnable;
import app.tasks.ClickHandler;
import app.tasks.EpgRow;
import app.tasks.EpgRowCallback;
import app.tasks.EpgRowDiffCallback;
import app.tasks.EpgRowViewHolder;
import app.tasks.ImageItemHolder;
import app.tasks.ItemLongClickListener;
import app.tasks.RowFocusListener;

import app.util.AppEnv;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.media3.common.Player;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter with three modes selected by {@code mode}:
 *
 * <ul>
 *   <li>OPTIONS: settings rows with title, value text and icon.</li>
 *   <li>LIST: EPG rows backed by a list differ.</li>
 *   <li>BUILDER: image + name rows produced by the given functions.</li>
 * </ul>
 */
public final class ContentAdapter extends RecyclerView.Adapter {

    /**
     * Set once by the constructor to OPTIONS, LIST or BUILDER; it decides how state, data,
     * subtitles and extras are cast everywhere else.
     */
    public final int mode;
    /** OPTIONS: settings view; LIST: list differ; BUILDER: click action. */
    public final Object state;
    /** OPTIONS: titles; LIST: first row callback; BUILDER: items. */
    public final Object data;
    /** OPTIONS: value texts; LIST: second row callback; BUILDER: image function. */
    public final Object subtitles;
    /** OPTIONS: icons; LIST: third row callback; BUILDER: name function. */
    public final Object extras;

    // ==================== BUILDER MODE ====================

    public ContentAdapter(List data, Function1 image, Function1 title, Function1 action) {
        // Items go into data, the image function into subtitles, the name function into extras and
        // the click action into state; the image and name functions are invoked again on every
        // bind of a row.
        this.mode = BUILDER;
        this.data = data;
        this.subtitles = image;
        this.extras = title;
        this.state = action;
    }

    /**
     * onCreateViewHolder and getItemCount treat any mode other than OPTIONS and LIST as BUILDER.
     */
    private static final int BUILDER = 2;
    private static final int LIST = 1;

    private static final int OPTIONS = 0;

    /** Highlights the row while it has focus or while its programme is on air. */
    public static void applyState(EpgRowViewHolder h, EpgRow item) {
        // Focus takes priority over air time: a focused row is highlighted with a bold value text
        // whatever the programme's times are.
        if (h.itemView.hasFocus()) {
            h.title.setTextColor(0xFF1E88E5);
            h.subtitle.setTextColor(0xFF1E88E5);
            h.subtitle.setTypeface(null, Typeface.BOLD);
        } else {
            // Whole seconds since the epoch, the unit of startSec and stopSec on the item.
            long now = System.currentTimeMillis() / 1000;
            long stop = item.stopSec;
            // On air means startSec <= now < stopSec, and a stopSec of 0 or less never counts; for
            // example, with start 1000 and stop 2000, now 1500 is highlighted but now 2000 is not.
            if (stop > 0L && now < stop && item.startSec <= now) {
                h.title.setTextColor(0xFF1E88E5);
                h.subtitle.setTextColor(0xFF1E88E5);
                h.subtitle.setTypeface(null, Typeface.BOLD);
            } else {
                // Every branch sets both colours and the typeface, so a recycled holder never
                // keeps a previous row's highlight.
                h.title.setTextColor(0xFF6B7280);
                h.subtitle.setTextColor(0xFFB7BFCA);
                h.subtitle.setTypeface(null, Typeface.NORMAL);
            }
        }
    }

    // ==================== OPTIONS MODE ====================

    /** Whether the settings row at {@code position} is available for the current player. */
    public boolean isItemEnabled(int position) {
        // This cast only holds in OPTIONS mode, where the constructor stored the settings view in
        // state.
        androidx.media3.ui.PlayerControlView libraryFragment = (androidx.media3.ui.PlayerControlView) this.state;
        Player pm = libraryFragment.getPlayer();
        // Without a player every row is reported disabled, which onBindViewHolder turns into a
        // zero-size row.
        if (pm == null) return false;
        // Only rows 0 and 1 depend on player commands, and row 1 needs both of its commands; every
        // other position is enabled.
        switch (position) {
            case 0: return ((Player) pm).isCommandAvailable(13);
            case 1: return ((Player) pm).isCommandAvailable(30) &&
                           ((Player) libraryFragment.getPlayer()).isCommandAvailable(29);
            default: return true;
        }
    }

    /**
     * LIST mode: submits a new list to the differ and runs {@code commitCallback} once it is
     * applied.
     */
    public void submitList(List newList, Function0 commitCallback) {
        // Wraps the caller's callback so the differ can run it once the new list is committed; 3
        // is passed to CallbackRunnable as its second argument.
        CallbackRunnable onCommit = new CallbackRunnable(commitCallback, 3);

        AsyncListDiffer differ = (AsyncListDiffer) this.state;
        // The differ computes the diff off the main thread and then dispatches updates to this
        // adapter, so getItemCount and onBindViewHolder see the new list only after that.
        differ.submitList(newList, onCommit);
    }

    // ==================== SHARED ====================

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            // OPTIONS rows inflate with the settings view's context instead of the parent's, and
            // the holder keeps a reference to the settings view.
            case OPTIONS: return new DetailViewHolder((androidx.media3.ui.PlayerControlView) state, LayoutInflater.from(((androidx.media3.ui.PlayerControlView) state).getContext()).inflate(2131623986, parent, false));
            case LIST: return new EpgRowViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131623996, parent, false));
            default: return new ImageItemHolder(LayoutInflater.from(parent.getContext()).inflate(2131624001, parent, false));
        }
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case OPTIONS: return ((String[]) data).length;
            case LIST: return ((AsyncListDiffer) state).getCurrentList().size();
            default: return ((List<?>) data).size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // OPTIONS: title/value/icon from the data, subtitles and extras arrays.
        if (mode == OPTIONS) {
            DetailViewHolder h = (DetailViewHolder) holder;
            // A disabled row stays in the list but gets 0 by 0 layout params, so positions still
            // match the arrays while the row takes no space; params are set on every bind because
            // holders are recycled.
            boolean enable = isItemEnabled(position);
            View v = h.itemView;
            if (enable) {
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                v.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            }
            String label = ((String[]) data)[position];
            h.title.setText(label);
            // The OPTIONS constructor creates subtitles as an array of nulls, so a row's value
            // text stays hidden until its entry is set.
            String opt = ((String[]) subtitles)[position];
            if (opt == null) {
                h.subtitle.setVisibility(View.GONE);
            } else {
                h.subtitle.setText(opt);
                h.subtitle.setVisibility(View.VISIBLE);
            }
            // The icons array is indexed by the same position as the titles, so it must be at
            // least as long; a null icon hides the ImageView.
            Drawable val = ((Drawable[]) extras)[position];
            if (val == null) {
                h.icon.setVisibility(View.GONE);
            } else {
                h.icon.setImageDrawable(val);
                h.icon.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (mode == LIST) {
            EpgRowViewHolder h = (EpgRowViewHolder) holder;
            // Reads the same current list that getItemCount sized, so position is within range.
            List l = ((AsyncListDiffer) state).getCurrentList();
            EpgRow item = (EpgRow) l.get(position);
            h.title.setText(item.time);
            h.subtitle.setText(item.title);
            // Listeners are recreated on every bind so they capture this row's item; 12, 4 and
            // later 2 are passed to the handler classes as they stand.
            h.itemView.setOnClickListener(new ClickHandler(this, 12, item));
            h.itemView.setOnLongClickListener(new ItemLongClickListener(this, 4, item));
            View tv = h.itemView;
            Context ctx = tv.getContext();
            // cached: touchscreen device that is not a TV
            Boolean isPhone = AppEnv.touchDevice;
            if (isPhone == null) {
                PackageManager pm = ctx.getApplicationContext().getPackageManager();
                boolean hasTouch = pm.hasSystemFeature("android.hardware.touchscreen");
                boolean isTv = pm.hasSystemFeature("android.software.leanback");
                // Example: a touchscreen phone gives true, while a leanback TV gives false even if
                // it reports a touchscreen.
                boolean touchOnly = hasTouch && !isTv;
                AppEnv.touchDevice = touchOnly;
                isPhone = touchOnly;
            }
            boolean visible = isPhone;
            // Rows are focusable in touch mode only on touch-only devices, so focus and the focus
            // highlight in applyState also apply there.
            tv.setFocusableInTouchMode(visible);
            h.itemView.setOnFocusChangeListener(new RowFocusListener(this, h, item, 2));
            // Runs after the listeners are set, so the first colours already match focus and air
            // time.
            applyState(h, item);
            return;
        }
        // BUILDER: image + name text via the retained functions.
        ImageItemHolder h = (ImageItemHolder) holder;
        Object item = ((List) data).get(position);
        // A null name becomes an empty string, so setText never receives null from the name
        // function.
        String name = (String) ((Function1) extras).invoke(item);
        if (name == null) {
            name = "";
        }
        h.name.setText(name);
        // Whatever the image function returns is used as Coil request data and loaded
        // asynchronously into the poster ImageView.
        Object img = ((Function1) subtitles).invoke(item);
        ImageView poster = h.logo;
        Context context = poster.getContext();
        ImageLoader imageLoader = Coil.imageLoader(context);
        ImageRequest.Builder request = new ImageRequest.Builder(poster.getContext());
        request.data(img);
        request.target(poster);
        imageLoader.enqueue(request.build());
        h.itemView.setOnClickListener(new ClickHandler(this, 17, item));
        // Makes the row's drawables jump to their current state, so a reused holder shows no
        // leftover state transition.
        h.itemView.jumpDrawablesToCurrentState();
    }

    /**
     * The value-text array is created as nulls with the same length as the titles, which
     * getItemCount uses as the row count.
     */
    public ContentAdapter(androidx.media3.ui.PlayerControlView settings, String[] data, Drawable[] icons) {
        this.mode = OPTIONS;
        this.state = settings;
        this.data = data;
        this.subtitles = new String[data.length];
        this.extras = icons;
    }

    /**
     * The three row callbacks take the data, subtitles and extras slots, and the differ is built
     * with this adapter so that it dispatches its list updates here.
     */
    public ContentAdapter(EpgRowCallback onClick, EpgRowCallback onLongClick, EpgRowCallback onFocus) {
        this.mode = LIST;
        this.data = onClick;
        this.subtitles = onLongClick;
        this.extras = onFocus;
        this.state = new AsyncListDiffer(this, new EpgRowDiffCallback());
    }

}
