package app.bridge;

import c0.d0_2;
import c0.e0_2;

/**
 * A selectable track: the track group it belongs to, its index within the group and the
 * label shown for it.
 */
public final class TrackOption {

    public final int index;
    public final String label;
    public final d0_2 option;

    public TrackOption(e0_2 tracks, int group, int index, String label) {
        // The group is looked up once here. group must be a valid index into tracks.a(), and later
        // changes to tracks are not seen.
        this.option = (d0_2) tracks.a().get(group);
        this.index = index;
        this.label = label;
    }

}
