// Stand-in for the platform SDK (com.m3839.sdk), which no registry serves: only the members the adapter calls.
package com.m3839.sdk.pay.bean;

public class HykbPayInfo {
    public String cpOrderId;
    public int money;
    public String goodsName;
    public String ext;
    public int server;
}
