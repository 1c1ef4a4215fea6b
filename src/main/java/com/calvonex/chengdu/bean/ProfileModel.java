/*
 * Holds the signed-in user's profile. It is filled from a JSON object by parse, edited field by
 * field through the setters, and wiped by clearCache on logout.
 */
package com.calvonex.chengdu.bean;

import org.json.JSONObject;

/**
 * 登录用户信息(login / third_party 返回)，由 PersistenceHelper 存到文件
 */
public class ProfileModel extends BaseModel {
    private String username;
    private String nicename;
    private String avatar;
    private String signature;

    @Override
    public void parse(JSONObject jsonObject) {
        // optString does not throw on a missing key, so a partial response still produces a model.
        username = jsonObject.optString("username");
        nicename = jsonObject.optString("nicename");
        avatar = jsonObject.optString("avatar");
        signature = jsonObject.optString("signature");
    }

    /** 退出登录时清空 */
    public void clearCache() {
        // After this the fields are null, unlike after parse, where optString always yields a
        // string; getters need null checks after logout.
        username = null;
        nicename = null;
        avatar = null;
        signature = null;
    }

    /**
     * username has no setter; it changes only through parse or clearCache.
     */
    public String getUsername() {
        return username;
    }

    public String getNicename() {
        return nicename;
    }

    public void setNicename(String nicename) {
        this.nicename = nicename;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
