/*
 * Application subclass whose startup only runs the platform's default onCreate.
 */
package com.belvenor;

import android.app.Application;

public class BelvenorApplication  extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
