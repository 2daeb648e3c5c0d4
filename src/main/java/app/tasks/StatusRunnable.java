package app.tasks;

import android.media.AudioTrack;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Runnable dispatching on $r8$classId. The five Object slots hold different types in each case.
 */
public final class StatusRunnable implements Runnable {
   public final int $r8$classId;
   public final Object this$0;
   public final Object f$1;
   public final Object f$2;
   public final Object f$3;
   public final Object f$4;

   /**
    * Argument order differs from field order: first goes to f$1 and second to this$0.
    */
   public StatusRunnable(Object first, Object second, Object third, Object fourth, Object fifth, int classId) {
      this.$r8$classId = classId;
      this.f$1 = first;
      this.this$0 = second;
      this.f$2 = third;
      this.f$3 = fourth;
      this.f$4 = fifth;
   }

   /**
    * Always creates case 1.
    */
   public StatusRunnable(SidebarPanel panel, ProgressPoller watchdog, Function0 block, TextView status, kotlin.jvm.internal.Ref.ObjectRef session) {
      this.$r8$classId = 1;
      this.this$0 = panel;
      this.f$1 = watchdog;
      this.f$2 = block;
      this.f$3 = status;
      this.f$4 = session;
   }

   @Override
   public final void run() {
      switch (this.$r8$classId) {
         case 0: {
            Ref.BooleanRef apkActive = (Ref.BooleanRef)this.f$1;
            Intrinsics.checkNotNullParameter(apkActive, "$apkAktiv");
            SidebarPanel panel = (SidebarPanel)this.this$0;
            Intrinsics.checkNotNullParameter(panel, "this$0");
            ProgressBar spinner = (ProgressBar)this.f$2;
            Intrinsics.checkNotNullParameter(spinner, "$spinner");
            TextView check = (TextView)this.f$3;
            Intrinsics.checkNotNullParameter(check, "$check");
            TextView status = (TextView)this.f$4;
            Intrinsics.checkNotNullParameter(status, "$status");
            // The done message is shown only if the flag is still false when this runs.
            if (!apkActive.element) {
               SidebarPanel.showDoneMessage(spinner, check, status, panel, panel.getText(2131886189));
            }
            break;
         }
         case 1: {
            SidebarPanel panel = (SidebarPanel)this.this$0;
            Intrinsics.checkNotNullParameter(panel, "this$0");
            ProgressPoller watchdog = (ProgressPoller)this.f$1;
            Intrinsics.checkNotNullParameter(watchdog, "$watchdog");
            Function0 block = (Function0)this.f$2;
            Intrinsics.checkNotNullParameter(block, "$block");
            TextView status = (TextView)this.f$3;
            Intrinsics.checkNotNullParameter(status, "$status");
            kotlin.jvm.internal.Ref.ObjectRef session = (kotlin.jvm.internal.Ref.ObjectRef)this.f$4;
            Intrinsics.checkNotNullParameter(session, "$session");
            // When the focus check fails, the watchdog is unscheduled and the session cleared, and
            // block never runs.
            if (!SidebarPanel.isFocusReady(panel, status)) {
               panel.mainHandler.removeCallbacks((Runnable)watchdog);
               SidebarPanel.clearSession(session);
            } else {
               block.invoke();
            }
            break;
         }
         default: {
/* library-internal (media3 DefaultAudioSink AudioTrack release merged here by R8): not public API, and no app code uses this kind
            AudioTrack audioTrack = (AudioTrack)this.f$1;
            androidx.media3.exoplayer.audio.AudioSink.Listener callback = (androidx.media3.exoplayer.audio.AudioSink.Listener)this.this$0;
            Handler handler = (Handler)this.f$2;
            androidx.media3.exoplayer.audio.AudioSink.AudioTrackConfig payload = (androidx.media3.exoplayer.audio.AudioSink.AudioTrackConfig)this.f$3;
            androidx.media3.common.util.ConditionVariable doneSignal = (androidx.media3.common.util.ConditionVariable)this.f$4;

            // finally guarantees the callback post, doneSignal and counter decrement happen even
            // if flush or release throws.
            try {
               audioTrack.flush();
               audioTrack.release();
            } finally {
               // Posts only when the handler's thread is still alive. A null callback skips the
               // post.
               if (callback != null && handler.getLooper().getThread().isAlive()) {
                  handler.post(new l0.p_2(callback, 1, payload));
               }

               doneSignal.open();
               synchronized (l0.U_2.k0) {
                  // the shared executor is shut down once no release is pending
                  if (--l0.U_2.m0 == 0) {
                     l0.U_2.l0_3.shutdown();
                     l0.U_2.l0_3 = null;
                  }
               }
            }
*/
         }
      }
   }
}
