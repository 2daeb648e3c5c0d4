/*
 * Builds a remote-control screen entirely in code: a title, a status line and a content frame,
 * plus a hidden popover drawn above them. On creation it shows an empty device list and starts
 * device discovery. The content frame is cleared and refilled by three steps: the device list
 * (showItemList), a waiting text while a connect coroutine runs (connectRemote), and a
 * three-column channel layout with a header row (buildColumnsLayout). Remote state updates change
 * the header title and the focused channel. As a ChannelHost it supplies programme progress, EPG
 * requests and the playing id to the channel adapters. Running jobs and discovery are stopped in
 * onDestroy.
 */
package de.melsaren.ui;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import kotlin.coroutines.EmptyCoroutineContext;

import app.settings.ActionLambda;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.melsaren.R;
import de.melsaren.data.local.ChannelEntity;
import de.melsaren.remote.RemoteClient;
import de.melsaren.remote.RemoteDevice;
import de.melsaren.remote.RemoteDiscovery;
import de.melsaren.remote.RemoteState;

import app.tasks.AppLocale;
import app.tasks.ChannelHost;
import app.tasks.ChannelListAdapter;
import app.tasks.ChannelSwitchAction;
import app.tasks.ChannelListLoader2Kt;
import app.tasks.RemoteAction;
import app.tasks.ClickAction;
import app.tasks.ConstantSupplier;
import app.tasks.EpgProgrammeLoader;
import app.tasks.PlayerRemoteAction;
import app.tasks.ItemListAdapter;
import app.tasks.MessageItem;
import app.tasks.PopoverMenu;
import app.tasks.RemoteActionHandler;
import app.tasks.RemoteChannelHandler;
import app.tasks.RemoteConnectAction;
import app.tasks.RemoteListLoader;
import app.tasks.RemoteTextLambda;
import app.tasks.TitledTimeRange;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import androidx.recyclerview.widget.ItemTouchHelper;

import kotlin.Pair;
import kotlin.Lazy;

import kotlin.ranges.RangesKt;

import app.util.Dialogs;

import kotlin.jvm.functions.Function0;

public final class RemoteActivity extends HostActivity implements ChannelHost {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Created on the first getViewModel call, not at construction; getViewModel casts the value to
     * the ChannelListAdapter used by the middle column.
     */
    public final Lazy viewModelDelegate = LazyKt.lazy(new RemoteActionHandler(this, 0));

    public RemoteDiscovery remoteLoader;
    public PopoverMenu popover;
    public TextView statusView;
    public FrameLayout contentFrame;
    public TextView titleView;
    public RecyclerView leftColumn;
    public RecyclerView middleColumn;
    public RecyclerView rightColumn;
    public HorizontalScrollView columnsScroll;
    /**
     * Holds the connect coroutine; connectRemote cancels the previous one before launching, so
     * only one connect runs at a time, and onDestroy cancels it.
     */
    public Job contentJob;
    /**
     * Cancelled at the start of connectRemote and in onDestroy.
     */
    public Job loadJob;
    public RemoteClient remoteClient;

    // Favourite folder id of the group shown in the middle column (null for other groups).
    public Long currentChannelId;
    /**
     * When set to an id other than the menu's channel, buildMenuItems offers a first entry
     * labelled with pendingChannelName instead of the plain one.
     */
    public Long pendingChannelId;
    public String pendingChannelName;

    public boolean loading;
    /**
     * Guard for showPopoverMessage so its message appears at most once per columns layout;
     * buildColumnsLayout resets it to false.
     */
    public boolean popoverShown;
    /**
     * While non-null, a back press clears it through cancelPendingJob and reloads searchQuery
     * instead of leaving the screen.
     */
    public Long pendingSelection;
    /**
     * An ItemTouchHelper despite the field name; cancelPendingJob detaches it from its
     * RecyclerView and clears it together with pendingSelection.
     */
    public ItemTouchHelper pendingJob;

    public String searchQuery;

    /**
     * A negative value means no id is loaded; refreshRightColumn picks its message by this sign
     * and getPlayingId reports this value.
     */
    public long loadedId = -1L;
    /**
     * Stream id from the last remote state, or -1 when the state had none; onRemoteStateChanged
     * compares against it to skip redundant refreshes.
     */
    public long pendingId = -1L;
    public List items = CollectionsKt.emptyList();

