// Stand-in for the host SDK (com.lanvelor.fnsdk.core), which no registry serves: only the members the adapter calls.
package com.lanvelor.fnsdk.core.listener;

import com.lanvelor.fnsdk.core.entity.SsjjFNUser;

/**
 * 包装宿主的监听器，为 null 时不转发
 */
public class SsjjFNUserListenerImpl implements SsjjFNUserListener {
    private final SsjjFNUserListener mListener;

    public SsjjFNUserListenerImpl(SsjjFNUserListener listener) {
        mListener = listener;
    }

    @Override
    public void onLoginSucceed(SsjjFNUser user) {
        if (mListener != null) {
            mListener.onLoginSucceed(user);
        }
    }

    @Override
    public void onLoginFailed(String msg) {
        if (mListener != null) {
            mListener.onLoginFailed(msg);
        }
    }

    @Override
    public void onLoginCancel() {
        if (mListener != null) {
            mListener.onLoginCancel();
        }
    }

    @Override
    public void onSwitchUser(SsjjFNUser user) {
        if (mListener != null) {
            mListener.onSwitchUser(user);
        }
    }

    @Override
    public void onLogout() {
        if (mListener != null) {
            mListener.onLogout();
        }
    }
}
