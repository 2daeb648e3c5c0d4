/*
 * Picks one of twenty-five single-argument functions by the kind index, with one shared constant
 * per kind. Each constant is built once in the static block, and invoke switches on its kind. Most
 * branches null-check the argument, cast it to an entity, a Pair or a regex MatchResult, and
 * return one property. Kinds 1 and 2 build masked strings from the first capture group. Kinds 0,
 * 4, 7 and 20 only unbox or check the argument and return Unit. Passing an argument of the wrong
 * type for a kind throws ClassCastException.
 */
package app.tasks;

import de.melsaren.data.local.ChannelEntity;
import de.melsaren.data.local.EpgProgrammeEntity;
import de.melsaren.data.local.LiveCategoryEntity;
import de.melsaren.data.local.SeriesCategoryEntity;
import de.melsaren.data.local.SeriesItemEntity;
import de.melsaren.data.local.VodCategoryEntity;
import de.melsaren.data.local.VodStreamEntity;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.MatchResult;

/** Einfache Selektoren und No-op-Lambdas für Entitäten, per {@code kind} ausgewählt. */
public final class EntityMappers extends Lambda implements Function1 {
    public static final EntityMappers BOOLEAN_IDENTITY;
    public static final EntityMappers BOUQUET_LIST;
    public static final EntityMappers CHANNEL_ID;
    public static final EntityMappers CHANNEL_IGNORE;
    public static final EntityMappers CHANNEL_NAME;
    public static final EntityMappers EPG_START;
    public static final EntityMappers EPG_TITLE;
    public static final EntityMappers IDENTITY_FLOAT;
    public static final EntityMappers IDENTITY_INT;
    public static final EntityMappers LIVE_CATEGORY_ID;
    public static final EntityMappers LIVE_CATEGORY_TITLE;
    public static final EntityMappers MASK_KEY_VALUE;
    public static final EntityMappers MASK_PATH;
    public static final EntityMappers SERIES_CATEGORY_ID;
    public static final EntityMappers SERIES_ID;
    public static final EntityMappers SERIES_ITEM_ID;
    public static final EntityMappers SERIES_NAME;
    public static final EntityMappers SERIES_RELEASE_DATE;
    public static final EntityMappers SERIES_SORT_NAME;
    public static final EntityMappers VOD_CATEGORY_ID;
    public static final EntityMappers VOD_GENRE;
    public static final EntityMappers VOD_RELEASE_DATE;
    public static final EntityMappers VOD_STREAM_ID;
    public static final EntityMappers VOD_STREAM_NAME;
    public static final EntityMappers VOD_TITLE;
    /**
     * Selects the branch of invoke: 0 to 23 have their own cases, and every other value, including
     * 24, falls to the default branch, which returns the VOD stream name.
     */
    public final int kind;

    static {
        // Each kind number here must match its case label in invoke; the first argument is the
        // arity handed to Lambda and is 1 for every constant.
        IDENTITY_INT = new EntityMappers(1, 0);
        MASK_KEY_VALUE = new EntityMappers(1, 1);
        MASK_PATH = new EntityMappers(1, 2);
        LIVE_CATEGORY_ID = new EntityMappers(1, 3);
        IDENTITY_FLOAT = new EntityMappers(1, 4);
        LIVE_CATEGORY_TITLE = new EntityMappers(1, 5);
        BOUQUET_LIST = new EntityMappers(1, 6);
        CHANNEL_IGNORE = new EntityMappers(1, 7);
        CHANNEL_ID = new EntityMappers(1, 8);
        CHANNEL_NAME = new EntityMappers(1, 9);
        VOD_STREAM_ID = new EntityMappers(1, 10);
        VOD_STREAM_NAME = new EntityMappers(1, 11);
        EPG_TITLE = new EntityMappers(1, 12);
        EPG_START = new EntityMappers(1, 13);
        SERIES_ID = new EntityMappers(1, 14);
        SERIES_NAME = new EntityMappers(1, 15);
        SERIES_CATEGORY_ID = new EntityMappers(1, 16);
        SERIES_ITEM_ID = new EntityMappers(1, 17);
        SERIES_RELEASE_DATE = new EntityMappers(1, 18);
        SERIES_SORT_NAME = new EntityMappers(1, 19);
        BOOLEAN_IDENTITY = new EntityMappers(1, 20);
        VOD_CATEGORY_ID = new EntityMappers(1, 21);
        VOD_GENRE = new EntityMappers(1, 22);
        VOD_RELEASE_DATE = new EntityMappers(1, 23);
        VOD_TITLE = new EntityMappers(1, 24);
    }

