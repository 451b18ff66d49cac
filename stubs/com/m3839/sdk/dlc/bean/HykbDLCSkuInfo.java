// Stand-in for the platform SDK (com.m3839.sdk), which no registry serves: only the members the adapter calls.
package com.m3839.sdk.dlc.bean;

public class HykbDLCSkuInfo {
    private final String skuId;
    private final String price;

    public HykbDLCSkuInfo(String skuId, String price) {
        this.skuId = skuId;
        this.price = price;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getPrice() {
        return price;
    }
}
