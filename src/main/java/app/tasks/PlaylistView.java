/*
 * Declares the methods an implementing screen must provide. The only bodies here are two default
 * methods, each forwarding its argument unchanged to another member, so an implementation supplies
 * every other method, and overriding either target changes these two as well.
 */
package app.tasks;

import de.melsaren.data.XtreamCredentials;
import de.melsaren.data.local.PlaylistEntity;

import java.util.List;

public interface PlaylistView {
    int getSelectedIndex();

    void setSortOrder(String str);

    PopoverMenu getPopover();

    void showLoading();

    void setPlayerState(SettingsAction intent);

    int getPlaylistCount();

    void addEntry(PlaylistEntity playlist, long j, String str, XtreamCredentials xtreamCredentials, int i);

    void clearSelection();

    void removeEntry(PlaylistEntity playlist);

    void showMessage(String str);

    void refresh();

    List getEntries();

    void save();

    void updateEntry(PlaylistEntity playlist, long j, String str);

    void moveEntry(PlaylistEntity playlist, long j);

    void selectEntry(PlaylistEntity playlist, long j);

    void onReset();

    void setEditable(boolean z);

    void onStart2();

    void setViewMode(int i);

    void applyFilter(String str, XtreamCredentials xtreamCredentials);

    void setScrollPosition(int i);

    void onStop2();

    // The presenter's own names for the members above.
    void displayOptionsToast(String text);

    void refreshPlaylists();

    void showOptionsMenu(SettingsAction callback);

    int getSortMode();

    void savePlaylist(PlaylistEntity entity, long id, String name, XtreamCredentials credentials, int type);

    void requestRecreate();

    void rebuild(PlaylistEntity playlist);

    void showStatus(String text);

    List getPlaylists();

    void refreshPlaylistsFull();

    void rename(PlaylistEntity entity, long id, String name);

    void openEditor(PlaylistEntity playlist, long id);

    void export();

    void setHostVisible(boolean visible);

    void restart();

    void setSelectedIndex(int index);

    void performRefresh(String displayName, XtreamCredentials credentials);

    void setSelectedRange(int n);

    void refreshScreen();

    /** SettingsAction code 3: pick the backup location, then run the given action. */
    default void confirm(SettingsAction action) {
        // Implementers need not override this; the action reaches setPlayerState unchanged.
        setPlayerState(action);
    }

    /** The sidebar's dim slider (SeekBarListener): the background-dim percentage, as setScrollPosition. */
    default void applyPercent(int percent) {
        // The percent is passed as is, so setScrollPosition receives whatever range the slider
        // uses, not a converted offset.
        setScrollPosition(percent);
    }
}
