/*
 * Immutable reply record of the remote protocol: an ok flag plus an optional error, state, groups,
 * channels, folders, EPG entries, backup string, device info, pairing flags and token. Only the
 * constructors set these values, and withLicensed derives a copy marked as paired. equals and
 * hashCode cover every field; two nulls count as equal and a null field hashes as 0.
 */
package de.melsaren.remote;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RemoteResponse {
    private final List<RemoteChannelDto> channels;
    private final String backup;
    private final List<RemoteEpgDto> epg;
    private final String error;
    private final List<RemoteFolderDto> folders;
    private final List<RemoteGroupDto> groups;
    private final RemoteDeviceInfo device;
    /**
     * licensed and paired are Boolean objects and may be null, as the mask constructor produces
     * for bits 1024 and 512; ok is primitive and always present.
     */
    private final Boolean licensed;
    private final boolean ok;
    private final String pairing;
    private final Boolean paired;
    private final RemoteState state;
    private final String token;

    /**
     * Each reference is stored as given, without null checks or copies of the lists, so later
     * changes to a list passed in show through this response and through its equals and hashCode.
     */
    public RemoteResponse(boolean ok, String error, RemoteState state, List<RemoteGroupDto> groups, List<RemoteChannelDto> channels, List<RemoteFolderDto> folders, List<RemoteEpgDto> epg, String backup, RemoteDeviceInfo device, Boolean paired, Boolean licensed, String pairing, String token) {
        this.ok = ok;
        this.error = error;
        this.state = state;
        this.groups = groups;
        this.channels = channels;
        this.folders = folders;
        this.epg = epg;
        this.backup = backup;
        this.device = device;
        this.paired = paired;
        this.licensed = licensed;
        this.pairing = pairing;
        this.token = token;
    }

    public final String getBackup() {
        return this.backup;
    }

    public final List<RemoteChannelDto> getChannels() {
        return this.channels;
    }

    public final List<RemoteEpgDto> getEpg() {
        return this.epg;
    }

    public final String getError() {
        return this.error;
    }

    public final List<RemoteFolderDto> getFolders() {
        return this.folders;
    }

    public final List<RemoteGroupDto> getGroups() {
        return this.groups;
    }

    public final Boolean getLicensed() {
        return this.licensed;
    }

    public final boolean isOk() {
        return this.ok;
    }

    // Bits of mask mark the arguments that fall back to null.
    public RemoteResponse(boolean ok, String error, RemoteState state, List groups, List channels, List folders, List epg, String backup, RemoteDeviceInfo device, Boolean paired, Boolean licensed, String pairing, String token, int mask, DefaultConstructorMarker marker) {
        // Bit 2 nulls error, 4 state, 8 groups, 16 channels, 32 folders, 64 epg, 128 backup, 256
        // device, 512 paired, 1024 licensed, 2048 pairing and 4096 token. ok is always taken as
        // passed, and bit 1 has no effect. For example, mask 4098 (2 + 4096) keeps every argument
        // except error and token, which become null whatever was passed.
        this(ok, (mask & 2) != 0 ? null : error, (mask & 4) != 0 ? null : state, (mask & 8) != 0 ? null : groups, (mask & 16) != 0 ? null : channels, (mask & 32) != 0 ? null : folders, (mask & 64) != 0 ? null : epg, (mask & 128) != 0 ? null : backup, (mask & 256) != 0 ? null : device, (mask & 512) != 0 ? null : paired, (mask & 1024) != 0 ? null : licensed, (mask & 2048) != 0 ? null : pairing, (mask & 4096) == 0 ? token : null);
    }

    public final Boolean getPaired() {
        return this.paired;
    }

    public final String getPairing() {
        return this.pairing;
    }

    public final RemoteState getState() {
        return this.state;
    }

    public final String getToken() {
        return this.token;
    }

    // Copy marked as paired, with the given licence flag.
    public static RemoteResponse withLicensed(RemoteResponse response, Boolean licensed) {
        // Any previous paired value, including null or false, is replaced by TRUE; every other
        // field, lists included, is the same reference as in the source.
        return new RemoteResponse(response.ok, response.error, response.state, response.groups, response.channels, response.folders, response.epg, response.backup, response.device, Boolean.TRUE, licensed, response.pairing, response.token);
    }

    /**
     * Lists the fields in the order of the main constructor, with null fields printed as "null".
     */
    public String toString() {
        boolean ok = this.ok;
        String error = this.error;
        RemoteState state = this.state;
        List<RemoteGroupDto> groups = this.groups;
        List<RemoteChannelDto> channels = this.channels;
        List<RemoteFolderDto> folders = this.folders;
        List<RemoteEpgDto> epg = this.epg;
        String backup = this.backup;
        RemoteDeviceInfo device = this.device;
        Boolean paired = this.paired;
        Boolean licensed = this.licensed;
        String pairing = this.pairing;
        String token = this.token;
        StringBuilder sb = new StringBuilder().append("RemoteResponse(ok=").append(ok).append(", error=").append(error).append(", state=").append(state).append(", groups=");
        sb.append(groups).append(", channels=").append(channels).append(", folders=").append(folders).append(", epg=");
        sb.append(epg).append(", backup=").append(backup).append(", device=").append(device).append(", paired=").append(paired).append(", licensed=").append(licensed).append(", pairing=");
        sb.append(pairing).append(", token=").append(token).append(")");
        return sb.toString();
    }

    /**
     * Nested objects and lists are compared with their own equals through Intrinsics.areEqual,
     * which treats two nulls as equal; null or an object of another class gives false.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoteResponse)) {
            return false;
        }
        RemoteResponse other = (RemoteResponse) obj;
        return this.ok == other.ok && Intrinsics.areEqual(this.error, other.error) && Intrinsics.areEqual(this.state, other.state) && Intrinsics.areEqual(this.groups, other.groups) && Intrinsics.areEqual(this.channels, other.channels) && Intrinsics.areEqual(this.folders, other.folders) && Intrinsics.areEqual(this.epg, other.epg) && Intrinsics.areEqual(this.backup, other.backup) && Intrinsics.areEqual(this.device, other.device) && Intrinsics.areEqual(this.paired, other.paired) && Intrinsics.areEqual(this.licensed, other.licensed) && Intrinsics.areEqual(this.pairing, other.pairing) && Intrinsics.areEqual(this.token, other.token);
    }

    /**
     * A 31-multiplier chain in constructor order, where null fields add 0 and overflow wraps. For
     * example, with ok false and every other field null, the result is Boolean.hashCode(false),
     * which is 1237, multiplied by 31 twelve times modulo 2^32. A non-null error adds its own hash
     * multiplied by 31 eleven times.
     */
    public final int hashCode() {
        int hash1 = Boolean.hashCode(this.ok) * 31;
        String error = this.error;
        int hash2 = (hash1 + (error == null ? 0 : error.hashCode())) * 31;
        RemoteState state = this.state;
        int hash3 = (hash2 + (state == null ? 0 : state.hashCode())) * 31;
        List<RemoteGroupDto> groups = this.groups;
        int hash4 = (hash3 + (groups == null ? 0 : groups.hashCode())) * 31;
        List<RemoteChannelDto> channels = this.channels;
        int hash5 = (hash4 + (channels == null ? 0 : channels.hashCode())) * 31;
        List<RemoteFolderDto> folders = this.folders;
        int hash6 = (hash5 + (folders == null ? 0 : folders.hashCode())) * 31;
        List<RemoteEpgDto> epg = this.epg;
        int hash7 = (hash6 + (epg == null ? 0 : epg.hashCode())) * 31;
        String backup = this.backup;
        int hash8 = (hash7 + (backup == null ? 0 : backup.hashCode())) * 31;
        RemoteDeviceInfo device = this.device;
        int hash9 = (hash8 + (device == null ? 0 : device.hashCode())) * 31;
        Boolean paired = this.paired;
        int hash10 = (hash9 + (paired == null ? 0 : paired.hashCode())) * 31;
        Boolean licensed = this.licensed;
        int hash11 = (hash10 + (licensed == null ? 0 : licensed.hashCode())) * 31;
        String pairing = this.pairing;
        int hash12 = (hash11 + (pairing == null ? 0 : pairing.hashCode())) * 31;
        String token = this.token;
        return hash12 + (token != null ? token.hashCode() : 0);
    }
}
