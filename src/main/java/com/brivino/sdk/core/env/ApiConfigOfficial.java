/*
 * Reads both official host properties on every call, so a property set later, as HostExample does,
 * is picked up.
 */
package com.brivino.sdk.core.env;

/**
 * 正式环境，地址取自系统属性 gts.host.official 和 gts.host.official.alternate
 */
public class ApiConfigOfficial implements IApiConfig {
    @Override
    public EnvConfig apiGtsHost() {
        return new EnvConfig(System.getProperty("gts.host.official"), System.getProperty("gts.host.official.alternate"));
    }
}
