// Stand-in for the analytics SDK (cn.m4399.analy.api), which no registry serves: only the members StatManager calls.
package cn.m4399.analy.api;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一个待提交的事件及其属性
 */
public class MobileEvent {
    private final String name;
    private final Map<String, Object> props = new LinkedHashMap<>();

    private MobileEvent(String name) {
        this.name = name;
    }

    public static MobileEvent maker(String name) {
        return new MobileEvent(name);
    }

    public MobileEvent property(String key, byte value) {
        return put(key, value);
    }

    public MobileEvent property(String key, short value) {
        return put(key, value);
    }

    public MobileEvent property(String key, int value) {
        return put(key, value);
    }

    public MobileEvent property(String key, long value) {
        return put(key, value);
    }

    public MobileEvent property(String key, String value) {
        return put(key, value);
    }

    public MobileEvent property(String key, float value) {
        return put(key, value);
    }

    public MobileEvent property(String key, double value) {
        return put(key, value);
    }

    public MobileEvent property(String key, boolean value) {
        return put(key, value);
    }

    private MobileEvent put(String key, Object value) {
        props.put(key, value);
        return this;
    }

    public void commit() {
        MobileAnalytics.record(name, props);
    }
}
