/*
 * Builds the online test EnvConfig from system properties on each call; an unset property gives a
 * null host.
 */
package com.brivino.sdk.core.env;

/**
 * 在线测试环境，地址取自系统属性 gts.host.onlinetest 和 gts.host.onlinetest.alternate
 */
public class ApiConfigOnlineTest implements IApiConfig {
    @Override
    public EnvConfig apiGtsHost() {
        return new EnvConfig(System.getProperty("gts.host.onlinetest"), System.getProperty("gts.host.onlinetest.alternate"));
    }
}
