// Stand-in for the host SDK (com.lanvelor.fnsdk.core), which no registry serves: only the members the adapter calls.
package com.lanvelor.fnsdk.core.listener;

/**
 * 包装宿主的监听器，为 null 时不转发
 */
public class SsjjFNInitListenerImpl implements SsjjFNInitListener {
    private final SsjjFNInitListener mListener;

    public SsjjFNInitListenerImpl(SsjjFNInitListener listener) {
        mListener = listener;
    }

    @Override
    public void onSucceed() {
        if (mListener != null) {
            mListener.onSucceed();
        }
    }

    @Override
    public void onFailed(String msg) {
        if (mListener != null) {
            mListener.onFailed(msg);
        }
    }
}
