package app.tasks;

import java.util.List;

import kotlin.jvm.functions.Function0;

/** Hält drei zwischengespeicherte Listen und einen zugehörigen Loader. */
public final class ListCache {

   /**
    * Volatile makes each write visible to other threads; the three lists are not updated together
    * atomically.
    */
   public volatile List recentCache;

   public volatile List seriesCache;

   public volatile List favoriteCache;

   public Function0 loader;
}
