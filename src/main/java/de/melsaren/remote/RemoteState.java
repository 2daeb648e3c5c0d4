/*
 * Immutable snapshot of a device's playback: an optional stream id, channel name, icon, number and
 * group, plus a playing flag. It has value equality over all six fields.
 */
package de.melsaren.remote;

import java.util.Objects;

import org.jetbrains.annotations.Nullable;

public final class RemoteState {
   
    private final Long streamId;
   
    private final String channelName;
   
    private final String channelIcon;
   
    private final Integer channelNum;
   
    private final boolean isPlaying;
   
    private final String groupName;

    /**
     * Every field except isPlaying may be null, and equals, hashCode and toString all accept that.
     */
    public RemoteState(
        @Nullable final Long streamId,
        @Nullable final String channelName,
        @Nullable final String channelIcon,
        @Nullable final Integer channelNum,
        final boolean isPlaying,
        @Nullable final String groupName) {
        this.streamId = streamId;
        this.channelName = channelName;
        this.channelIcon = channelIcon;
        this.channelNum = channelNum;
        this.isPlaying = isPlaying;
        this.groupName = groupName;
    }

    @Override
    public final boolean equals(@Nullable final Object other) {
        if (this == other) return true;
        if (!(other instanceof RemoteState)) return false;
        final RemoteState that = (RemoteState) other;
        // Objects.equals treats two null stream ids as equal, so such states still match when the
        // rest agrees.
        if (!Objects.equals(this.streamId, that.streamId)) return false;
        if (!Objects.equals(this.channelName, that.channelName)) return false;
        if (!Objects.equals(this.channelIcon, that.channelIcon)) return false;
        if (!Objects.equals(this.channelNum, that.channelNum)) return false;
        if (this.isPlaying != that.isPlaying) return false;
        if (!Objects.equals(this.groupName, that.groupName)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the stream id, or 0 when it is null, then mixes in each later field with the
        // multiply-by-31 step; nulls count as 0.
        int result = this.streamId == null ? 0 : this.streamId.hashCode();
        result = 31 * result + (this.channelName == null ? 0 : this.channelName.hashCode());
        result = 31 * result + (this.channelIcon == null ? 0 : this.channelIcon.hashCode());
        result = 31 * result + (this.channelNum == null ? 0 : this.channelNum.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        result = 31 * result + (this.isPlaying ? 1231 : 1237);
        result = 31 * result + (this.groupName == null ? 0 : this.groupName.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "RemoteState(streamId=" + this.streamId + ", channelName=" + this.channelName + ", channelIcon=" + this.channelIcon + ", channelNum=" + this.channelNum + ", isPlaying=" + this.isPlaying + ", groupName=" + this.groupName + ")";
    }

    /**
     * Only streamId and channelName have getters; the other four fields are read only by equals,
     * hashCode and toString.
     */
    public final Long getStreamId() {
        return this.streamId;
    }

    public final String getChannelName() {
        return this.channelName;
    }
}
