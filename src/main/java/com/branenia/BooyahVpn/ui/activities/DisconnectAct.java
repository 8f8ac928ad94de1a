/*
 * Shows the current server's name, the IP and the flag image taken from DataManager, with download
 * and upload labels from PromoHelper. It sizes a spacer to a fifth of the screen height, requests
 * a native ad when a network is available, then calls PromoHelper.maybeShowRating. The back arrow
 * and the system back both end in onBackPressed, which finishes the screen.
 */
package com.branenia.BooyahVpn.ui.activities;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.branenia.BooyahVpn.R;
import com.branenia.BooyahVpn.data.data_base.DataManager;
import com.branenia.BooyahVpn.data.model.Country;

import app.promo.PromoHelper;
import app.shared.tools.utils.AppUtils;
import app.ads.listeners.DisconnectBannerAdListener;
import app.ads.listeners.DisconnectNativeAdListener;

public class DisconnectAct extends AppCompatActivity {
    /**
     * Display height in pixels, read once in onCreate and used only to size the spacer.
     */
    public int screenHeight;
    public NativeAd nativeAd;
    public TextView ipAddressView;
    public TextView serverNameView;
    public TextView downView;
    public TextView uploadView;
    public ImageView backButton;
    public FrameLayout adContainer;
    public Space spacer;
    public ImageView flagImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_vpn_disconnect);
        AppUtils.prepareActivity(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Fills displayMetrics from the default display; heightPixels is the only value used.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        this.serverNameView = findViewById(R.id.tv_servername);
        ipAddressView = findViewById(R.id.tv_ipaddress);
        flagImage = findViewById(R.id.img_countryicon);
        downView = findViewById(R.id.tv_down);
        uploadView = findViewById(R.id.tv_upload);
        // Views are filled only when a country has been chosen; otherwise the name, IP and flag
        // keep what the layout defines.
        Country country = DataManager.INSTANCE.getCountry();
        DataManager dataManager = DataManager.INSTANCE;
        if (country != null && dataManager != null) {
            final String ip = dataManager.getIp();
            final String logo = country.getLogo();
            final String name = country.getName();
            serverNameView.setText(name);
            ipAddressView.setText(ip);
            // Glide loads the flag from the country's logo value in the background and ties the
            // request to this activity's lifecycle.
            Glide.with(this)
                    .load(logo)
                    .into(flagImage);
        }
        // The labels come from PromoHelper statics and are set whether or not a country was
        // chosen.
        downView.setText(PromoHelper.downloadLabel);
        uploadView.setText(PromoHelper.uploadLabel);
        {
            adContainer = findViewById(R.id.lytTempBig);
            final NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
            spacer = findViewById(R.id.space);
            ViewGroup.LayoutParams layoutParams = this.spacer.getLayoutParams();
            // Integer division by five: a 1920 px display gives a 384 px spacer, and a 2340 px one
            // gives 468 px.
            layoutParams.height = screenHeight / 5;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            spacer.setLayoutParams(layoutParams);
        }
        // The request is sent only when a network is available, and both ad callbacks receive the
        // small placeholder container.
        if (PromoHelper.isNetworkAvailable(this)) {
            AdLoader.Builder builder = new AdLoader.Builder(this, PromoHelper.nativeAdId);
            final FrameLayout smallAdContainer = findViewById(R.id.fl_adplaceholder);
            builder.forNativeAd(new DisconnectNativeAdListener(this, smallAdContainer));
            builder.withAdListener(new DisconnectBannerAdListener(this, smallAdContainer)).build()
                    .loadAd(new AdRequest.Builder().build());
        }
        PromoHelper.maybeShowRating(this);
        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Finishes this screen before handing back to the back-press dispatcher. The back arrow routes here too.
     */
    @Override
    public void onBackPressed() {
        finish();
        getOnBackPressedDispatcher().onBackPressed();
    }
}
