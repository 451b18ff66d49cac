// Stand-in for the host SDK (com.lanvelor.fnsdk.core), which no registry serves: only the members the adapter calls.
package com.lanvelor.fnsdk.core;

import android.util.Log;

public class LogUtil {
    public static final String TAG = "fnsdk";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
