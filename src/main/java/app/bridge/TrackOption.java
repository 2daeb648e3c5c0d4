package app.bridge;

import androidx.media3.common.Tracks;

/**
 * A selectable track: the track group it belongs to, its index within the group and the
 * label shown for it.
 */
public final class TrackOption {

    public final int index;
    public final String label;
    public final Tracks.Group option;

    public TrackOption(Tracks tracks, int group, int index, String label) {
        // The group is looked up once here. group must be a valid index into tracks.getGroups(), and later
        // changes to tracks are not seen.
        this.option = (Tracks.Group) tracks.getGroups().get(group);
        this.index = index;
        this.label = label;
    }

}
