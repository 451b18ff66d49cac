/*
 * Lets script in a WebView page read the SDK access token and ask for a refresh; refresh results
 * go back by running script in the same WebView. The token sits in a static field, so all
 * instances share one cached value.
 */
package com.brivino.sdk.core.js;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.brivino.sdk.core.InitManager;
import com.brivino.sdk.core.listener.AccessTokenListener;
import com.brivino.sdk.core.util.LogUtils;
import com.brivino.sdk.core.util.PreferencesUtils;

import org.json.JSONObject;

public class CoreJs {

    // 基座JS接口名称
    public static final String JS_INTERFACE_NAME = "GtsCore";
    private static final String TAG = "CoreJs";

    private static String accessToken = "";

    private WebView webView;

    public CoreJs(WebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public String getAccessToken() {
        LogUtils.i(TAG, "getAccessToken");
        // An empty cache is refilled from preferences on each call; once filled, preferences are
        // not read again until a refresh replaces it.
        if (TextUtils.isEmpty(accessToken)) {
            accessToken = PreferencesUtils.getAccessToken();
        }
        return accessToken;
    }


    /**
     * 刷新用户登入TOKEN
     */
    @JavascriptInterface
    public void refreshAccessToken(final String onSucceed, final String onFailed) {
        System.out.println("refreshAccessToken onSucceed:" + onSucceed + ",onFailed:" + onFailed);
        // onSucceed and onFailed are script expressions that are stored in a page variable and
        // then called with the result.
        InitManager.getInstance().refreshToken(new AccessTokenListener() {
            @Override
            public void onSucceed(String accessToken) {
                // The new token is cached before the page is called back, so a later
                // getAccessToken returns it.
                CoreJs.accessToken = accessToken;
                // 以转义后的JS字符串传参
                webView.loadUrl("javascript: var coreJsRefreshAccessTokenOnSucceed=" + onSucceed + ";coreJsRefreshAccessTokenOnSucceed(" + JSONObject.quote(accessToken) + ")");
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // The error code goes in as a bare number and the message as a quoted string
                // literal.
                webView.loadUrl("javascript: var coreJsRefreshAccessTokenOnFailed=" + onFailed + ";coreJsRefreshAccessTokenOnFailed(" + errorCode + "," + JSONObject.quote(errorMsg) + ")");
            }
        });
    }

}
