/*
 * View-side contract a presenter can call: a check for whether the screen is closing, and a dialog
 * built from an ErrorBean.
 */
package com.brivino.sdk.core.mvp.interfaces;

import com.brivino.sdk.core.bean.ErrorBean;

public interface IBaseView {
    boolean isFinishing();

    void showNetworkBadDialog(ErrorBean errorBean);
}
