/*
 * Click listener for a VOD detail screen; the kind fixed at construction picks the action for the
 * title given. Kind 0 opens StreamPlayerActivity with the movie URL plus resume and cast extras,
 * unless a download is running. Kind 1 opens a remote dialog with the stream and resume position.
 * Every other kind launches a VodDownloadJob in the activity's lifecycle scope. Stream id,
 * extension and credentials are read from the activity at click time, not at construction.
 */
package app.tasks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;
import app.recording.DownloadController;
import app.recording.DownloadState;
import de.melsaren.data.XtreamCredentials;
import de.melsaren.data.remote.XtreamUrls;
import de.melsaren.remote.RemoteDialogs;
import de.melsaren.ui.StreamPlayerActivity;
import de.melsaren.ui.VodDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class VodDetailClickHandler implements View.OnClickListener {
    public final VodDetailActivity activity;
    public final int kind;
    public final String title;

    public VodDetailClickHandler(VodDetailActivity vodDetailActivity, String title, int kind) {
        this.kind = kind;
        this.activity = vodDetailActivity;
        this.title = title;
    }

    @Override
    public final void onClick(View view) {
        String title = this.title;
        VodDetailActivity vodDetailActivity = this.activity;
        switch (this.kind) {
            case 0: {
                int requestCode = VodDetailActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(vodDetailActivity, "this$0");
                Intrinsics.checkNotNullParameter(title, "$name");
                XtreamCredentials xtreamCredentials = vodDetailActivity.catalog;
                // Without credentials in catalog no movie URL can be built, so the click is
                // ignored.
                if (xtreamCredentials != null) {
                    // While a download runs, playback is refused with a toast: progress 0 or more
                    // uses the message with the percentage, while a null state (progress -1) uses
                    // the generic one.
                    if (DownloadController.isDownloading()) {
                        DownloadState downloadState = (DownloadState) DownloadController.downloadFlow.getValue();
                        int progress = downloadState != null ? downloadState.progress : -1;
                        String string = progress >= 0
                                ? vodDetailActivity.getString(2131886236, Integer.valueOf(progress))
                                : vodDetailActivity.getString(2131886235);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        Toast.makeText(vodDetailActivity, string, 0).show();
                        return;
                    }
                    Intent intent = new Intent(vodDetailActivity, StreamPlayerActivity.class);
                    XtreamUrls xtreamUrls = XtreamUrls.INSTANCE;
                    long streamId = vodDetailActivity.streamId;
                    String extension = vodDetailActivity.extension;
                    xtreamUrls.getClass();
                    intent.putExtra("url", XtreamUrls.buildMovieUrl(xtreamCredentials, streamId, extension));
                    intent.putExtra("title", title);
                    // Playlist and stream id together form the resume key, e.g. playlist 3 and
                    // stream 42 give "movie:3:42".
                    intent.putExtra("resume_key", "movie:" + vodDetailActivity.playlistId + ":" + vodDetailActivity.streamId);
                    intent.putExtra("cast_kind", "movie");
                    intent.putExtra("cast_stream_id", vodDetailActivity.streamId);
                    intent.putExtra("cast_ext", vodDetailActivity.extension);
                    vodDetailActivity.startActivity(intent);
                    return;
                }
                return;
            }
            case 1: {
                int requestCode = VodDetailActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(vodDetailActivity, "this$0");
                Intrinsics.checkNotNullParameter(title, "$name");
                // Passes "movie" as the type, null in the fourth slot, and the activity's current
                // resumePosition.
                RemoteDialogs.showAlertDialogSimple(RemoteDialogs.INSTANCE, vodDetailActivity, "movie", vodDetailActivity.streamId, null, vodDetailActivity.extension, title, vodDetailActivity.resumePosition);
                return;
            }
            default: {
                int requestCode = VodDetailActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(vodDetailActivity, "this$0");
                Intrinsics.checkNotNullParameter(title, "$name");
                // Only a positive streamId starts the job; lifecycleScope cancels it when the
                // activity is destroyed.
                if (vodDetailActivity.streamId > 0) {
                    kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(vodDetailActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new VodDownloadJob(vodDetailActivity, title, null));
                    return;
                }
                return;
            }
        }
    }
}
