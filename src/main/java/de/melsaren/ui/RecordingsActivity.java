/*
 * Shows the user's recordings in a grid beside a slide-in navigation sidebar, drives them with
 * D-pad keys, and starts playback or reports a recording's status. Coroutines launched from
 * onCreate and onResume fetch data, and updateRecordings swaps in the new list with a fresh
 * adapter. Key handling, focusItem and the sidebar methods share currentIndex and sidebarState, so
 * focus and sidebar position stay in step. Views are bound in onCreate, so key events and list
 * updates assume it has already run. openRecording first checks a feature gate, then either hands
 * the player a playlist of completed recordings or toasts the current status.
 */
package de.melsaren.ui;

import settings.HttpRequestBuilder;

import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.ranges.RangesKt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import kotlin.LazyKt;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.exoplayer.video.E_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.melsaren.R;
import de.melsaren.backend.ProFeature;
import de.melsaren.backend.FeatureGate;
import de.melsaren.data.local.RecordingEntity;

import app.tasks.SidebarPanel;
import app.tasks.NavigationBar;
import app.tasks.PopoverMenu;
import app.tasks.RecordingsLayoutRunnable;
import app.tasks.ConstantSupplier;
import app.tasks.RecordingsMenuAction;
import app.tasks.AppLocale;
import app.tasks.RecordingsAction;
import app.tasks.RecordingsLoaderKt;
import app.tasks.ShowRecordingsCoroutineKt;

import runnables.DeferredFocusRunnable;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.CoroutineStart;

import kotlin.Pair;
import kotlin.Lazy;

import kotlin.collections.CollectionsKt;

import files.FileSink;

public final class RecordingsActivity extends HostActivity {

    /**
     * Starts empty so key handling and the action menu see zero items before the first load;
     * updateRecordings replaces it.
     */
    public List<RecordingEntity> recordings = CollectionsKt.emptyList();
    public RecyclerView grid;
    public android.widget.TextView infoTitle, infoDetail, infoStatus, counter;
    public ImageView coverImage;
    public TextView infoFooter;
    /**
     * Last grid position moved to through focusItem; key handling clamps it into range before use.
     */
    public int currentIndex = 0;
    /**
     * Set to 0 by a grid BACK that hides the sidebar, 1 by collapseSidebar and 2 by openSidebar.
     */
    public int sidebarState;
    public LinearLayout navBarView;
    public View contentCol;
    public NavigationBar sidebar;
    /**
     * Time in milliseconds of the last BACK that only showed the exit hint; zero means none yet.
     */
    public long lastBackTime = 0;
    public final Lazy dpadNavEnabled = LazyKt.lazy(new RecordingsAction(this,0));
    public final FileSink helper = new FileSink(this);
    public static int defaultIndex;
    public HttpRequestBuilder settingsAtt;

