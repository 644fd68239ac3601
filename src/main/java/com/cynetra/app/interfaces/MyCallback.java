/*
 * Generic request callback that delivers a typed result through mSuccess and a completion signal
 * through mFinish.
 */
package com.cynetra.app.interfaces;

import javax.security.auth.callback.Callback;

/**
 * Description: 网络请求回调接口
 */
public interface MyCallback<T> extends Callback {
    void mSuccess(T result);
    void mFinish();
}
