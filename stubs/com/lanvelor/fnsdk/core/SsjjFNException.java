// Stand-in for the host SDK (com.lanvelor.fnsdk.core), which no registry serves: only the members the adapter calls.
package com.lanvelor.fnsdk.core;

public class SsjjFNException extends Exception {
    public SsjjFNException(String msg) {
        super(msg);
    }
}
