/*
 * Immutable value holding everything one backup file carries: format version, kind, creation time,
 * playlists, favorite folders, hidden groups, settings and four optional sections. The full
 * constructor rejects null for the required fields, and the mask constructor replaces each flagged
 * argument with its default before delegating to it. The no-argument constructor flags all of
 * them. equals, hashCode and toString cover all eleven fields in declaration order, so two backups
 * that differ only in createdAt are not equal.
 */
package de.melsaren.data;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Set;

/**
 * Der serialisierte Inhalt einer Backup-Datei.
 *
 * • [version]: Standardwert 2.
 *
 * • [kind]: `"full"` = Komplett-Backup, `"favorites"` = nur Favoriten.
 *
 * • [createdAt]: Unix-Millis, Standardwert `System.currentTimeMillis()`.
 */
public final class BackupData {
    /**
     * Values expected in kind; the mask constructor uses the same text "full" as its default.
     */
    public static final String KIND_FAVORITES = "favorites";
    public static final String KIND_FULL = "full";
    public static final BackupDataCompanion Companion = new BackupDataCompanion(null);
    private final int version;
    private final String kind;      // "full" | "favorites"
    private final long createdAt;
    private final List<PlaylistBackupItem> playlists;
    private final List<FavFolderBackupItem> favFolders;
    private final Set<String> hiddenGroups;
    private final SettingsBackupItem settings;
    /**
     * The last four fields may be null because no constructor checks them, and equals and hashCode
     * tell null apart from an empty value.
     */
    private final List<PlaylistRefBackupItem> playlistRefs;
    /** VOD-Favoriten. */
    private final VodFavBackupItem vodFavs;
    /** Serien-Favoriten. */
    private final SeriesFavBackupItem seriesFavs;
    /** Watch-History (Verlauf). */
    private final HistoryBackupItem verlauf;

    /**
     * Mask 2047 is 0x7FF, all eleven bits set, so every field takes its default: version 2, kind
     * full, current time, empty lists and set, default settings, and null for the four optional
     * sections.
     */
    public BackupData() {
        this(0, null, 0L, null, null, null, null, null, null, null, null, 2047, null);
    }

    public final List<FavFolderBackupItem> getFavFolders() {
        return favFolders;
    }

    public final Set<String> getHiddenGroups() {
        return hiddenGroups;
    }

    public final String getKind() {
        return kind;
    }

    public final List<PlaylistRefBackupItem> getPlaylistRefs() {
        return playlistRefs;
    }

    public final List<PlaylistBackupItem> getPlaylists() {
        return playlists;
    }

    public final SeriesFavBackupItem getSeriesFavs() {
        return seriesFavs;
    }

    public final SettingsBackupItem getSettings() {
        return settings;
    }

    public final HistoryBackupItem getVerlauf() {
        return verlauf;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with factor 31 in declaration order; required fields are hashed
        // directly, and each nullable one adds 0 when null.
        int result = (Integer.hashCode(version) * 31 + kind.hashCode()) * 31;
        result = (Long.hashCode(createdAt) + result) * 31;
        result = (playlists.hashCode() + result) * 31;
        result = (favFolders.hashCode() + result) * 31;
        result = (hiddenGroups.hashCode() + result) * 31;
        result = (settings.hashCode() + result) * 31;
        result = (result + (playlistRefs == null ? 0 : playlistRefs.hashCode())) * 31;
        result = (result + (vodFavs == null ? 0 : vodFavs.hashCode())) * 31;
        result = (result + (seriesFavs == null ? 0 : seriesFavs.hashCode())) * 31;
        return result + (verlauf != null ? verlauf.hashCode() : 0);
    }

    public final VodFavBackupItem getVodFavs() {
        return vodFavs;
    }

