/*
 * Handles the login button in two modes, chosen by the activity's careModeActive flag at click
 * time. With the flag set, the trimmed URL field is taken as a playlist address, a display name is
 * derived from it and LoginFlow is launched. Otherwise host, username and password are turned into
 * XtreamCredentials, checked with isValid and handed to LoginAndOpenTask. On both success paths
 * the button is disabled, the progress bar shown and a status text set before a coroutine is
 * launched in the activity's lifecycle scope, and the same three views go to the task; invalid
 * input only sets an error text.
 */
package app.tasks;

import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import de.melsaren.R;
import de.melsaren.data.XtreamCredentials;
import de.melsaren.data.XtreamCredentialsCompanion;
import de.melsaren.ui.LoginActivity;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LoginClickListener2 implements View.OnClickListener {
    public final LoginActivity activity;
    public final EditText urlInput;
    public final TextView statusText;
    public final Button loginButton;
    public final ProgressBar loginProgress;
    public final EditText hostInput;
    public final EditText usernameInput;
    public final EditText passwordInput;

    public LoginClickListener2(LoginActivity loginActivity, EditText editText, TextView textView, Button button, ProgressBar progressBar, EditText editText2, EditText editText3, EditText editText4) {
        this.activity = loginActivity;
        this.urlInput = editText;
        this.statusText = textView;
        this.loginButton = button;
        this.loginProgress = progressBar;
        this.hostInput = editText2;
        this.usernameInput = editText3;
        this.passwordInput = editText4;
    }

    @Override
    public final void onClick(View view) {
        int initialState = LoginActivity.INITIAL_STATE;
        LoginActivity loginActivity = this.activity;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        boolean v = loginActivity.careModeActive;
        TextView textView = this.statusText;
        Button button = this.loginButton;
        ProgressBar progressBar = this.loginProgress;
        if (v) {
            // Trimming first means a field holding only spaces counts as blank and shows the URL
            // error.
            String url = StringsKt.trim(this.urlInput.getText().toString()).toString();
            if (!StringsKt.isBlank(url)) {
                // These throw NullPointerException if the activity passed null views; the same
                // views are later handed to LoginFlow.
                Intrinsics.checkNotNull(button);
                Intrinsics.checkNotNull(progressBar);
                Intrinsics.checkNotNull(textView);
                button.setEnabled(false);
                // 0 is View.VISIBLE.
                progressBar.setVisibility(0);
                textView.setText(loginActivity.getString(R.string.onboarding_playlist_progress));
                final String typeLabel = "M3U";
                // Playlist name: file name without .m3u/.m3u8, else the host, else "M3U"
                Object nameResult;
                try {
                    Uri uri = Uri.parse(StringsKt.trim(url).toString());
                    String lastPathSegment = uri.getLastPathSegment();
                    String fileName;
                    if (lastPathSegment != null) {
                        fileName = StringsKt.substringAfterLast(lastPathSegment, '/', lastPathSegment);
                    } else {
                        fileName = null;
                    }
                    String empty = "";
                    if (fileName == null) {
                        fileName = "";
                    }
                    // Only a .m3u8 or .m3u ending, in any case, is dropped; any other file name
                    // yields an empty base, so the host is used. A last segment of tv.m3u8 gives
                    // tv, while a last segment of get.php on host tv.example gives tv.example.
                    String baseName = StringsKt.trim(StringsKt.endsWith(fileName, ".m3u8", true) ? StringsKt.dropLast(fileName, 5)
                            : StringsKt.endsWith(fileName, ".m3u", true) ? StringsKt.dropLast(fileName, 4) : "").toString();
                    nameResult = baseName;
                    if (StringsKt.isBlank(baseName)) {
                        String uriHost = uri.getHost();
                        baseName = uriHost != null ? uriHost : empty;
                        nameResult = baseName;
                    }
                    if (StringsKt.isBlank(baseName)) {
                        nameResult = "M3U";
                    }
                } catch (Throwable e) {
                    nameResult = ResultKt.createFailure(e);
                }
                String playlistName = (String) (!(nameResult instanceof Result.Failure) ? nameResult : typeLabel);

                // The coroutine runs in the lifecycle scope, so it is cancelled when the activity
                // is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(loginActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new LoginFlow(loginActivity, url, playlistName, button, progressBar, textView).run(cont));
            } else {
                this.statusText.setText(loginActivity.getString(R.string.onboarding_err_recovery_url));
            }
        } else {
            // All three fields are trimmed, so surrounding spaces never reach the credentials.
            String host = StringsKt.trim(this.hostInput.getText().toString()).toString();
            String username = StringsKt.trim(this.usernameInput.getText().toString()).toString();
            String password = StringsKt.trim(this.passwordInput.getText().toString()).toString();
            XtreamCredentials credentials;
            if (StringsKt.isBlank(host)) {
                credentials = null;
            } else {
                // The parser gets the host text first; only when it returns null is the address
                // split by hand below.
                credentials = XtreamCredentialsCompanion.parseCredentials(host);
                if (credentials == null) {
                    // Scheme matching ignores case and strips the prefix; with no scheme, http is
                    // assumed.
                    boolean vStartsWithIgnoreCase = StringsKt.startsWith(host, "http://", true);
                    String protocolLabel = "http";
                    if (vStartsWithIgnoreCase) {
                        String substring = host.substring(7);
                        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                        host = substring;
                    } else if (StringsKt.startsWith(host, "https://", true)) {
                        String substring2 = host.substring(8);
                        Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
                        host = substring2;
                        protocolLabel = "https";
                    }
                    String hostPart = StringsKt.substringBefore(host, '/', host);
                    // Without an explicit port, 443 is used for https and 80 otherwise.
                    int port = protocolLabel.equals("https") ? 443 : 80;
                    int indexOf = StringsKt.indexOf(hostPart, ':', 0, false);
                    // A colon at index 0 is ignored, and a suffix that is not a number, as in
                    // host:abc, leaves the colon in the host and keeps the default port.
                    if (indexOf > 0) {
                        String substring3 = hostPart.substring(indexOf + 1);
                        Intrinsics.checkNotNullExpressionValue(substring3, "substring(...)");
                        Integer portInt = StringsKt.toIntOrNull(substring3);
                        if (portInt != null) {
                            int portIntValue = portInt.intValue();
                            String substring4 = hostPart.substring(0, indexOf);
                            Intrinsics.checkNotNullExpressionValue(substring4, "substring(...)");
                            hostPart = substring4;
                            port = portIntValue;
                        }
                    }
                    credentials = new XtreamCredentials(hostPart, username, password, protocolLabel, port);
                }
            }
            // A blank host gives null credentials, which shows the same error as credentials that
            // fail isValid.
            if (credentials == null || !credentials.isValid()) {
                this.statusText.setText(loginActivity.getString(R.string.onboarding_err_credentials));
            } else {
                Intrinsics.checkNotNull(button);
                Intrinsics.checkNotNull(progressBar);
                Intrinsics.checkNotNull(textView);
                button.setEnabled(false);
                progressBar.setVisibility(0);
                textView.setText(loginActivity.getString(R.string.onboarding_login_progress));
                // Copied to a local that is never reassigned so the lambda can capture it.
                XtreamCredentials checked = credentials;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(loginActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new LoginAndOpenTask(loginActivity, checked, button, progressBar, textView).invoke(cont));
            }
        }
    }
}
