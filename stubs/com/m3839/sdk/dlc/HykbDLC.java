// Stand-in for the platform SDK (com.m3839.sdk), which no registry serves: the members the adapter calls, and addSku, which plays the platform's back end listing the game's DLC items.
package com.m3839.sdk.dlc;

import android.app.Activity;

import com.m3839.sdk.dlc.bean.HykbDLCInitData;
import com.m3839.sdk.dlc.bean.HykbDLCSkuInfo;
import com.m3839.sdk.dlc.listener.HykbDLCInitListener;

import java.util.ArrayList;
import java.util.List;

/**
 * DLC 替身：init 报告事先用 addSku 放入的商品（addSku 扮演平台后台）
 */
public class HykbDLC {
    private static final List<HykbDLCSkuInfo> sSkus = new ArrayList<>();
    private static HykbDLCInitListener sListener;

    public static void addSku(String skuId, String price) {
        sSkus.add(new HykbDLCSkuInfo(skuId, price));
    }

    public static void init(Activity activity, String gameId, String dlcKey, HykbDLCInitListener listener) {
        sListener = listener;
        sListener.onSucceed(new HykbDLCInitData(new ArrayList<>(sSkus)));
    }

    public static void releaseSDK() {
        sListener = null;
    }
}
