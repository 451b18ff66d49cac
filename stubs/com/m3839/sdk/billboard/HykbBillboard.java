// Stand-in for the platform SDK (com.m3839.sdk), which no registry serves: only the members the adapter calls.
package com.m3839.sdk.billboard;

import android.app.Activity;

import com.m3839.sdk.billboard.listener.BillBoardInitListener;

public class HykbBillboard {
    public static void init(Activity activity, String gameId, int orientation, BillBoardInitListener listener) {
        listener.onSucceed();
    }
}
