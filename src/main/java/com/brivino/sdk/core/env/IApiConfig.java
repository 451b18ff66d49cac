/*
 * Supplies the main and alternate host pair for one server environment.
 */
package com.brivino.sdk.core.env;

/**
 * 服务器环境配置
 */
public interface IApiConfig {
    EnvConfig apiGtsHost();
}
