package app.di;

import H2.x_2;

import android.content.Context;

import de.melsaren.data.BackupRepository;
import de.melsaren.data.PlaybackStore;
import de.melsaren.data.SettingsRepository;
import de.melsaren.data.local.MelsaRenDatabase;
import de.melsaren.data.remote.XtreamClient;
import de.melsaren.data.repo.ChannelRepository;

public final class ServiceLocator {
    public final Context appContext;
    public final k2.h_2 database$delegate;
    public final k2.h_2 remoteClient$delegate;
    public final k2.h_2 playlistRepository$delegate;
    public final k2.h_2 streamRepository$delegate;
    public final k2.h_2 accountRepository$delegate;
    public final k2.h_2 epgRepository$delegate;
    public final k2.h_2 settingsStore$delegate;
    public volatile boolean initialized;

    /**
     * Wires each service to a holder once; every getter below reads its value from the holder
     * built here.
     */
    public ServiceLocator(Context context) {
        y2.h_2.e(context, "context");
        // Keeps the application context rather than the one passed in, because the services built
        // from it can outlive any single Activity.
        Context appContext = context.getApplicationContext();
        y2.h_2.d(appContext, "getApplicationContext(...)");
        this.appContext = appContext;
        // Each ServiceFactory2 gets this locator and a distinct kind (0 to 4 are each used once),
        // so a new entry needs an unused kind.
        this.database$delegate = android.support.v4.media.session.b_2.z(new ServiceFactory2(this, 2));
        // The remote client and the settings store come from the shared ServiceFactory instances,
        // which need no reference to this locator.
        this.remoteClient$delegate = android.support.v4.media.session.b_2.z(ServiceFactory.remoteFactory);
        this.playlistRepository$delegate = android.support.v4.media.session.b_2.z(new ServiceFactory2(this, 3));
        this.streamRepository$delegate = android.support.v4.media.session.b_2.z(new ServiceFactory2(this, 1));
        this.accountRepository$delegate = android.support.v4.media.session.b_2.z(new ServiceFactory2(this, 4));
        this.epgRepository$delegate = android.support.v4.media.session.b_2.z(new ServiceFactory2(this, 0));
        this.settingsStore$delegate = android.support.v4.media.session.b_2.z(ServiceFactory.settingsFactory);
    }

    public final XtreamClient getRemoteClient() {
        return (XtreamClient) this.remoteClient$delegate.getValue();
    }

    public final x_2 getSettingsStore() {
        return (x_2) this.settingsStore$delegate.getValue();
    }

    public final BackupRepository getEpgRepository() {
        return (BackupRepository) this.epgRepository$delegate.getValue();
    }

    public final SettingsRepository getStreamRepository() {
        return (SettingsRepository) this.streamRepository$delegate.getValue();
    }

    public final MelsaRenDatabase getDatabase() {
        return (MelsaRenDatabase) this.database$delegate.getValue();
    }

    public final ChannelRepository getPlaylistRepository() {
        return (ChannelRepository) this.playlistRepository$delegate.getValue();
    }

    public final PlaybackStore getAccountRepository() {
        return (PlaybackStore) this.accountRepository$delegate.getValue();
    }
}
