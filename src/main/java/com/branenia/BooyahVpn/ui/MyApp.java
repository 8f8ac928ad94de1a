/*
 * Application subclass that stores itself in a static field during onCreate so getInstance can
 * reach it from anywhere; getInstance throws UninitializedPropertyAccessException if called before
 * that.
 */
package com.branenia.BooyahVpn.ui;

import android.app.Application;

import kotlin.UninitializedPropertyAccessException;

public final class MyApp extends Application {
    public static MyApp instance;
    public static boolean ratingCancelled;

    public static final MyApp getInstance() {
        MyApp app = instance;
        if (app != null) {
            return app;
        }
        UninitializedPropertyAccessException e = new UninitializedPropertyAccessException("lateinit property APP has not been initialized");
        throw e;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
