package com.branenia.BooyahVpn.ui;

import android.app.Application;

import h.e_2;
import h.j.a.b_2;

public final class MyApp extends Application {
    public static MyApp instance;
    public static boolean isInitialized;

    /**
     * Throws until onCreate has stored the application object, so callers must not run before
     * Application.onCreate.
     */
    public static final MyApp getInstance() {
        MyApp app = instance;
        if (app != null) {
            return app;
        }
        e_2 e = new e_2("lateinit property APP has not been initialized");
        b_2.h(e);
        throw e;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
