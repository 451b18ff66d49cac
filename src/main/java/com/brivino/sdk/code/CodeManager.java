/*
 * Runs the activation-code and gift-code flows on top of a presenter. Each public method checks
 * that GtsCore is initialised, then validates its arguments and the presenter's CodeInfo. A failed
 * check calls the listener at once with a fixed code; otherwise the request goes to the presenter,
 * whose callback passes the result on. The dialog variants store the activity and listener in
 * fields, then open a CheckCodeDialog whose submit button feeds the typed code back into
 * useActivationCode or useGiftCode. Both flows share one dialog field, so opening either dialog
 * dismisses any one still showing.
 */
package com.brivino.sdk.code;

import android.app.Activity;
import android.text.TextUtils;

import com.brivino.sdk.code.bean.CodeInfo;
import com.brivino.sdk.code.bean.GtsActivationInfo;
import com.brivino.sdk.code.bean.GtsGiftInfo;
import com.brivino.sdk.code.dialog.CheckCodeDialog;
import com.brivino.sdk.code.listener.CodeListener;
import com.brivino.sdk.code.listener.DeviceListener;
import com.brivino.sdk.code.listener.GiftCodeListener;
import com.brivino.sdk.code.mvp.contract.ICodeContract;
import com.brivino.sdk.code.mvp.presenter.CodePresenter;
import com.brivino.sdk.core.GtsCore;
import com.brivino.sdk.core.mvp.AbstractManager;

/**
 * Single shared instance that acts as the view for CodePresenter; its fields hold the dialog, the
 * listeners stored by the dialog flows and the lazily built info objects.
 */
public class CodeManager extends AbstractManager<ICodeContract.Presenter> implements ICodeContract.View {

    /**
     * Shared by the activation and gift dialogs, so at most one is referenced; the result
     * callbacks in useActivationCode and useGiftCode write their tip to whichever dialog it holds.
     */
    private CheckCodeDialog codeDialog;
    /**
     * Set by useActivationCodeWithDialog and read when the device check allows the device or the
     * dialog is submitted, so a later call replaces the listener that an earlier, still-open
     * dialog reports to.
     */
    private CodeListener activationListener;
    /**
     * Set by useGiftCodeWithDialog and read only when that dialog is submitted, so the most
     * recently stored listener receives gift results.
     */
    private GiftCodeListener giftListener;

    private GtsActivationInfo gtsActivationInfo;
    private GtsGiftInfo gtsGiftInfo;

    /**
     * Runs once, on the first getInstance call; it captures the activity GtsCore holds at that
     * moment, and presenter.load() depends on the presenter created on the line before.
     */
    private CodeManager() {
        activity = GtsCore.getActivity();
        presenter = initPresenter();
        presenter.load();
    }

