/*
 * Sends the three code requests as form POSTs to the host from the global API config. Each request
 * carries gameId from GtsCore.options and the device; the two use calls also add code. post logs
 * each outcome under its path, then hands the raw response string, or the error code and message,
 * to the caller's listener without parsing it.
 */
package com.brivino.sdk.code.mvp.model;

import com.brivino.sdk.code.mvp.contract.ICodeContract;
import com.brivino.sdk.core.GlobalManager;
import com.brivino.sdk.core.GtsCore;
import com.brivino.sdk.core.http.listener.OnHttpRequestListener;
import com.brivino.sdk.core.http.loader.HttpLoader;
import com.brivino.sdk.core.http.loader.IHttpLoader;
import com.brivino.sdk.core.mvp.interfaces.OnRequestListener;
import com.brivino.sdk.core.mvp.model.AbstractModel;
import com.brivino.sdk.core.mvp.model.CommonApiHelper;
import com.brivino.sdk.core.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class CodeModel extends AbstractModel<ICodeContract.Presenter> implements ICodeContract.Model {
    /**
     * The host is read once, when the model is built, so a later change to the API config does not
     * reach an existing model.
     */
    private IHttpLoader httpLoader = new HttpLoader(GlobalManager.getInstance().getApiConfig().apiGtsHost());

    public CodeModel(ICodeContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void checkDevice(String device, OnRequestListener<String> requestListener) {
        post("/code/checkDevice", getParam(device), requestListener);
    }

    @Override
    public void useActivationCode(String device, String code, OnRequestListener<String> requestListener) {
        Map<String, Object> param = getParam(device);
        param.put("code", code);
        post("/code/useActivation", param, requestListener);
    }

    @Override
    public void useGiftCode(String device, String code, OnRequestListener<String> requestListener) {
        Map<String, Object> param = getParam(device);
        param.put("code", code);
        post("/code/useGift", param, requestListener);
    }

    /**
     * Makes a new mutable map for each call, so adding "code" affects only that one request.
     */
    private Map<String, Object> getParam(String device) {
        Map<String, Object> param = new HashMap<>();
        param.put("gameId", GtsCore.options.getGameId());
        param.put("device", device);
        return param;
    }

    /**
     * Every request sends the common headers from CommonApiHelper. requestListener must be
     * non-null, because both outcomes call it.
     */
    private void post(final String path, Map<String, Object> param, final OnRequestListener<String> requestListener) {
        httpLoader.requestPost(path, param, CommonApiHelper.getCommonHeader(), new OnHttpRequestListener() {
            @Override
            public void onResponseSuccess(String response) {
                LogUtils.i(TAG, path + " onResponseSuccess response:" + response);
                requestListener.loadSuccess(response);
            }

            @Override
            public void onResponseError(int errorCode, String errorMsg) {
                LogUtils.i(TAG, path + " onResponseError code:" + errorCode + ",msg:" + errorMsg);
                requestListener.loadFailure(errorCode, errorMsg);
            }
        });
    }
}
