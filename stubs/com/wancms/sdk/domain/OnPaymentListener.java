/*
 * Stand-in for the channel SDK's type of the same name (com.wancms.sdk is served by no registry);
 * see stubs/com/wancms/sdk/WancmsSDKManager.java.
 */
package com.wancms.sdk.domain;

public interface OnPaymentListener {
    void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo);

    void paymentError(PaymentErrorMsg paymentErrorMsg);
}
