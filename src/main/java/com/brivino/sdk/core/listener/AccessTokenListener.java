/*
 * Result callback for an access-token refresh: the new token string on success, or a code and
 * message on failure.
 */
package com.brivino.sdk.core.listener;

public interface AccessTokenListener {
    void onSucceed(String accessToken);

    void onFailed(int code, String msg);
}
