// Stand-in for the platform SDK (com.m3839.sdk), which no registry serves: only the members the adapter calls.
package com.m3839.sdk.auxs;

import android.app.Activity;

import com.m3839.sdk.auxs.listener.HykbV2AuxInitListener;

public class HykbAuxSDK {
    public static void init(Activity activity, String gameId, int orientation, HykbV2AuxInitListener listener) {
        listener.onSucceed();
    }
}
