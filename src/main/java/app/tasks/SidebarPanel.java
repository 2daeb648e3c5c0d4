/*
 * Drives a side menu panel inside a host activity: a main menu, a support page and list pages
 * (settings, about, EPG, playlist info, parental categories) built into one shared LinearLayout,
 * plus progress popovers for sync and import. The int field state records which page is showing;
 * each show method sets it, handleBack uses it to pick the page Back returns to, and handleKey
 * uses it to pick the container that receives D-pad keys. Long work runs as coroutines in the
 * activity's lifecycle scope, or through ImportProgress listeners polled on a main-looper Handler,
 * and their results update views only while the popover is still visible. Many static and instance
 * members further down are other names for the same few operations.
 */
package app.tasks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.LifecycleOwnerKt;
import de.melsaren.backend.AccountSync;
import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.LicenseManager;
import de.melsaren.backend.LicenseTier;
import de.melsaren.backend.ProFeature;
import de.melsaren.data.SyncState;
import de.melsaren.data.XtreamCredentials;
import de.melsaren.data.XtreamCredentialsCompanion;
import de.melsaren.data.local.PlaylistEntity;
import de.melsaren.data.repo.ChannelRepository;
import de.melsaren.data.repo.ImportProgress;
import de.melsaren.data.repo.ProgressListener;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class SidebarPanel {
   public final de.melsaren.ui.HostActivity activity;
   public final PlaylistView host;
   public final View scrollView;
   /**
    * Page code. In the shown code: 0 hidden, 1 main menu, 2 support page, 6 EPG page, 7 settings,
    * 8 playlist info, 9 about, 12 parental categories. Only isShowing treats 0 specially;
    * handleBack and handleKey also react to 3.
    */
   public int state;
   public final View headerView;
   public final TextView titleView;
   public final View itemLive;
   public final View itemEpg;
   public final View itemSeries;
   public final View itemRecordings;
   public final View itemVod;
   public final View itemSettings;
   public final View itemBackup;
   public final View itemPlaylist;
   public final View itemAbout;
   public final View itemParental;
   public final View itemSupport;
   public final View itemBuffer;
   public final View overlayPanel;
   public final SeekBar dimSeekBar;
   public final TextView valueLabel;
   public final LinearLayout listLayout;
   public final View loadingView;
   /**
    * Main-looper handler that the progress poller, and the delayed reset after a finished import,
    * are posted to. It is created last in the constructor, so nothing may post to it during view
    * lookup.
    */
   public final Handler mainHandler;
   public long timestamp;
   public int retryCount;

   /**
    * Tries the companion parser on the raw host first and uses its result if there is one.
    * Otherwise all three inputs must be non-blank. The scheme prefix is removed case-insensitively
    * (none means http), trailing slashes are trimmed, and a numeric suffix after the last colon
    * becomes the port. For "box:8080/" with an https prefix this gives host "box" and port 8080. A
    * non-numeric suffix such as "box:abc" keeps the colon in the host and port 443. Returns null
    * when inputs are blank or the built credentials fail isValid.
    */
   public static XtreamCredentials parseHostUrl(String rawHost, String user, String pass) {
      XtreamCredentials parsed = XtreamCredentialsCompanion.parseCredentials(rawHost);
      if (parsed != null) {
         return parsed;
      }
      XtreamCredentials result = null;
      if (!kotlin.text.StringsKt.isBlank(rawHost) && !kotlin.text.StringsKt.isBlank(user) && !kotlin.text.StringsKt.isBlank(pass)) {
         String scheme;
         if (kotlin.text.StringsKt.startsWith(rawHost, "http://", true)) {
            rawHost = rawHost.substring(7);
            scheme = "http";
         } else if (kotlin.text.StringsKt.startsWith(rawHost, "https://", true)) {
            rawHost = rawHost.substring(8);
            scheme = "https";
         } else {
            scheme = "http";
         }

         String hostName = kotlin.text.StringsKt.trimEnd(rawHost, '/');
         // Default port follows the scheme and is replaced only when a numeric port suffix is
         // found below.
         int port = scheme.equals("https") ? 443 : 80;
         int colon = kotlin.text.StringsKt.lastIndexOf(hostName, ':', kotlin.text.StringsKt.getLastIndex(hostName), false);
         // colon > 0 rules out a leading colon, so a host must have at least one character before
         // the port.
         if (colon > 0) {
            String portText = hostName.substring(1 + colon);
            Integer parsedPort = kotlin.text.StringsKt.toIntOrNull(portText);
            if (parsedPort != null) {
               port = parsedPort;
               hostName = hostName.substring(0, colon);
            }
         }

         XtreamCredentials candidate = new XtreamCredentials(hostName, user, pass, scheme, port);
         if (candidate.isValid()) {
            result = candidate;
         }
      }
      return result;
   }

   public SidebarPanel(de.melsaren.ui.HostActivity activity, PlaylistView host) {
      this.activity = activity;
      this.host = host;
      this.headerView = activity.findViewById(2131427903);
      this.scrollView = activity.findViewById(2131427904);
      this.titleView = (TextView) activity.findViewById(2131427888);
      this.itemLive = activity.findViewById(2131427895);
      this.itemEpg = activity.findViewById(2131427896);
      this.itemVod = activity.findViewById(2131427889);
      this.itemSeries = activity.findViewById(2131427894);
      this.itemRecordings = activity.findViewById(2131427898);
      this.itemSettings = activity.findViewById(2131427890);
      this.itemBackup = activity.findViewById(2131427891);
      this.itemPlaylist = activity.findViewById(2131427893);
      this.itemAbout = activity.findViewById(2131427897);
      this.itemParental = activity.findViewById(2131427892);
      this.itemSupport = activity.findViewById(2131427900);
      this.itemBuffer = activity.findViewById(2131427899);
      this.overlayPanel = activity.findViewById(2131427905);
      this.dimSeekBar = (SeekBar) activity.findViewById(2131427794);
      this.valueLabel = (TextView) activity.findViewById(2131427795);
      this.listLayout = (LinearLayout) activity.findViewById(2131427901);
      this.loadingView = activity.findViewById(2131427902);

      // Every menu item except itemSupport gets an OptionClickListener whose code is fixed here.
      // The codes do not follow the layout order, so a new item needs its own code, matching what
      // OptionClickListener handles.
      this.itemSeries.setOnClickListener(new OptionClickListener(this, 3));
      this.itemEpg.setOnClickListener(new OptionClickListener(this, 5));
      this.itemVod.setOnClickListener(new OptionClickListener(this, 6));
      this.itemRecordings.setOnClickListener(new OptionClickListener(this, 7));
      this.itemLive.setOnClickListener(new OptionClickListener(this, 8));
      this.itemPlaylist.setOnClickListener(new OptionClickListener(this, 9));
      this.itemAbout.setOnClickListener(new OptionClickListener(this, 10));
      this.itemParental.setOnClickListener(new OptionClickListener(this, 0));
      this.itemSettings.setOnClickListener(new OptionClickListener(this, 1));
      this.itemBackup.setOnClickListener(new OptionClickListener(this, 2));
      this.itemBuffer.setOnClickListener(new OptionClickListener(this, 4));

      this.dimSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
      this.mainHandler = new Handler(Looper.getMainLooper());
   }

   public final String getText(int resId) {
      return this.activity.getString(resId);
   }

   /**
    * Passes a copy of the varargs array to getString(int, Object...), so later changes to the
    * caller's array cannot reach the formatted call.
    */
   public final String getFormattedText(int resId, Object... formatArgs) {
      Object[] args = Arrays.copyOf(formatArgs, formatArgs.length);
      return this.activity.getString(resId, args);
   }

   /**
    * Rebuilds the settings list only while it is the page on screen (state 7), so toggles show
    * their new values; on any other page this does nothing.
    */
   public final void refreshIfSettings() {
      if (this.state == 7) {
         this.showSettings();
      }
   }

   /** The panel's activity, as Kotlin callers read it (owner.context). */
   public final android.content.Context getContext() {
      return this.activity;
   }

   /** The callers' name for refreshIfSettings. */
   public final void refresh() {
      this.refreshIfSettings();
   }

   /**
    * Throws the uninitialized-property exception when the ref was never filled, so showLoading
    * must set session.element before any callback can reach here. The trailing throw null is never
    * reached.
    */
   public static final void clearSession(ObjectRef sessionRef) {
      ProgressListener current = ImportProgress.getListener();
      Object session = sessionRef.element;
      if (session == null) {
         Intrinsics.throwUninitializedPropertyAccessException("session");
         throw null;
      }
      // Only the session that registered the listener may clear it
      if (current != session) {
         return;
      }
      ImportProgress.setListener(null);
      // Clears the manual-session flag together with the listener, undoing the pair that
      // showLoading sets.
      ImportProgress.setManualSession(false);
   }

   /**
    * True only while the host popover is visible and the view is still attached, so late callbacks
    * skip views the user has already dismissed.
    */
   public static final boolean isPanelReady(SidebarPanel panel, TextView view) {
      return panel.host.getPopover().visible && view.isAttachedToWindow();
   }

   /**
    * Same test as isPanelReady; showDoneMessage and the aliases below use this one.
    */
   public static final boolean isFocusReady(SidebarPanel panel, TextView view) {
      return panel.host.getPopover().visible && view.isAttachedToWindow();
   }

   public final boolean isShowing() {
      return this.state != 0;
   }

   /**
    * Shows the header with a title, hides every menu item, empties the list and makes loadingView
    * visible, which the list pages appear to fill. It does not touch state, so callers set state
    * first, or handleBack would act on the previous page.
    */
   public final void showMessage(String text) {
      this.host.setEditable(false);
      this.overlayPanel.setVisibility(8);
      this.headerView.setVisibility(0);
      this.titleView.setText(text);
      this.itemLive.setVisibility(8);
      this.itemEpg.setVisibility(8);
      this.itemSeries.setVisibility(8);
      this.itemRecordings.setVisibility(8);
      this.itemVod.setVisibility(8);
      this.itemSettings.setVisibility(8);
      this.itemBackup.setVisibility(8);
      this.itemPlaylist.setVisibility(8);
      this.itemAbout.setVisibility(8);
      this.itemParental.setVisibility(8);
      this.itemSupport.setVisibility(8);
      this.itemBuffer.setVisibility(8);
      this.listLayout.removeAllViews();
      this.loadingView.setVisibility(0);
   }

   /**
    * Hides the panel, the header and the list, resets state to 0 so isShowing turns false, then
    * hands control back to the host through onStart2.
    */
   public final void hideMenu() {
      this.overlayPanel.setVisibility(8);
      this.headerView.setVisibility(8);
      this.loadingView.setVisibility(8);
      this.host.setEditable(false);
      this.state = 0;
      this.host.onStart2();
   }

   /**
    * Picks the container whose children receive key navigation: scrollView for states 1, 2, 6, 7,
    * 8 and 12, overlayPanel for state 3. Every other state, including 0 and the about page (9),
    * returns false so the caller handles the key.
    */
   public final boolean handleKey(KeyEvent event) {
      ViewGroup group = null;
      int current = this.state;
      if (current == 1 || current == 2) {
         View container = this.scrollView;
         if (container instanceof ViewGroup) {
            group = (ViewGroup) container;
         }
      } else if (current == 3) {
         View container = this.overlayPanel;
         if (container instanceof ViewGroup) {
            group = (ViewGroup) container;
         }
      } else if (current == 6 || current == 7 || current == 8 || current == 12) {
         View container = this.scrollView;
         if (container instanceof ViewGroup) {
            group = (ViewGroup) container;
         }
      }

      return group == null ? false : app.util.AppEnv.dispatchListKey(group, event);
   }

   /**
    * Truncates rather than rounds: at density 1.5, dp(12) is 18 and dp(3) is 4 (4.5 cut down).
    */
   public final int dp(int value) {
      Resources resources = this.activity.getResources();
      DisplayMetrics displayMetrics = resources.getDisplayMetrics();
      float density = displayMetrics.density;
      return (int) (density * value);
   }

   /**
    * Focuses the first list row only while loadingView is visible (VISIBLE is 0); with an empty
    * list getChildAt returns null and nothing happens.
    */
   public final void focusFirstItem() {
      if (this.loadingView.getVisibility() == 0) {
         View first = this.listLayout.getChildAt(0);
         if (first != null) {
            first.requestFocus();
         }
      }
   }

   /**
    * Back from the main menu closes the panel. Back from a sub-page (2, 6, 7, 8, 9, 12) reopens
    * the main menu with a specific item focused, and back from state 3 returns to the support
    * page. Any other state ignores Back.
    */
   public final void handleBack() {
      switch (this.state) {
         case 1:
            hideMenu();
            break;
         case 2:
            showMainMenu(itemLive);
            break;
         case 3:
            showSupport();
            break;
         case 6:
            showMainMenu(itemEpg);
            break;
         case 7:
            showMainMenu(itemSeries);
            break;
         case 8:
            showMainMenu(itemRecordings);
            break;
         case 9:
            showMainMenu(itemVod);
            break;
         case 12:
            showMainMenu(itemParental);
            break;
         default:
            break;
      }
   }

   /**
    * Shows every main item except itemBuffer. itemParental appears only when AppEnv.diagEnabled is
    * set, and itemEpg is drawn at 45% opacity when the PARENTAL feature is not allowed but stays
    * clickable. A null focus target falls back to itemSeries.
    */
   public final void showMainMenu(View focusTarget) {
      this.host.setEditable(false);
      this.overlayPanel.setVisibility(8);
      this.headerView.setVisibility(0);
      this.state = 1;
      this.titleView.setText(2131886731);
      this.loadingView.setVisibility(8);
      this.itemLive.setVisibility(0);
      this.itemEpg.setVisibility(0);
      this.itemSeries.setVisibility(0);
      this.itemRecordings.setVisibility(0);
      this.itemVod.setVisibility(0);
      this.itemSettings.setVisibility(0);
      this.itemBackup.setVisibility(0);
      this.itemPlaylist.setVisibility(0);
      this.itemAbout.setVisibility(0);
      this.itemParental.setVisibility(app.util.AppEnv.diagEnabled ? 0 : 8);
      this.itemSupport.setVisibility(0);
      this.itemBuffer.setVisibility(8);
      this.itemEpg.setAlpha(FeatureGate.isAllowed(ProFeature.PARENTAL) ? 1.0F : 0.45F);
      if (focusTarget == null) {
         focusTarget = this.itemSeries;
      }

      // The focus work is posted so it runs after this frame's visibility changes have been
      // applied.
      focusTarget.post(new FocusRunnable4(focusTarget, 3));
   }

   /**
    * The support page is state 2 and shows only itemBuffer; Back from here goes to the main menu.
    */
   public final void showSupport() {
      this.host.setEditable(false);
      this.overlayPanel.setVisibility(8);
      this.headerView.setVisibility(0);
      this.state = 2;
      this.titleView.setText(2131886719);
      this.itemLive.setVisibility(8);
      this.itemEpg.setVisibility(8);
      this.itemSeries.setVisibility(8);
      this.itemRecordings.setVisibility(8);
      this.itemVod.setVisibility(8);
      this.itemSettings.setVisibility(8);
      this.itemBackup.setVisibility(8);
      this.itemPlaylist.setVisibility(8);
      this.itemAbout.setVisibility(8);
      this.itemParental.setVisibility(8);
      this.itemSupport.setVisibility(8);
      this.loadingView.setVisibility(8);
      View bufferItem = this.itemBuffer;
      bufferItem.setVisibility(0);
      bufferItem.post(new FocusRunnable3(this, 1));
   }

   /**
    * Does nothing if the popover was closed or the message view detached. Otherwise it swaps the
    * spinner for the check mark, shows the text, and 1.4 s later posts StatusUpdateTask with the
    * same message view.
    */
   public static final void showDoneMessage(ProgressBar spinner, TextView check, TextView message, SidebarPanel panel, String text) {
      if (isFocusReady(panel, message)) {
         spinner.setVisibility(8);
         check.setVisibility(0);
         message.setText(text);
         panel.mainHandler.postDelayed(new StatusUpdateTask(panel, message, 0), 1400L);
      }
   }

   public static final void loadApkIcon(SidebarPanel panel, ImageView icon, String sourceDir) {
      // A null path does nothing. On any failure the icon keeps its current image and the
      // Throwable goes to ResultKt.createFailure.
      if (sourceDir != null) {
         try {
            PackageManager packageManager = panel.activity.getPackageManager();
            PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(sourceDir, 0);
            if (archiveInfo != null) {
               ApplicationInfo applicationInfo = archiveInfo.applicationInfo;
               if (applicationInfo != null) {
                  // Archive info needs the paths set before the icon can be loaded
                  applicationInfo.sourceDir = sourceDir;
                  applicationInfo.publicSourceDir = sourceDir;
                  icon.setImageDrawable(applicationInfo.loadIcon(packageManager));
               }
            }
         } catch (Throwable e) {
            kotlin.ResultKt.createFailure(e);
         }
      }
   }

   /**
    * When the BACKUP_CREATE gate passes, opens a three-entry popover list whose entries run
    * PanelAction codes 0, 1 and 3; a failed gate shows nothing here.
    */
   public static final void showBackupDialog(SidebarPanel panel) {
      if (FeatureGate.requireFeature(panel.activity, ProFeature.BACKUP_CREATE)) {
         PopoverMenu popover = panel.host.getPopover();
         String title = panel.getText(2131886141);
         Pair[] items = new Pair[3];
         items[0] = new Pair(panel.getText(2131886155), new PanelAction(panel, 0));
         items[1] = new Pair(panel.getText(2131886154), new PanelAction(panel, 1));
         items[2] = new Pair(panel.getText(2131886153), new PanelAction(panel, 3));
         popover.showList(title, kotlin.collections.CollectionsKt.listOf(items));
      }
   }

   /**
    * Builds an unattached field sized match-parent by wrap-content with a top margin of 6 dp. The
    * caller adds it to a layout.
    */
   public static final EditText createEditText(SidebarPanel panel, String text, String hint, int inputType) {
      EditText field = new EditText(panel.activity);
      field.setText(text);
      field.setHint(hint);
      field.setTextColor(-1);
      field.setHintTextColor(-8748142);
      field.setTextSize(16.0F);
      field.setInputType(inputType);
      field.setFocusableInTouchMode(true);
      field.setImeOptions(301989888);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
      params.topMargin = panel.dp(6);
      field.setLayoutParams(params);
      return field;
   }

   /**
    * The name is a prefix, then the current time with Locale.US so the digits stay ASCII on any
    * device locale, then ".tvb". Names from one backup type sort by time. The export runs in the
    * activity's lifecycle scope and is cancelled if the activity is destroyed.
    */
   public static final void exportBackup(SidebarPanel panel, boolean favoritesOnly) {
      String fileName = app.util.FlagHasher.concat3(favoritesOnly ? "MelsaRen_FAV_Backup_" : "MelsaRen_Full_Backup_",
            new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date()), ".tvb");
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(panel.activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
            new BackupExportTask(panel, favoritesOnly, fileName, null));
   }

   /**
    * State 6 is set before showMessage so Back works while the page is still loading; EpgPageTask
    * fills the list once it finishes.
    */
   public static final void showEpgPage(SidebarPanel panel) {
      panel.state = 6;
      panel.showMessage(panel.getText(2131886531));
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(panel.activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new EpgPageTask(panel, null));
   }

   /**
    * Builds a spinner, an app icon, a check mark, a message, a horizontal bar (0 to 100) and a
    * detail line, all hidden except the spinner and message, shows them in a popover, then starts
    * an account sync. The progress and completion callbacks share progressRef, so a flag set by
    * one is visible to the other.
    */
   public final void showSyncProgress() {
      ColorStateList tint = ColorStateList.valueOf(-14776091);
      de.melsaren.ui.HostActivity context = this.activity;
      ProgressBar spinner = new ProgressBar(context);
      spinner.setIndeterminate(true);
      spinner.setIndeterminateTintList(tint);
      LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(this.dp(40), this.dp(40));
      spinnerParams.gravity = 1;
      spinnerParams.topMargin = this.dp(6);
      spinner.setLayoutParams(spinnerParams);
      TextView check = new TextView(context);
      check.setText("\u2713");
      check.setTextColor(-13318311);
      check.setTextSize(40.0F);
      check.setTypeface(check.getTypeface(), 1);
      check.setGravity(17);
      check.setVisibility(8);
      LinearLayout.LayoutParams checkParams = new LinearLayout.LayoutParams(-2, -2);
      checkParams.gravity = 1;
      checkParams.topMargin = this.dp(2);
      check.setLayoutParams(checkParams);
      ImageView icon = new ImageView(context);
      icon.setImageResource(android.R.drawable.sym_def_app_icon);
      icon.setVisibility(8);
      LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(this.dp(44), this.dp(44));
      iconParams.gravity = 1;
      iconParams.topMargin = this.dp(6);
      icon.setLayoutParams(iconParams);
      TextView message = new TextView(context);
      message.setText(this.getText(2131886190));
      message.setTextColor(-2038035);
      message.setTextSize(15.0F);
      message.setGravity(17);
      message.setFocusable(true);
      LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(-1, -2);
      messageParams.topMargin = this.dp(8);
      message.setLayoutParams(messageParams);
      ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
      progress.setMax(100);
      progress.setProgress(0);
      progress.setProgressTintList(tint);
      progress.setIndeterminateTintList(tint);
      progress.setVisibility(8);
      LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(-1, this.dp(8));
      progressParams.topMargin = this.dp(12);
      progress.setLayoutParams(progressParams);
      TextView detail = new TextView(context);
      detail.setTextColor(-6311744);
      detail.setTextSize(14.0F);
      detail.setGravity(17);
      detail.setVisibility(8);
      LinearLayout.LayoutParams detailParams = new LinearLayout.LayoutParams(-1, -2);
      detailParams.topMargin = this.dp(6);
      detail.setLayoutParams(detailParams);
      PopoverMenu popover = this.host.getPopover();
      String title = this.getText(2131886109);
      Component content = new Component(spinner, icon, check, message, progress, detail);
      popover.show(title, true, content);
      message.post(new ViewFocusTask(message, 8));
      kotlin.jvm.internal.Ref.BooleanRef progressRef = new kotlin.jvm.internal.Ref.BooleanRef();
      UpdateViewHolder onProgress = new UpdateViewHolder(this, progressRef, spinner, icon, message, progress, detail, check);
      AccountSync.INSTANCE.startSync(
            app.di.Migrations.getContainer(context),
            LifecycleOwnerKt.getLifecycleScope(context), true, true, true,
            onProgress,
            new PlaylistActionTask(this, progressRef, spinner, check, message, 1));
   }

   /**
    * State 7 makes refreshIfSettings rebuild this page. Host entries come first: a set visible
    * flag makes a checkbox checked by the focusable flag, otherwise a plain row running action,
    * and selected entries are dimmed. Fixed rows follow. Rows for gated features are only dimmed
    * and stay clickable.
    */
   public final void showSettings() {
      this.state = 7;
      this.showMessage(this.getText(2131886718));
      this.listLayout.removeAllViews();

      PlaylistView host = this.host;
      for (MenuItem2 entry : (List<MenuItem2>) host.getEntries()) {
         String label = entry.label;
         View item = entry.visible ? this.addCheckBox(label, entry.focusable, entry.onSelect) : this.addTextItem(label, entry.action);
         if (entry.selected) {
            item.setAlpha(0.45F);
         }
      }

      // The buffer row's text includes the label for the host's selected index, worked out by
      // getModeLabel.
      View bufferItem = this.addTextItem(this.getFormattedText(2131886715, this.getModeLabel(host.getSelectedIndex())), new PanelAction(this, 10));
      if (!FeatureGate.isAllowed(ProFeature.BUFFER_PROFILE)) {
         bufferItem.setAlpha(0.45F);
      }

      List languages = AppLocale.supportedLanguages;
      String language = AppLocale.loadLanguage(this.activity);
      // The stored value "system" shows a fixed resource text; any other language code shows
      // AppLocale's display name.
      this.addTextItem(this.getFormattedText(2131886724,
            Intrinsics.areEqual(language, "system") ? this.getText(2131886422) : AppLocale.displayName(language)),
            new PanelAction(this, 11));

      View lockItem = this.addTextItem(this.getText(2131886728), new PanelAction(this, 12));
      if (!FeatureGate.isAllowed(ProFeature.SETTINGS_LOCKED)) {
         lockItem.setAlpha(0.45F);
      }

      View backupItem = this.addTextItem(this.getText(2131886141), new PanelAction(this, 13));
      if (!FeatureGate.isAllowed(ProFeature.BACKUP_CREATE)) {
         backupItem.setAlpha(0.45F);
      }

      this.addTextItem(this.getText(2131886159), new PanelAction(this, 14));
      // The favourite-folder manager (create, rename, order, delete, open a folder), ungated as it is.
      this.addTextItem(this.getText(de.melsaren.R.string.folder_toggle_favorite), new PanelAction(this, 18));
      // The recordings and downloads location, chosen with the live screen's folder pickers.
      if (this.activity instanceof de.melsaren.ui.PlayerActivity) {
         this.addTextItem(this.getText(de.melsaren.R.string.settings_recording_location), new PanelAction(this, 17));
      }

      View first = this.listLayout.getChildAt(0);
      if (first != null) {
         first.requestFocus();
      }
   }

   /**
    * State 9 is the about page. The device row first shows Build.MODEL, or "?" when it is null,
    * and DeviceNameLabelTask3 updates it later. The license row depends on the current tier.
    */
   public final void showAbout() {
      state = 9;
      showMessage(getText(2131886716));
      ViewGroup list = listLayout;
      list.removeAllViews();

      addTextItem(getText(2131886107), AboutActions.titleClick);

      String modelName = Build.MODEL;
      TextView deviceItem = addTextItem(
            getFormattedText(2131886111, modelName == null ? "?" : modelName),
            new PanelAction(this, 6));
      // Load the device name in the background and update the item
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
            new DeviceNameLabelTask3(this, deviceItem, null));

      addTextItem(getText(2131886110), new PanelAction(this, 4));

      addTextItem(getFormattedText(2131886115, "0.1.156 (160)"), new PanelAction(this, 5));

      LicenseTier tier = (LicenseTier) ((kotlinx.coroutines.flow.StateFlow) LicenseManager.getTier()).getValue();
      String licenseText;
      switch (tier) {
         case PRO:
            licenseText = getText(2131886114);
            break;
         case TRIAL: {
            // Trial end is held in seconds and turned into milliseconds for Date. A value of 0 or
            // less falls back to the same text that FREE shows.
            long until = LicenseManager.getTrialUntilSec();
            if (until > 0L) {
               String dateStr = DateFormat.getDateInstance().format(new Date(until * 1000));
               licenseText = getFormattedText(2131886779, dateStr);
               break;
            }
            licenseText = getText(2131886113);
            break;
         }
         case FREE:
            licenseText = getText(2131886113);
            break;
         default:
            // Thrown for a tier constant that the switch does not list.
            throw new NoWhenBranchMatchedException();
      }
      addTextItem(licenseText, AboutActions.licenseClick);

      View firstChild = list.getChildAt(0);
      if (firstChild != null) {
         firstChild.requestFocus();
      }
   }

   /**
    * State 8 is set before the loading page appears, and PlaylistMenuCoroutine fills the list.
    */
   public final void showPlaylistInfo() {
      this.state = 8;
      this.showMessage(this.getText(2131886568));
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
            new PlaylistMenuCoroutine(this, null));
   }

   /**
    * Adds a checkable item to the list.
    * @param label item text
    * @param checked initial check state
    * @param callback called when the item is toggled
    * @return the created CheckedTextView
    */
   public final CheckedTextView addCheckBox(String label, boolean checked, Function1 callback) {
      // System check mark drawable
      int[] attrs = new int[]{android.R.attr.listChoiceIndicatorMultiple};
      Context context = this.activity;
      TypedArray typedArray = context.obtainStyledAttributes(attrs);
      Drawable checkboxDrawable = typedArray.getDrawable(0);
      typedArray.recycle();

      CheckedTextView item = new CheckedTextView(context);
      item.setText(label);
      item.setChecked(checked);
      item.setTextColor(-2038035);
      item.setTextSize(16.0f);
      item.setFocusable(true);

      item.setPadding(dp(12), dp(12), dp(12), dp(12));

      // Use a mutable copy of the check mark so its state is not shared
      Drawable.ConstantState constantState;
      Drawable copy;
      Drawable checkMark;
      if (checkboxDrawable != null && (constantState = checkboxDrawable.getConstantState()) != null
            && (copy = constantState.newDrawable()) != null) {
         checkMark = copy.mutate();
      } else {
         checkMark = null;
      }
      item.setCheckMarkDrawable(checkMark);

      item.setBackgroundResource(2131230810);

      item.setOnClickListener(new ToggleClickListener(item, callback, 2));

      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
      params.topMargin = dp(2);
      item.setLayoutParams(params);

      listLayout.addView(item);
      return item;
   }

   /**
    * Appends a focusable row that runs the given action on click, and returns it so callers can
    * dim it or change its text later.
    */
   public final TextView addTextItem(String label, Function0 action) {
      TextView item = new TextView(this.activity);
      item.setText(label);
      item.setTextColor(-2038035);
      item.setTextSize(17.0F);
      item.setFocusable(true);
      item.setPadding(this.dp(12), this.dp(12), this.dp(12), this.dp(12));
      item.setBackgroundResource(2131230810);
      item.setOnClickListener(new ClickAction(action, 7));
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
      params.topMargin = this.dp(2);
      item.setLayoutParams(params);
      this.listLayout.addView(item);
      return item;
   }

   /**
    * Only "series", "vod" and "live" have their own labels. Any other value, including "epg"
    * passed by showLoading, gets the fallback text.
    */
   public final String getSourceLabel(String source) {
      switch (source.hashCode()) {
         case -905838985:
            if (source.equals("series")) {
               return this.getText(2131886509);
            }
            break;
         case 116939:
            if (source.equals("vod")) {
               return this.getText(2131886507);
            }
            break;
         case 3322092:
            if (source.equals("live")) {
               return this.getText(2131886506);
            }
            break;
         default:
            break;
      }

      return this.getText(2131886505);
   }

   /**
    * Index 0 and index 2 have their own labels; 1 and any other value, negatives included, share
    * the default label.
    */
   public final String getModeLabel(int selectedIndex) {
      switch (selectedIndex) {
         case 0:
            return this.getText(2131886166);
         case 2:
            return this.getText(2131886164);
         default:
            return this.getText(2131886165);
      }
   }

   /**
    * If a sync is already in flight, this only attaches a watcher and polls after 2 s. Otherwise
    * it marks the sync as in flight and started manually, polls after 10 s, and then starts an EPG
    * save or a full host load.
    */
   public final void showLoading(boolean epgOnly) {
      boolean running = SyncState.getInFlight();
      ColorStateList tint = ColorStateList.valueOf(-14776091);
      de.melsaren.ui.HostActivity context = this.activity;
      ProgressBar spinner = new ProgressBar(context);
      spinner.setIndeterminate(true);
      spinner.setIndeterminateTintList(tint);
      LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(this.dp(40), this.dp(40));
      spinnerParams.gravity = 1;
      spinnerParams.topMargin = this.dp(6);
      spinner.setLayoutParams(spinnerParams);

      TextView check = new TextView(context);
      check.setText("\u2713");
      check.setTextColor(-13318311);
      check.setTextSize(40.0F);
      check.setTypeface(check.getTypeface(), 1);
      check.setGravity(17);
      check.setVisibility(8);
      LinearLayout.LayoutParams checkParams = new LinearLayout.LayoutParams(-2, -2);
      checkParams.gravity = 1;
      checkParams.topMargin = this.dp(2);
      check.setLayoutParams(checkParams);

      TextView message = new TextView(context);
      message.setText(running ? "\u2026" : this.getSourceLabel(epgOnly ? "epg" : "live").concat(" \u2026"));
      message.setTextColor(-2038035);
      message.setTextSize(15.0F);
      message.setGravity(17);
      message.setFocusable(true);
      LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(-1, -2);
      messageParams.topMargin = this.dp(8);
      message.setLayoutParams(messageParams);

      ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
      progress.setMax(100);
      progress.setProgress(0);
      progress.setProgressTintList(tint);
      progress.setIndeterminateTintList(tint);
      progress.setVisibility(8);
      LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(-1, this.dp(8));
      progressParams.topMargin = this.dp(12);
      progress.setLayoutParams(progressParams);

      TextView detail = new TextView(context);
      detail.setTextColor(-6311744);
      detail.setTextSize(14.0F);
      detail.setGravity(17);
      detail.setVisibility(8);
      LinearLayout.LayoutParams detailParams = new LinearLayout.LayoutParams(-1, -2);
      detailParams.topMargin = this.dp(6);
      detail.setLayoutParams(detailParams);

      PlaylistView host = this.host;
      PopoverMenu popover = host.getPopover();
      String title = this.getText(running ? 2131886625 : epgOnly ? 2131886721 : 2131886727);
      SyncComponent component = new SyncComponent(spinner, check, message, progress, detail);
      popover.show(title, true, component);
      message.post(new ViewFocusTask(message, 7));

      // The step that marks the run as finished: "epg" for EPG-only, "series" for a full refresh,
      // or "live" when the current playlist's scheme is M3U.
      Set pending = kotlin.collections.SetsKt.setOf(epgOnly ? "epg" : "series");
      // An M3U playlist has no film and series steps: its full refresh ends with the live step.
      PlaylistEntity current = host instanceof PlaylistPresenter ? ((PlaylistPresenter) host).currentPlaylist : null;
      if (!epgOnly && current != null && ChannelRepository.M3U.equals(current.getScheme())) pending = kotlin.collections.SetsKt.setOf("live");
      // A watched run tracks all four sources. A new run tracks only the sources it will load.
      Set sources = running ? kotlin.collections.SetsKt.setOf(new String[]{"live", "vod", "series", "epg"})
            : epgOnly ? kotlin.collections.SetsKt.setOf("epg") : kotlin.collections.SetsKt.setOf(new String[]{"live", "vod", "series"});

      kotlin.jvm.internal.Ref.BooleanRef importedCount = new kotlin.jvm.internal.Ref.BooleanRef();
      kotlin.jvm.internal.Ref.BooleanRef pollCount = new kotlin.jvm.internal.Ref.BooleanRef();
      ObjectRef session = new ObjectRef();

      ProgressPoller poller = new ProgressPoller(running, session, this, importedCount, pollCount, spinner, progress, check, message);
      StatusUpdater listener = new StatusUpdater(this, poller, message, session, sources, importedCount, running, spinner, progress, detail, pollCount, pending, check);
      // The listener is stored in its own session ref after construction, so clearSession can
      // check that the registered listener is this one before removing it.
      session.element = listener;

      ImportProgress.setListener(listener);
      ImportProgress.setManualSession(true);
      Handler handler = this.mainHandler;
      // A sync already running only needs to be watched
      if (running) {
         handler.postDelayed(poller, 2000L);
         return;
      }
      SyncState.setInFlight(true);
      SyncState.setStartedManually(true);
      handler.postDelayed(poller, 10000L);
      if (epgOnly) {
         host.save();
      } else {
         host.showLoading();
      }
   }

   public final void setDimLevel(int level) {
      // Alpha grows as the level falls; the colour itself is fixed
      int color = (100 - kotlin.ranges.RangesKt.coerceIn(level, 0, 100)) * 255 / 100 << 24 | 0xa0d13 & 0xffffff;
      this.scrollView.setBackgroundColor(color);
      int overlayColor = (100 - kotlin.ranges.RangesKt.coerceIn(level, 0, 100)) * 255 / 100 << 24 | 0xa0d13 & 0xffffff;
      this.overlayPanel.setBackgroundColor(overlayColor);
   }

   // Members the k1 partition's callers use
   /** Opens the PIN-guarded page (state 12) that lists the live categories with their hidden checkboxes. */
   public static final void startRestore(SidebarPanel panel) {
      // State 12 is set before showMessage, so Back from this page returns to the main menu
      // focused on itemParental.
      panel.state = 12;
      panel.showMessage(panel.getText(de.melsaren.R.string.parental_categories));
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(panel.activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
            (scope, continuation) -> new LiveCategoryLoadAction(panel).run(continuation));
   }

   // Members the j1 partition's callers use (ActionRunnable kind 2)
   /** {@link #clearSession(ObjectRef)} under the name ActionRunnable calls. */
   public static final void closeSession(ObjectRef sessionRef) {
      clearSession(sessionRef);
   }

   /** {@link #isFocusReady(SidebarPanel, TextView)} under the name ActionRunnable calls. */
   public static final boolean updateStatus(SidebarPanel panel, TextView view) {
      return isFocusReady(panel, view);
   }

   // Names the panel's callers use for the members above.

   /** SettingsAction codes 0 and 1 (backup dialog entries): exportBackup. */
   public static final void applyOption(SidebarPanel panel, boolean favoritesOnly) {
      exportBackup(panel, favoritesOnly);
   }

   /** SettingsAction codes 2 and 13 (the backup row, and after a backup location is picked): the backup dialog. */
   public static final void performAction(SidebarPanel panel) {
      showBackupDialog(panel);
   }

   /**
    * Same test as isFocusReady, under another name.
    */
   public static final boolean isStatusActive(SidebarPanel panel, TextView view) {
      return isFocusReady(panel, view);
   }

   /**
    * Both icon names call loadApkIcon, so a null path or a failure leaves the icon as it is.
    */
   public static final void applyIcon(SidebarPanel panel, ImageView icon, String sourceDir) {
      loadApkIcon(panel, icon, sourceDir);
   }

   public static final void loadAppIcon(SidebarPanel panel, ImageView icon, String sourceDir) {
      loadApkIcon(panel, icon, sourceDir);
   }

   /**
    * Other name for showDoneMessage, with the same visibility guard and the 1.4 s delayed update.
    */
   public static final void showResult(ProgressBar spinner, TextView check, TextView message, SidebarPanel panel, String text) {
      showDoneMessage(spinner, check, message, panel, text);
   }

   /**
    * Other name for parseHostUrl; returns null under the same conditions.
    */
   public static XtreamCredentials createCredentials(String rawHost, String user, String pass) {
      return parseHostUrl(rawHost, user, pass);
   }

   public final String formatString(int resId, Object... formatArgs) {
      return getFormattedText(resId, formatArgs);
   }

   public final String getString(int resId) {
      return getText(resId);
   }

   /**
    * reset, select and open all show the main menu; a null target focuses itemSeries.
    */
   public final void reset(View focusTarget) {
      showMainMenu(focusTarget);
   }

   public final void select(View focusTarget) {
      showMainMenu(focusTarget);
   }

   // Members the ja partition's callers use (ComponentFactory mode 2)
   public final void open(View focusTarget) {
      showMainMenu(focusTarget);
   }
}
