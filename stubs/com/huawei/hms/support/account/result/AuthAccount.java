package com.huawei.hms.support.account.result;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for a signed-in Huawei account, read from and written as JSON. */
public class AuthAccount {
    public String openId;
    public String unionId;
    private final JSONObject json;

    /**
     * The real account comes from HMS Core; here it is parsed from JSON, and a missing openId
     * throws.
     */
    public AuthAccount(String json) throws JSONException {
        this.json = new JSONObject(json);
        openId = this.json.getString("openId");
        unionId = this.json.optString("unionId");
    }

    private String text(String key) {
        return json.isNull(key) ? null : json.optString(key);
    }

    public String getIdToken() {
        return text("idToken");
    }

    public int getAccountFlag() {
        return json.optInt("accountFlag");
    }

    public String getEmail() {
        return text("email");
    }

    public String getDisplayName() {
        return text("displayName");
    }

    public String getFamilyName() {
        return text("familyName");
    }

    public String getGivenName() {
        return text("givenName");
    }

    public Uri getAvatarUri() {
        String avatar = text("avatarUri");
        return avatar == null ? Uri.EMPTY : Uri.parse(avatar);
    }

    public String toJson() {
        return json.toString();
    }
}
