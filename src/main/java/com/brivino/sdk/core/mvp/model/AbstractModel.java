/*
 * Base for models that gives each instance a TAG equal to its runtime class's simple name; for
 * example, a subclass FooModel gets "FooModel".
 */
package com.brivino.sdk.core.mvp.model;

public abstract class AbstractModel<P> {

    protected String TAG = getClass().getSimpleName();

    public AbstractModel(P presenter) {
    }
}
