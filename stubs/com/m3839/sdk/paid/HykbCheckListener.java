// Stand-in for the platform SDK (com.m3839.sdk), which no registry serves: only the members the adapter calls.
package com.m3839.sdk.paid;

public interface HykbCheckListener {
    void onAllowEnter();

    void onReject(int code, String msg);
}
