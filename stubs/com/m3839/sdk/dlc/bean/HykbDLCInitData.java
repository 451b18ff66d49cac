// Stand-in for the platform SDK (com.m3839.sdk), which no registry serves: only the members the adapter calls.
package com.m3839.sdk.dlc.bean;

import java.util.List;

public class HykbDLCInitData {
    private final List<HykbDLCSkuInfo> list;

    public HykbDLCInitData(List<HykbDLCSkuInfo> list) {
        this.list = list;
    }

    public List<HykbDLCSkuInfo> getList() {
        return list;
    }
}
