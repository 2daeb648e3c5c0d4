package app.tasks;

/**
 * A row of the remote screen's side columns (ItemListAdapter): a group of the TV
 * (RemoteItemViewModel) or a message (MessageItem).
 */
public abstract class ListItem {
}
