/*
 * Acts as a single function object whose job is picked by kind, and acts on the shared
 * ChannelManager overlay. With kind 0 it tests a Class: for PlayerActivity it closes the overlay,
 * hides the player's overlay and returns true. With kind 1 it stores a float zoom scale and
 * animates the layout. With any other kind it reports whether a group is the overlay's current
 * programs view.
 */
package app.tasks;

import de.melsaren.ui.PlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EpgOverlayCallback extends Lambda implements Function1 {
  public final int kind;
  public final ChannelManager overlay;

  public EpgOverlayCallback(ChannelManager epgOverlay, int kind) {
    super(1);
    this.kind = kind;
    this.overlay = epgOverlay;
  }

  @Override
  public final Object invoke(Object obj) {
    int i = 0;
    switch (this.kind) {
      case 0:
        Class cls = (Class) obj;
        // Matching uses equals on the Class, so a subclass of PlayerActivity returns false and
        // closes nothing.
        if (Intrinsics.areEqual(cls, PlayerActivity.class)) {
          this.overlay.closeOverlay();
          PlayerBridge playerBridge = this.overlay.host;
          int defaultDecor = PlayerActivity.DEFAULT_FLAGS;
          PlayerActivity player = playerBridge.activity;
          player.hideOverlay();
          return true;
        }
        return false;
      case 1:
        float f = ((Number) obj).floatValue();
        this.overlay.zoomScale = f;
        this.overlay.animateLayout(true);
        return Unit.INSTANCE;
      default:
        EpgGroup it = (EpgGroup) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // This is an identity test, so an equal but distinct EpgGroup object yields false.
        if (it == this.overlay.currentProgramsView) {
          i = 1;
        }
        return i != 0;
    }
  }
}
