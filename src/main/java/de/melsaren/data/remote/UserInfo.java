/*
 * Holds an account's status values, with Gson mapping snake_case keys such as exp_date and
 * max_connections through @SerializedName. Counts and dates are kept as strings; only auth is
 * numeric. isActive joins auth and status into one yes-or-no answer, while equals, hashCode and
 * toString cover all seven fields in the order auth, status, expDate, isTrial, activeCons,
 * maxConnections, allowedOutputFormats.
 */
package de.melsaren.data.remote;

import app.util.LogBuilder;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import kotlin.text.StringsKt;

public final class UserInfo {
    /**
     * A primitive int, so a default instance holds 0 here, which isActive treats as not active.
     */
    private final int auth;

    @SerializedName("active_cons")
    private final String activeCons;

    @SerializedName("allowed_output_formats")
    private final List<String> allowedOutputFormats;

    @SerializedName("exp_date")
    private final String expDate;

    @SerializedName("is_trial")
    private final String isTrial;

    @SerializedName("max_connections")
    private final String maxConnections;
    private final String status;

    public UserInfo() {
        // Mask 127 is binary 1111111, one bit per field: auth becomes 0 and the six reference
        // fields null, so a default instance is never active.
        this(0, null, null, null, null, null, null, 127, null);
    }

    public final String getActiveCons() {
        return this.activeCons;
    }

    public final String getMaxConnections() {
        return this.maxConnections;
    }

    /**
     * Both parts must hold: auth exactly 1 and status equal to Active with case ignored. Examples:
     * auth 1 with ACTIVE gives true; auth 1 with Expired, auth 2 with Active, or a null status
     * give false, since the comparison fails when only one side is null.
     */
    public final boolean isActive() {
        return this.auth == 1 && StringsKt.equals(this.status, "Active", true);
    }

    public UserInfo(int auth, String status, String expDate, String isTrial, String activeCons, String maxConnections, List<String> allowedOutputFormats) {
        this.auth = auth;
        this.status = status;
        this.expDate = expDate;
        this.isTrial = isTrial;
        this.activeCons = activeCons;
        this.maxConnections = maxConnections;
        this.allowedOutputFormats = allowedOutputFormats;
    }

    /**
     * A 31-multiplier chain starting from the int auth, each null reference counting as 0; keep
     * its order matched with equals.
     */
    public int hashCode() {
        int result = Integer.hashCode(this.auth) * 31;
        result = (result + (this.status == null ? 0 : this.status.hashCode())) * 31;
        result = (result + (this.expDate == null ? 0 : this.expDate.hashCode())) * 31;
        result = (result + (this.isTrial == null ? 0 : this.isTrial.hashCode())) * 31;
        result = (result + (this.activeCons == null ? 0 : this.activeCons.hashCode())) * 31;
        result = (result + (this.maxConnections == null ? 0 : this.maxConnections.hashCode())) * 31;
        return result + (this.allowedOutputFormats == null ? 0 : this.allowedOutputFormats.hashCode());
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserInfo)) {
            return false;
        }
        UserInfo userInfo = (UserInfo) obj;
        return this.auth == userInfo.auth && Intrinsics.areEqual(this.status, userInfo.status) && Intrinsics.areEqual(this.expDate, userInfo.expDate) && Intrinsics.areEqual(this.isTrial, userInfo.isTrial) && Intrinsics.areEqual(this.activeCons, userInfo.activeCons) && Intrinsics.areEqual(this.maxConnections, userInfo.maxConnections) && Intrinsics.areEqual(this.allowedOutputFormats, userInfo.allowedOutputFormats);
    }

    public String toString() {
        int auth = this.auth;
        String status = this.status;
        String expDate = this.expDate;
        String isTrial = this.isTrial;
        String activeCons = this.activeCons;
        String maxConnections = this.maxConnections;
        List<String> allowedOutputFormats = this.allowedOutputFormats;
        StringBuilder sb = new StringBuilder("UserInfo(auth=");
        sb.append(auth);
        sb.append(", status=");
        sb.append(status);
        sb.append(", expDate=");
        // Values and labels alternate in these calls: expDate follows the label appended just
        // above, and each call ends by passing the next label.
        LogBuilder.appendAll(sb, expDate, ", isTrial=", isTrial, ", activeCons=");
        LogBuilder.appendAll(sb, activeCons, ", maxConnections=", maxConnections, ", allowedOutputFormats=");
        sb.append(allowedOutputFormats);
        sb.append(")");
        return sb.toString();
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public UserInfo(int auth, String status, String expDate, String isTrial, String activeCons, String maxConnections, List allowedOutputFormats, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : auth, (mask & 2) != 0 ? null : status, (mask & 4) != 0 ? null : expDate, (mask & 8) != 0 ? null : isTrial, (mask & 16) != 0 ? null : activeCons, (mask & 32) != 0 ? null : maxConnections, (mask & 64) != 0 ? null : allowedOutputFormats);
    }
}
