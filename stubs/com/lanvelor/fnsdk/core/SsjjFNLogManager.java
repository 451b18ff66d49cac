// Stand-in for the host SDK (com.lanvelor.fnsdk.core), which no registry serves: only the members the adapter calls.
package com.lanvelor.fnsdk.core;

import android.content.Context;
import android.os.Bundle;

import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.listener.SsjjFNOrderListener;

/**
 * 宿主埋点与下单
 */
public class SsjjFNLogManager {
    private static final SsjjFNLogManager INSTANCE = new SsjjFNLogManager();

    private Context mContext;
    private int mOrderCount;

    public static SsjjFNLogManager getInstance() {
        return INSTANCE;
    }

    public void logAppOpen(Context context) {
        mContext = context.getApplicationContext();
        LogUtil.i("logAppOpen " + mContext.getPackageName());
    }

    public void logBeforeLogin() {
        LogUtil.i("logBeforeLogin");
    }

    public void logLoginFinish(String uid) {
        LogUtil.i("logLoginFinish uid=" + uid);
    }

    public void logSelectServer(String serverId, String uid, String serverName, String roleId) {
        LogUtil.i("logSelectServer serverId=" + serverId + " uid=" + uid + " serverName=" + serverName + " roleId=" + roleId);
    }

    public void logCreateRole(String serverName, String uid, String roleId) {
        LogUtil.i("logCreateRole serverName=" + serverName + " uid=" + uid + " roleId=" + roleId);
    }

    public void logRoleLevel(String roleLevel, String uid, String serverId) {
        LogUtil.i("logRoleLevel roleLevel=" + roleLevel + " uid=" + uid + " serverId=" + serverId);
    }

    /**
     * 下单：订单号由商品信息和自增序号生成，Bundle 的 "orderId" 带回
     */
    public synchronized void getOrderId(SsjjFNProduct product, String ext, SsjjFNOrderListener listener) {
        if (!SsjjFNUtility.checkNet(mContext)) {
            listener.onException(new SsjjFNException("网络不可用"));
            return;
        }
        mOrderCount++;
        String sign = SsjjFNUtility.md5(product.uid + product.serverId + product.productName + product.price + ext);
        String orderId = "fn" + sign.substring(0, 16) + mOrderCount;
        LogUtil.i("getOrderId orderId=" + orderId + " price=" + product.price + " ext=" + ext);
        Bundle values = new Bundle();
        values.putString("orderId", orderId);
        listener.onCompleted(values);
    }
}
