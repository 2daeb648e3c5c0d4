/*
 * Function from an old id to a new one: the map's entry if present, else fallback, else 1.
 */
package de.melsaren.data;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

/** Bildet eine alte ID auf die neue ab; sonst Fallback, sonst 1. */
public final class IdMapperWithDefault extends Lambda implements Function1 {
   final Long fallback;
   final Map<Long, Long> idMap;

   public IdMapperWithDefault(Map<Long, Long> map, Long fallback) {
      super(1);
      this.idMap = map;
      this.fallback = fallback;
   }

   @Override
   public final Object invoke(Object id) {
      long oldId = ((Number) id).longValue();
      Long mapped = this.idMap.get(oldId);
      long newId;
      // Example with a map from 5 to 9: 5 gives 9; 7 gives fallback, or 1 if fallback is null.
      if(mapped == null && (mapped = this.fallback) == null) {
         newId = 1L;
      } else {
         newId = mapped;
      }

      return newId;
   }
}
