package app.tasks;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class SeriesFavorites {

  public final List series;
  public final Set favoriteIds;
  public final Set extraIds;

  /**
   * series and favIds must not be null; extraIds is not checked. The sets are stored as passed,
   * not copied.
   */
  public SeriesFavorites(List series, Set favIds, HashSet extraIds) {
    Intrinsics.checkNotNullParameter(series, "serien");
    Intrinsics.checkNotNullParameter(favIds, "favIds");
    this.series = series;
    this.favoriteIds = favIds;
    this.extraIds = extraIds;
  }
}
