/*
 * Shows a simple remote alert dialog for a series episode. It passes the type "series", the stored
 * name, extra and timestamp, and the episode's title. The title is read from the episode when
 * invoke runs, not at construction.
 */
package app.tasks;

import de.melsaren.data.remote.EpisodeDto;
import de.melsaren.remote.RemoteDialogs;
import de.melsaren.ui.SeriesDetailActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SeriesRemoteAction extends Lambda implements Function0 {

    public final SeriesDetailActivity activity;

    public final String name;

    public final String extra;

    public final EpisodeDto info;

    public final long timestamp;

    public SeriesRemoteAction(SeriesDetailActivity seriesDetailActivity, String str, String str2, EpisodeDto episodeDto, long j) {
        super(0);
        this.activity = seriesDetailActivity;
        this.name = str;
        this.extra = str2;
        this.info = episodeDto;
        this.timestamp = j;
    }

    @Override
    public final Object invoke() {
        RemoteDialogs remoteDialogs = RemoteDialogs.INSTANCE;
        SeriesDetailActivity seriesDetailActivity = this.activity;
        String title = this.info.getTitle();
        // A missing episode title becomes an empty string, so the dialog always receives a string.
        if (title == null) {
            title = "";
        }
        // The third argument is always null on this path.
        RemoteDialogs.showAlertDialogSimple(remoteDialogs, seriesDetailActivity, "series", null, this.name, this.extra, title, this.timestamp);
        return Unit.INSTANCE;
    }
}
