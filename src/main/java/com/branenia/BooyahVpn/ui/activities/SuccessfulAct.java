/*
 * Shows the current server's name, the IP and the flag image taken from DataManager, sizes a
 * spacer to a fifth of the screen height, and requests a native ad when a network is available. It
 * follows the same steps as DisconnectAct without the speed labels or the rating call, and both
 * the back arrow and the system back end in onBackPressed.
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
import app.ads.listeners.SuccessfulBannerAdListener;
import app.ads.listeners.SuccessfulNativeAdListener;

public class SuccessfulAct extends AppCompatActivity {
    public NativeAd nativeAd;
    public TextView ipAddressView;
    public TextView serverNameView;
    public FrameLayout adContainer;
    /**
     * Display height in pixels, read in onCreate and used only for the spacer height.
     */
    public int screenHeight;
    public Space spacer;
    public ImageView flagImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_successful);
        AppUtils.prepareActivity(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Fills displayMetrics from the default display; heightPixels is the only value used.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        this.serverNameView = findViewById(R.id.tv_servername);
        this.ipAddressView = findViewById(R.id.tv_ipaddress);
        flagImage = findViewById(R.id.img_countryicon);
        Country country = DataManager.INSTANCE.getCountry();
        DataManager dataManager = DataManager.INSTANCE;
        // Skips binding if either is null, so the name, IP and flag keep the layout's defaults
        // until a country is chosen.
        if (!(country == null || dataManager == null)) {
            String ip = dataManager.getIp();
            String logo = country.getLogo();
            String name = country.getName();
            serverNameView.setText(name);
            ipAddressView.setText(ip);
            // Glide loads the flag from the country's logo value in the background and ties the
            // request to this activity's lifecycle.
            Glide.with(this)
                    .load(logo)
                    .into(flagImage);
        }
        {
            adContainer = findViewById(R.id.lytTempBig);
            NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
            this.spacer = findViewById(R.id.space);
            ViewGroup.LayoutParams layoutParams = this.spacer.getLayoutParams();
            // Integer division by five: a 2400 px display yields a 480 px spacer, and a remainder
            // is dropped, so 2341 px gives 468.
            layoutParams.height = screenHeight / 5;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            spacer.setLayoutParams(layoutParams);
        }
        // The request is sent only when a network is available, and both ad callbacks receive the
        // small placeholder container.
        if (PromoHelper.isNetworkAvailable(this)) {
            AdLoader.Builder builder = new AdLoader.Builder(this, PromoHelper.nativeAdId);
            FrameLayout smallAdContainer = findViewById(R.id.fl_adplaceholder);
            builder.forNativeAd(new SuccessfulNativeAdListener(this, smallAdContainer));
            builder.withAdListener(new SuccessfulBannerAdListener(this, smallAdContainer)).build()
                    .loadAd(new AdRequest.Builder().build());
        }
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Finishes this screen before handing back to the back-press dispatcher. The back arrow routes here as well.
     */
    @Override
    public void onBackPressed() {
        finish();
        getOnBackPressedDispatcher().onBackPressed();
    }
}
