/*
 * Runs SDK initialization as two chained requests: it first fetches an access token and, only when
 * that reply's code is 1000, fetches the init info with the common headers. Both go through an
 * HttpLoader built from the API host config, so host fallback happens before any error arrives
 * here. On a request error each step replays its last successful reply from preferences. The
 * parsers turn replies into beans, store the token and cache successful replies for that offline
 * use. Results reach the caller's OnRequestListener, and a null listener is tolerated throughout.
 */
package com.brivino.sdk.core.mvp.model;

import android.text.TextUtils;

import com.brivino.sdk.core.GlobalManager;
import com.brivino.sdk.core.GtsCore;
import com.brivino.sdk.core.R;
import com.brivino.sdk.core.bean.AccessTokenBean;
import com.brivino.sdk.core.bean.AccessTokenData;
import com.brivino.sdk.core.bean.InitBean;
import com.brivino.sdk.core.bean.InitData;
import com.brivino.sdk.core.http.listener.OnHttpRequestListener;
import com.brivino.sdk.core.http.loader.HttpLoader;
import com.brivino.sdk.core.http.loader.IHttpLoader;
import com.brivino.sdk.core.mvp.contract.IInitContract;
import com.brivino.sdk.core.mvp.interfaces.OnRequestListener;
import com.brivino.sdk.core.util.LogUtils;
import com.brivino.sdk.core.util.PreferencesUtils;
import com.brivino.sdk.core.util.StringUtils;

import org.json.JSONObject;

public class InitModel extends AbstractModel<IInitContract.Presenter> implements IInitContract.Model {
    private IHttpLoader httpLoader = new HttpLoader(GlobalManager.getInstance().getApiConfig().apiGtsHost());

