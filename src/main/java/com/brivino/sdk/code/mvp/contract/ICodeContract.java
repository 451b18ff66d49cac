/*
 * Splits code handling into three parts. The Model posts the three requests and returns the raw
 * replies, the View is empty, and the Presenter reads the code settings and turns replies into
 * listener callbacks. CodeModel and CodePresenter implement Model and Presenter, and the presenter
 * builds its own model.
 */
package com.brivino.sdk.code.mvp.contract;

import com.brivino.sdk.code.bean.CodeInfo;
import com.brivino.sdk.code.listener.CodeListener;
import com.brivino.sdk.code.listener.DeviceListener;
import com.brivino.sdk.code.listener.GiftCodeListener;
import com.brivino.sdk.core.mvp.interfaces.IBaseModel;
import com.brivino.sdk.core.mvp.interfaces.IBasePresenter;
import com.brivino.sdk.core.mvp.interfaces.IBaseView;
import com.brivino.sdk.core.mvp.interfaces.OnRequestListener;

public interface ICodeContract {

    /**
     * Each request hands back the raw reply ({code,msg,data}) or the network error.
     */
    interface Model extends IBaseModel {
        void checkDevice(String device, OnRequestListener<String> requestListener);

        void useActivationCode(String device, String code, OnRequestListener<String> requestListener);

        void useGiftCode(String device, String code, OnRequestListener<String> requestListener);
    }

    interface View extends IBaseView {
    }

    interface Presenter extends IBasePresenter {
        /**
         * In CodePresenter, load must run once before getActivation or getGift, because those
         * methods read the objects that load creates.
         */
        void load();

        CodeInfo getActivation();

        CodeInfo getGift();

        void checkDevice(String device, DeviceListener listener);

        void useActivationCode(String device, String code, CodeListener listener);

        void useGiftCode(String device, String code, GiftCodeListener listener);
    }
}
