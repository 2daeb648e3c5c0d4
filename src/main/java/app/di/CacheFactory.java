/*
 * Builds one of two Coil caches on demand, chosen by the kind given at construction. Kind 0 yields
 * a memory cache sized at 15 percent of the memory available to the app. Any other value yields a
 * disk cache in an image_cache folder under the app's cache directory, sized from free storage.
 * Each call to invoke builds a new cache.
 */
package app.di;

import android.content.Context;

import coil.disk.DiskCache;
import coil.memory.MemoryCache;

import app.tasks.StorageUtilsKt;

import de.melsaren.MelsaRenApp;

import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okio.Path;

import java.io.File;

/**
 * Cache-Factories, per Integer-Diskriminator unterscheidbar:
 *   0 = Speicher-Cache (15 % des Speichers)
 *   sonst = Bild-Disk-Cache im Cache-Verzeichnis der App
 */
public final class CacheFactory extends Lambda implements Function0 {
  public final int kind;
  public final MelsaRenApp app;

  public CacheFactory(MelsaRenApp app, int kind) {
    super(0);
    this.kind = kind;
    this.app = app;
  }

  @Override
  public Object invoke() {
    Context app = this.app;
    switch (kind) {
      case 0: {
        MemoryCache.Builder builder = new MemoryCache.Builder(app);
        builder.maxSizePercent(0.15);
        return builder.build();
      }
      default: {
        DiskCache.Builder builder = new DiskCache.Builder();
        File cacheDir = app.getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "getCacheDir(...)");
        File dir = FilesKt.resolve(cacheDir, "image_cache");
        builder.directory(Path.get(dir));
        // zwischen 24 MiB und 64 MiB bzw. 350 MiB, sonst ein Zwoelftel
        long max = Math.max(25165824L,
            Math.min(StorageUtilsKt.isLowRamDevice(app) ? 67108864L : 367001600L, StorageUtilsKt.getFreeBytes(app) / 12));
        // Examples: 1.2 GB free gives 100 MB; 120 MiB free gives 10 MiB, which is raised to the 24
        // MiB floor; on a low-RAM device with 12 GB free, 1 GB is capped at 64 MiB.
        builder.maxSizeBytes(max);
        return builder.build();
      }
    }
  }
}