    /**
     * Does nothing if the feature check fails, so the Play menu entry is gated too.
     */
    public static final void openRecording(RecordingsActivity activity, RecordingEntity entity) {
        if (FeatureGate.checkFeature(activity, ProFeature.RECORDING_PLAYBACK)) {
            int index = 0;
            if ("completed".equals(entity.getStatus())) {
                // Completed recordings form the episode list handed to the player.
                ArrayList<RecordingEntity> completed = new ArrayList<>();
                for (Object o : activity.recordings) {
                    if ("completed".equals(((RecordingEntity) o).getStatus())) {
                        completed.add((RecordingEntity) o);
                    }
                }
                ArrayList<String> urls = new ArrayList<>(completed.size());
                ArrayList<String> keys = new ArrayList<>(completed.size());
                ArrayList<String> titles = new ArrayList<>(completed.size());
                for (RecordingEntity rec : completed) {
                    urls.add(rec.getLocalUri());
                    keys.add("rec:" + rec.getId());
                    titles.add(rec.getTitle());
                }
                // Linear search by id; index stays -1 if the entity is not among the completed
                // ones. Example: completed A, B, C and entity B give index 1.
                Iterator<RecordingEntity> iterator = completed.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (iterator.next().getId() == entity.getId()) {
                        break;
                    }
                    index++;
                }
                Intent intent = new Intent(activity, StreamPlayerActivity.class);
                intent.putExtra("url", entity.getLocalUri());
                intent.putExtra("title", entity.getTitle());
                intent.putExtra("resume_key", "rec:" + entity.getId());
                // The episode extras are sent only when the entity was found and there is another
                // completed recording to move to; otherwise the player gets just the single url,
                // title and resume key.
                if (index >= 0 && completed.size() > 1) {
                    intent.putStringArrayListExtra("ep_urls", urls);
                    intent.putStringArrayListExtra("ep_keys", keys);
                    intent.putStringArrayListExtra("ep_titles", titles);
                    intent.putExtra("ep_index", index);
                }
                activity.startActivity(intent);
                return;
            }
            String message;
            // Only non-completed statuses reach here, since completed ones returned above; unknown
            // statuses are shown as their raw text.
            switch (entity.getStatus()) {
                case "completed":
                    message = activity.getString(2131886241);
                    break;
                case "failed":
                    message = activity.getString(2131886245);
                    break;
                case "downloading":
                    if ("recording".equals(entity.getKind())) {
                        // Downloaded bytes are divided by one million for the size string, e.g.
                        // 2,500,000 bytes give 2.5.
                        message = activity.getString(2131886608,
                                activity.getString(R.string.size_mb, entity.getBytesDownloaded() / 1E06));
                    } else {
                        message = activity.getString(2131886243, entity.getProgress());
                    }
                    break;
                case "queued":
                    message = activity.getString(2131886250);
                    break;
                default:
                    message = entity.getStatus();
                    break;
            }
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void attachBaseContext(android.content.Context newBase) {
        // The locale is applied to the base context before anything else, so resources loaded
        // later use the chosen language.
        super.attachBaseContext(AppLocale.applyLanguage(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131623970);

        grid = findViewById(R.id.rec_grid);
        coverImage = findViewById(R.id.rec_cover);
        infoTitle = findViewById(R.id.rec_title);
        infoDetail = findViewById(R.id.rec_detail);
        infoStatus = findViewById(R.id.rec_status);
        counter = findViewById(R.id.rec_counter);
        infoFooter = findViewById(R.id.rec_footer);

        boolean portrait = getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_PORTRAIT;
        // Two columns in portrait, seven otherwise; item animations are turned off with the next
        // line.
        grid.setLayoutManager(new GridLayoutManager(this, portrait ? 2 : 7));
        grid.setItemAnimator(null);

        contentCol = findViewById(R.id.content_col);
        navBarView = findViewById(R.id.side_nav);
        // Holds the popup and panel that dispatchKeyEvent checks first; it must exist before any
        // key event arrives.
        settingsAtt = new HttpRequestBuilder(this, helper);
        var navAdapter3 = new RecordingsAction(this,1);
        sidebar = new NavigationBar(this, navBarView, navAdapter3, null, 56);

        boolean rPort = getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
        if (rPort) {
            navBarView.setOrientation(LinearLayout.HORIZONTAL);
            ViewGroup.LayoutParams navParams = navBarView.getLayoutParams();
            if (navParams instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) navParams;
                lp.gravity = android.view.Gravity.BOTTOM;
                lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
                lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            }
            // The horizontal menu is built after the bar is turned horizontal and pinned to the
            // bottom.
            if (sidebar != null) sidebar.buildHorizontalMenu();

            grid.setClipToPadding(false);
            // Bottom padding of 56dp, with clipping off, lets the last row scroll clear of the
            // bottom nav bar.
            grid.setPadding(grid.getPaddingLeft(), grid.getPaddingTop(), grid.getPaddingRight(),
                    dpToPx(56));

            ViewParent titleCard = infoTitle.getParent();
            if (titleCard instanceof View) ((View) titleCard).setVisibility(View.GONE);
            counter.setVisibility(View.GONE);

            ViewGroup.LayoutParams gridParams = grid.getLayoutParams();
            if (gridParams instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams gp = (LinearLayout.LayoutParams) gridParams;
                // Zero height with weight 1 makes the grid fill whatever space the hidden title
                // card and counter leave.
                gp.height = 0;
                gp.weight = 1f;
            }
        } else {
            if (sidebar != null) sidebar.buildVerticalMenu();
            // Posted so the runnable runs after the current layout pass, once the nav bar has been
            // measured.
            navBarView.post(new RecordingsLayoutRunnable(this,0));
        }

        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> ShowRecordingsCoroutineKt.showRecordings(this, cont));
    }

