/*
 * Stand-in for the channel SDK's type of the same name (com.wancms.sdk is served by no registry);
 * see stubs/com/wancms/sdk/WancmsSDKManager.java.
 */
package com.wancms.sdk.domain;

public interface OnLoginListener {
    void loginSuccess(LogincallBack logincallBack);

    void loginError(LoginErrorMsg loginErrorMsg);
}
