/*
 * Runnable with four UI actions on a LoginActivity, picked by kind. Kind 0 hides the login scrim
 * and moves the login panel back to translationX 0; kinds 1, 2 and any other value each move focus
 * to one fixed view id.
 */
package app.tasks;

import android.view.View;

import de.melsaren.ui.LoginActivity;
import kotlin.jvm.internal.Intrinsics;

public final class LoginRunnable implements Runnable {
    public final int kind;
    public final LoginActivity activity;

    public LoginRunnable(LoginActivity loginActivity, int kind) {
        super();
        this.kind = kind;
        this.activity = loginActivity;
    }

    @Override
    public final void run() {
        LoginActivity loginActivity = this.activity;
        switch (kind) {
            case 0: {
                // loginScrim and loginPanel must be initialised before kind 0 runs, otherwise
                // UninitializedPropertyAccessException is thrown.
                View loginScrim = loginActivity.loginScrim;
                if (loginScrim == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loginScrim");
                    throw null;
                }

                loginScrim.setVisibility(View.GONE);
                View loginPanel = loginActivity.loginPanel;
                if (loginPanel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loginPanel");
                    throw null;
                }

                loginPanel.setTranslationX(0f);
                return;
            }
            case 1: {
                // findViewById returns null when the id is not in the current layout, and
                // requestFocus then throws NullPointerException.
                loginActivity.findViewById(2131427428).requestFocus();
                return;
            }
            case 2: {
                loginActivity.findViewById(2131427437).requestFocus();
                return;
            }
            default: {
                loginActivity.findViewById(2131427734).requestFocus();
                return;
            }
        }
    }
}
