// Stand-in for the platform SDK (com.m3839.sdk), which no registry serves: only the members the adapter calls.
package com.m3839.sdk.login.bean;

public class HykbUser {
    private final String userId;
    private final String accessToken;

    public HykbUser(String userId, String accessToken) {
        this.userId = userId;
        this.accessToken = accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public String toString() {
        return "HykbUser{userId=" + userId + ", accessToken=" + accessToken + "}";
    }
}
