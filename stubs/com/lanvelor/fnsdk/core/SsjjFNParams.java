// Stand-in for the host SDK (com.lanvelor.fnsdk.core), which no registry serves: only the members the adapter calls.
package com.lanvelor.fnsdk.core;

import java.util.HashMap;

public class SsjjFNParams {
    private final HashMap<String, Object> map = new HashMap<>();

    public SsjjFNParams put(String key, Object value) {
        map.put(key, value);
        return this;
    }

    public Object getObj(String key) {
        return map.get(key);
    }
}
