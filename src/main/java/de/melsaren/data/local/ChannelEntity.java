/*
 * Holds one immutable channel row of a playlist: identity, display data, guide identifiers,
 * archive flag, favourite state and optional overrides. A second constructor takes a bit mask and
 * replaces the last six arguments with defaults where bits are set, then passes everything to the
 * full constructor. equals and hashCode cover all fourteen fields, and nullable fields hash as 0
 * when null.
 */
package de.melsaren.data.local;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelEntity {
  /**
   * streamId and playlistId are primitive longs, so they can never be absent, unlike the boxed
   * epgSrcStreamId.
   */
  private final long streamId;

  private final long playlistId;

  private final String name;

  private final String icon;

  private final String epgChannelId;

  private final String categoryId;

  private final boolean tvArchive;

  private final int num;

  private final boolean isFavorite;

  private final int favoriteOrder;

  private final String streamUrl;

  private final String iconOverride;

  /**
   * epgSrcStreamId is boxed so it can be null; null hashes as 0 and equals only another null.
   */
  private final Long epgSrcStreamId;

  private final String epgSrcEpgId;

  public ChannelEntity(long streamId, long playlistId, String name, String icon,
                       String epgChannelId, String categoryId, boolean tvArchive,
                       int num, boolean isFavorite, int favoriteOrder, String streamUrl,
                       String iconOverride, Long epgSrcStreamId,
                       String epgSrcEpgId) {
    this.streamId = streamId;
    this.playlistId = playlistId;
    this.name = name;
    this.icon = icon;
    this.epgChannelId = epgChannelId;
    this.categoryId = categoryId;
    this.tvArchive = tvArchive;
    this.num = num;
    this.isFavorite = isFavorite;
    this.favoriteOrder = favoriteOrder;
    this.streamUrl = streamUrl;
    this.iconOverride = iconOverride;
    this.epgSrcStreamId = epgSrcStreamId;
    this.epgSrcEpgId = epgSrcEpgId;
  }

  // Default-arguments constructor: each set bit in mask replaces the matching argument with its default.
  public ChannelEntity(long streamId, long playlistId, String name, String icon,
                       String epgChannelId, String categoryId, boolean tvArchive,
                       int num, boolean isFavorite, int favoriteOrder, String streamUrl,
                       String iconOverride, Long epgSrcStreamId,
                       String epgSrcEpgId, int mask, DefaultConstructorMarker marker) {
    // A bit's position equals the zero-based index of the parameter it defaults, so 0x100 (bit 8)
    // matches isFavorite, the ninth argument. For example, mask 0x300 yields isFavorite=false and
    // favoriteOrder=0, while streamUrl keeps the value passed in. Bits 0 to 7 are not tested, so
    // the first eight arguments always pass through unchanged.
    this(streamId, playlistId, name, icon, epgChannelId, categoryId, tvArchive, num,
        (mask & 0x100) != 0 ? false : isFavorite, (mask & 0x200) != 0 ? 0 : favoriteOrder,
        (mask & 0x400) != 0 ? null : streamUrl, (mask & 0x800) != 0 ? null : iconOverride,
        (mask & 0x1000) != 0 ? null : epgSrcStreamId, (mask & 0x2000) != 0 ? null : epgSrcEpgId);
  }

  public final long getStreamId() {
    return streamId;
  }

  public final long getPlaylistId() {
    return playlistId;
  }

  public final String getName() {
    return name;
  }

  public final String getIcon() {
    return icon;
  }

  public final String getEpgChannelId() {
    return epgChannelId;
  }

  public final String getCategoryId() {
    return categoryId;
  }

  public final boolean getTvArchive() {
    return tvArchive;
  }

  public final int getNum() {
    return num;
  }

  /**
   * The getter keeps the field's name instead of adding a get prefix, unlike the other getters.
   */
  public final boolean isFavorite() {
    return isFavorite;
  }

  public final int getFavoriteOrder() {
    return favoriteOrder;
  }

  public final String getStreamUrl() {
    return streamUrl;
  }

  public final String getIconOverride() {
    return iconOverride;
  }

  public final Long getEpgSrcStreamId() {
    return epgSrcStreamId;
  }

  public final String getEpgSrcEpgId() {
    return epgSrcEpgId;
  }

  @Override
  public final int hashCode() {
    // streamId comes first, so it is multiplied by 31 once for each of the thirteen fields that
    // follow.
    int result = Long.hashCode(streamId);
    result = result * 31 + Long.hashCode(playlistId);
    // name is hashed without a null check, so a null name throws here. The other String fields are
    // folded to 0 when null.
    result = result * 31 + name.hashCode();
    result = result * 31 + (icon == null ? 0 : icon.hashCode());
    result = result * 31 + (epgChannelId == null ? 0 : epgChannelId.hashCode());
    result = result * 31 + (categoryId == null ? 0 : categoryId.hashCode());
    // Boolean.hashCode gives 1231 for true and 1237 for false, so flipping tvArchive or isFavorite
    // always changes the hash.
    result = result * 31 + Boolean.hashCode(tvArchive);
    result = result * 31 + Integer.hashCode(num);
    result = result * 31 + Boolean.hashCode(isFavorite);
    result = result * 31 + Integer.hashCode(favoriteOrder);
    result = result * 31 + (streamUrl == null ? 0 : streamUrl.hashCode());
    result = result * 31 + (iconOverride == null ? 0 : iconOverride.hashCode());
    // A non-null epgSrcStreamId contributes Long.hashCode of its value, the same as the primitive
    // streamId would.
    result = result * 31 + (epgSrcStreamId == null ? 0 : epgSrcStreamId.hashCode());
    return result * 31 + (epgSrcEpgId == null ? 0 : epgSrcEpgId.hashCode());
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ChannelEntity)) {
      return false;
    }
    // Fields are compared in declaration order, and the method returns false at the first
    // difference.
    ChannelEntity entity = (ChannelEntity) o;
    if (streamId != entity.streamId) {
      return false;
    }
    if (playlistId != entity.playlistId) {
      return false;
    }
    if (!Intrinsics.areEqual(name, entity.name)) {
      return false;
    }
    if (!Intrinsics.areEqual(icon, entity.icon)) {
      return false;
    }
    if (!Intrinsics.areEqual(epgChannelId, entity.epgChannelId)) {
      return false;
    }
    if (!Intrinsics.areEqual(categoryId, entity.categoryId)) {
      return false;
    }
    if (tvArchive != entity.tvArchive) {
      return false;
    }
    if (num != entity.num) {
      return false;
    }
    if (isFavorite != entity.isFavorite) {
      return false;
    }
    if (favoriteOrder != entity.favoriteOrder) {
      return false;
    }
    if (!Intrinsics.areEqual(streamUrl, entity.streamUrl)) {
      return false;
    }
    if (!Intrinsics.areEqual(iconOverride, entity.iconOverride)) {
      return false;
    }
    if (!Intrinsics.areEqual(epgSrcStreamId, entity.epgSrcStreamId)) {
      return false;
    }
    if (!Intrinsics.areEqual(epgSrcEpgId, entity.epgSrcEpgId)) {
      return false;
    }
    return true;
  }

  @Override
  public final String toString() {
    // Nullable fields print as "null" through string concatenation, so this never throws on an
    // absent value.
    return "ChannelEntity(streamId=" + streamId + ", playlistId=" + playlistId + ", name=" + name
        + ", icon=" + icon + ", epgChannelId=" + epgChannelId + ", categoryId=" + categoryId
        + ", tvArchive=" + tvArchive + ", num=" + num + ", isFavorite=" + isFavorite
        + ", favoriteOrder=" + favoriteOrder + ", streamUrl=" + streamUrl + ", iconOverride="
        + iconOverride + ", epgSrcStreamId=" + epgSrcStreamId + ", epgSrcEpgId=" + epgSrcEpgId + ")";
  }
}
