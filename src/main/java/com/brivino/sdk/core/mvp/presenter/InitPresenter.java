/*
 * Turns model replies for init and token refresh into view or listener callbacks. Each call builds
 * a new InitModel and passes it an anonymous OnRequestListener, so the only state kept between
 * calls is the view given at construction. A reply whose bean code is 1000 counts as success and
 * its data is forwarded. Any other bean code is reported as a failure with the bean's message, and
 * a transport failure is passed through unchanged.
 */
package com.brivino.sdk.core.mvp.presenter;

import com.brivino.sdk.core.bean.AccessTokenBean;
import com.brivino.sdk.core.bean.InitBean;
import com.brivino.sdk.core.listener.AccessTokenListener;
import com.brivino.sdk.core.mvp.contract.IInitContract;
import com.brivino.sdk.core.mvp.interfaces.OnRequestListener;
import com.brivino.sdk.core.mvp.model.InitModel;

/**
 * 每次请求时新建 InitModel，使用请求时 GlobalManager 中的环境
 */
public class InitPresenter implements IInitContract.Presenter {

    private final IInitContract.View view;

    public InitPresenter(IInitContract.View view) {
        this.view = view;
    }

    @Override
    public void init() {
        new InitModel(this).init(new OnRequestListener<InitBean>() {
            @Override
            public void loadSuccess(InitBean initBean) {
                // Only 1000 means success. For example, a completed request whose bean has code
                // 2001 still ends in onInitFailureListener(2001, msg).
                if (initBean.getCode() == 1000) {
                    view.onInitSuccessListener(initBean.getData());
                } else {
                    view.onInitFailureListener(initBean.getCode(), initBean.getMsg());
                }
            }

            @Override
            public void loadFailure(int code, String msg) {
                view.onInitFailureListener(code, msg);
            }
        });
    }

    @Override
    public void refreshToken(final AccessTokenListener accessTokenListener) {
        new InitModel(this).refreshToken(new OnRequestListener<AccessTokenBean>() {
            @Override
            public void loadSuccess(AccessTokenBean accessTokenBean) {
                if (accessTokenBean.getCode() == 1000) {
                    // Only the accessToken field of the data reaches the listener.
                    accessTokenListener.onSucceed(accessTokenBean.getData().accessToken);
                } else {
                    accessTokenListener.onFailed(accessTokenBean.getCode(), accessTokenBean.getMsg());
                }
            }

            @Override
            public void loadFailure(int code, String msg) {
                // Transport failures from the model keep their own code and message and bypass the
                // 1000 check.
                accessTokenListener.onFailed(code, msg);
            }
        });
    }
}
