/*
 * Pairs a main host with an optional alternate host; both fields are public and can be changed.
 */
package com.brivino.sdk.core.env;

/**
 * 一个环境的主域名和备用域名（如 http://主机:端口），备用域名可为空
 */
public class EnvConfig {
    public String currentHost;
    public String alternateHost;

    public EnvConfig(String currentHost, String alternateHost) {
        this.currentHost = currentHost;
        this.alternateHost = alternateHost;
    }
}
