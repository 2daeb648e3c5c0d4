/*
 * Click listener that forwards a fixed set of login panel views to LoginActivity.setPanelBusy,
 * with kind choosing the busy flag. The panel, text field, two buttons and status view are
 * captured at construction and passed in the same order on every click.
 */
package app.tasks;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import de.melsaren.ui.LoginActivity;
import kotlin.jvm.internal.Intrinsics;

public final class LoginClickListener3 implements View.OnClickListener {
    /**
     * 0 passes busy = false; every other value passes true.
     */
    public final int kind;
    public final Button secondButton;
    public final Button primaryButton;
    public final View panelView;
    public final TextView statusView;
    public final LoginActivity activity;
    public final EditText textField;

    public LoginClickListener3(LoginActivity loginActivity, View view, EditText editText, Button button, Button button2, TextView textView, int kind) {
        super();
        this.kind = kind;
        this.activity = loginActivity;
        this.panelView = view;
        this.textField = editText;
        this.primaryButton = button;
        this.secondButton = button2;
        this.statusView = textView;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity loginActivity = this.activity;
        switch (kind) {
            case 0: {
                // Fails fast if the listener was built with a null activity, before setPanelBusy
                // runs.
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                LoginActivity.setPanelBusy(loginActivity, this.panelView, this.textField, this.primaryButton, this.secondButton, this.statusView, false);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                LoginActivity.setPanelBusy(loginActivity, this.panelView, this.textField, this.primaryButton, this.secondButton, this.statusView, true);
                return;
            }
        }
    }
}