    public BackupData(int version, String kind, long createdAt, List<PlaylistBackupItem> playlists,
            List<FavFolderBackupItem> favFolders, Set<String> hiddenGroups, SettingsBackupItem settings,
            List<PlaylistRefBackupItem> playlistRefs, VodFavBackupItem vodFavs, SeriesFavBackupItem seriesFavs,
            HistoryBackupItem verlauf) {
        // Only these five may not be null; the remaining arguments are stored as given.
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(playlists, "playlists");
        Intrinsics.checkNotNullParameter(favFolders, "favFolders");
        Intrinsics.checkNotNullParameter(hiddenGroups, "hiddenGroups");
        Intrinsics.checkNotNullParameter(settings, "settings");
        this.version = version;
        this.kind = kind;
        this.createdAt = createdAt;
        this.playlists = playlists;
        this.favFolders = favFolders;
        this.hiddenGroups = hiddenGroups;
        this.settings = settings;
        this.playlistRefs = playlistRefs;
        this.vodFavs = vodFavs;
        this.seriesFavs = seriesFavs;
        this.verlauf = verlauf;
    }

    public BackupData(int version, String kind, long createdAt, List playlists, List favFolders, Set hiddenGroups,
            SettingsBackupItem settings, List playlistRefs, VodFavBackupItem vodFavs, SeriesFavBackupItem seriesFavs,
            HistoryBackupItem verlauf, int mask, DefaultConstructorMarker marker) {
        // Each mask bit stands for one parameter in order, bit 1 for version up to 0x400 for
        // verlauf, and a set bit replaces that argument with its default. Example: mask 0x6 (bits
        // 2 and 4) gives kind full and the current time and keeps every other argument. createdAt
        // is read from the clock at this call, so two defaulted instances made in different
        // milliseconds differ.
        this((mask & 1) != 0 ? 2 : version,
                (mask & 2) != 0 ? "full" : kind,
                (mask & 4) != 0 ? System.currentTimeMillis() : createdAt,
                (mask & 8) != 0 ? CollectionsKt.emptyList() : playlists,
                (mask & 0x10) != 0 ? CollectionsKt.emptyList() : favFolders,
                (mask & 0x20) != 0 ? SetsKt.emptySet() : hiddenGroups,
                (mask & 0x40) != 0 ? new SettingsBackupItem(0, 0, false, false, null, 31, null) : settings,
                (mask & 0x80) != 0 ? null : playlistRefs,
                (mask & 0x100) != 0 ? null : vodFavs,
                (mask & 0x200) != 0 ? null : seriesFavs,
                (mask & 0x400) != 0 ? null : verlauf);
    }

    @Override
    public final boolean equals(Object o) {
        // Checks the primitive fields and kind before the collections and returns false at the
        // first mismatch; collections use their own equals, so list order matters and set order
        // does not.
        if (this == o) {
            return true;
        }
        if (!(o instanceof BackupData)) {
            return false;
        }
        BackupData other = (BackupData) o;
        if (version != other.version) {
            return false;
        }
        if (!Intrinsics.areEqual(kind, other.kind)) {
            return false;
        }
        if (createdAt != other.createdAt) {
            return false;
        }
        if (!Intrinsics.areEqual(playlists, other.playlists)) {
            return false;
        }
        if (!Intrinsics.areEqual(favFolders, other.favFolders)) {
            return false;
        }
        if (!Intrinsics.areEqual(hiddenGroups, other.hiddenGroups)) {
            return false;
        }
        if (!Intrinsics.areEqual(settings, other.settings)) {
            return false;
        }
        if (!Intrinsics.areEqual(playlistRefs, other.playlistRefs)) {
            return false;
        }
        if (!Intrinsics.areEqual(vodFavs, other.vodFavs)) {
            return false;
        }
        if (!Intrinsics.areEqual(seriesFavs, other.seriesFavs)) {
            return false;
        }
        if (!Intrinsics.areEqual(verlauf, other.verlauf)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // Prints every field in declaration order, with nested items rendered through their own
        // toString.
        return "BackupData(version=" + version + ", kind=" + kind + ", createdAt=" + createdAt + ", playlists="
                + playlists + ", favFolders=" + favFolders + ", hiddenGroups=" + hiddenGroups + ", settings=" + settings
                + ", playlistRefs=" + playlistRefs + ", vodFavs=" + vodFavs + ", seriesFavs=" + seriesFavs
                + ", verlauf=" + verlauf + ")";
    }
}
