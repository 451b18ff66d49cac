// Stand-in for the host SDK (com.lanvelor.fnsdk.core), which no registry serves: only the members the adapter calls.
package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;

/**
 * 渠道适配器基类，宿主通过它驱动各渠道
 */
public abstract class SsjjFNAdapter {

    public abstract boolean isSurportFunc(String name);

    public abstract void init(Activity activity, SsjjFNInitListener listener);

    public abstract void setUserListener(SsjjFNUserListener listener);

    public abstract void login(Activity activity);

    public abstract void logout(Activity activity);

    public abstract void switchUser(Activity activity);

    public abstract void pay(Activity activity, SsjjFNProduct productInfo, SsjjFNPayListener listener);

    public abstract void logLoginFinish(String gameRoleId);

    public abstract void logSelectServer(String serverId, String serverName, String roleId);

    public abstract void logCreateRole(String serverId, String serverName, String roleId, String roleName);

    public abstract void logRoleLevel(String roleLevel, String serverId);

    public abstract void logEnterGame(String serverId, String serverName, String roleId, String roleName, String level);

    public abstract void exit(SsjjFNExitListener listener);

    public abstract void showPlatformExitDialog(SsjjFNExitDialogListener listener);

    public abstract boolean invoke(Activity activity, String func, SsjjFNParams params, SsjjFNListener listener);

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * name 是否为 names 之一
     */
    protected boolean isIn(String name, String... names) {
        for (String n : names) {
            if (n.equals(name)) {
                return true;
            }
        }
        return false;
    }
}
