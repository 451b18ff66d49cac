/*
 * Exposes the code features as static calls that forward to the CodeManager singleton, so the
 * first call of any of them constructs that manager. Each method that takes a listener wraps the
 * caller's GtsActivationCodeListener or GtsGiftCodeListener in the internal CodeListener or
 * GiftCodeListener. The wrapper passes every success and failure through unchanged and tolerates a
 * null caller listener. Validation, error codes and dialog handling all happen in CodeManager.
 */
package com.brivino.sdk.code;

import android.app.Activity;

import com.brivino.sdk.code.bean.GtsActivationInfo;
import com.brivino.sdk.code.bean.GtsGiftInfo;
import com.brivino.sdk.code.listener.CodeListener;
import com.brivino.sdk.code.listener.GiftCodeListener;
import com.brivino.sdk.code.listener.GtsActivationCodeListener;
import com.brivino.sdk.code.listener.GtsGiftCodeListener;

/**
 * Holds no state; every method looks up CodeManager.getInstance() on each call.
 */
public class GtsCode {

    /**
     * 获取激活码信息
     */
    public static GtsActivationInfo getActivationInfo() {
        // Returns null while GtsCore is uninitialised or while the presenter has no activation
        // data, as CodeManager decides.
        return CodeManager.getInstance().getActivationInfo();
    }

    /**
     * 检查设备领取情况
     *
     * @param device   设备ID，由CP生成，保证每个设备唯一
     * @param listener 回调接口
     */
    public static void checkDevice(String device, final GtsActivationCodeListener listener) {
        // A non-null wrapper is always passed, so the checks and the presenter request run even
        // when the caller supplied no listener.
        CodeManager.getInstance().checkDevice(device, new CodeListener() {
            @Override
            public void onSucceed() {
                if (listener != null) {
                    listener.onSucceed();
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (listener != null) {
                    listener.onFailed(code, errorMsg);
                }
            }
        });
    }

    /**
     * 使用激活码
     *
     * @param device   设备ID，由CP生成，保证每个设备唯一
     * @param code     激活码
     * @param listener 回调接口
     */
    public static void useActivationCode(String device, String code, final GtsActivationCodeListener listener) {
        // Empty device or code fail inside CodeManager with 210003 or 210004 before the presenter
        // is called, and reach the caller through this wrapper.
        CodeManager.getInstance().useActivationCode(device, code, new CodeListener() {
            @Override
            public void onSucceed() {
                if (listener != null) {
                    listener.onSucceed();
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (listener != null) {
                    listener.onFailed(code, errorMsg);
                }
            }
        });
    }

    /**
     * 使用激活码（带UI弹窗）
     *
     * @param activity 页面对象
     * @param device   设备ID，由CP生成，保证每个设备唯一
     * @param listener 回调接口
     */
    public static void useActivationCodeWithDialog(Activity activity, final String device, final GtsActivationCodeListener listener) {
        // This wrapper is what CodeManager stores as activationListener, so the dialog's later
        // submit reports through it to this caller.
        CodeManager.getInstance().useActivationCodeWithDialog(activity, device, new CodeListener() {
            @Override
            public void onSucceed() {
                if (listener != null) {
                    listener.onSucceed();
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (listener != null) {
                    listener.onFailed(code, errorMsg);
                }
            }
        });
    }

    /**
     * 获取礼包码信息
     */
    public static GtsGiftInfo getGiftInfo() {
        // Returns null while GtsCore is uninitialised or while the presenter has no gift data.
        return CodeManager.getInstance().getGiftInfo();
    }

    /**
     * 使用礼包码（带UI弹窗）
     *
     * @param activity 页面对象
     * @param device   设备ID，由CP生成，保证每个设备唯一
     * @param listener 回调接口
     */
    public static void useGiftCodeWithDialog(Activity activity, String device, final GtsGiftCodeListener listener) {
        // This wrapper becomes CodeManager's giftListener, so each later dialog submission reports
        // prize content or errors to this caller.
        CodeManager.getInstance().useGiftCodeWithDialog(activity, device, new GiftCodeListener() {
            @Override
            public void onSucceed(String prizeContent) {
                if (listener != null) {
                    listener.onSucceed(prizeContent);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (listener != null) {
                    listener.onFailed(code, errorMsg);
                }
            }
        });
    }

    /**
     * 关闭礼包码弹窗
     */
    public static void closeGiftDialog() {
        // Closes whichever code dialog is showing, activation or gift, because CodeManager keeps a
        // single dialog reference.
        CodeManager.getInstance().closeGiftDialog();
    }

    /**
     * 使用礼包码
     *
     * @param device   设备ID，由CP生成，保证每个设备唯一
     * @param code     礼包码
     * @param listener 回调接口
     */
    public static void useGiftCode(String device, String code, final GtsGiftCodeListener listener) {
        // Results from the dialog still update its tip inside CodeManager whether or not the
        // caller passed a listener.
        CodeManager.getInstance().useGiftCode(device, code, new GiftCodeListener() {
            @Override
            public void onSucceed(String prizeContent) {
                if (listener != null) {
                    listener.onSucceed(prizeContent);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (listener != null) {
                    listener.onFailed(code, errorMsg);
                }
            }
        });
    }
}
