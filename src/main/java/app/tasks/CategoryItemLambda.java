/*
 * One Function1 class with two behaviours chosen by kind, both tied to a SidebarPanel and a label
 * string. Kind 0 is a string predicate: it opens the panel's EPG page when the argument equals the
 * label, and reports whether it did. Any other kind fills a LinearLayout with an optional label
 * image, the label text, a hint line and a focusable button. That button's click goes to
 * SidebarClickListener with code 11.
 */
package app.tasks;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.melsaren.ui.HostActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CategoryItemLambda extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke: 0 for the predicate, anything else for the content builder.
     */
    public final int kind;
    public final String label;
    public final SidebarPanel presenter;

    public CategoryItemLambda(String s, SidebarPanel sidebarPanel, int kind) {
        super(1);
        this.kind = kind;
        this.label = s;
        this.presenter = sidebarPanel;
    }

    @Override
    public final Object invoke(Object object) {
        switch (kind) {
            case 0: {
                String s = (String) object;
                Intrinsics.checkNotNullParameter(s, "p");
                boolean matches;
                // Only an exact, case-sensitive match triggers showEpgPage; the Boolean result
                // tells the caller whether the string was handled.
                if (s.equals(this.label)) {
                    SidebarPanel.showEpgPage(this.presenter);
                    matches = true;
                }
                else {
                    matches = false;
                }

                return matches;
            }
            default: {
                ViewGroup content = (LinearLayout) object;
                Intrinsics.checkNotNullParameter(content, "content");
                SidebarPanel panel = this.presenter;
                // The bitmap is requested at the same 220dp size used for the image view below.
                int size = panel.dp(220);
                String s = this.label;
                Bitmap bitmap = app.util.AppEnv.labelBitmap(s, size);
                HostActivity activity = panel.activity;
                // When labelBitmap yields null, no image is added and the label text becomes the
                // first child.
                if (bitmap != null) {
                    ImageView imageView = new ImageView(activity);
                    imageView.setImageBitmap(bitmap);
                    LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(panel.dp(220), panel.dp(220));
                    // Gravity 1 is Gravity.CENTER_HORIZONTAL; views are appended in the order
                    // image, label, hint, button.
                    imageParams.gravity = 1;
                    imageParams.topMargin = panel.dp(8);
                    imageView.setLayoutParams(imageParams);
                    content.addView(imageView);
                }

                TextView textView = new TextView(activity);
                textView.setText(s);
                textView.setTextSize(14f);
                textView.setTextColor(-2038035);
                textView.setGravity(1);
                textView.setPadding(0, panel.dp(10), 0, panel.dp(6));
                content.addView(textView);
                TextView hintView = new TextView(activity);
                hintView.setText(panel.getText(2131886185));
                hintView.setTextSize(12f);
                hintView.setTextColor(-6311744);
                hintView.setPadding(0, 0, 0, panel.dp(4));
                content.addView(hintView);
                TextView buttonView = new TextView(activity);
                buttonView.setText(panel.getText(2131886188));
                buttonView.setTextSize(15f);
                buttonView.setTextColor(-1);
                // Gravity 17 is Gravity.CENTER; focusable and clickable let the button take key
                // focus and react to selection.
                buttonView.setGravity(17);
                buttonView.setFocusable(true);
                buttonView.setClickable(true);
                buttonView.setPadding(panel.dp(12), panel.dp(12), panel.dp(12), panel.dp(12));
                buttonView.setBackgroundColor(-14776091);
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the button spans
                // the content's width.
                LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-1, -2);
                buttonParams.topMargin = panel.dp(12);
                buttonView.setLayoutParams(buttonParams);
                buttonView.setOnClickListener(new SidebarClickListener(panel, 11));
                content.addView(buttonView);
                return Unit.INSTANCE;
            }
        }
    }
}
