/*
 * Singleton that runs SDK initialization through an InitPresenter and receives the outcome as the
 * presenter's view. init records the activity and listener, then starts the presenter. On success,
 * the returned platform config must pass the quick-play and environment checks before the flag is
 * set and the listener notified. On failure, the flag is cleared, the listener told, and a dialog
 * shown for every code except 1005.
 */
package com.brivino.sdk.core;

import android.app.Activity;

import com.brivino.sdk.core.bean.ErrorBean;
import com.brivino.sdk.core.bean.InitData;
import com.brivino.sdk.core.biz.check.CheckBiz;
import com.brivino.sdk.core.biz.quick.QuickBiz;
import com.brivino.sdk.core.listener.AccessTokenListener;
import com.brivino.sdk.core.listener.InitListener;
import com.brivino.sdk.core.mvp.AbstractManager;
import com.brivino.sdk.core.mvp.contract.IInitContract;
import com.brivino.sdk.core.mvp.presenter.InitPresenter;

import java.util.concurrent.atomic.AtomicBoolean;

public class InitManager extends AbstractManager<IInitContract.Presenter> implements IInitContract.View {

    private AtomicBoolean isInited = new AtomicBoolean(false);

    private InitListener initListener;

    private InitData initData;

    private InitManager(){
        presenter = initPresenter();
    }

    public static InitManager getInstance(){
        return SingletonHolder.INSTANCE;
    }

    @Override
    protected IInitContract.Presenter initPresenter() {
        return new InitPresenter(this);
    }

    /**
     * Each call replaces the listener, so only the most recent caller receives the callbacks.
     */
    public void init(Activity activity, InitListener listener) {
        this.activity = activity;
        initListener = listener;
        presenter.init();
    }

    @Override
    public void onInitSuccessListener(InitData data) {
        // Saved before the checks, so getInitData returns this data even when a check below
        // rejects it.
        initData = data;
        if (!QuickBiz.quickOk(activity, data.platform.fastCheckConfig)) {
            if (initListener != null) {
                initListener.onFailed(200002,"快玩限制");
            }
            
            return;
        }

        if (!CheckBiz.checkOk(activity, data.platform.appCheckConfig)) {
            if (initListener != null) {
                initListener.onFailed(200003,"环境限制");
            }
            
            return;
        }
        // Set only after both checks pass. A rejected result leaves the flag unchanged.
        isInited.set(true);

        if (initListener != null) {
            initListener.onSucceed(data);
        }
    }

    @Override
    public void onInitFailureListener(int code, String msg) {
        isInited.set(false);

        if (initListener != null) {
            initListener.onFailed(code, msg);
        }

        // Code 1005 only reaches the listener. Any other code, such as 1004, also opens
        // showNetworkBadDialog with the ErrorBean for that code.
        if (code != 1005) {
            showNetworkBadDialog(ErrorBean.get(code));
        }
    }

    public InitData getInitData() {
        return initData;
    }

    public boolean isInited() {
        return isInited.get();
    }

    private static class SingletonHolder {
        private static final InitManager INSTANCE = new InitManager();
    }

    public void refreshToken(AccessTokenListener listener) {
        presenter.refreshToken(listener);
    }
}
