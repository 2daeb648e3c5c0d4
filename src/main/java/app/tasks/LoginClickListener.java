/*
 * Routes clicks on the login screen to LoginActivity actions chosen by kind. The actions are:
 * refresh, switch from the care screen to the form, slide the login panel in, hide it, show a
 * toast, list backup files, and hide the panel then show the care screen. The activity's views are
 * late-initialised, so clicking before they are set throws UninitializedPropertyAccessException.
 */
package app.tasks;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import de.melsaren.ui.LoginActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the login screen; [kind] selects the action that runs in [onClick].
 */
public final class LoginClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity loginActivity, int kind) {
        this.kind = kind;
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        // Stays null unless the backup directory can be listed; the null is handled further down.
        List backups = null;
        LoginActivity loginActivity = this.activity;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                loginActivity.refreshData();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                final View view2 = loginActivity.careScreen;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("careScreen");
                    throw null;
                }
                // 8 is GONE and 0 is VISIBLE, so the care screen is replaced by the form.
                view2.setVisibility(8);
                final View view3 = loginActivity.formScreen;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("formScreen");
                    throw null;
                }
                view3.setVisibility(0);
                final View formView = loginActivity.formScreen;
                if (formView != null) {
                    // Posted so that LoginRunnable variant 2 runs after the form has been made
                    // visible and laid out.
                    formView.post(new LoginRunnable(loginActivity, 2));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("formScreen");
                    throw null;
                }
                break;
            case 2:
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                final View view4 = loginActivity.loginScrim;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loginScrim");
                    throw null;
                }
                view4.setVisibility(0);
                final View view5 = loginActivity.loginPanel;
                if (view5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loginPanel");
                    throw null;
                }
                // Starts the panel 320 dp to the right, scaled by screen density: at density 2.0
                // that is 640 px. It then animates to 0 over 220 ms, slowing as it arrives.
                view5.setTranslationX(320 * loginActivity.getResources().getDisplayMetrics().density);
                final View view6 = loginActivity.loginPanel;
                if (view6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loginPanel");
                    throw null;
                }
                view6.animate().translationX(0.0f).setDuration(220L).setInterpolator(new DecelerateInterpolator()).start();
                final View panelView = loginActivity.loginPanel;
                if (panelView != null) {
                    // Runs LoginRunnable variant 3 after the slide has started.
                    panelView.post(new LoginRunnable(loginActivity, 3));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("loginPanel");
                    throw null;
                }
                break;
            case 3:
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                loginActivity.hideLoginPanel();
                break;
            case 4:
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                Toast.makeText(loginActivity, loginActivity.getString(2131886471), 0).show();
                break;
            case 5:
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                loginActivity.hideLoginPanel();
                // Lists files in the backups folder of the app's external files directory,
                // filtered by TvbFileFilter. listFiles returns null when the path is not a
                // readable directory.
                File[] files = new File(loginActivity.getExternalFilesDir(null), "backups").listFiles(new TvbFileFilter());
                if (files != null) {
                    SortComparator comparator = new SortComparator(3);
                    // Copies the array before sorting with SortComparator variant 3. A single file
                    // needs no sort.
                    if (files.length != 0) {
                        files = Arrays.copyOf(files, files.length);
                        Intrinsics.checkNotNullExpressionValue(files, "copyOf(...)");
                        if (files.length > 1) {
                            Arrays.sort(files, comparator);
                        }
                    }
                    backups = ArraysKt.asList(files);
                }
                // A missing directory is treated like an empty one, so both paths show the toast.
                if (backups == null) {
                    backups = CollectionsKt.emptyList();
                }
                if (backups.isEmpty()) {
                    Toast.makeText(loginActivity, loginActivity.getString(2131886152), 0).show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(loginActivity);
                    builder.setTitle(2131886685);
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(backups, 10));
                    Iterator it = backups.iterator();
                    while (it.hasNext()) {
                        arrayList.add(((File) it.next()).getName());
                    }
                    // Shows the file names in list order. InputDialogListener gets the same list,
                    // so a tapped position maps to the matching File.
                    CharSequence[] items = (CharSequence[]) arrayList.toArray(new String[0]);
                    InputDialogListener inputDialogListener = new InputDialogListener(loginActivity, backups, 3);
                    builder.setItems(items, inputDialogListener);
                    builder.show();
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                loginActivity.hideLoginPanel();
                loginActivity.showCareScreen();
                break;
        }
    }
}
