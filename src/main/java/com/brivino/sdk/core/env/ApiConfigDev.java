/*
 * Builds the dev EnvConfig from system properties on each call; an unset property gives null.
 */
package com.brivino.sdk.core.env;

/**
 * 测试环境，地址取自系统属性 gts.host.dev 和 gts.host.dev.alternate
 */
public class ApiConfigDev implements IApiConfig {
    @Override
    public EnvConfig apiGtsHost() {
        return new EnvConfig(System.getProperty("gts.host.dev"), System.getProperty("gts.host.dev.alternate"));
    }
}
