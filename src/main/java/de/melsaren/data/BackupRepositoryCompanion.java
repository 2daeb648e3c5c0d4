/*
 * Stateless holder; the public constructor only forwards to the private no-argument one and
 * ignores its marker.
 */
package de.melsaren.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BackupRepositoryCompanion {
   private BackupRepositoryCompanion() {
   }

   public BackupRepositoryCompanion(DefaultConstructorMarker marker) {
      this();
   }
}
