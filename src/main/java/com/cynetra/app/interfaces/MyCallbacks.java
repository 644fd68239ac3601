/*
 * Generic request callback like MyCallback, plus mFailure, which receives a value of the same type
 * T as success.
 */
package com.cynetra.app.interfaces;

import javax.security.auth.callback.Callback;

/**
 * Description: 网络请求回调接口
 */
public interface MyCallbacks<T> extends Callback {
    void mSuccess(T result);
    void mFailure(T result);
    void mFinish();
}
