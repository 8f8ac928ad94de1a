/*
 * Launch screen that schedules OpenConnectionRunnable to run five seconds after creation while a
 * logo animation plays. When a network is available it also sets Firebase Remote Config to fetch
 * with no minimum interval and starts a fetch whose completion SplashFetchListener handles.
 * onPause cancels the pending launch and onResume reposts it, and back presses are ignored.
 */
package com.branenia.BooyahVpn.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.animation.AnimationUtils;

import com.branenia.BooyahVpn.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import app.promo.PromoHelper;
import app.ads.listeners.BaseActivity;
import app.ads.listeners.OpenConnectionRunnable;
import app.ads.listeners.SplashFetchListener;

public final class SplashAct extends BaseActivity {
    /**
     * Per instance, so a new splash does not repost a launch that an earlier one paused. It is set
     * only when onPause actually removed a pending launch.
     */
    public boolean paused;
    public Handler handler;
    public Runnable launchTask;
    public FirebaseRemoteConfig remoteConfig;

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_splash);
        if (PromoHelper.isNetworkAvailable(this)) {
            // Apply the remote config settings, then fetch and handle the result
            remoteConfig = FirebaseRemoteConfig.getInstance();
            // A zero minimum interval lets each fetch go to the server instead of returning cached
            // values.
            remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build());
            remoteConfig.fetch().addOnCompleteListener(this, new SplashFetchListener(this));
        }
        findViewById(R.id.logo_text).startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up));
        this.handler = new Handler();
        this.launchTask = new OpenConnectionRunnable(this);
        // 5000 ms; onResume reposts with the same delay, so a pause restarts the full five-second
        // wait rather than continuing the remainder.
        this.handler.postDelayed(this.launchTask, 5000);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.handler != null && this.launchTask != null) {
            paused = true;
            this.handler.removeCallbacks(this.launchTask);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (paused && this.handler != null && this.launchTask != null) {
            this.handler.postDelayed(this.launchTask, 5000);
            paused = false;
        }
    }
}
