/*
 * Coroutine body that clears timeshift data. It deletes the direct children of the timeshift
 * folder, then empties and removes every directory whose name starts with timeshift.trash_. Both
 * steps work under the app's external files directory or, when that is null, its internal files
 * directory. invoke creates a fresh instance and runs its body at once; the body never suspends,
 * returns Unit and swallows any exception.
 */
package app.di;

import android.content.Context;

import de.melsaren.MelsaRenApp;

import java.io.File;
import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Hintergrundaufgabe, die die Timeshift-Dateien und alle "timeshift.trash_"-Verzeichnisse im
 * (externen) Dateiverzeichnis der App loescht. Fehler werden ignoriert.
 */
public final class TimeshiftCleaner extends SuspendLambda implements Function2<Object, Object, Object> {
  public final MelsaRenApp app;

  public TimeshiftCleaner(MelsaRenApp app, Continuation completion) {
    super(2, completion);
    this.app = app;
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    TimeshiftCleaner cleaner = (TimeshiftCleaner) create((CoroutineScope) p1, (Continuation) p2);
    Unit unit = Unit.INSTANCE;
    cleaner.invokeSuspend(unit);
    return unit;
  }

  @Override
  public Continuation create(Object value, Continuation completion) {
    return new TimeshiftCleaner(app, completion);
  }

  @Override
  public Object invokeSuspend(Object result) {
    Object coroutine_suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
    ResultKt.throwOnFailure(result);
    Context ctx = this.app;
    Intrinsics.checkNotNullParameter(ctx, "context");
    try {
      File externalFilesDir = ctx.getExternalFilesDir(null);
      File baseDir = externalFilesDir == null ? ctx.getFilesDir() : externalFilesDir;
      // listFiles returns null when the folder is missing or unreadable, which simply skips the
      // loop. Delete results are ignored, and a non-empty subfolder stays because File.delete does
      // not remove non-empty directories.
      File[] files = new File(baseDir, "timeshift").listFiles();
      if (files != null) {
        for (File f : files) {
          f.delete();
        }
      }
      File externalFilesDir2 = ctx.getExternalFilesDir(null);
      File[] entries = (externalFilesDir2 == null ? ctx.getFilesDir() : externalFilesDir2).listFiles();
      if (entries != null) {
        ArrayList<File> trashDirs = new ArrayList<>();
        for (File entry : entries) {
          if (entry.isDirectory()) {
            String str = entry.getName();
            Intrinsics.checkNotNullExpressionValue(str, "getName(...)");
            // Case-sensitive prefix match, applied to direct entries only.
            if (StringsKt.startsWith(str, "timeshift.trash_", false)) {
              trashDirs.add(entry);
            }
          }
        }
        for (File td : trashDirs) {
          // Children are deleted first so the trash directory is empty and its own delete can
          // succeed.
          File[] kids = td.listFiles();
          if (kids != null) {
            for (File kid : kids) {
              kid.delete();
            }
          }
          td.delete();
        }
      }
    } catch (Throwable e) {
      ResultKt.createFailure(e);
    }
    return Unit.INSTANCE;
  }
}
