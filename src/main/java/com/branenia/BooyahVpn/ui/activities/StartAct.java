/*
 * Start screen: a button whose clicks StartClickListener handles, above an endlessly scrolling
 * banner filled by BannerAdapter, animated by BannerPageTransformer and opened at position 1. Back
 * finishes the activity.
 */
package com.branenia.BooyahVpn.ui.activities;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.github.infinitebanner.InfiniteBannerView;
import com.branenia.BooyahVpn.R;

import app.promo.core.ui.adapters.BannerAdapter;
import app.ads.listeners.BannerPageTransformer;
import app.ads.listeners.StartClickListener;

public class StartAct extends AppCompatActivity {
    public Button startButton;

    /**
     * Finishes explicitly, then hands the press to the dispatcher so any registered back callbacks
     * still run.
     */
    @Override
    public void onBackPressed() {
        finish();
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        startButton = findViewById(R.id.btn_start);
        startButton.setOnClickListener(new StartClickListener(this));
        InfiniteBannerView infiniteBannerView = findViewById(R.id.infinite_banner_0);
        infiniteBannerView.setAdapter(new BannerAdapter());
        infiniteBannerView.setPageTransformer(new BannerPageTransformer(this));
        infiniteBannerView.setInitPosition(1);
    }
}
