package com.m3839.sdk.pay;

import com.m3839.sdk.pay.bean.HykbPayInfo;

import java.util.List;

/** Test only: switches HykbPay to a cashier that pays and records what it got, or back to unpaid. */
public class PayingCashier {
    public static void install(List<HykbPayInfo> paid) {
        HykbPay.cashier = paid == null ? HykbPay.UNPAID : (info, l) -> {
            paid.add(info);
            l.onSucceed(info);
        };
    }
}
