/*
 * Marker interface for presenters; it declares no methods, so implementing it adds no obligations.
 */
package com.brivino.sdk.core.mvp.interfaces;

public interface IBasePresenter {
}
