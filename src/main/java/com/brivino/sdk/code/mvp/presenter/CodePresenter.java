/*
 * Turns raw code replies into listener callbacks. parseReply accepts only replies whose code is
 * 1000; anything else, including text that is not JSON, becomes a ReplyException that carries a
 * code and a message. A successful device check saves its reply to preferences. When the request
 * itself fails, the saved reply is replayed without saving again, so an earlier result can still
 * be reported offline. The activation and gift settings come from the init data and are loaded
 * again on read while they are still empty.
 */
package com.brivino.sdk.code.mvp.presenter;

import com.brivino.sdk.code.bean.CodeInfo;
import com.brivino.sdk.code.listener.CodeListener;
import com.brivino.sdk.code.listener.DeviceListener;
import com.brivino.sdk.code.listener.GiftCodeListener;
import com.brivino.sdk.code.mvp.contract.ICodeContract;
import com.brivino.sdk.code.mvp.model.CodeModel;
import com.brivino.sdk.core.GtsCore;
import com.brivino.sdk.core.InitManager;
import com.brivino.sdk.core.R;
import com.brivino.sdk.core.bean.InitData;
import com.brivino.sdk.core.mvp.interfaces.OnRequestListener;
import com.brivino.sdk.core.util.PreferencesUtils;
import com.brivino.sdk.core.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CodePresenter implements ICodeContract.Presenter {

    private ICodeContract.Model model;

    private CodeInfo activation;
    private CodeInfo gift;

    public CodePresenter(ICodeContract.View view) {
        model = new CodeModel(this);
    }

    /**
     * 从初始化数据读取激活码、礼包码配置；未初始化时得到空配置
     */
    @Override
    public void load() {
        InitData initData = InitManager.getInstance().getInitData();
        // Missing init data gives an empty CodeInfo rather than null, so getActivation and getGift
        // can call isEmpty once load has run.
        activation = new CodeInfo(initData == null ? null : initData.activation);
        gift = new CodeInfo(initData == null ? null : initData.gift);
    }

    @Override
    public CodeInfo getActivation() {
        // CodeManager may have been built by a call made before init: read the settings again
        if (activation.isEmpty()) {
            // load rebuilds both configs, so reading one also refreshes the other.
            load();
        }
        return activation;
    }

    @Override
    public CodeInfo getGift() {
        if (gift.isEmpty()) {
            load();
        }
        return gift;
    }

    /**
     * 请求失败时使用上次保存的检查结果
     */
    @Override
    public void checkDevice(String device, final DeviceListener listener) {
        model.checkDevice(device, new OnRequestListener<String>() {
            @Override
            public void loadSuccess(String response) {
                doCheckDevice(response, true, listener);
            }

            @Override
            public void loadFailure(int code, String msg) {
                String response = PreferencesUtils.getOfflineActivationCodeCheck();
                if (StringUtils.isEmpty(response)) {
                    // With no saved reply, the transport's error code and message are passed on
                    // unchanged.
                    listener.onFailed(code, msg);
                } else {
                    // 加载缓存数据
                    doCheckDevice(response, false, listener);
                }
            }
        });
    }

    /**
     * save is false for replayed replies, so a replay never rewrites the saved value.
     */
    private void doCheckDevice(String response, boolean save, DeviceListener listener) {
        boolean allowed;
        try {
            // A missing data object or allowed field throws JSONException and reports code 110003.
            // The reply is saved only after it parses, so a bad reply never replaces a good saved
            // one.
            allowed = parseReply(response).getJSONObject("data").getBoolean("allowed");
        } catch (JSONException e) {
            listener.onFailed(110003, serverException());
            return;
        } catch (ReplyException e) {
            listener.onFailed(e.code, e.getMessage());
            return;
        }
        if (save) {
            PreferencesUtils.saveOfflineActivationCodeCheck(response);
        }
        listener.onSucceed(allowed);
    }

    @Override
    public void useActivationCode(String device, String code, final CodeListener listener) {
        model.useActivationCode(device, code, new OnRequestListener<String>() {
            @Override
            public void loadSuccess(String response) {
                try {
                    // Only the code matters here; data is not read.
                    parseReply(response);
                } catch (ReplyException e) {
                    listener.onFailed(e.code, e.getMessage());
                    return;
                }
                listener.onSucceed();
            }

            @Override
            public void loadFailure(int code, String msg) {
                listener.onFailed(code, msg);
            }
        });
    }

    @Override
    public void useGiftCode(String device, String code, final GiftCodeListener listener) {
        model.useGiftCode(device, code, new OnRequestListener<String>() {
            @Override
            public void loadSuccess(String response) {
                String prizeContent;
                try {
                    JSONObject data = parseReply(response).optJSONObject("data");
                    // A missing data object gives an empty prize string, not a failure.
                    prizeContent = data == null ? "" : data.optString("prizeContent");
                } catch (ReplyException e) {
                    listener.onFailed(e.code, e.getMessage());
                    return;
                }
                listener.onSucceed(prizeContent);
            }

            @Override
            public void loadFailure(int code, String msg) {
                listener.onFailed(code, msg);
            }
        });
    }

    /**
     * 解析服务端的 {code,msg,data}：code 为1000时返回整个回复，否则（含无法解析）抛出带错误码和信息的 ReplyException
     */
    private JSONObject parseReply(String response) throws ReplyException {
        try {
            JSONObject json = new JSONObject(response);
            // For example, {"code":1000} is returned whole. {"code":5,"msg":"x"} throws with 5 and
            // "x". A reply with no code key throws JSONException, which becomes 110003.
            int resultCode = json.getInt("code");
            if (resultCode != 1000) {
                throw new ReplyException(resultCode, json.optString("msg"));
            }
            return json;
        } catch (JSONException e) {
            throw new ReplyException(110003, serverException());
        }
    }

    /**
     * A checked exception, so each caller must catch it and call onFailed.
     */
    private static class ReplyException extends Exception {
        final int code;

        ReplyException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private String serverException() {
        // Needs the context in GtsCore.options to be set; the text comes from the core string
        // resources.
        return GtsCore.options.getContext().getString(R.string.gts_core_server_exception);
    }
}