    public final ItemListAdapter leftAdapter = new ItemListAdapter(this);
    public final ItemListAdapter rightAdapter = new ItemListAdapter(this);

    public ArrayList results = new ArrayList();

    /**
     * Colours are packed ARGB ints as setTextColor and setBackgroundColor expect.
     */
    public final int textColor = -1;
    public final int subtitleColor = -5590339;
    public final int backgroundColor = -15855338;
    public final int headerColor = -15591904;
    public final int accentColor = 857639141;

    // Running programme per channel id, used for the progress shown next to a channel
    public final HashMap progressMap = new HashMap();

    /**
     * Returned by isCompactLayout, so that method reports true.
     */
    public final boolean enabled = true;

    /**
     * When false, checkAccess shows a dialog and returns false instead of true.
     */
    public boolean hasAccess = true;

    public RemoteActivity() {
    }

    @Override
    public final boolean isCompactLayout() { return this.enabled; }

    // === Activity lifecycle ===
    @Override
    public final void attachBaseContext(Context newBase) {
        // The locale is applied to the base context before super receives it, so every resource
        // looked up later by this activity resolves in that language.
        super.attachBaseContext(AppLocale.applyLanguage(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // LinearLayout root
        LinearLayout root = new LinearLayout(this);
        // Orientation 1 is vertical: title, status and content frame stack top to bottom.
        root.setOrientation(1);
        root.setBackgroundColor(backgroundColor);

        // Title
        TextView titleView = new TextView(this);
        titleView.setText(this.getString(2131886671));
        titleView.setTextColor(textColor);
        titleView.setTextSize(20.0f);
        titleView.setPadding(dpToPx(16), dpToPx(18), dpToPx(16), dpToPx(6));
        root.addView(titleView);

        // Status view
        TextView statusView = new TextView(this);
        statusView.setTextColor(subtitleColor);
        statusView.setTextSize(13.0f);
        statusView.setPadding(dpToPx(16), 0, dpToPx(16), dpToPx(10));
        this.statusView = statusView;
        root.addView(statusView);

        // Content frame
        FrameLayout frame = new FrameLayout(this);
        // Zero height with weight 1 makes the content frame take all height left under the title
        // and status line.
        frame.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1.0f));
        this.contentFrame = frame;
        root.addView(frame);

        // === Popover layout ===

        // Popover title
        TextView popoverTitle = new TextView(this);
        popoverTitle.setTextColor(textColor);
        popoverTitle.setTextSize(18.0f);
        popoverTitle.setPadding(dpToPx(14), dpToPx(12), dpToPx(14), dpToPx(6));

        // Popover item container
        LinearLayout itemContainer = new LinearLayout(this);
        itemContainer.setOrientation(1);
        itemContainer.setPadding(dpToPx(6), 0, dpToPx(6), dpToPx(8));

        // Popover layout wrapping title + items
        LinearLayout popoverLayout = new LinearLayout(this);
        popoverLayout.setOrientation(1);
        // Visibility 8 is GONE; the popover takes no space until PopoverMenu shows it.
        popoverLayout.setVisibility(8);
        popoverLayout.addView(popoverTitle);
        popoverLayout.addView(itemContainer);
        // Fixed 320dp width, wrap-content height and gravity 17 (centre), so the popover sits
        // centred over the screen.
        popoverLayout.setLayoutParams(new FrameLayout.LayoutParams(dpToPx(320), -2, 17));

        // === Root FrameLayout ===
        FrameLayout rootFrame = new FrameLayout(this);
        rootFrame.addView(root, new FrameLayout.LayoutParams(-1, -1));
        // Added after the main column so it is drawn on top of it inside the FrameLayout.
        rootFrame.addView(popoverLayout);

        setContentView(rootFrame);

        // Init popover after content view
        this.popover = new PopoverMenu(this, popoverLayout, popoverTitle, itemContainer, new Handler(Looper.getMainLooper()), ConstantSupplier.VARIANT_6);
        // Show list of discovered devices while scanning
        showItemList(CollectionsKt.emptyList());
        // Runs after showItemList because both write statusView, and discovery callbacks rebuild
        // the device list in contentFrame, which must already exist.
        startRemoteLoader();
    }