    /**
     * Public, so other code can build more instances with any kind; an unknown kind behaves like
     * the default branch.
     */
    public EntityMappers(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Unboxes to int only to force the cast, so a non-Number throws ClassCastException and
            // null throws NullPointerException; the result is always Unit.
            case 0:
                ((Number) obj).intValue();
                return Unit.INSTANCE;
            case 1: {
                MatchResult match = (MatchResult) obj;
                Intrinsics.checkNotNullParameter(match, "it");
                // Keeps capture group 1 and masks the rest of the match, e.g. group 1 "token"
                // gives "token=***"; the pattern must define a first group, or get(1) throws.
                return match.getGroupValues().get(1) + "=***";
            }
            case 2: {
                MatchResult match = (MatchResult) obj;
                Intrinsics.checkNotNullParameter(match, "it");
                return "/" + match.getGroupValues().get(1) + "/***/***/";
            }
            case 3: {
                LiveCategoryEntity entity = (LiveCategoryEntity) obj;
                Intrinsics.checkNotNullParameter(entity, "it");
                // Returns the category id of a live category.
                return entity.getCategoryId();
            }
            // Same as kind 0 but unboxes to float; the value is discarded and Unit is returned.
            case 4:
                ((Number) obj).floatValue();
                return Unit.INSTANCE;
            case 5: {
                LiveCategoryEntity entity = (LiveCategoryEntity) obj;
                Intrinsics.checkNotNullParameter(entity, "it");
                // Returns the category id, just like kind 3.
                return entity.getCategoryId();
            }
            case 6: {
                ChannelGroup channelGroup = (ChannelGroup) obj;
                Intrinsics.checkNotNullParameter(channelGroup, "it");
                // The channels list must be non-null, and asSequence wraps it lazily, so callers
                // can flatten groups into channels without copying.
                List channels = channelGroup.channels;
                Intrinsics.checkNotNullParameter(channels, "<this>");
                return CollectionsKt.asSequence(channels);
            }
            // Only null-checks the channel and returns Unit, so the entity itself is ignored.
            case 7:
                Intrinsics.checkNotNullParameter((ChannelEntity) obj, "it");
                return Unit.INSTANCE;
            case 8: {
                ChannelEntity entity = (ChannelEntity) obj;
                Intrinsics.checkNotNullParameter(entity, "it");
                // Returns the channel's icon, not an id.
                return entity.getIcon();
            }
            case 9: {
                ChannelEntity entity = (ChannelEntity) obj;
                Intrinsics.checkNotNullParameter(entity, "it");
                return entity.getName();
            }
            case 10: {
                VodStreamEntity entity = (VodStreamEntity) obj;
                Intrinsics.checkNotNullParameter(entity, "it");
                // Returns the VOD stream's icon.
                return entity.getIcon();
            }
            case 11: {
                VodStreamEntity entity = (VodStreamEntity) obj;
                Intrinsics.checkNotNullParameter(entity, "it");
                return entity.getName();
            }
            case 12: {
                Pair pair = (Pair) obj;
                Intrinsics.checkNotNullParameter(pair, "it");
                // Expects a Pair whose first element is a ChannelEntity and returns that channel's
                // icon; the second element is not read.
                return ((ChannelEntity) pair.getFirst()).getIcon();
            }
            case 13: {
                Pair pair = (Pair) obj;
                Intrinsics.checkNotNullParameter(pair, "it");
                // Expects an EpgProgrammeEntity as the pair's second element; a different type
                // there throws ClassCastException.
                return ((EpgProgrammeEntity) pair.getSecond()).getStart();
            }
            case 14: {
                SeriesItemEntity entity = (SeriesItemEntity) obj;
                Intrinsics.checkNotNullParameter(entity, "it");
                // Returns the series cover.
                return entity.getCover();
            }
            case 15: {
                SeriesItemEntity entity = (SeriesItemEntity) obj;
                Intrinsics.checkNotNullParameter(entity, "it");
                return entity.getName();
            }
            case 16: {
                SeriesCategoryEntity entity = (SeriesCategoryEntity) obj;
                Intrinsics.checkNotNullParameter(entity, "it");
                return entity.getCategoryId();
            }
            case 17: {
                SeriesItemEntity entity = (SeriesItemEntity) obj;
                Intrinsics.checkNotNullParameter(entity, "it");
                // Returns the series genre.
                return entity.getGenre();
            }
            case 18: {
                SeriesItemEntity entity = (SeriesItemEntity) obj;
                Intrinsics.checkNotNullParameter(entity, "it");
                return entity.getReleaseDate();
            }
            case 19: {
                SeriesItemEntity entity = (SeriesItemEntity) obj;
                Intrinsics.checkNotNullParameter(entity, "it");
                // Returns the series name, exactly like kind 15.
                return entity.getName();
            }
            // Unboxes a Boolean only for the cast check and returns Unit.
            case 20:
                ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            case 21: {
                VodCategoryEntity entity = (VodCategoryEntity) obj;
                Intrinsics.checkNotNullParameter(entity, "it");
                return entity.getCategoryId();
            }
            case 22: {
                VodStreamEntity entity = (VodStreamEntity) obj;
                Intrinsics.checkNotNullParameter(entity, "it");
                return entity.getGenre();
            }
            case 23: {
                VodStreamEntity entity = (VodStreamEntity) obj;
                Intrinsics.checkNotNullParameter(entity, "it");
                return entity.getReleaseDate();
            }
            // Reached by kind 24 and any other unlisted kind, so it casts the argument to
            // VodStreamEntity.
            default: {
                VodStreamEntity entity = (VodStreamEntity) obj;
                Intrinsics.checkNotNullParameter(entity, "it");
                return entity.getName();
            }
        }
    }
}
