package de.melsaren.data;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

/** Bildet eine alte ID auf die neue ab; unbekannte IDs bleiben unverändert. */
public final class IdMapper extends Lambda implements Function1 {
   final Map<Long, Long> idMap;

   public IdMapper(Map<Long, Long> map) {
      super(1);
      this.idMap = map;
   }

   @Override
   public final Object invoke(Object id) {
      // Accepts any Number and looks it up as a Long, so an Integer 5 still matches key 5L.
      long oldId = ((Number) id).longValue();
      Long mapped = this.idMap.get(oldId);
      return mapped != null ? mapped.longValue() : oldId;
   }
}