    @Override
    public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent lets the next onResume see a fresh from_nav extra.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> RecordingsLoaderKt.RecordingsLoader(this, cont));

        if (sidebar != null) {
            // Opened from the nav bar: show the expanded sidebar once.
            Activity host = sidebar.activity;
            Intent intent = host.getIntent();
            boolean fromNav = intent != null && intent.getBooleanExtra("from_nav", false);
            if (fromNav) {
                // Removing the extra means later resumes with the same intent do not reopen the
                // sidebar.
                host.getIntent().removeExtra("from_nav");
            }
            if (fromNav) {
                openSidebar();
                return;
            }
        }
        if (sidebar != null) {
            sidebar.bar.post(new E_2(sidebar, 17, RecordingsActivity.class));
        }
    }

    public int dpToPx(int dp) {
        // Truncates toward zero, e.g. 56dp at density 2.75 gives 154 px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    // ── D-pad navigation ─────────────────────────────────────────────────────

    @Override
    public boolean dispatchKeyEvent(android.view.KeyEvent event) {
        // Keys go to the open popup first, then to the open panel; while the panel is still
        // showing, the grid and sidebar logic below is skipped.
        if (settingsAtt != null) {
            if (((PopoverMenu) settingsAtt.popup).visible) {
                // Back closes the popup first.
                if (event.getAction() == android.view.KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == android.view.KeyEvent.KEYCODE_BACK) {
                    ((PopoverMenu) settingsAtt.popup).hide();
                    return true;
                }
                // Delegate other keys while the popup is open.
                if (((PopoverMenu) settingsAtt.popup).handleKey(event)) return true;
            } else if (((SidebarPanel) settingsAtt.panel).isShowing()) {
                // Back closes the panel first.
                if (event.getAction() == android.view.KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == android.view.KeyEvent.KEYCODE_BACK) {
                    ((SidebarPanel) settingsAtt.panel).handleBack();
                    return true;
                }
                if (((SidebarPanel) settingsAtt.panel).handleKey(event)) return true;
            }
            if (((SidebarPanel) settingsAtt.panel).isShowing()) return super.dispatchKeyEvent(event);
        }

        // With d-pad navigation, LEFT steps the sidebar open regardless of focus.
        if ((Boolean) dpadNavEnabled.getValue() && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            // From state 0 LEFT first shows the collapsed sidebar, from state 1 it opens it fully;
            // in state 2 the key is still consumed but nothing changes.
            switch (sidebarState) {
                case 0:
                    collapseSidebar();
                    break;
                case 1:
                    openSidebar();
                    break;
            }
            return true;
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN && sidebar != null
                && sidebar.bar.hasFocus()) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_BACK:
                    // RIGHT or BACK from the focused sidebar returns to the collapsed state and
                    // gives focus back to the grid.
                    collapseSidebar();
                    return true;
                // LEFT is consumed while the sidebar has focus.
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return true;
            }
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN && grid.hasFocus()) {
            int n = grid.getAdapter() != null ? grid.getAdapter().getItemCount() : 0;
            // Clamped to 0..n-1, or to 0 when the grid is empty, so a stale index cannot point
            // past the list.
            int pos = RangesKt.coerceIn(currentIndex, 0, (n - 1) < 0 ? 0 : (n - 1));
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Positions are taken as rows of seven, so only positions 0, 7, 14 and so on
                    // open the sidebar on LEFT.
                    if (pos % 7 == 0) { openSidebar(); return true; }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // RIGHT on the last item is consumed so focus cannot leave the grid.
                    if (pos >= n - 1) return true;
                    // From the last column, RIGHT wraps to the next row.
                    if (pos % 7 == 6) { focusItem(pos + 1); return true; }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (pos >= 7) { focusItem(pos - 7); return true; }
                    // UP from the first row is consumed so focus stays in the grid.
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Moves one row down, clamped to the last item. Example: n=10, pos=5 gives row
                    // 0 < row 1, so focus goes to min(12, 9) = 9. With n of zero the call gets -1,
                    // which focusItem ignores.
                    if (pos / 7 < (n - 1) / 7 || n <= 0)
                        { focusItem(Math.min(pos + 7, n - 1)); return true; }
                    return true;
                case KeyEvent.KEYCODE_MENU:
                    // The bounds check guards against the adapter and the recordings list
                    // differing in size.
                    if (pos >= 0 && pos < recordings.size()) showActionMenu((RecordingEntity) recordings.get(pos));
                    return true;
                case KeyEvent.KEYCODE_BACK: {
                    // In the collapsed state BACK slides the nav bar 240dp off to the left, moves
                    // the content back to 0, and refocuses the current item or the grid.
                    if (sidebarState == 1) {
                        sidebarState = 0;
                        if (sidebar != null) sidebar.collapse();
                        navBarView.animate().translationX(-dpToPx(240)).setDuration(220)
                                .setInterpolator(new DecelerateInterpolator()).start();
                        contentCol.animate().translationX(0).setDuration(220)
                                .setInterpolator(new DecelerateInterpolator()).start();
                        RecyclerView.ViewHolder vh = grid.findViewHolderForAdapterPosition(currentIndex);
                        (vh != null ? vh.itemView : grid).requestFocus();
                        return true;
                    }
                    long now = System.currentTimeMillis();
                    // A second BACK within 2.5 seconds closes the whole task; otherwise the time
                    // is stored and a hint is shown.
                    if (now - lastBackTime < 2500) {
                        finishAffinity();
                    } else {
                        lastBackTime = now;
                        Toast.makeText(this, getString(R.string.back_exit_hint), Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void collapseSidebar() {
        // Collapsed state: the nav bar slides in and the content moves 58dp, much less than the
        // 220dp used by openSidebar.
        sidebarState = 1;
        if (sidebar != null) sidebar.collapse();
        navBarView.animate().translationX(0).setDuration(220)
                .setInterpolator(new DecelerateInterpolator()).start();
        contentCol.animate().translationX(dpToPx(58)).setDuration(220)
                .setInterpolator(new DecelerateInterpolator()).start();
        // The item view exists only if it is currently bound; otherwise the grid itself takes
        // focus.
        RecyclerView.ViewHolder vh = grid.findViewHolderForAdapterPosition(currentIndex);
        (vh != null ? vh.itemView : grid).requestFocus();
    }

    public void showActionMenu(RecordingEntity rec) {
        ArrayList items = new ArrayList<>();
        long size;
        // A downloaded-byte count wins over the file size; non-positive values fall through to
        // reading the file.
        if (rec.getBytesDownloaded() > 0) {
            size = rec.getBytesDownloaded();
        } else {
            // Fall back to the size of the local file; content:// URIs and errors count as 0.
            try {
                if (StringsKt.startsWith(rec.getLocalUri(), "content://", false)) {
                    size = 0L;
                } else {
                    String path = Uri.parse(rec.getLocalUri()).getPath();
                    // Uses the path part of a file URI, or the raw string when parsing gives no
                    // path.
                    size = new File(path == null ? rec.getLocalUri() : path).length();
                }
            } catch (Throwable e) {
                size = 0L;
            }
        }
        // The disk usage entry is left out when the size is zero. Example: 1,500,000,000 bytes
        // show as 1.5 in the GB format, 800,000,000 as 800.0 in the MB format.
        if (size > 0) {
            String dv = size >= 1_000_000_000L ? getString(R.string.size_gb, (double)size/1_000_000_000.0)
                                               : getString(R.string.size_mb, (double)size/1_000_000.0);
            items.add(new Pair(getString(R.string.disk_usage_format, dv), ConstantSupplier.VARIANT_5));
        }
        // Play goes through openRecording, so the feature check and status toasts apply here as
        // well.
        items.add(new Pair(getString(R.string.play), (kotlin.jvm.functions.Function0) () -> { openRecording(this, rec); return kotlin.Unit.INSTANCE; }));
        // Only recordings whose source type is episode get the delete entry.
        if ("episode".equals(rec.getSourceType())) {
            items.add(new Pair(getString(R.string.delete_episode),
                    new RecordingsMenuAction(this,rec,1)));
        }
        // Anchor the popup on the currently focused view.
        settingsAtt.anchor = ((HostActivity) settingsAtt.activity).getCurrentFocus();
        ((PopoverMenu) settingsAtt.popup).showList(rec.getTitle(), items);
    }

    /** A new list from the download service replaces the shown recordings. */
    public void updateRecordings(java.util.List list) {
        // A new adapter is built on each update, and the empty-list footer is shown only when
        // nothing came back.
        recordings = list;
        infoFooter.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        grid.setAdapter(new app.tasks.RecordingsAdapter(this, list));
    }

    public void focusItem(int pos) {
        RecyclerView.Adapter adapter1 = grid.getAdapter();
        int n = adapter1 != null ? adapter1.getItemCount() : 0;
        // Out-of-range positions, including any position when there is no adapter, are ignored and
        // currentIndex is left unchanged.
        if (pos < 0 || pos >= n) return;
        currentIndex = pos;
        RecyclerView.ViewHolder vh = grid.findViewHolderForAdapterPosition(pos);
        if (vh != null) {
            vh.itemView.requestFocus();
        } else {
            // An off-screen item has no view holder yet, so the grid scrolls there and focus is
            // retried from a posted runnable after layout.
            grid.scrollToPosition(pos);
            grid.post(new DeferredFocusRunnable(pos,4, this));
        }
    }

    public void openSidebar() {
        // Fully open state: the content shifts 220dp and focus moves to this screen's entry in the
        // sidebar.
        sidebarState = 2;
        navBarView.animate().translationX(0).setDuration(220)
                .setInterpolator(new DecelerateInterpolator()).start();
        contentCol.animate().translationX(dpToPx(220)).setDuration(220)
                .setInterpolator(new DecelerateInterpolator()).start();
        if (sidebar != null) sidebar.focusItem(RecordingsActivity.class);
    }

}
