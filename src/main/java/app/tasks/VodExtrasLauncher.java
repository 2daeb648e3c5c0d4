/*
 * Zero-argument callback that checks the VOD extras feature when invoked. If requireFeature
 * returns true, it launches a coroutine for the given stream entity in the activity's lifecycle
 * scope. Mode 0 launches VodExtrasPlayerCoroutine, and any other mode launches
 * VodExtrasHistoryCoroutine.
 */
package app.tasks;

import de.melsaren.backend.FeatureGate;
import de.melsaren.backend.ProFeature;
import de.melsaren.data.local.VodStreamEntity;
import de.melsaren.ui.VodActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Startet je nach Modus eine VOD-Extras-Coroutine im Lifecycle-Scope, sofern das Feature freigeschaltet ist.
 */
public final class VodExtrasLauncher extends Lambda implements Function0 {

   public final VodStreamEntity entity;

   public final VodActivity activity;
   public final int mode;

   public VodExtrasLauncher(VodActivity activity, VodStreamEntity entity, int mode) {
      super(0);
      this.mode = mode;
      this.activity = activity;
      this.entity = entity;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      VodStreamEntity entity = this.entity;
      VodActivity activity = this.activity;
      switch (this.mode) {
         case 0:
            if (FeatureGate.requireFeature(activity, ProFeature.VOD_EXTRAS)) {
               // The lifecycle scope ties the coroutine to the activity's lifetime; it starts at
               // once with no added context.
               kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new VodExtrasPlayerCoroutine(activity, entity, null));
            }
            // Unit is returned whether or not the feature check passed.
            return unit;
         default:
            if (FeatureGate.requireFeature(activity, ProFeature.VOD_EXTRAS)) {
               kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new VodExtrasHistoryCoroutine(activity, entity, null));
            }
            return unit;
      }
   }
}
