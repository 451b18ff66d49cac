/*
 * Groups the three roles of SDK initialization. The Model runs the init and token requests and
 * reports beans through OnRequestListener. The Presenter exposes init and token refresh to
 * callers. The View receives the parsed init data or an error code and message.
 */
package com.brivino.sdk.core.mvp.contract;

import com.brivino.sdk.core.bean.AccessTokenBean;
import com.brivino.sdk.core.bean.InitBean;
import com.brivino.sdk.core.bean.InitData;
import com.brivino.sdk.core.listener.AccessTokenListener;
import com.brivino.sdk.core.mvp.interfaces.IBaseModel;
import com.brivino.sdk.core.mvp.interfaces.IBasePresenter;
import com.brivino.sdk.core.mvp.interfaces.IBaseView;
import com.brivino.sdk.core.mvp.interfaces.OnRequestListener;

public interface IInitContract {

    interface Model extends IBaseModel {
        void init(OnRequestListener<InitBean> requestListener);

        void refreshToken(OnRequestListener<AccessTokenBean> requestListener);
    }

    interface View extends IBaseView {
        void onInitSuccessListener(InitData initData);

        void onInitFailureListener(int errorCode, String errorMsg);
    }

    interface Presenter extends IBasePresenter {
        void init();

        void refreshToken(AccessTokenListener accessTokenListener);
    }
}
