/*
 * Function from an old id to the map's new id, or to fallback when the id has no entry.
 */
package de.melsaren.data;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

/** Bildet eine alte ID auf die neue ab; unbekannte IDs bekommen den Fallback. */
public final class IdMapperWithFallback extends Lambda implements Function1 {
   final Long fallback;
   final Map<Long, Long> idMap;

   public IdMapperWithFallback(Map<Long, Long> map, Long fallback) {
      super(1);
      this.idMap = map;
      this.fallback = fallback;
   }

   @Override
   public final Object invoke(Object id) {
      long oldId = ((Number) id).longValue();
      Long mapped = this.idMap.get(oldId);
      if(mapped == null) {
         mapped = this.fallback;
      }

      // If an id is unknown and fallback is null, unboxing throws NullPointerException, so callers
      // need a non-null fallback unless every id is mapped.
      return mapped.longValue();
   }
}
