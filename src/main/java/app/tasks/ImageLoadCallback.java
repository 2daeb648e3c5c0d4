/*
 * Acts as a Coil request listener that records each cover load's outcome in CoverLoader's shared
 * static state: the deadCoverUrls set and the per-host hostFailures count map. The two
 * constructors differ only in whether url comes before or after the ImageView, and that order
 * selects kind. On success, both kinds drop coverUrl from the dead set, reset its host's failure
 * count and hide the label. On error, kind 0 counts a failure and shows the backdrop at once. Kind
 * 1 marks the source dead, counts the failure, and either retries after two seconds or gives up
 * once the host reaches four failures.
 */
package app.tasks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.diag.NetDiag;

import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.SuccessResult;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.functions.Function2;

public final class ImageLoadCallback implements ImageRequest.Listener {
  public final int kind;
  public final String source;
  public final String name;
  public final ImageView iv;
  public final String url;
  public final TextView status;
  public final String coverUrl;
  public final TextView label;

  /**
   * Sets kind 1, the variant that schedules retries; the ImageView comes before url here.
   */
  public ImageLoadCallback(String source, String name, ImageView iv, String url, TextView status, String coverUrl, TextView label) {
    this.kind = 1;
    this.source = source;
    this.name = name;
    this.iv = iv;
    this.url = url;
    this.status = status;
    this.coverUrl = coverUrl;
    this.label = label;
  }

  private final void onLoadFailed(ImageRequest request) {
  }

  private final void onLoadCancelled(ImageRequest request) {
  }

  private final void onLoadProgress(ImageRequest request) {
  }

  private final void onLoadStarted(ImageRequest request) {
  }

  @Override
  public final void onCancel(ImageRequest request) {
    int kind = this.kind;
  }

  @Override
  public final void onStart(ImageRequest request) {
    int kind = this.kind;
  }

  @Override
  public final void onSuccess(ImageRequest request, SuccessResult result) {
    switch (this.kind) {
      case 0:
        {
          Set deadUrls = CoverLoader.deadCoverUrls;
          String cover = this.coverUrl;
          deadUrls.remove(cover);
          // The host entry is removed rather than decremented, so the next failure for that host
          // starts counting from 1 again.
          CoverLoader.hostFailures.remove(CoverLoader.hostOf(cover));
          View view = this.label;
          if (view != null) {
            // 8 is View.GONE, so the label takes no layout space after a successful load.
            view.setVisibility(8);
          }
          return;
        }
      default:
        {
          Set deadUrls = CoverLoader.deadCoverUrls;
          String cover = this.coverUrl;
          deadUrls.remove(cover);
          CoverLoader.hostFailures.remove(CoverLoader.hostOf(cover));
          View view = this.label;
          if (view != null) {
            view.setVisibility(8);
          }
          return;
        }
    }
  }

  @Override
  public final void onError(ImageRequest request, ErrorResult error) {
    switch (this.kind) {
      case 0:
        String host = CoverLoader.hostOf(this.source);
        ConcurrentHashMap failures = CoverLoader.hostFailures;
        Function2 adder = IntAdder.ADD_ZERO;
        // merge stores 1 for a host with no entry; for a host that has one, the stored count and 1
        // are combined by IntAdder.ADD_ZERO.
        failures.merge(host, 1, (given0, given1) -> adder.invoke(given0, given1));
        // This kind schedules no further retry, so a failure here leaves the backdrop in place of
        // the cover.
        CoverLoader.showBackdrop(this.iv, this.status, this.url, this.name, "Cover auch im Zweitversuch nicht ladbar");
        break;
      default:
        // The source stays in the dead set until a later successful load for the same cover URL
        // removes it.
        CoverLoader.deadCoverUrls.add(this.source);
        ConcurrentHashMap map = CoverLoader.hostFailures;
        Function2 adder2 = IntAdder.ADD_ONE;
        // merge returns the value now stored for the host, which is the count checked below; the
        // null fallback treats it as a first failure.
        Number n = (Integer) map.merge(CoverLoader.hostOf(this.source), 1, (given0, given1) -> adder2.invoke(given0, given1));
        if (n == null) {
          n = 1;
        }
        // For example, a count of 3 schedules one more attempt, while a count of 4 or more logs
        // the host as dead and shows the backdrop.
        int fail2 = n.intValue();
        // Give up on the host after four failures, else try once more later.
        if (fail2 >= 4) {
          AtomicInteger atomicInteger = NetDiag.requestCount;
          NetDiag.logDiag(this.source, "HOST TOT ab jetzt (" + CoverLoader.hostOf(this.source) + ", " + fail2 + " Fehlschlaege) '" + this.name + "'");
          CoverLoader.showBackdrop(this.iv, this.status, this.url, this.name, "Host neu als tot erkannt");
          break;
        } else {
          AtomicInteger atomicInteger2 = NetDiag.requestCount;
          NetDiag.logDiag(this.source, "RETRY geplant (+2000ms) '" + this.name + "'");
          // The retry is posted on the ImageView itself, so it runs on that view's thread 2000 ms
          // later.
          this.iv.postDelayed(new ImageLoadRunnable(this.iv, this.status, this.source, this.name, this.url), 2000L);
          break;
        }
    }
  }

  /**
   * Sets kind 0, the variant with no retry; url comes before the ImageView here, so swapping these
   * two arguments selects the other behaviour.
   */
  public ImageLoadCallback(String source, String name, String url, ImageView iv, TextView status, String coverUrl, TextView label) {
    this.kind = 0;
    this.source = source;
    this.name = name;
    this.url = url;
    this.iv = iv;
    this.status = status;
    this.coverUrl = coverUrl;
    this.label = label;
  }
}
