/*
 * One callback carries success and failure alike, told apart only by the code.
 */
package com.belvenor;

/**
 * Receives every result of belvenor, failures included; the code is one of
 * ZenvodorCallBackNumber.
 */
public interface ZenvodorListener {
    void onSuccess(int code, Object obj);
}
