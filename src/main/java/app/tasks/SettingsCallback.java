package app.tasks;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.vpn.selfheal.VpnSelfHeal;
import de.melsaren.R;

/**
 * Each kind value picks one callback behaviour. Kinds 0, 3, 4 and 6 take a String, 1 and 2 take a
 * Boolean, and any other kind fills a LinearLayout.
 */
public final class SettingsCallback extends y2.i_2 implements x2.l_2 {
  public final int kind;
  public final SidebarPanel panel;

  public SettingsCallback(SidebarPanel sidebarPanel, int kind) {
    super(1);
    this.kind = kind;
    this.panel = sidebarPanel;
  }

  @Override
  public final Object b(Object obj) {
    switch (this.kind) {
      case 0:
        String input = (String) obj;
        y2.h_2.e(input, "input");
        String deviceName = F2.j.D0(input).toString();
        // The job is launched only when the W check on the processed name returns false.
        if (!F2.r_2.W(deviceName)) {
          H2.A_2.r(androidx.lifecycle.L_2.d(this.panel.activity), null, null, new DeviceNameRegistrar(this.panel, deviceName, null), 3);
        }
        return k2.k_2.a;
      case 1:
        boolean enabled = ((Boolean) obj).booleanValue();
        VpnSelfHeal vpnSelfHeal = VpnSelfHeal.INSTANCE;
        Context ctx = this.panel.activity;
        y2.h_2.e(ctx, "ctx");
        // Mode 0 is MODE_PRIVATE. apply writes asynchronously, so a read right after this may race
        // the disk write, though not the in-memory value.
        ctx.getApplicationContext().getSharedPreferences("vpn_selbstheilung", 0).edit().putBoolean("betaSelbstheilung", enabled).apply();
        return k2.k_2.a;
      case 2:
        boolean enabled2 = ((Boolean) obj).booleanValue();
        VpnSelfHeal vpnSelfHeal2 = VpnSelfHeal.INSTANCE;
        Context ctx2 = this.panel.activity;
        y2.h_2.e(ctx2, "ctx");
        ctx2.getApplicationContext().getSharedPreferences("vpn_selbstheilung", 0).edit().putBoolean("indikator", enabled2).apply();
        return k2.k_2.a;
      case 3:
        String it2 = (String) obj;
        y2.h_2.e(it2, "it");
        this.panel.host.setSortOrder(it2);
        return k2.k_2.a;
      case 4:
        String p = (String) obj;
        y2.h_2.e(p, "p");
        H2.A_2.r(androidx.lifecycle.L_2.d(this.panel.activity), null, null, new RecordingDeleteJob(this.panel, p, null), 3);
        return k2.k_2.a;
      case 5:
        String it3 = (String) obj;
        y2.h_2.e(it3, "it");
        // Kinds 3 and 5 do the same thing.
        this.panel.host.setSortOrder(it3);
        return k2.k_2.a;
      case 6:
        String pErr = (String) obj;
        y2.h_2.e(pErr, "p");
        H2.A_2.r(androidx.lifecycle.L_2.d(this.panel.activity), null, null, new ChannelRenameTask(this.panel, pErr, null), 3);
        return k2.k_2.a;
      default:
        LinearLayout content = (LinearLayout) obj;
        y2.h_2.e(content, "content");
        // Input types: 1 is plain text, 17 is text plus URI, and 129 is text plus password, which
        // masks the field.
        EditText nameEdit = SidebarPanel.createInputField(this.panel, "", this.panel.getText(R.string.app_name), 1);
        EditText urlEdit = SidebarPanel.createInputField(this.panel, "", this.panel.getText(R.string.col_url), 17);
        EditText userEdit = SidebarPanel.createInputField(this.panel, "", this.panel.getText(R.string.col_username), 1);
        EditText passEdit = SidebarPanel.createInputField(this.panel, "", this.panel.getText(R.string.col_password), 129);
        content.addView(nameEdit);
        content.addView(urlEdit);
        content.addView(userEdit);
        content.addView(passEdit);
        LinearLayout btnRow = new LinearLayout(this.panel.activity);
        // Orientation 0 is horizontal. Gravity 8388613 is Gravity.END, which aligns the buttons to
        // the end edge.
        btnRow.setOrientation(0);
        btnRow.setGravity(8388613);
        LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(-1, -2);
        rowLp.topMargin = this.panel.dp(12);
        btnRow.setLayoutParams(rowLp);
        btnRow.addView(this.panel.host.getPopover().createItem(this.panel.getText(R.string.btn_cancel), new SettingsAction(this.panel, 16)));
        // The add action gets all four fields and reads their contents only when clicked.
        btnRow.addView(this.panel.host.getPopover().createItem(this.panel.getText(R.string.btn_add), new PlaylistActionTask(urlEdit, userEdit, passEdit, this.panel, nameEdit, 2)));
        content.addView(btnRow);
        nameEdit.post(new androidx.media3.exoplayer.video.E_2(nameEdit, 27, this.panel));
        return k2.k_2.a;
    }
  }
}
