package app.di;

import android.content.Context;

import androidx.lifecycle.P_2;

import app.tasks.StorageUtilsKt;

import de.melsaren.MelsaRenApp;

import y2.h_2;

import java.io.File;

/**
 * Cache-Factories, per Integer-Diskriminator unterscheidbar:
 *   0 = Speicher-Cache (15 % des Speichers)
 *   sonst = Bild-Disk-Cache im Cache-Verzeichnis der App
 */
public final class CacheFactory extends y2.i_2 implements x2.a_2 {
  public final int kind;
  public final MelsaRenApp app;

  public CacheFactory(MelsaRenApp app, int kind) {
    super(0);
    this.kind = kind;
    this.app = app;
  }

  @Override
  public Object c() {
    Context app = this.app;
    switch (kind) {
      case 0: {
        D1.b_2 builder = new D1.b_2(app);
        // Share of memory for the memory cache: 0.15.
        builder.b = 0.15;
        return builder.a();
      }
      default: {
        x1.a_2 builder = new x1.a_2();
        File cacheDir = app.getCacheDir();
        h_2.d(cacheDir, "getCacheDir(...)");
        File dir = v2.b_2.n(cacheDir);
        builder.a_3 = P_2.H(dir);
        // zwischen 24 MiB und 64 MiB bzw. 350 MiB, sonst ein Zwoelftel
        long max = Math.max(25165824L,
            Math.min(StorageUtilsKt.isLowEndDevice(app) ? 67108864L : 367001600L, StorageUtilsKt.availableBytes(app) / 12));
        if (max <= 0L) {
          throw new IllegalArgumentException("size must be > 0.");
        }
        builder.c = 0.0;
        builder.f = max;
        return builder.a();
      }
    }
  }
}
