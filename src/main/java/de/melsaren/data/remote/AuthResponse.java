/*
 * Holds the two nested objects that Gson fills from a response's "user_info" and "server_info"
 * keys. It gives value equality, hashing and a readable toString over both, and only the user part
 * has a getter.
 */
package de.melsaren.data.remote;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class AuthResponse {
    @SerializedName("user_info")
    private final UserInfo userInfo;
    @SerializedName("server_info")
    private final ServerInfo serverInfo;

    public AuthResponse(UserInfo userInfo, ServerInfo serverInfo) {
        this.userInfo = userInfo;
        this.serverInfo = serverInfo;
    }

    public final UserInfo getUserInfo() {
        return this.userInfo;
    }

    public final String toString() {
        return "AuthResponse(userInfo=" + this.userInfo + ", serverInfo=" + this.serverInfo + ")";
    }

    public final int hashCode() {
        UserInfo userInfo = this.userInfo;
        // A null part hashes as 0, so a response with both parts null hashes to 0; in general the
        // result is 31 * hash(userInfo) + hash(serverInfo).
        int userInfoHash = (userInfo == null ? 0 : userInfo.hashCode()) * 31;
        ServerInfo serverInfo = this.serverInfo;
        return userInfoHash + (serverInfo != null ? serverInfo.hashCode() : 0);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AuthResponse)) {
            return false;
        }
        AuthResponse authResponse = (AuthResponse) other;
        if (!Intrinsics.areEqual(this.userInfo, authResponse.userInfo) || !Intrinsics.areEqual(this.serverInfo, authResponse.serverInfo)) {
            return false;
        }
        return true;
    }
}
