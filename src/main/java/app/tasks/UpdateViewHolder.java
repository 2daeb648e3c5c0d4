/*
 * Receives download callbacks and turns each one into a change of the sync popover's views on the
 * main thread, so the callbacks may arrive on any thread. onProgress marks the shared apkActive
 * flag and redraws the bar and the megabyte line itself. onDownloaded and onInstalling pass the
 * same views to ProgressUpdater2 and InstallStatusUpdater, which are posted as whole runnables.
 * The views and the flag belong to the panel that built this holder; the holder only keeps
 * references to them.
 */
package app.tasks;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.melsaren.backend.UpdateProgressListener;
import kotlin.jvm.internal.Ref;

/**
 * Progress sink of the sidebar's sync popover ({@link SidebarPanel#showSyncProgress}): while a
 * pushed APK downloads it sets the shared flag (so the done message is not shown) and shows the
 * percentage in the popover's progress bar; then the end of the download and the opening installer.
 */
public final class UpdateViewHolder implements UpdateProgressListener {
   private final SidebarPanel panel;
   private final Ref.BooleanRef apkActive;
   private final ProgressBar spinner;
   private final ImageView icon;
   private final TextView message;
   private final ProgressBar progress;
   private final TextView detail;
   private final TextView check;

   public UpdateViewHolder(SidebarPanel panel, Ref.BooleanRef apkActive, ProgressBar spinner, ImageView icon,
         TextView message, ProgressBar progress, TextView detail, TextView check) {
      this.panel = panel;
      this.apkActive = apkActive;
      this.spinner = spinner;
      this.icon = icon;
      this.message = message;
      this.progress = progress;
      this.detail = detail;
      this.check = check;
   }

   @Override
   public void onProgress(long downloaded, long total) {
      // The flag is set on the calling thread before the UI post, so it is already true when the
      // posted block runs.
      this.apkActive.element = true;
      this.panel.activity.runOnUiThread(() -> {
         // 8 is GONE, 0 VISIBLE; a total of -1 (no length sent) leaves the bar indeterminate.
         this.spinner.setVisibility(8);
         this.check.setVisibility(8);
         this.icon.setVisibility(0);
         this.progress.setVisibility(0);
         this.progress.setIndeterminate(total <= 0);
         if (total > 0) {
            // The percentage is computed in long arithmetic before the int cast, so large byte
            // counts do not overflow: 30 MB of 120 MB gives 25. A total of 0 also counts as
            // unknown and leaves the bar indeterminate.
            this.progress.setProgress((int) (downloaded * 100 / total));
         }
         this.detail.setVisibility(0);
         // Integer division truncates to whole megabytes: 5,500,000 of 12,000,000 bytes shows "5
         // MB / 11 MB", and without a total it shows only "5 MB".
         this.detail.setText((downloaded / (1024 * 1024)) + " MB" + (total > 0 ? " / " + (total / (1024 * 1024)) + " MB" : ""));
      });
   }

   /** The end of the download: done (bar full, the APK's icon, "done") or failed (ProgressUpdater2). */
   @Override
   public void onDownloaded(String path) {
      // A null path makes the first argument false, which selects the failure display. Either way
      // the same views and the panel go along to be redrawn.
      this.panel.activity.runOnUiThread(new ProgressUpdater2(path != null, this.progress, this.detail, path, this.panel,
            this.spinner, this.message, this.icon, this.check));
   }

   /** The installer opens: the icon replaces the spinner and the message names the APK (InstallStatusUpdater). */
   @Override
   public void onInstalling(String name) {
      // The shared flag goes along, so the installer step works on the same state that onProgress
      // set.
      this.panel.activity.runOnUiThread(new InstallStatusUpdater(this.apkActive, this.spinner, this.icon, this.message, this.panel, name));
   }
}
