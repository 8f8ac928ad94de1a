package com.branenia.BooyahVpn.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.branenia.BooyahVpn.R;

import app.promo.PromoHelper;
import app.ads.listeners.BaseActivity;
import app.ads.listeners.OpenConnectionRunnable;
import app.ads.listeners.SplashFetchListener;

import d.d.e.l.d_2;
import d.d.e.l.i_2;
import d.d.e.l.l_2;
import d.d.e.l.n.g_2;
import d.d.e.l.n.k_2;

public final class SplashAct extends BaseActivity {
    /**
     * Static, so it is shared by every SplashAct instance. It is set only when onPause actually
     * removed a pending launch.
     */
    public static boolean paused;
    public Handler handler;
    public Runnable launchTask;
    public d_2 remoteConfig;

    /**
     * Back is ignored so the splash cannot be dismissed before launchTask runs.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_splash);
        if (PromoHelper.isNetworkAvailable(this)) {
            // Apply the remote config settings, then fetch and handle the result
            d.d.e.a app = d.d.e.a.b();
            app.a();
            d_2 config = app.d_4.a(l_2.class).c();
            this.remoteConfig = config;
            i_2.b_2 settingsBuilder = new i_2.b_2();
            settingsBuilder.a = 0L;
            i_2 settings = new i_2(settingsBuilder, null);
            c.y.a.d(config.b, new d.d.e.l.c_2(config, settings));
            k_2 fetchHandler = this.remoteConfig.f;
            long interval = fetchHandler.g.a.getLong("minimum_fetch_interval_in_seconds", k_2.i);
            // Developer mode forces a fetch interval of 0. Otherwise the stored minimum interval
            // is used, defaulting to k_2.i.
            long fetchInterval = !fetchHandler.g.a.getBoolean("is_developer_mode_enabled", false) ? interval : 0L;
            fetchHandler.e.b().f(fetchHandler.c, new g_2(fetchHandler, fetchInterval)).l(d.d.e.l.b_2.a_3).b(this, new SplashFetchListener(this));
        }
        ((ImageView) findViewById(R.id.logo_text)).startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up));
        this.handler = new Handler();
        this.launchTask = new OpenConnectionRunnable(this);
        // launchTask runs after 5000 ms (5 s).
        this.handler.postDelayed(this.launchTask, 5000);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.handler != null && this.launchTask != null) {
            paused = true;
            // Removes the pending launch so it cannot start while the splash is in the background.
            this.handler.removeCallbacks(this.launchTask);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (paused && this.handler != null && this.launchTask != null) {
            // Restarts the full 5 s delay, not the time left before the pause.
            this.handler.postDelayed(this.launchTask, 5000);
            paused = false;
        }
    }
}
