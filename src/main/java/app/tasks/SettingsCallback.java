/*
 * Acts as one function object, picked by kind, for SidebarPanel callbacks. It can submit a device
 * name, store two VPN self-heal flags, set the sort order, launch recording-delete or
 * channel-rename coroutines, or build the add-playlist form. Coroutines start in the panel
 * activity's lifecycle scope, so they are cancelled when that lifecycle is destroyed. Every case
 * returns Unit.
 */
package app.tasks;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.vpn.selfheal.VpnSelfHeal;
import de.melsaren.R;

public final class SettingsCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public final int kind;
  public final SidebarPanel panel;

  public SettingsCallback(SidebarPanel sidebarPanel, int kind) {
    super(1);
    this.kind = kind;
    this.panel = sidebarPanel;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (this.kind) {
      case 0:
        String input = (String) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(input, "input");
        String deviceName = kotlin.text.StringsKt.trim(input).toString();
        // Input is trimmed and blank input is ignored. For example, "  TV  " registers "TV", while
        // "   " launches nothing.
        if (!kotlin.text.StringsKt.isBlank(deviceName)) {
          kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.panel.activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DeviceNameRegistrar(this.panel, deviceName, null));
        }
        return kotlin.Unit.INSTANCE;
      case 1:
        boolean enabled = ((Boolean) obj).booleanValue();
        VpnSelfHeal vpnSelfHeal = VpnSelfHeal.INSTANCE;
        Context ctx = this.panel.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "ctx");
        // The application context is used so the same private (mode 0) preferences file is written
        // whichever activity calls. apply() saves in the background without blocking.
        ctx.getApplicationContext().getSharedPreferences("vpn_selbstheilung", 0).edit().putBoolean("betaSelbstheilung", enabled).apply();
        return kotlin.Unit.INSTANCE;
      case 2:
        boolean enabled2 = ((Boolean) obj).booleanValue();
        VpnSelfHeal vpnSelfHeal2 = VpnSelfHeal.INSTANCE;
        Context ctx2 = this.panel.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx2, "ctx");
        // Same preferences file as case 1, but under the indikator key.
        ctx2.getApplicationContext().getSharedPreferences("vpn_selbstheilung", 0).edit().putBoolean("indikator", enabled2).apply();
        return kotlin.Unit.INSTANCE;
      case 3:
        String it2 = (String) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it2, "it");
        this.panel.host.setSortOrder(it2);
        return kotlin.Unit.INSTANCE;
      case 4:
        String p = (String) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p, "p");
        // The entered string p is passed to RecordingDeleteJob as it is, with no trimming or blank
        // check.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.panel.activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RecordingDeleteJob(this.panel, p, null));
        return kotlin.Unit.INSTANCE;
      case 5:
        String it3 = (String) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it3, "it");
        // Does the same as case 3.
        this.panel.host.setSortOrder(it3);
        return kotlin.Unit.INSTANCE;
      case 6:
        String pErr = (String) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pErr, "p");
        // The entered string is passed to ChannelRenameTask untrimmed, unlike the device name in
        // case 0.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.panel.activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ChannelRenameTask(this.panel, pErr, null));
        return kotlin.Unit.INSTANCE;
      default:
        LinearLayout content = (LinearLayout) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(content, "content");
        EditText nameEdit = SidebarPanel.createEditText(this.panel, "", this.panel.getText(R.string.app_name), 1);
        // Input type 17 is text with the URI variation; the name and user fields use plain text
        // (1).
        EditText urlEdit = SidebarPanel.createEditText(this.panel, "", this.panel.getText(R.string.col_url), 17);
        EditText userEdit = SidebarPanel.createEditText(this.panel, "", this.panel.getText(R.string.col_username), 1);
        // Input type 129 is text with the password variation, so the entry is masked.
        EditText passEdit = SidebarPanel.createEditText(this.panel, "", this.panel.getText(R.string.col_password), 129);
        content.addView(nameEdit);
        content.addView(urlEdit);
        content.addView(userEdit);
        content.addView(passEdit);
        LinearLayout btnRow = new LinearLayout(this.panel.activity);
        btnRow.setOrientation(0);
        // Horizontal row; gravity 8388613 is Gravity.END, which aligns the buttons to the end
        // edge.
        btnRow.setGravity(8388613);
        LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(-1, -2);
        rowLp.topMargin = this.panel.dp(12);
        btnRow.setLayoutParams(rowLp);
        btnRow.addView(this.panel.host.getPopover().createItem(this.panel.getText(R.string.btn_cancel), new SettingsAction(this.panel, 16)));
        // The add action receives all four fields, so it reads their contents when clicked rather
        // than now.
        btnRow.addView(this.panel.host.getPopover().createItem(this.panel.getText(R.string.btn_add), new PlaylistActionTask(urlEdit, userEdit, passEdit, this.panel, nameEdit, 2)));
        content.addView(btnRow);
        // Posted on the name field so it runs from the view's message queue after the form has
        // been added to content.
        nameEdit.post(new androidx.media3.exoplayer.video.E_2(nameEdit, 27, this.panel));
        return kotlin.Unit.INSTANCE;
    }
  }
}
