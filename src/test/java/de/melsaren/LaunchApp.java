/*
 * Starts the app's launcher activity under Robolectric, follows the one activity it starts, prints
 * the visible view tree and renders the final screen to a PNG. launch finds the launcher entry
 * through the package manager, and run builds each activity, takes it through setup and then pumps
 * the main looper for launch.millis. dump walks the view tree recursively to print it.
 * StartSupport.startStandIns and stopStandIns bracket everything in try/finally, so they are
 * stopped even when a lookup, an assertion or the file write fails.
 */
package de.melsaren;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app: the provider and backend stand-ins on loopback, then the manifest's launcher
 * activity as a home screen would, under Robolectric; follows the activity it starts, prints the
 * visible views and draws the screen to target/launch.png. Not run by `mvn test` (its name does not
 * match Surefire's includes): `mvn -q test -Dtest=LaunchApp [-Dlaunch.millis=5000] [-Dlaunch.session=true]`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        StartSupport.startStandIns();
        try {
            System.out.println("provider stand-in " + StartSupport.provider.baseUrl() + ", backend stand-in " + StartSupport.backend.baseUrl());
            // -Dlaunch.session=true: a valid provider session is stored first, so the launcher routes to live TV.
            if (Boolean.getBoolean("launch.session")) StartSupport.storeSession();
            // The intent is limited to this app's package, so queryIntentActivities returns only
            // its own launcher entries. The first match is used when there are several.
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            if (found.isEmpty()) throw new AssertionError("no launcher activity in the manifest");
            // The class comes from the manifest's activity name, so run's unchecked cast to an
            // Activity subclass rests on that entry being an activity.
            Activity shown = run(Class.forName(found.get(0).activityInfo.name), main);
            // The launcher routes on and finishes: show the screen it started.
            Intent next = Shadows.shadowOf(shown).getNextStartedActivity();
            // Only one hop is followed: if the routed screen starts yet another activity, that
            // start is not shown.
            if (next != null && next.getComponent() != null) shown = run(Class.forName(next.getComponent().getClassName()), next);
            View root = shown.getWindow().getDecorView();
            System.out.println("screen: " + shown.getClass().getName());
            dump(root, 0);
            // Math.max(1, ...) keeps createBitmap from throwing on a zero size when the decor view
            // was never laid out; a 0x0 root gives a 1x1 image.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and the target directory must already
            // exist or FileOutputStream throws.
            File png = new File("target/launch.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("drawn to " + png);
        } finally {
            StartSupport.stopStandIns();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity run(Class<?> cls, Intent intent) throws InterruptedException {
        // setup takes the activity through create, start, postCreate, resume and visible before
        // the waiting below begins.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity((Class<? extends Activity>) cls, intent).setup();
        long millis = Long.getLong("launch.millis", 3000);
        // t counts looper time, not wall time: with the default 3000 this makes 30 rounds, each
        // advancing the main looper 100 ms and sleeping 10 ms for real, so about 300 ms pass on
        // the clock.
        for (long t = 0; t < millis; t += 100) {   // let coroutines, handlers and I/O threads run
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        return controller.get();
    }

    private static void dump(View v, int depth) {
        // Both INVISIBLE and GONE views return here, so their whole subtree is skipped as well.
        if (v.getVisibility() != View.VISIBLE) return;
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        // TextViews are printed down to depth 13, while groups without text are printed only down
        // to depth 7. Children are still visited below those depths, so a group at depth 9 is not
        // printed but its TextView child at depth 10 is.
        if (depth < 14 && (!text.isEmpty() || v instanceof ViewGroup && depth < 8)) {
            System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + text);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
