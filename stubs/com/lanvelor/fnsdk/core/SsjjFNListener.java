// Stand-in for the host SDK (com.lanvelor.fnsdk.core), which no registry serves: only the members the adapter calls.
package com.lanvelor.fnsdk.core;

/**
 * 宿主传给 invoke 的回调，适配器不调用它的任何方法
 */
public interface SsjjFNListener {
}
