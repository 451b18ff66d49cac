package com.brivino.sdk.core.mvp.model;

public abstract class AbstractModel<P> {

    protected String TAG = getClass().getSimpleName();

    protected P presenter;

    public AbstractModel(P presenter) {
        this.presenter = presenter;
    }
}