    public static CodeManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        /**
         * The holder idiom defers construction until getInstance first touches this class, and
         * class initialisation guarantees the constructor runs only once, even across threads.
         */
        private static final CodeManager INSTANCE = new CodeManager();
    }

    @Override
    protected CodePresenter initPresenter() {
        return new CodePresenter(this);
    }

    /**
     * 获取激活码信息
     */
    public GtsActivationInfo getActivationInfo() {
        // Checked before the cache, so nothing is returned while GtsCore is uninitialised, even if
        // an info object was built earlier.
        if (!GtsCore.isInited()) {
            return null;
        }
        // 缓存激活码信息，避免重复创建
        if (gtsActivationInfo == null) {
            CodeInfo activation = presenter.getActivation();
            if (activation == null) {
                return null;
            }
            // Built once and never rebuilt, so later changes to the presenter's activation data
            // are not reflected. Returns null whenever GtsCore is not initialised or the presenter
            // holds no activation data yet.
            gtsActivationInfo = new GtsActivationInfo(activation.popContent, activation.btnLink, activation.btnKb,
                    activation.btnContent, activation.btnState);
        }
        return gtsActivationInfo;
    }

    /**
     * 使用激活码（带UI弹窗）
     *
     * @param activity 页面对象
     * @param device   设备ID，由CP生成，保证每个设备唯一
     * @param listener 回调接口
     */
    public void useActivationCodeWithDialog(Activity activity, final String device, final CodeListener listener) {
        // 保存activity
        this.activity = activity;
        // Checks run in the order init, activation, device; with an empty device and an activation
        // state other than 1 this reports 210001, whereas checkDevice reports 210003 for the same
        // input.
        if (!GtsCore.isInited()) {
            if (listener != null) {
                listener.onFailed(100007, "");
            }
            return;
        }
        CodeInfo activation = presenter.getActivation();
        // Activation counts as usable only when the data exists, is not empty and has state 1; any
        // other case fails with 210001 before the presenter is asked about the device.
        if (activation == null || activation.isEmpty() || activation.state != 1) {
            if (listener != null) {
                listener.onFailed(210001, "");
            }
            return;
        }
        if (TextUtils.isEmpty(device)) {
            if (listener != null) {
                listener.onFailed(210003, "");
            }
            return;
        }
        // 缓存回调接口
        this.activationListener = listener;
        // An allowed device reports success straight away and no dialog appears; only a device
        // that is not allowed leads to the dialog that collects a code.
        presenter.checkDevice(device, new DeviceListener() {
            @Override
            public void onSucceed(boolean allowed) {
                if (allowed) {
                    if (activationListener != null) {
                        activationListener.onSucceed();
                    }
                } else {
                    // 设备不可用，弹出激活码弹窗
                    showUseActivationCodeDialog(device);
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
     * 检查设备领取情况
     *
     * @param device   设备ID，由CP生成，保证每个设备唯一
     * @param listener 回调接口
     */
    public void checkDevice(String device, final CodeListener listener) {
        // Runs the same checks as the dialog flow but shows no UI: a device that is not allowed
        // becomes failure 210002 instead of opening a dialog.
        if (!GtsCore.isInited()) {
            if (listener != null) {
                listener.onFailed(100007, "");
            }
            return;
        }
        if (TextUtils.isEmpty(device)) {
            if (listener != null) {
                listener.onFailed(210003, "");
            }
            return;
        }
        CodeInfo activation = presenter.getActivation();
        if (activation == null || activation.isEmpty() || activation.state != 1) {
            if (listener != null) {
                listener.onFailed(210001, "");
            }
            return;
        }
        presenter.checkDevice(device, new DeviceListener() {
            @Override
            public void onSucceed(boolean allowed) {
                if (allowed) {
                    // 当前状态为可用
                    if (listener != null) {
                        listener.onSucceed();
                    }
                } else {
                    // 当前状态为不可用
                    if (listener != null) {
                        listener.onFailed(210002, "");
                    }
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

    // 弹出激活码弹窗
    private void showUseActivationCodeDialog(final String device) {
        // Dismisses a dialog that is still showing before the field is overwritten, so the old one
        // is not left on screen without a reference.
        if (codeDialog != null && codeDialog.isShowing()) {
            codeDialog.dismiss();
        }
        codeDialog = new CheckCodeDialog(activity);
        codeDialog.setCheckCodeBean(presenter.getActivation())
                .setType(1)
                .setSubmitListener(new CheckCodeDialog.OnSubmitListener() {
                    @Override
                    public void onSubmit(String code, int type) {
                        // Reads activationListener when the user submits, not when the dialog
                        // opens, so the result goes to the most recently stored listener.
                        useActivationCode(device, code, activationListener);
                    }
                }).show();
    }

    /**
     * 使用激活码
     *
     * @param device   设备ID，由CP生成，保证每个设备唯一
     * @param code     激活码
     * @param listener 回调接口
     */
    public void useActivationCode(String device, String code, final CodeListener listener) {
        if (!GtsCore.isInited()) {
            if (listener != null) {
                listener.onFailed(100007, "");
            }
            return;
        }
        if (TextUtils.isEmpty(device)) {
            if (listener != null) {
                listener.onFailed(210003, "");
            }
            return;
        }
        if (TextUtils.isEmpty(code)) {
            if (listener != null) {
                listener.onFailed(210004, "");
            }
            return;
        }
        // Both callbacks touch the dialog only while it is showing, so a call without a dialog
        // reaches just the listener; success closes the dialog, while failure keeps it open with
        // errorMsg as the tip so another code can be entered.
        presenter.useActivationCode(device, code, new CodeListener() {
            @Override
            public void onSucceed() {
                if (listener != null) {
                    listener.onSucceed();
                }
                if (codeDialog != null && codeDialog.isShowing()) {
                    codeDialog.setTip("", 4);
                    codeDialog.dismiss();
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (listener != null) {
                    listener.onFailed(code, errorMsg);
                }
                if (codeDialog != null && codeDialog.isShowing()) {
                    codeDialog.setTip(errorMsg, 0);
                }
            }
        });
    }

    /**
     * 获取礼包码信息
     */
    public GtsGiftInfo getGiftInfo() {
        if (!GtsCore.isInited()) {
            return null;
        }
        // 缓存礼包码信息，避免重复创建
        if (gtsGiftInfo == null) {
            // Cached the same way as the activation info: once built, this object is returned
            // unchanged even if the presenter's gift data later changes.
            CodeInfo gift = presenter.getGift();
            if (gift == null) {
                return null;
            }
            gtsGiftInfo = new GtsGiftInfo(gift.popContent, gift.btnLink, gift.btnKb, gift.btnContent, gift.btnState);
        }
        return gtsGiftInfo;
    }

    /**
     * 使用礼包码（带UI弹窗）
     *
     * @param activity 页面对象
     * @param device   设备ID，由CP生成，保证每个设备唯一
     * @param listener 回调接口
     */
    public void useGiftCodeWithDialog(Activity activity, final String device, GiftCodeListener listener) {
        this.activity = activity;
        if (!GtsCore.isInited()) {
            if (listener != null) {
                listener.onFailed(100007, "");
            }
            return;
        }
        // 不判断礼包码开关是否打开
        if (TextUtils.isEmpty(device)) {
            if (listener != null) {
                listener.onFailed(210003, "");
            }
            return;
        }
        // Here the device is validated before the gift data, the reverse of
        // useActivationCodeWithDialog, and no state value is compared.
        CodeInfo gift = presenter.getGift();
        if (gift == null || gift.isEmpty()) {
            if (listener != null) {
                listener.onFailed(210001, "");
            }
            return;
        }
        // 缓存回调接口
        giftListener = listener;
        if (codeDialog != null && codeDialog.isShowing()) {
            codeDialog.dismiss();
        }
        // Unlike the activation flow, the dialog opens at once, with no device check through the
        // presenter.
        codeDialog = new CheckCodeDialog(activity);
        codeDialog.setCheckCodeBean(presenter.getGift())
                .setType(2)
                .setSubmitListener(new CheckCodeDialog.OnSubmitListener() {
                    @Override
                    public void onSubmit(String code, int type) {
                        // Reads giftListener at submit time, so a newer useGiftCodeWithDialog call
                        // redirects results from an older dialog.
                        useGiftCode(device, code, giftListener);
                    }
                }).show();
    }

    /**
     * 关闭礼包码弹窗
     */
    public void closeGiftDialog() {
        if (!GtsCore.isInited()) {
            return;
        }
        // Because codeDialog is shared, this also dismisses an activation dialog if that is the
        // one showing.
        if (codeDialog != null && codeDialog.isShowing()) {
            codeDialog.dismiss();
        }
    }

    /**
     * 使用礼包码
     *
     * @param device   设备ID，由CP生成，保证每个设备唯一
     * @param code     礼包码
     * @param listener 回调接口
     */
    public void useGiftCode(String device, String code, final GiftCodeListener listener) {
        if (!GtsCore.isInited()) {
            if (listener != null) {
                listener.onFailed(100007, "");
            }
            return;
        }
        if (TextUtils.isEmpty(device)) {
            if (listener != null) {
                listener.onFailed(210003, "");
            }
            return;
        }
        // An empty code fails with 210004 before the gift data is read, so a blank dialog
        // submission never reaches the presenter.
        if (TextUtils.isEmpty(code)) {
            if (listener != null) {
                listener.onFailed(210004, "");
            }
            return;
        }
        // 不判断礼包码开关是否打开
        CodeInfo gift = presenter.getGift();
        if (gift == null || gift.isEmpty()) {
            if (listener != null) {
                listener.onFailed(210001, "");
            }
            return;
        }
        // On success the tip is updated but the dialog stays open, unlike useActivationCode;
        // closeGiftDialog is the call that dismisses it.
        presenter.useGiftCode(device, code, new GiftCodeListener() {
            @Override
            public void onSucceed(String prizeContent) {
                if (listener != null) {
                    listener.onSucceed(prizeContent);
                }
                if (codeDialog != null && codeDialog.isShowing()) {
                    codeDialog.setTip("", 4);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (listener != null) {
                    listener.onFailed(code, errorMsg);
                }
                if (codeDialog != null && codeDialog.isShowing()) {
                    codeDialog.setTip(errorMsg, 0);
                }
            }
        });
    }
}
