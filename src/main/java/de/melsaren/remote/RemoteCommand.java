/*
 * Immutable description of one remote command: a required action name plus thirteen optional
 * arguments, each null when unused. Equality, hashing and toString cover all fourteen fields.
 * Getters expose only the action and the first seven optional ones. The mask constructor lets a
 * caller pass only some arguments and have the rest forced to null.
 */
package de.melsaren.remote;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RemoteCommand {
   
    /**
     * Must be non-null, because hashCode calls action.hashCode() with no guard.
     */
    private final String action;
   
    private final Long streamId;
   
    private final String groupId;
   
    private final Integer delta;
   
    private final Long folderId;
   
    private final String name;
   
    private final Boolean inFolder;
   
    /**
     * Compared with List.equals, so two commands match only when the ids appear in the same order.
     */
    private final List<Long> order;
   
    /**
     * This field and the five after it have no getter here; only equals, hashCode and toString
     * read them in this class.
     */
    private final Long srcStreamId;
   
    private final Boolean epg;
   
    private final Boolean logo;
   
    private final String kind;
   
    private final String ext;
   
    private final String episodeId;

    /**
     * Stores references as given. order keeps the caller's list object, so later changes to that
     * list show through this command.
     */
    public RemoteCommand(
        final String action,
        @Nullable final Long streamId,
        @Nullable final String groupId,
        @Nullable final Integer delta,
        @Nullable final Long folderId,
        @Nullable final String name,
        @Nullable final Boolean inFolder,
        @Nullable final List<Long> order,
        @Nullable final Long srcStreamId,
        @Nullable final Boolean epg,
        @Nullable final Boolean logo,
        @Nullable final String kind,
        @Nullable final String ext,
        @Nullable final String episodeId) {
        this.action = action;
        this.streamId = streamId;
        this.groupId = groupId;
        this.delta = delta;
        this.folderId = folderId;
        this.name = name;
        this.inFolder = inFolder;
        this.order = order;
        this.srcStreamId = srcStreamId;
        this.epg = epg;
        this.logo = logo;
        this.kind = kind;
        this.ext = ext;
        this.episodeId = episodeId;
    }

    // Tous les champs sauf `action` valent null quand leur bit est levé dans `mask`.
    public RemoteCommand(
        final String action,
        final Long streamId,
        final String groupId,
        final Integer delta,
        final Long folderId,
        final String name,
        final Boolean inFolder,
        final List<Long> order,
        final Long srcStreamId,
        final Boolean epg,
        final Boolean logo,
        final String kind,
        final String ext,
        final String episodeId,
        final int mask,
        final DefaultConstructorMarker marker) {
        // Each optional argument has its own bit, starting at 2. Bit 1 has no field, since action
        // is always kept. Example: mask 0x12 nulls streamId and folderId and keeps the rest as
        // passed, while 0x3FFE nulls all thirteen.
        this(action, (mask & 2) != 0 ? null : streamId, (mask & 4) != 0 ? null : groupId,
                (mask & 8) != 0 ? null : delta, (mask & 0x10) != 0 ? null : folderId,
                (mask & 0x20) != 0 ? null : name, (mask & 0x40) != 0 ? null : inFolder,
                (mask & 0x80) != 0 ? null : order, (mask & 0x100) != 0 ? null : srcStreamId,
                (mask & 0x200) != 0 ? null : epg, (mask & 0x400) != 0 ? null : logo,
                (mask & 0x800) != 0 ? null : kind, (mask & 0x1000) != 0 ? null : ext,
                (mask & 0x2000) != 0 ? null : episodeId);
    }

    @Override
    public final boolean equals(@Nullable final Object other) {
        if (this == other) return true;
        // instanceof also rejects null, so equals(null) is false without a separate check.
        if (!(other instanceof RemoteCommand)) return false;
        final RemoteCommand that = (RemoteCommand) other;
        if (!Objects.equals(this.action, that.action)) return false;
        if (!Objects.equals(this.streamId, that.streamId)) return false;
        if (!Objects.equals(this.groupId, that.groupId)) return false;
        if (!Objects.equals(this.delta, that.delta)) return false;
        if (!Objects.equals(this.folderId, that.folderId)) return false;
        if (!Objects.equals(this.name, that.name)) return false;
        if (!Objects.equals(this.inFolder, that.inFolder)) return false;
        if (!Objects.equals(this.order, that.order)) return false;
        if (!Objects.equals(this.srcStreamId, that.srcStreamId)) return false;
        if (!Objects.equals(this.epg, that.epg)) return false;
        if (!Objects.equals(this.logo, that.logo)) return false;
        if (!Objects.equals(this.kind, that.kind)) return false;
        if (!Objects.equals(this.ext, that.ext)) return false;
        if (!Objects.equals(this.episodeId, that.episodeId)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in declaration order with the multiply-by-31 step, with nulls
        // counting as 0. Commands that are equal under equals therefore always hash alike.
        int result = this.action.hashCode();
        result = 31 * result + (this.streamId == null ? 0 : this.streamId.hashCode());
        result = 31 * result + (this.groupId == null ? 0 : this.groupId.hashCode());
        result = 31 * result + (this.delta == null ? 0 : this.delta.hashCode());
        result = 31 * result + (this.folderId == null ? 0 : this.folderId.hashCode());
        result = 31 * result + (this.name == null ? 0 : this.name.hashCode());
        result = 31 * result + (this.inFolder == null ? 0 : this.inFolder.hashCode());
        result = 31 * result + (this.order == null ? 0 : this.order.hashCode());
        result = 31 * result + (this.srcStreamId == null ? 0 : this.srcStreamId.hashCode());
        result = 31 * result + (this.epg == null ? 0 : this.epg.hashCode());
        result = 31 * result + (this.logo == null ? 0 : this.logo.hashCode());
        result = 31 * result + (this.kind == null ? 0 : this.kind.hashCode());
        result = 31 * result + (this.ext == null ? 0 : this.ext.hashCode());
        result = 31 * result + (this.episodeId == null ? 0 : this.episodeId.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        // Prints every field, with null ones as the text null, so the whole command is visible in
        // one string.
        return "RemoteCommand(action=" + this.action + ", streamId=" + this.streamId + ", groupId=" + this.groupId + ", delta=" + this.delta + ", folderId=" + this.folderId + ", name=" + this.name + ", inFolder=" + this.inFolder + ", order=" + this.order + ", srcStreamId=" + this.srcStreamId + ", epg=" + this.epg + ", logo=" + this.logo + ", kind=" + this.kind + ", ext=" + this.ext + ", episodeId=" + this.episodeId + ")";
    }

    @NotNull
    public final String getAction() {
        return this.action;
    }

    @Nullable
    public final Long getStreamId() {
        return this.streamId;
    }

    @Nullable
    public final String getGroupId() {
        return this.groupId;
    }

    @Nullable
    public final Integer getDelta() {
        return this.delta;
    }

    @Nullable
    public final Long getFolderId() {
        return this.folderId;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final Boolean getInFolder() {
        return this.inFolder;
    }

    /**
     * Returns the raw List type, so callers get no element type at compile time and must treat
     * entries as Long themselves.
     */
    @Nullable
    public final List getOrder() {
        return this.order;
    }
}
