// Stand-in for the platform SDK (com.m3839.sdk), which no registry serves: the members the adapter calls, and setPlayerCancels, which plays a player who cancels payment.
package com.m3839.sdk.pay;

import android.app.Activity;

import com.m3839.sdk.pay.bean.HykbPayInfo;
import com.m3839.sdk.pay.listener.HykbV2PayListener;

/**
 * 支付替身：不收钱，总是答复未支付（玩家取消时为 3001）。
 * 只有放在本包里的测试能通过 {@link #cashier} 换成已支付的答复。
 */
public class HykbPay {

    /** 决定一次支付的答复 */
    interface Cashier {
        void answer(HykbPayInfo info, HykbV2PayListener listener);
    }

    static final Cashier UNPAID = new Cashier() {
        @Override
        public void answer(HykbPayInfo info, HykbV2PayListener listener) {
            if (sPlayerCancels) {
                listener.onFailed(info, 3001, "用户取消支付");
            } else {
                listener.onFailed(info, 4001, "未支付");
            }
        }
    };

    static Cashier cashier = UNPAID;

    private static boolean sPlayerCancels;

    /**
     * 测试用：之后的支付由玩家取消（3001）
     */
    public static void setPlayerCancels(boolean cancels) {
        sPlayerCancels = cancels;
    }

    public static void pay(Activity activity, HykbPayInfo info, HykbV2PayListener listener) {
        cashier.answer(info, listener);
    }
}
