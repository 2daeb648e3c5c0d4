/*
 * Function1 shared by several SearchActivity result callbacks, its action chosen by the mode given
 * at construction. Modes 0 and 3 open PlayerActivity for a channel's stream id with from_search
 * set to true. Mode 0 takes a ChannelEntity, and mode 3 takes the first element of a channel and
 * programme pair. Mode 1 opens VodDetailActivity for a VOD stream, and any mode above 3 opens
 * SeriesDetailActivity. Mode 2 builds and returns a label text instead of Unit.
 */
package app.tasks;

import android.content.Intent;

import de.melsaren.data.local.ChannelEntity;
import de.melsaren.data.local.EpgProgrammeEntity;
import de.melsaren.data.local.SeriesItemEntity;
import de.melsaren.data.local.VodStreamEntity;
import de.melsaren.ui.PlayerActivity;
import de.melsaren.ui.SearchActivity;
import de.melsaren.ui.SeriesDetailActivity;
import de.melsaren.ui.VodDetailActivity;
import app.util.LogBuilder;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Date;

public final class SearchResultHandler extends Lambda implements Function1 {

    public final int mode;
        /* activity is the captured host/owner for every mode;
         * the lambda parameter feeds each body. */
    public final SearchActivity activity;

    public SearchResultHandler(SearchActivity searchActivity, int i) {
        super(1);
        this.mode = i;
        this.activity = searchActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        SearchActivity searchActivity = this.activity;
        switch (this.mode) {
            case 0:
                ChannelEntity channelEntity = (ChannelEntity) obj;
                // A null item throws here, before any intent is built.
                Intrinsics.checkNotNullParameter(channelEntity, "ch");
                long streamId = channelEntity.getStreamId();
                searchActivity.startActivity(new Intent(searchActivity, PlayerActivity.class).putExtra("stream_id", streamId)
                        .putExtra("from_search", true));
                break;
            case 1:
                VodStreamEntity vodStreamEntity = (VodStreamEntity) obj;
                Intrinsics.checkNotNullParameter(vodStreamEntity, "m");
                Intent intent = new Intent(searchActivity, VodDetailActivity.class);
                intent.putExtra("stream_id", vodStreamEntity.getStreamId());
                intent.putExtra("title", vodStreamEntity.getName());
                // The detail screen receives stream id, title and extension as extras, taken from
                // the entity.
                intent.putExtra("ext", vodStreamEntity.getExt());
                searchActivity.startActivity(intent);
                break;
            case 2:
                Pair pair = (Pair) obj;
                Intrinsics.checkNotNullParameter(pair, "it");
                // The pair holds the channel first and the programme second.
                EpgProgrammeEntity epgProgrammeEntity = (EpgProgrammeEntity) pair.getSecond();
                ChannelEntity channelEntity2 = (ChannelEntity) pair.getFirst();
                // start is in seconds while Date expects milliseconds, hence the factor 1000. For
                // example, start 90 becomes 90000 ms, and the formatted time is followed by " · "
                // and the channel name.
                return LogBuilder.concat3(
                        searchActivity.timeFormat.format(new Date(epgProgrammeEntity.getStart() * 1000)),
                        " \u00b7 ", channelEntity2.getName());
            case 3:
                Pair pair2 = (Pair) obj;
                Intrinsics.checkNotNullParameter(pair2, "<name for destructuring parameter 0>");
                long streamId2 = ((ChannelEntity) pair2.getFirst()).getStreamId();
                searchActivity.startActivity(new Intent(searchActivity, PlayerActivity.class).putExtra("stream_id", streamId2)
                        .putExtra("from_search", true));
                break;
            default:
                SeriesItemEntity seriesItemEntity = (SeriesItemEntity) obj;
                Intrinsics.checkNotNullParameter(seriesItemEntity, "s");
                Intent intent2 = new Intent(searchActivity, SeriesDetailActivity.class);
                intent2.putExtra("series_id", seriesItemEntity.getSeriesId());
                intent2.putExtra("title", seriesItemEntity.getName());
                searchActivity.startActivity(intent2);
                break;
        }
        // Every mode except 2 returns Unit.
        return unit;
    }
}
