/*
 * Groups a series list with two id sets so they can be passed together. The list and the favorite
 * ids are checked for null at construction; extraIds is stored without a check.
 */
package app.tasks;

import de.melsaren.data.local.SeriesItemEntity;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class SeriesFavorites {

  public final List<SeriesItemEntity> series;
  public final Set<Long> favoriteIds;
  public final Set<Long> extraIds;

  public SeriesFavorites(List series, Set favIds, HashSet extraIds) {
    Intrinsics.checkNotNullParameter(series, "serien");
    Intrinsics.checkNotNullParameter(favIds, "favIds");
    this.series = series;
    this.favoriteIds = favIds;
    this.extraIds = extraIds;
  }
}
