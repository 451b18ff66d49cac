/*
 * Reads accessToken from a reply's data object; a missing key gives an empty string.
 */
package com.brivino.sdk.core.bean;

import org.json.JSONObject;

public class AccessTokenData {
    public String accessToken;

    public void parse(JSONObject data) {
        accessToken = data.optString("accessToken");
    }
}
