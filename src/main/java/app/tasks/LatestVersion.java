package app.tasks;

/** A row of ChannelListAdapter: a HeaderItem (group header) or a ChannelItem (channel row). */
public interface LatestVersion {
}
