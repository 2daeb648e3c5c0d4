/*
 * Holds the app's shared services and builds each one only when its getter is first called. The
 * constructor wires every getter to a Kotlin lazy delegate: two are backed by the shared
 * ServiceFactory instances, and the rest by ServiceFactory2 objects that receive this locator and
 * can pull other services from it. Several getter names differ from their return types;
 * getEpgRepository, for example, returns a BackupRepository.
 */
package app.di;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import de.melsaren.data.BackupRepository;
import de.melsaren.data.PlaybackStore;
import de.melsaren.data.SettingsRepository;
import de.melsaren.data.local.MelsaRenDatabase;
import de.melsaren.data.remote.XtreamClient;
import de.melsaren.data.repo.ChannelRepository;

public final class ServiceLocator {
    /**
     * Application context, so holding it does not keep an activity alive.
     */
    public final Context appContext;
    public final Lazy database$delegate;
    public final Lazy remoteClient$delegate;
    public final Lazy playlistRepository$delegate;
    public final Lazy streamRepository$delegate;
    public final Lazy accountRepository$delegate;
    public final Lazy epgRepository$delegate;
    public final Lazy settingsStore$delegate;
    public volatile boolean initialized;

    public ServiceLocator(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Context appContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
        this.appContext = appContext;
        // LazyKt.lazy defaults to synchronized mode, so concurrent first calls still yield one
        // instance per locator; nothing is built at construction.
        this.database$delegate = LazyKt.lazy(new ServiceFactory2(this, 2));
        this.remoteClient$delegate = LazyKt.lazy(ServiceFactory.remoteFactory);
        this.playlistRepository$delegate = LazyKt.lazy(new ServiceFactory2(this, 3));
        this.streamRepository$delegate = LazyKt.lazy(new ServiceFactory2(this, 1));
        this.accountRepository$delegate = LazyKt.lazy(new ServiceFactory2(this, 4));
        this.epgRepository$delegate = LazyKt.lazy(new ServiceFactory2(this, 0));
        // Despite its name, this yields the IO coroutine scope from ServiceFactory kind 1, not a
        // settings object.
        this.settingsStore$delegate = LazyKt.lazy(ServiceFactory.settingsFactory);
    }

    public final XtreamClient getRemoteClient() {
        return (XtreamClient) this.remoteClient$delegate.getValue();
    }

    public final CoroutineScope getSettingsStore() {
        return (CoroutineScope) this.settingsStore$delegate.getValue();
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