    @Override
    public final void onDestroy() {
        // Cancels both coroutines and stops discovery so no callback touches views of a destroyed
        // activity.
        super.onDestroy();
        Job load = this.loadJob;
        if (load != null) {
            load.cancel((java.util.concurrent.CancellationException) null);
        }
        Job job = this.contentJob;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        RemoteDiscovery loader = this.remoteLoader;
        if (loader != null) {
            loader.stopDiscovery();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back handling has three levels: first close a visible popover, then drop a pending
        // selection and reload the search, and only then leave the activity.
        PopoverMenu p = popover;
        if (p != null && p.visible) {
            p.hide();
            return;
        }

        if (pendingSelection != null) {
            cancelPendingJob();
            loadQuery(searchQuery);
            return;
        }
        super.onBackPressed();
    }

    // === Remote device discovery ===

    public final void startRemoteLoader() {
        TextView view = statusView;
        // Set before discovery starts so the status shows the scanning text even if no device is
        // ever found.
        view.setText(getString(2131886664));

        RemoteDiscovery loader = new RemoteDiscovery(this);
        // The change callback is registered before startDiscovery, so it is already in place when
        // discovery reports its first result.
        loader.setOnChange(new RemoteChannelHandler(this, 3));
        loader.startDiscovery();
        // Kept so onDestroy can stop discovery.
        remoteLoader = loader;
    }

    /**
     * Shows the discovered devices as buttons in the content frame.
     */
    public final void showItemList(List devices) {
        FrameLayout frame = contentFrame;
        // Every call rebuilds the whole list from scratch; earlier device buttons are removed, so
        // repeated updates never duplicate entries.
        frame.removeAllViews();

        LinearLayout container = new LinearLayout(this);
        container.setOrientation(1);
        container.setPadding(dpToPx(16), 0, dpToPx(16), dpToPx(16));

        TextView headerText = new TextView(this);
        headerText.setText(this.getString(2131886634));
        headerText.setTextColor(-4011306);
        headerText.setTextSize(15.0f);
        headerText.setPadding(0, 0, 0, dpToPx(18));
        container.addView(headerText);

        TextView statusView = this.statusView;
        // The status text depends only on whether the list is empty; for an empty list the header
        // is shown with no buttons below it.
        int resId = devices.isEmpty() ? 2131886664 : 2131886647;
        statusView.setText(this.getString(resId));

        // The list is raw; each element is cast to RemoteDevice here, so any other element type
        // fails with ClassCastException.
        for (RemoteDevice device : (List<RemoteDevice>) devices) {
            String name = device.getName();
            // Each button gets its own ActionLambda bound to its device, so a click acts on that
            // device only.
            ActionLambda onClick = new ActionLambda(this, 5, device);
            Button deviceButton = new Button(this);
            deviceButton.setText(name);
            deviceButton.setAllCaps(false);
            deviceButton.setTextColor(textColor);
            deviceButton.setTextSize(16.0f);
            deviceButton.setBackgroundColor(-14999513);
            deviceButton.setPadding(dpToPx(16), dpToPx(14), dpToPx(16), dpToPx(14));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.bottomMargin = dpToPx(8);
            deviceButton.setLayoutParams(params);
            deviceButton.setOnClickListener(new ClickAction(onClick, 6));
            container.addView(deviceButton);
        }

        FrameLayout frame2 = contentFrame;
        frame2.addView(container);
    }

    // === Remote connection ===

    public static final void connectRemote(RemoteActivity activity, RemoteDevice device) {
        // Order matters: stop the running load, drop any pending drag helper and selection, then
        // replace the content with the waiting text before the connect coroutine starts.
        Job job = activity.loadJob;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }

        activity.cancelPendingJob();
        FrameLayout frame = activity.contentFrame;
        frame.removeAllViews();
        TextView statusView = activity.statusView;
        statusView.setText(activity.getString(2131886658));

        // Show waiting text
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(1);
        layout.setPadding(activity.dpToPx(16), 0, activity.dpToPx(16), activity.dpToPx(16));

        TextView connectText = new TextView(activity);
        connectText.setText(activity.getString(2131886659));
        connectText.setTextColor(-4011306);
        connectText.setTextSize(15.0f);
        layout.addView(connectText);

        FrameLayout frame2 = activity.contentFrame;
        frame2.addView(layout);

        // Launch async connect
        Job previous = activity.contentJob;
        // A second connect request cancels the first, so only the latest device is connected.
        if (previous != null) {
            previous.cancel((java.util.concurrent.CancellationException) null);
        }
        // Launched in the lifecycle scope, so it is also cancelled when the activity's lifecycle
        // is destroyed; the job is stored for the cancellations above.
        activity.contentJob = BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(activity),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                (scope, cont) -> new RemoteConnectAction(activity, device).invoke(cont)
        );
    }

    // === Columns layout ===

    public static final void buildColumnsLayout(RemoteActivity activity) {
        FrameLayout frame = activity.contentFrame;
        frame.removeAllViews();
        // Resetting this lets showPopoverMessage show its message again for the new layout.
        activity.popoverShown = false;

        // root container
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(1);

        // === Header ===

        // header container
        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(1);
        header.setBackgroundColor(activity.headerColor);
        header.setPadding(activity.dpToPx(14), activity.dpToPx(12), activity.dpToPx(14), activity.dpToPx(12));

        // title view
        TextView title = new TextView(activity);
        title.setText(activity.getString(2131886648));
        title.setTextColor(activity.textColor);
        title.setTextSize(17.0f);
        title.setSingleLine();
        title.setEllipsize(TextUtils.TruncateAt.END);
        // Stored so onRemoteStateChanged can update it; before this layout is built the field is
        // null and that update is skipped.
        activity.titleView = title;
        header.addView(title);

        // === Button row ===
        LinearLayout buttonRow = new LinearLayout(activity);
        buttonRow.setOrientation(0);
        buttonRow.setPadding(0, activity.dpToPx(10), 0, 0);

        String searchText = activity.getString(2131886663);
        Button searchButton = activity.createButton(searchText, new RemoteActionHandler(activity, 5));
        buttonRow.addView(searchButton, activity.createColumnParams());

        String resetText = activity.getString(2131886649);
        Button resetButton = activity.createButton(resetText, new RemoteActionHandler(activity, 6));
        buttonRow.addView(resetButton, activity.createColumnParams());

        // The three header buttons share the row equally through createColumnParams; they differ
        // only in the RemoteActionHandler variant they call.
        Button moreButton = activity.createButton("⋯", new RemoteActionHandler(activity, 7));
        buttonRow.addView(moreButton, activity.createColumnParams());

        // add buttonRow to header
        header.addView(buttonRow);

        // add header to root
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(-1, -2);

        root.addView(header, headerParams);

        // === Column RecyclerViews ===
        activity.leftColumn = createColumn(activity, activity.leftAdapter, 160);
        // The middle column uses the lazily created adapter, so this is where the delegate is
        // first evaluated if nothing asked for it earlier.
        activity.middleColumn = createColumn(activity, activity.getViewModel(), 220);
        activity.rightColumn = createColumn(activity, activity.rightAdapter, 240);

        // columns row container
        LinearLayout columnsRow = new LinearLayout(activity);
        columnsRow.setOrientation(0);
        columnsRow.addView(activity.leftColumn);

        // divider line
        View divider = new View(activity);
        divider.setBackgroundColor(-14538701);
        divider.setLayoutParams(new LinearLayout.LayoutParams(activity.dpToPx(1), -1));
        columnsRow.addView(divider);

        columnsRow.addView(activity.middleColumn);
        View divider2 = new View(activity);
        divider2.setBackgroundColor(-14538701);
        divider2.setLayoutParams(new LinearLayout.LayoutParams(activity.dpToPx(1), -1));
        columnsRow.addView(divider2);

        columnsRow.addView(activity.rightColumn);

        // columns scroll container
        HorizontalScrollView scrollView = new HorizontalScrollView(activity);
        scrollView.setHorizontalScrollBarEnabled(false);
        // Over-scroll mode 2 is OVER_SCROLL_NEVER: no edge glow when the row hits either end.
        scrollView.setOverScrollMode(2);
        // Wrap-content width lets the row keep its full width inside the scroll view instead of
        // being squeezed to the screen.
        scrollView.addView(columnsRow, new FrameLayout.LayoutParams(-2, -1));
        activity.columnsScroll = scrollView;

        // add scroll view to root (weight = 1f, height = 0)
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(-1, 0, 1.0f);

        root.addView(scrollView, scrollParams);

        // add root to content frame
        FrameLayout frame2 = activity.contentFrame;
        frame2.addView(root);

        // launch async list loader
        BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(activity),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                (scope, cont) -> new RemoteListLoader(activity).execute(cont)
        );

        // populate right column
        activity.refreshRightColumn();
    }

    public final LinearLayout.LayoutParams createColumnParams() {
        // Width 0 with weight 1 gives each button an equal share of the row; the 8dp end margin
        // spaces them apart.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2, 1.0f);
        params.setMarginEnd(dpToPx(8));
        return params;
    }

    public static final RecyclerView createColumn(RemoteActivity activity, RecyclerView.Adapter adapter, int widthDp) {
        RecyclerView column = new RecyclerView(activity, null);
        // Vertical (1), not reversed, so items run top to bottom.
        column.setLayoutManager(new LinearLayoutManager(activity, 1, false));
        column.setAdapter(adapter);
        column.setBackgroundColor(activity.backgroundColor);
        column.setLayoutParams(new LinearLayout.LayoutParams(activity.dpToPx(widthDp), -1));
        return column;
    }

    public final Button createButton(String text, Function0 onClick) {
        Button button = new Button(this);
        button.setText(text);
        button.setAllCaps(false);
        button.setTextColor(textColor);
        button.setTextSize(15.0f);
        button.setBackgroundColor(-14999513);
        button.setPadding(dpToPx(8), dpToPx(10), dpToPx(8), dpToPx(10));
        button.setOnClickListener(new ClickAction(onClick, 5));
        return button;
    }

    public final int dpToPx(int dp) {
        // Unit 1 is DIP, so the value scales with display density; for density 2.0, 16dp gives
        // 32px, and the int cast truncates fractions.
        return (int) TypedValue.applyDimension(1, dp, getResources().getDisplayMetrics());
    }

    public final ChannelListAdapter getViewModel() {
        return (ChannelListAdapter) viewModelDelegate.getValue();
    }

    public static final void showOptionsMenu(RemoteActivity activity) {
        PopoverMenu popover = activity.popover;
        String title = activity.getString(2131886640);
        // Opens the options popover titled by a resource string with an empty second text; the
        // handler variant 2 supplies its entries.
        popover.showMenu(title, "", new RemoteChannelHandler(activity, 2));
    }

    public static final void showPopoverMessage(RemoteActivity activity, int resId, int actionId) {
        // Returns early if the message was already shown since the last columns layout or another
        // popover is visible; the flag is set before showing so a repeat call during display is
        // also blocked.
        if (activity.popoverShown) return;
        PopoverMenu popover = activity.popover;
        if (popover.visible) return;
        activity.popoverShown = true;
        String message = activity.getString(resId);
        popover.show(message, true, new RemoteTextLambda(activity, actionId));
    }

    public final void refreshRightColumn() {
        // With loadedId -1 (nothing loaded) one message is shown, with any id of 0 or more the
        // other; either way the column holds exactly one MessageItem.
        String text = getString(loadedId < 0L ? 2131886633 : 2131886632);
        MessageItem message = new MessageItem(text);
        List items = CollectionsKt.listOf(message);
        rightAdapter.setItems(items);
    }

    /**
     * Builds label–action pairs for a channel's menu: one pending-aware entry, one
     * PlayerRemoteAction entry, and two more only while a favourite folder is shown, so the list
     * has 2 or 4 entries.
     */
    public final ArrayList buildMenuItems(long channelId, String name) {
        ArrayList list = new ArrayList();
        Long pending = this.pendingChannelId;
        if (pending != null && pending.longValue() != channelId) {
            String pendingName = pendingChannelName;
            // A null pending name is formatted as an empty string rather than the text null.
            String text = getString(2131886675, pendingName == null ? "" : pendingName);
            RemoteAction action = new RemoteAction(this, channelId, name, 0);
            list.add(new Pair(text, action));
        } else {
            String text = getString(2131886673);
            RemoteAction action = new RemoteAction(this, channelId, name, 1);
            list.add(new Pair(text, action));
        }
        String actionText = getString(2131886777);
        PlayerRemoteAction favoriteAction = new PlayerRemoteAction(this, channelId, 2);
        list.add(new Pair(actionText, favoriteAction));
        // While a favourite folder is shown: move the channel within it, or take it out of it.
        Long folderId = this.currentChannelId;
        if (folderId != null) {
            list.add(new Pair(getString(R.string.fav_move_position), new ActionLambda(this, 3, folderId)));
            list.add(new Pair(getString(R.string.folder_remove_channel), new ChannelSwitchAction(this, folderId, channelId, 2)));
        }
        return list;
    }

    // === Search ===

    public final void loadQuery(String query) {
        // Drops any pending drag helper and selection first, then loads channels for the query;
        // the launched job is not stored, so earlier loads are not cancelled here.
        cancelPendingJob();
        BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(this),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                (scope, cont) -> ChannelListLoader2Kt.loadRemoteChannels(this, query, cont)
        );
    }

    public final void cancelPendingJob() {
        ItemTouchHelper job = pendingJob;
        if (job != null) {
            // Detaching with null removes the helper's touch handling from its RecyclerView before
            // the reference is cleared.
            job.attachToRecyclerView(null);
        }
        pendingJob = null;
        pendingSelection = null;
    }

    public final void showToast(int resId) {
        // Duration 0 is LENGTH_SHORT.
        Toast toast = Toast.makeText(this, resId, 0);
        toast.show();
    }

    // Percentage of the current hour that has elapsed
    @Override
    public final int getPercentOfHour() {
        Calendar calendar = Calendar.getInstance();
        // Fields 12 and 13 are MINUTE and SECOND; at 15:30:00 this gives (0 + 1800) * 100 / 3600 =
        // 50, and integer division keeps the result in 0–99.
        int minuteSeconds = calendar.get(12) * 60;
        return (calendar.get(13) + minuteSeconds) * 100 / 3600;
    }

    // Title and progress (0-100) of the programme running on the channel; expired entries are dropped
    @Override
    public final Pair getEpgProgress(long channelId) {
        HashMap map = progressMap;
        // The long argument is boxed to Long, matching how entries are keyed.
        TitledTimeRange range = (TitledTimeRange) map.get(channelId);
        if (range == null) {
            return null;
        }
        // Milliseconds are divided to seconds to match startSec and endSec.
        long now = System.currentTimeMillis() / 1000;
        long end = range.endSec;
        // An entry whose end time has been reached is removed, so later calls for that channel
        // return null until new EPG data is stored.
        if (now >= end) {
            map.remove(Long.valueOf(channelId));
            return null;
        }
        long start = range.startSec;
        // For start 1000, end 4600 and now 2800: 1800 / 3600 * 100 = 50. A time before start gives
        // a negative value clamped to 0, and a range with end not after start gives 0.
        Integer progress = end > start ? RangesKt.coerceIn((int) ((double) (now - start) / (end - start) * 100), 0, 100) : 0;
        return new Pair(range.title, progress);
    }

    @Override
    public final void requestEpg(ChannelEntity ch) {
        List list = CollectionsKt.listOf(ch);
        // Wraps the single channel in a list and loads its programme on the IO dispatcher, keeping
        // the network or database work off the main thread.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> new EpgProgrammeLoader(list, this).invoke(scope, cont));
    }

    @Override
    public final String formatChannelName(ChannelEntity entity) {
        return entity.getName();
    }

    @Override
    public final long getPlayingId() {
        // Reports loadedId, not the pendingId taken from remote state.
        return loadedId;
    }

    @Override
    public final Long getSelectedId() {
        // This screen never has a selected channel, so both selection hooks report none.
        return null;
    }

    @Override
    public final boolean hasSelection() {
        return false;
    }

    @Override
    public final String getDisplayName() {
        String s = getString(2131886269);
        return s;
    }

    public final boolean checkAccess() {
        // Returns true at once when access is granted; otherwise it shows a message dialog and
        // returns false so callers can stop.
        if (hasAccess) return true;
        String title = getString(2131886681);
        String message = getString(2131886680);
        Dialogs.showMessage(this, title, message);
        return false;
    }

    public static final void onRemoteStateChanged(RemoteActivity activity, RemoteState state) {
        // A null state is ignored, leaving title and focus unchanged.
        if (state == null) return;
        TextView tv = activity.titleView;
        // Null until buildColumnsLayout has run, so early states update only the focus.
        if (tv != null) {
            String channelName = state.getChannelName();
            // A missing channel name is shown as a dash.
            tv.setText(activity.getString(2131886651, channelName != null ? channelName : "—"));
        }

        Long streamId = state.getStreamId();
        // A missing stream id maps to -1, the same value pendingId starts with, so a state without
        // a stream on first arrival triggers no refresh.
        long id = streamId != null ? streamId : -1L;
        // Only a changed id refreshes the left column and moves the middle column's focus,
        // avoiding a redraw on every state update.
        if (id != activity.pendingId) {
            activity.pendingId = id;
            activity.leftAdapter.refresh();
            activity.getViewModel().setFocusedChannel(activity.pendingId);
        }
    }
}
