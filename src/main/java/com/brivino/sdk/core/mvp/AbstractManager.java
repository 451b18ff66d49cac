/*
 * Base for SDK managers that act as the view side of a presenter, holding the activity and the
 * presenter that subclasses create through initPresenter. It shows a network error dialog whose
 * confirm button calls an exit hook and then kills the app's processes.
 */
package com.brivino.sdk.core.mvp;

import android.app.Activity;
import android.view.View;

import com.brivino.sdk.core.bean.ErrorBean;
import com.brivino.sdk.core.dialog.NetworkBadDialog;
import com.brivino.sdk.core.mvp.interfaces.IBasePresenter;
import com.brivino.sdk.core.mvp.interfaces.IBaseView;
import com.brivino.sdk.core.util.AppUtils;
import com.brivino.sdk.core.util.LogUtils;

public abstract class AbstractManager<T extends IBasePresenter> implements IBaseView {

    protected String TAG = getClass().getSimpleName();

    protected Activity activity;

    protected T presenter;
    private NetworkBadDialog networkBadDialog;

    protected abstract T initPresenter();


    @Override
    public boolean isFinishing() {

        // A missing activity counts as finishing, so UI work such as the dialog is skipped.
        if (activity == null) {
            LogUtils.i(TAG, "activity == null");
            return true;
        }
        return activity.isFinishing();
    }

    @Override
    public void showNetworkBadDialog(ErrorBean errorBean) {
        if (isFinishing()) {
            return;
        }

        // At most one dialog is visible: a call while one shows is ignored, and a hidden earlier
        // dialog is dismissed and replaced.
        if (networkBadDialog != null && networkBadDialog.isShowing()) {
            return;
        }
        if (networkBadDialog != null) {
            networkBadDialog.dismiss();
        }
        networkBadDialog = new NetworkBadDialog(activity);

        networkBadDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleExitGameCallback(120001, "退出游戏");
                AppUtils.killAllProcess(activity);
            }
        });

        if (!networkBadDialog.isShowing()) {
            // errorBean must not be null, since its status code is read here.
            networkBadDialog.show(errorBean.getStatusCode());
        }
    }

    /**
     * Empty by default; a subclass may override it to act on the exit code before the processes
     * are killed.
     */
    protected void handleExitGameCallback(int code, String msg) {

    }
}
