package app.di;

import android.content.Context;

import app.timeshift.TimeshiftRecorder;

import de.melsaren.MelsaRenApp;

import y2.h_2;

import java.io.File;
import java.util.ArrayList;

/**
 * Hintergrundaufgabe, die die Timeshift-Dateien und alle "timeshift.trash_"-Verzeichnisse im
 * (externen) Dateiverzeichnis der App loescht. Fehler werden ignoriert.
 */
public final class TimeshiftCleaner extends r2.i_2 implements x2.p_2 {
  public final MelsaRenApp app;

  public TimeshiftCleaner(MelsaRenApp app, p2.d_2 completion) {
    super(2, completion);
    this.app = app;
  }

  @Override
  public Object l(Object p1, Object p2) {
    // Each run makes a fresh instance through q and runs its body once.
    TimeshiftCleaner cleaner = (TimeshiftCleaner) q((H2.x_2) p1, (p2.d_2) p2);
    k2.k_2 unit = k2.k_2.a;
    cleaner.u(unit);
    return unit;
  }

  @Override
  public p2.d_2 q(Object value, p2.d_2 completion) {
    return new TimeshiftCleaner(app, completion);
  }

  @Override
  public Object u(Object result) {
    Object coroutine_suspended = q2.a_2.COROUTINE_SUSPENDED;
    Y2.d_2.I(result);
    k2.h_2 httpClient = TimeshiftRecorder.httpClient;
    Context ctx = this.app;
    h_2.e(ctx, "context");
    try {
      File externalFilesDir = ctx.getExternalFilesDir(null);
      // The external files directory is preferred. The internal one is used when external storage
      // is unavailable (null).
      File baseDir = externalFilesDir == null ? ctx.getFilesDir() : externalFilesDir;
      // listFiles returns null when the directory is missing. Only direct entries are removed.
      File[] files = new File(baseDir, "timeshift").listFiles();
      if (files != null) {
        for (File f : files) {
          f.delete();
        }
      }
      File externalFilesDir2 = ctx.getExternalFilesDir(null);
      File[] entries = (externalFilesDir2 == null ? ctx.getFilesDir() : externalFilesDir2).listFiles();
      if (entries != null) {
        // Matching directories are collected first and deleted after the listing pass.
        ArrayList<File> trashDirs = new ArrayList<>();
        for (File entry : entries) {
          if (entry.isDirectory()) {
            String str = entry.getName();
            h_2.d(str, "getName(...)");
            if (F2.r_2.a0(str, "timeshift.trash_", false)) {
              trashDirs.add(entry);
            }
          }
        }
        for (File td : trashDirs) {
          File[] kids = td.listFiles();
          if (kids != null) {
            for (File kid : kids) {
              kid.delete();
            }
          }
          // A directory can only be removed once it is empty. Only one level of children is
          // deleted before this.
          td.delete();
        }
      }
    } catch (Throwable e) {
      // The first failure ends all remaining deletions, and the task still completes normally.
      Y2.d_2.o(e);
    }
    return k2.k_2.a;
  }
}