    public InitModel(IInitContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void init(final OnRequestListener<InitBean> requestListener) {
        getAccessToken(new OnRequestListener<AccessTokenBean>() {
            @Override
            public void loadSuccess(AccessTokenBean accessTokenBean) {
                // 1000 is the success code; any other token code ends init with that code and
                // message, and the init request is never sent.
                if (accessTokenBean.getCode() == 1000) {
                    // The header is built now, after the token parser has stored the new token, so
                    // it carries the fresh value.
                    httpLoader.requestGet(InitApiHelper.initPath(), InitApiHelper.getInitParam(), CommonApiHelper.getCommonHeader(), new OnHttpRequestListener() {
                        @Override
                        public void onResponseSuccess(String response) {
                            LogUtils.i(TAG, "init onResponseSuccess response:" + response);
                            doInitSuccess(response, requestListener);
                        }

                        @Override
                        public void onResponseError(int errorCode, String errorMsg) {
                            LogUtils.i(TAG, "init onResponseError code:" + errorCode + ",msg:" + errorMsg);
                            // The cached init reply is replayed as if it had just arrived; with
                            // none cached, the original network error is reported.
                            String response = PreferencesUtils.getOfflineInit();
                            LogUtils.i(TAG, "init onResponseError response:" + response);
                            if (StringUtils.isEmpty(response)) {
                                if (requestListener != null) {
                                    requestListener.loadFailure(errorCode, errorMsg);
                                }
                            } else {
                                // 加载缓存数据
                                doInitSuccess(response, requestListener);
                            }
                        }
                    });
                } else {
                    if (requestListener != null) {
                        requestListener.loadFailure(accessTokenBean.getCode(), accessTokenBean.getMsg());
                    }
                }

            }

            @Override
            public void loadFailure(int errorCode, String message) {
                if (requestListener != null) {
                    requestListener.loadFailure(errorCode, message);
                }

            }
        });
    }

    @Override
    public void refreshToken(final OnRequestListener<AccessTokenBean> requestListener) {
        // Runs the same token request as init, including the offline fallback, so without network
        // it can report a cached token as success.
        getAccessToken(requestListener);
    }

    private void getAccessToken(final OnRequestListener<AccessTokenBean> requestListener) {
        // Parameters are built per call, giving a fresh time and sign; a host-fallback retry in
        // HttpLoader reuses this same map.
        httpLoader.requestGet(InitApiHelper.getAccessTokenPath(), InitApiHelper.getAccessTokenParam(), CommonApiHelper.getCommonHeader(), new OnHttpRequestListener() {
            @Override
            public void onResponseSuccess(String response) {
                // 响应中含有token，不写入日志
                LogUtils.i(TAG, "access token onResponseSuccess");
                doAccessTokenSuccess(response, requestListener);
            }

            @Override
            public void onResponseError(int errorCode, String errorMsg) {
                LogUtils.i(TAG, "access token onResponseError code:" + errorCode + ",msg:" + errorMsg);
                // Replies are cached here only after code 1000, and the replay goes through the
                // same parser, which saves it again.
                String response = PreferencesUtils.getOfflineAccessToken();
                LogUtils.i(TAG, "access token onResponseError has offline response:" + !StringUtils.isEmpty(response));
                if (StringUtils.isEmpty(response)) {
                    if (requestListener != null) {
                        requestListener.loadFailure(errorCode, errorMsg);
                    }
                } else {
                    // 加载缓存数据
                    doAccessTokenSuccess(response, requestListener);

                }
            }
        });
    }

    private void doAccessTokenSuccess(String response, final OnRequestListener<AccessTokenBean> requestListener) {
        // An empty body becomes error 110003 with the localized server-exception text.
        if (TextUtils.isEmpty(response)) {
            if (requestListener != null) {
                requestListener.loadFailure(110003, GtsCore.options.getContext().getString(R.string.gts_core_server_exception));
            }
            return;
        }
        try {
            JSONObject json = new JSONObject(response);
            AccessTokenBean accessTokenBean = new AccessTokenBean();
            accessTokenBean.setCode(json.optInt("code"));
            accessTokenBean.setMsg(json.optString("msg"));
            AccessTokenData tokenData = new AccessTokenData();
            // The data object is attached even for other codes, so callers get an unparsed one
            // rather than null.
            accessTokenBean.setData(tokenData);
            JSONObject data = json.optJSONObject("data");
            if (accessTokenBean.getCode() == 1000) {
                tokenData.parse(data);
                // The new token goes to the header cache, then to preferences, and the raw reply
                // to the offline cache, all before the listener hears of success.
                CommonApiHelper.setAccessToken(tokenData.accessToken);
                PreferencesUtils.saveAccessToken(tokenData.accessToken);
                // 只缓存成功的响应，供离线启动使用
                PreferencesUtils.saveOfflineAccessToken(response);
            }


            if (requestListener != null) {
                requestListener.loadSuccess(accessTokenBean);
            }

        } catch (Exception e) {
            // Malformed JSON or a parse error becomes 110003 with the exception message; since
            // loadSuccess runs inside the try, an exception it throws is also reported here as a
            // failure.
            if (requestListener != null) {
                requestListener.loadFailure(110003, e.getMessage());
            }
        }
    }

    /**
     * Same parsing as the token reply, but it stores only the raw reply for offline use and leaves
     * the token untouched.
     */
    private void doInitSuccess(String response, final OnRequestListener<InitBean> requestListener) {
        if (TextUtils.isEmpty(response)) {
            if (requestListener != null) {
                requestListener.loadFailure(110003, GtsCore.options.getContext().getString(R.string.gts_core_server_exception));
            }
            return;
        }
        try {
            JSONObject json = new JSONObject(response);
            InitBean initBean = new InitBean();
            initBean.setCode(json.optInt("code"));
            initBean.setMsg(json.optString("msg"));
            InitData initData = new InitData();
            initBean.setData(initData);
            JSONObject data = json.optJSONObject("data");
            if (initBean.getCode() == 1000) {
                initData.parse(data);
                // 只缓存成功的响应，供离线启动使用
                PreferencesUtils.saveOfflineInit(response);
            }

            if (requestListener != null) {
                requestListener.loadSuccess(initBean);
            }

        } catch (Exception e) {
            if (requestListener != null) {
                requestListener.loadFailure(110003, e.getMessage());
            }
        }
    }

}
