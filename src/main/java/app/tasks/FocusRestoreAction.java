/*
 * Runs one of two small callbacks over a shared holder, chosen by the action code. Action 0 takes
 * a pending focus target from the holder's anchor and clears it so it is used once; without a
 * target it focuses the side panel's first item. Any other action returns the host presenter's
 * page size, capped at 25.
 */
package app.tasks;

import android.view.View;

import settings.HttpRequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FocusRestoreAction extends Lambda implements Function0 {

   public final HttpRequestBuilder focusHolder;

   public final int action;

   public FocusRestoreAction(HttpRequestBuilder focusHolder, int action) {
         super(0);
         this.action = action;
         this.focusHolder = focusHolder;
   }

   @Override
   public final Object invoke() {
      switch (this.action) {
         case 0:
            {
               // Gemerkten Fokus wiederherstellen, sonst das erste Element der Seitenleiste fokussieren.
               HttpRequestBuilder builder = this.focusHolder;
               View pending = (View)builder.anchor;
               // Cleared before focusing, so a later call falls through to the side panel instead
               // of reusing the same view.
               builder.anchor = null;
               if (pending != null) {
                  pending.requestFocus();
               } else {
                  ((SidebarPanel)builder.sidePanel).focusFirstItem();
               }

               return Unit.INSTANCE;
            }
         default:
            {
               // Seitengröße des Hosts, höchstens 25.
               PlaylistPresenter presenter = (PlaylistPresenter)this.focusHolder.host;
               // An unset host throws an uninitialized-property error rather than returning a
               // size.
               if (presenter == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("host");
                  throw null;
               }

               int pageSize = presenter.pageSize;
               // A page size of 40 yields 25, while 10 yields 10.
               return pageSize > 25 ? 25 : pageSize;
            }
      }
   }
}
