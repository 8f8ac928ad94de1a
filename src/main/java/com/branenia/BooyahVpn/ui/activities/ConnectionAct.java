/*
 * Runs the main VPN screen. It gets a token, loads the country list, fetches the chosen country's
 * config and starts or stops a VPN profile, and it also fills native ad slots and two exit
 * dialogs. Network calls go through RxJava on io threads and report back on the main thread, where
 * they write into the DataManager singleton and update the views. The static flag e.a.a.h.a.b is
 * the connection marker: connectVpn and a CONNECTED state set it, stopVpn and a NOPROCESS state
 * clear it, and prepareConnection and refreshServer branch on it. The VPN service is bound in
 * onResume and unbound in onPause, and traffic and state updates reach the views through L and v0,
 * which switch to the UI thread.
 */
package com.branenia.BooyahVpn.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.branenia.BooyahVpn.R;
import com.branenia.BooyahVpn.data.data_base.DataManager;
import com.branenia.BooyahVpn.data.model.ApiError;
import com.branenia.BooyahVpn.data.model.Banner;
import com.branenia.BooyahVpn.data.model.Config;
import com.branenia.BooyahVpn.data.model.Country;
import com.branenia.BooyahVpn.data.model.Oauth;
import com.branenia.BooyahVpn.data.repository.BannerRepoProvider;
import com.branenia.BooyahVpn.data.repository.ConfigRepoProvider;
import com.branenia.BooyahVpn.data.repository.CountriesRepoProvider;
import com.branenia.BooyahVpn.data.repository.OauthRepoProvider;

import app.shared.tools.utils.AppUtils;
import app.promo.BannerClickListener;
import app.promo.ConfigLoadTask;
import app.vpn.core.DialogShowListener;
import app.promo.PromoHelper;
import app.vpn.core.PromoTracker;
import app.ads.listeners.BannerResponseConsumer;
import app.ads.listeners.BaseActivity;
import app.ads.listeners.ConnectionAdInitListener;
import app.ads.listeners.ConnectionAdListener;
import app.ads.listeners.ConnectionBannerAdListener;
import app.ads.listeners.ConnectionCountriesRetryListener;
import app.ads.listeners.ConnectionTokenRetryListener;
import app.ads.listeners.ConnectionExitClickListener;
import app.ads.listeners.ConnectionNativeAdListener;
import app.vpn.core.ui.screens.ConnectionNativeAdLoadListener;
import app.ads.listeners.ConnectionRateClickListener;
import app.ads.listeners.ConnectionRateDismissListener;
import app.ads.listeners.CountryCheckTask;
import app.ads.listeners.DismissClickListener;
import app.ads.listeners.ExitDismissClickListener;
import app.ads.listeners.DrawerOpenListener;
import app.ads.listeners.ErrorConsumer;
import app.ads.listeners.ExitClickListener;
import app.ads.listeners.PrivacyPolicyClickListener;
import app.ads.listeners.RateClickListener;
import app.ads.listeners.ServerSelectClickListener;
import app.ads.listeners.ShareClickListener;
import app.ads.listeners.VpnServiceConnection;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.core.OpenVPNService;

import e.a.a.f_2;
import e.a.a.h.e_2;
import e.a.a.h.i_2;
import e.a.a.h.v;
import e.a.a.h.x;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

/**
 * Most fields are public so the listener objects built with this activity as their argument can
 * read and change the screen's state.
 */
public class ConnectionAct extends BaseActivity implements x.a, x.d_2 {
    public final static int DEFAULT_REQUEST = 0;

    /**
     * Token, countries and config requests all assign here, so this holds the one started last,
     * and onDestroy disposes only that one.
     */
    public Disposable countryDisposable;
    public Disposable bannerDisposable;
    /**
     * Read by handlePendingAction: 2 refreshes the server, 3 connects after 3 s, and any other
     * value does neither; the value is reset to 1 afterwards and whenever the country picker
     * opens.
     */
    public int pendingAction = 1;
    /**
     * Set by the connect button and refreshServer, and cleared on the next updateConnectionUi
     * call.
     */
    public boolean connecting;
    public boolean reloadAfterSelect;
    /**
     * Kept so finish can cancel a config load that is still running.
     */
    public ConfigLoadTask fetchTask;
    public Dialog exitDialog;
    public Dialog exitLayoutDialog;
    public DrawerLayout drawerLayout;
    /**
     * adPlaceholder and tempAdContainer belong to the main layout; adPlaceholderBig is found in
     * exitLayoutDialog.
     */
    public FrameLayout adPlaceholder, tempAdContainer, adPlaceholderBig;
    public Space adSpacer;
    public NativeAd nativeAd;
    public NativeAd nativeAdSecond;
    /**
     * Display height in pixels, read once in onCreate and used to size the exit layout's spacer.
     */
    public int screenHeight;

    /**
     * Stays null until assigned; stopVpn skips the remote call while it is null.
     */
    public i_2 vpnService;
    /**
     * Raw map from view id to View, filled lazily by findCachedView.
     */
    public HashMap viewCache;

    /**
     * Posted 10 s after a banner request, so it shows whatever banner DataManager holds at that
     * moment; with no banner it does nothing.
     */
    public final Runnable showBannerRunnable = new Runnable() {
        @Override
        public void run() {
            ConnectionAct act = ConnectionAct.this;

            Banner banner = DataManager.INSTANCE.getBanner();

            if (banner != null) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(act);

                dialog.setTitle(banner.getTitle());
                dialog.setMessage(banner.getText());

                // The positive button gets its own listener bound to this banner; the negative one
                // has a null listener, so it only closes the dialog.
                dialog.setPositiveButton(banner.getBtnYes(), new BannerClickListener(act, banner));

                dialog.setNegativeButton(banner.getBtnNo(), null);

                String img = banner.getImg();

                if (img != null) {
                    // The image is only shown when the URL is not blank
                    boolean blank = true;
                    // A string counts as blank when every char is whitespace or a space char. For
                    // example, "   " keeps blank true and the dialog shows only title and text,
                    // while " x" stops at the x and adds the image view.
                    for (int index = 0; index < img.length(); index++) {
                        char ch = img.charAt(index);
                        if (!Character.isWhitespace(ch) && !Character.isSpaceChar(ch)) {
                            blank = false;
                            break;
                        }
                    }

                    if (!blank) {
                        View customView = LayoutInflater.from(act).inflate(R.layout.fragment_banner, null, false);

                        dialog.setView(customView);

                        // The URL is read again from the banner rather than reusing img.
                        AppUtils.loadImage(banner.getImg(), (ImageView) customView.findViewById(R.id.image), R.drawable.logo);
                    }
                }
                Dialog alert = dialog.create();
                alert.setOnShowListener(new DialogShowListener(act));

                alert.show();
            }
        }
    };
    /**
     * Created while the activity is constructed on the main thread, so posted runnables run there
     * too.
     */
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Builds both exit dialogs, the drawer and the ad slots, wires the three main buttons, and
        // then starts either the first-use token flow or the saved-config flow.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_connection);

        DataManager.INSTANCE.setFirstRun();

        AppUtils.prepareActivity(this);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Only the height is used, for the exit layout spacer.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;

        // The back-press dialog: transparent background and full-screen size so the layout draws
        // its own frame.
        exitDialog = new Dialog(this);
        exitDialog.setContentView(R.layout.exit_dialog);
        exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Button yes = exitDialog.findViewById(R.id.btn_yes);
        Button no = exitDialog.findViewById(R.id.btn_no);
        Button rate = exitDialog.findViewById(R.id.btn_rate);
        yes.setOnClickListener(new ExitClickListener(this));
        no.setOnClickListener(new ExitDismissClickListener(this));
        rate.setOnClickListener(new ConnectionRateClickListener(this));

        // A second exit dialog with the same full-screen setup, plus a native ad slot and a
        // spacer.
        exitLayoutDialog = new Dialog(this);
        exitLayoutDialog.setContentView(R.layout.exit_layout);
        exitLayoutDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        exitLayoutDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Button yesExit = exitLayoutDialog.findViewById(R.id.btn_yes);
        Button rateExit = exitLayoutDialog.findViewById(R.id.btn_rate);
        Button no2Exit = exitLayoutDialog.findViewById(R.id.btn_no);
        yesExit.setOnClickListener(new ConnectionExitClickListener(this));
        rateExit.setOnClickListener(new ConnectionRateDismissListener(this));
        no2Exit.setOnClickListener(new DismissClickListener(this));

        adPlaceholderBig = exitLayoutDialog.findViewById(R.id.lytTempBig);
        adSpacer = exitLayoutDialog.findViewById(R.id.space);
        NativeAdLayout adViewExitDialog = exitLayoutDialog.findViewById(R.id.native_ad_container);
        ViewGroup.LayoutParams params = adSpacer.getLayoutParams();
        // The spacer takes one fifth of the screen, so a 2000 px tall display gives a 400 px
        // spacer.
        params.height = screenHeight / 5;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        adSpacer.setLayoutParams(params);

        // The exit layout's native ad is requested only when the network is up; offline it stays
        // empty.
        if (PromoHelper.isNetworkAvailable(this)) {
            AdLoader.Builder builder = new AdLoader.Builder(this, PromoHelper.nativeAdId);
            FrameLayout frameLayoutBig = exitLayoutDialog.findViewById(R.id.fl_adplaceholder);
            builder.forNativeAd(new ConnectionNativeAdListener(this, frameLayoutBig));
            AdLoader adLoader = builder.withAdListener(new ConnectionBannerAdListener(this, frameLayoutBig)).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }

        handlePendingAction();

        drawerLayout = findViewById(R.id.drawer_layout);
        ImageView menu = findViewById(R.id.ivMenu);
        RelativeLayout shareApp = findViewById(R.id.share_app);
        RelativeLayout rateUs = findViewById(R.id.rate_us);
        RelativeLayout privacyPolicy = findViewById(R.id.privacy_policy);
        RelativeLayout countries = findViewById(R.id.server_list);
        menu.setOnClickListener(new DrawerOpenListener(this));
        shareApp.setOnClickListener(new ShareClickListener(this));
        rateUs.setOnClickListener(new RateClickListener(this));
        privacyPolicy.setOnClickListener(new PrivacyPolicyClickListener(this));
        countries.setOnClickListener(new ServerSelectClickListener(this));

        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        tempAdContainer = findViewById(R.id.lytTemp);
        NativeAdLayout adView = findViewById(R.id.native_ad_container);
        AdLoader adLoader;

        // Offline hides the main ad container. Online with an empty ad id leaves it as the layout
        // defines, and with an id it shows the container and starts the SDK and a native ad load.
        if (!PromoHelper.isNetworkAvailable(this)) {
            tempAdContainer.setVisibility(View.GONE);
        } else if (!PromoHelper.nativeAdId.isEmpty()) {
            tempAdContainer.setVisibility(View.VISIBLE);
            // Initialize the Mobile Ads SDK.
            MobileAds.initialize(this, new ConnectionAdInitListener(this));
            AdLoader.Builder builder = new AdLoader.Builder(this, PromoHelper.nativeAdId);
            builder.forNativeAd(new ConnectionNativeAdLoadListener(this));
            adLoader = builder.withAdListener(new ConnectionAdListener(this)).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }

        findCachedView(R.id.refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView ip = (TextView) findCachedView(R.id.ip);

                // An empty IP view means no server config has been shown yet, so there is nothing
                // to refresh.
                if (ip.length() == 0) {
                    Toast.makeText(ConnectionAct.this,
                            "First choose the server, Then use the Server Refresh option.",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Country selectedCountry = DataManager.INSTANCE.getCountry();
                    // A pro country without a subscription stops here with pendingAction set to 2
                    // and the subscription dialog; free countries, or any country with a
                    // subscription, go straight to refreshServer.
                    if (selectedCountry != null && selectedCountry.isPro() && DataManager.INSTANCE.getSubscription() == null) {
                        pendingAction = 2;
                        Country country = DataManager.INSTANCE.getCountry();
                        showProDialog(country != null ? country.getName() : null);
                        return;
                    }

                    refreshServer();
                    String mrg = getString(R.string.change_server);
                    Toast.makeText(ConnectionAct.this, mrg, Toast.LENGTH_SHORT).show();
                }
            }
        });

        findCachedView(R.id.server_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCountries(true);
            }
        });

        findCachedView(R.id.connect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network only a toast is shown and connecting stays unchanged.
                if (PromoHelper.isNetworkAvailable(ConnectionAct.this)) {
                    connecting = true;
                    startVpnTask();
                } else {
                    Toast.makeText(ConnectionAct.this, "Please check your internet Connection...", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // No token means first use. The token request chains loadCountries and the banner, and the
        // picker opens at once only if no country was saved. With a token, the saved country and
        // config are reused straight away, unless a running VPN already uses them.
        if (DataManager.INSTANCE.getOauth() == null) {
            requestToken();
            if (DataManager.INSTANCE.getCountry() == null) {
                openCountries(false);
            }
        } else {
            updateCountryView();
            // Cleared so that an automatic start opens no success or disconnect screen in
            // updateConnectionUi.
            PromoHelper.userTriggered = false;
            if (!e.a.a.h.a.b) {
                prepareConnection(false);
            }
            loadCountries();
            showBannerIfNoSubscription();
        }

    }

    @Override
    public void handlePendingAction() {
        if (pendingAction == 2) {
            refreshServer();
            String msg = getString(R.string.change_server);

            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        } else if (pendingAction == 3) {
            // A fresh Handler on the calling thread delays the connect by 3 s; nothing here
            // cancels it if the activity goes away.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run () {
                    connectVpn();
                }
            }, 3000);
        } else {
            DataManager.INSTANCE.getSubscription();
        }
        pendingAction = 1;
    }

    public final void prepareConnection(final boolean isAdRequired) {
        // When the flag is set, stopVpn clears it and the reload runs again 2 s later, posted so
        // the main thread is not blocked while the engine stops.
        if (e.a.a.h.a.b) {
            stopVpn();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    prepareConnection(isAdRequired);
                }
            }, 2000);
            return;
        }
        if (!e.a.a.h.a.b) {
            if (DataManager.INSTANCE.getConfig() != null) {
                // Cache, files and, when external storage is mounted, the external cache are wiped
                // before the new profile is loaded.
                AppUtils.deleteDir(getCacheDir());
                AppUtils.deleteDir(getFilesDir());
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    AppUtils.deleteDir(getExternalCacheDir());
                }

                // Disabled so the user cannot connect while the profile is loading; the error
                // paths in this class enable it again.
                findCachedView(R.id.connect).setEnabled(false);

                fetchTask = new ConfigLoadTask(ConnectionAct.this, new ConnectionCallback(this, isAdRequired));
                fetchTask.execute();
            }
        }
    }

    public final void requestToken() {
        // The spinner stays up until the countries request finishes or the token request fails.
        findCachedView(R.id.progress).setVisibility(View.VISIBLE);

        countryDisposable = OauthRepoProvider.INSTANCE.provideRepository()
                .createToken()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object obj) {
                        Oauth result = (Oauth) obj;

                        DataManager.INSTANCE.setOauth(result);

                        // The countries request and the banner start only after the token is
                        // saved.
                        ConnectionAct.this.loadCountries();

                        showBannerIfNoSubscription();
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object obj) {
                        Throwable th = (Throwable) obj;
                        try {
                            // Errors are shown inside a try whose catch ignores everything, so a
                            // failure while building the dialog leaves the screen as it is.
                            findCachedView(R.id.progress).setVisibility(View.GONE);

                            ApiError error = new ApiError(th);
                            ConnectionAct act = ConnectionAct.this;

                            // A retry button is offered only for a no-internet error; other errors
                            // show a plain dialog.
                            AppUtils.showErrorDialog(act, error.getMessage(act), error.getTitle(), error.isNoInternet() ? new ConnectionTokenRetryListener(ConnectionAct.this) : null);
                            findCachedView(R.id.connect).setEnabled(true);
                        } catch (Exception e) {
                        }
                    }
                });
    }

    public final void showBannerIfNoSubscription() {
        // Subscribers get neither the banner request nor the delayed banner dialog.
        if (DataManager.INSTANCE.getSubscription() == null) {
            bannerDisposable = BannerRepoProvider.INSTANCE.provideRepository()
                    .getBanner()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(BannerResponseConsumer.instance, ErrorConsumer.instance);
            // Posted on the shared handler so onDestroy can remove it before it fires.
            handler.postDelayed(showBannerRunnable, 10 * 1000);
        }
    }

    public final void connectToCountry(final Country country) {
        // Fetches the config for the country's id, and on success makes that country and config
        // the current ones.
        countryDisposable = ConfigRepoProvider.INSTANCE.provideRepository()
                .getConfig(country.getIdCountry())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object obj) {
                        Config result = (Config) obj;
                        // Country and config are saved only on success, so a failed fetch keeps
                        // the previous selection.
                        DataManager.INSTANCE.setCountry(country);
                        DataManager.INSTANCE.setConfig(result);
                        ConnectionAct.this.updateCountryView();

                        // The spinner's visibility is read before the next line hides it; it is
                        // visible on the refreshServer path, so that path passes true, and
                        // swapping the two lines would always pass false.
                        ConnectionAct.this.prepareConnection(findCachedView(R.id.progress).getVisibility() == View.VISIBLE);

                        findCachedView(R.id.progress).setVisibility(View.GONE);
                        TextView textView = (TextView) findCachedView(R.id.ip);
                        // Shows the config's IP, which also makes the refresh button usable.
                        textView.setText(result.getIp());
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object obj) {
                        Throwable th = (Throwable) obj;
                        try {
                            findCachedView(R.id.progress).setVisibility(View.GONE);
                            ApiError error = new ApiError(th);
                            ConnectionAct act = ConnectionAct.this;
                            AppUtils.showErrorDialog(act, error.getMessage(act), error.getTitle(), null);
                            findCachedView(R.id.connect).setEnabled(true);
                        } catch (Exception e) {

                        }
                    }
                });
    }

    public final void loadCountries() {
        // Stores the list in DataManager and hides the spinner; on a no-internet error the dialog
        // offers a retry.
        countryDisposable = CountriesRepoProvider.INSTANCE.provideRepository()
                .getCountries()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object obj) {
                        ArrayList result = (ArrayList) obj;
                        DataManager.INSTANCE.setCountries(result);
                        findCachedView(R.id.progress).setVisibility(View.GONE);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object obj) {
                        Throwable th = (Throwable) obj;
                        try {
                            findCachedView(R.id.progress).setVisibility(View.GONE);
                            ApiError error = new ApiError(th);
                            ConnectionAct act = ConnectionAct.this;

                            AppUtils.showErrorDialog(act, error.getMessage(act), error.getTitle(), error.isNoInternet() ? new ConnectionCountriesRetryListener(ConnectionAct.this) : null);
                            findCachedView(R.id.connect).setEnabled(true);
                        } catch (Exception e) {

                        }
                    }
                });
    }

    public final void updateCountryView() {
        // With no saved country the view is left unchanged, and any exception while filling it is
        // swallowed.
        Country selectedCountry = DataManager.INSTANCE.getCountry();
        if (selectedCountry != null) {
            try {
                String flag = selectedCountry.getLogo();
                ImageView icon = (ImageView) findCachedView(R.id.icon);
                ((TextView) findCachedView(R.id.server_name)).setText(selectedCountry.getName());
                AppUtils.loadImageDefault(flag, icon, 0, 0, 12);
            } catch (Exception e) {

            }
        }
    }

    public final void connectVpn() {
        try {
            TextView status = (TextView) findCachedView(R.id.status);
            status.setText(R.string.connecting);
            // Build.MODEL is passed to g on the object returned by v.f, and the result is handed
            // to startVpnProfile.
            v manager = v.f(this);
            f_2 newVpn = manager.g(Build.MODEL);
            startVpnProfile(newVpn);
            // Set only once the profile has started.
            e.a.a.h.a.b = true;
        } catch (Exception ex) {
            // Any exception, including one from startVpnProfile, leaves the flag cleared and the
            // status text at connecting.
            e.a.a.h.a.b = false;
        }
    }

    public final void startVpnProfile(f_2 vpn) {
        // Starts LaunchVPN with the profile's UUID as the shortcut extra, then shows the first
        // address entry of the profile as the IP.
        Context context = getApplicationContext();
        Intent intent = new Intent(context, LaunchVPN.class);
        String profileUuid = vpn.g0.toString();
        intent.putExtra("de.blinkt.openvpn.shortcutProfileUUID", profileUuid);
        intent.setAction(Intent.ACTION_MAIN);
        startActivity(intent);

        // Only the first entry of S is used, and it is stored so updateConnectionUi(true) can show
        // it later.
        String ip = vpn.S[0].b;
        DataManager.INSTANCE.setIp(ip);
        TextView ipView = (TextView) findCachedView(R.id.ip);
        ipView.setText(ip);
    }

    public final void stopVpn() {
        // Stops the engine through v.k, then asks the bound service, if any, via r(false), and
        // finally shows the stopped state and clears the flag.
        TextView status = (TextView) findCachedView(R.id.status);
        status.setText(R.string.stopping);

        v.k(this);
        if (vpnService != null) {
            try {
                vpnService.r(false);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Called before the flag is cleared, and the UI update does not read the flag.
        updateConnectionUi(false);
        e.a.a.h.a.b = false;
    }

    @Override
    public void finish() {
        super.finish();
        // Passing true interrupts the load if it is already running.
        if (fetchTask != null && !fetchTask.isCancelled()) {
            fetchTask.cancel(true);
        }
    }

    public final void refreshServer() {
        // When the flag says a VPN is up, startVpnTask is called first. After 3 s the saved
        // country's config is fetched again, with the spinner showing meanwhile.
        connecting = true;
        if (e.a.a.h.a.b) {
            startVpnTask();
        }

        findCachedView(R.id.progress).setVisibility(View.VISIBLE);

        // If no country is saved when the delay ends, only the spinner is left showing.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Country country = DataManager.INSTANCE.getCountry();
                if (country != null) {
                    connectToCountry(country);
                }
            }
        }, 3000);
    }


    public final void openCountries(boolean extra) {
        // Request code 1 is the one onActivityResult checks; the boolean extra is true from the
        // server row and false on first use.
        pendingAction = 1;
        Intent putExtra = new Intent(this, CountriesAct.class).putExtra("vpn.db", extra);
        startActivityForResult(putExtra, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // OK with a loaded list reloads the chosen server. Any other result with no saved country
        // connects to a random free country, and otherwise nothing happens.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {

                if (DataManager.INSTANCE.getCountries() != null) {
                    reloadAfterSelect = true;
                    refreshServer();
                }
            } else if (DataManager.INSTANCE.getCountry() == null) {
                Iterable<Country> countries = DataManager.INSTANCE.getCountries();
                if (countries != null) {
                    // Only countries without the pro mark are candidates.
                    ArrayList<Country> freeList = new ArrayList<>();

                    for (Country element : countries) {
                        if (!element.isPro()) {
                            freeList.add(element);
                        }
                    }

                    // For a list of A (pro), B and C, freeList is B and C, and nextInt(2) picks
                    // one of them.
                    Country randomCountry = freeList.get(new Random().nextInt(freeList.size()));
                    connectToCountry(randomCountry);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Removes the pending banner dialog so it cannot open after the activity is gone.
        handler.removeCallbacks(showBannerRunnable);
        Disposable disposable = countryDisposable;
        if (disposable != null) {
            disposable.dispose();
        }

        Disposable disposable2 = bannerDisposable;
        if (disposable2 != null) {
            disposable2.dispose();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the binding made in onResume, so the two calls stay paired across pause and
        // resume.
        unbindService(this.vpnServiceConnection);
    }

    @Override
    public void onResume() {
        super.onResume();
        new PromoTracker(this);
        // x.b and x.a are called with this on each resume, and x.t and x.s in onStop.
        x.b(this);
        x.a(this);

        Intent intent = new Intent(this, OpenVPNService.class);
        intent.setAction("de.blinkt.openvpn.START_SERVICE");
        // BIND_AUTO_CREATE creates the service if it is not running; this vpnServiceConnection is
        // the same one passed to unbindService in onPause.
        bindService(intent, this.vpnServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onStop() {
        x.t(this);
        x.s(this);
        super.onStop();
    }

    /**
     * Looks each id up once and caches the result. A missing view is stored as null, and since a
     * null get looks like a miss, it is searched for again on every call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    /**
     * One instance for the whole activity, because unbindService needs the same object that was
     * bound.
     */
    public final VpnServiceConnection vpnServiceConnection = new VpnServiceConnection(this);

    @Override
    public void L(final long in, final long out, long diffIn, long diffOut) {
        // Work is posted to the UI thread because views may only be touched there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView down = (TextView) findCachedView(R.id.download);
                if (down != null) {

                    down.setText(formatBytes(in));
                    PromoHelper.downloadLabel = String.valueOf(formatBytes(in));
                }
                TextView mUp = (TextView) findCachedView(R.id.upload);
                if (mUp != null) {
                    mUp.setText(formatBytes(out));
                    PromoHelper.uploadLabel = String.valueOf(formatBytes(out));
                }
            }
        });
    }

    public final Spanned formatBytes(long nbyte) {
        // The unit steps up only past 1000, not 1024. For example, 5,000,000 bytes is 4882.8 KB,
        // then 4.768 MB, shown as "4.8 MB"; 1,023,000 bytes is 999.0 KB and stays in KB.
        float nb = ((float) nbyte) / 1024.0f;
        String str = "KB";
        if (nb > 1000.0f) {
            nb /= 1024.0f;
            str = "MB";
        }
        if (nb > 1000.0f) {
            nb /= 1024.0f;
            str = "GB";
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Locale.US fixes the decimal point whatever the device language is.
        String format = String.format(Locale.US, "%.1f", nb);
        stringBuilder.append(format);
        // The unit is drawn smaller and in a grey colour after the number.
        stringBuilder.append(" <small><small><small><font color =\"#ABA8B1\">");
        stringBuilder.append(str);
        stringBuilder.append("</font></small></small></small>");

        String html = stringBuilder.toString();
        Spanned fromHtml;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Older releases only have the one-argument overload.
            fromHtml = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
        } else {
            fromHtml = Html.fromHtml(html);
        }
        return fromHtml;
    }

    public final void startVpnTask() {
       // Marks the next state change as user-driven so updateConnectionUi shows its toast and
       // result screen.
       PromoHelper.userTriggered = true;
       new CountryCheckTask(this).run();
    }

    @Override
    public void v0(final String state, String str, final int i, e_2 level, final Intent intent) {
        // Only three states are handled. CONNECTED sets the flag and shows connected, NOPROCESS
        // clears it and shows stopped, and AUTH_FAILED shows stopped but leaves the flag as it
        // was; any other state is ignored.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ("CONNECTED".equals(state)) {
                    e.a.a.h.a.b = true;
                    updateConnectionUi(true);
                }
                if ("AUTH_FAILED".equals(state)) {
                    updateConnectionUi(false);
                }
                if ("NOPROCESS".equals(state)) {
                    e.a.a.h.a.b = false;
                    updateConnectionUi(false);
                }
            }
        });
    }

    public final void updateConnectionUi(boolean connected) {
        // Sets the status text, button image and IP, and offers a rating prompt on connect.
        TextView status = (TextView) findCachedView(R.id.status);
        status.setText(connected ? R.string.connected : R.string.stopped);

        if (connected) {
            PromoHelper.maybeShowRating(this);
        }

        // The toast and the SuccessfulAct or DisconnectAct screen appear only once per user
        // action, because the flag is cleared here.
        if (PromoHelper.userTriggered) {
            PromoHelper.userTriggered = false;
            status.setTextColor(getResources().getColor(R.color.white));
            Toast.makeText(ConnectionAct.this, connected ? "Successfully Connected.." : "Successfully Disconnected..", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, connected ? SuccessfulAct.class : DisconnectAct.class));
        }

        ((ImageView) findCachedView(R.id.connect)).setImageResource(connected ? R.drawable.ic_connected : R.drawable.ic_disconnect);
        TextView ipView = (TextView) findCachedView(R.id.ip);
        DataManager manager = DataManager.INSTANCE;
        String ip;
        // Connected shows the address stored by startVpnProfile. Disconnected shows the config's
        // IP, or an empty string when there is no config or no IP, which makes the refresh button
        // show its toast.
        if (connected) {
            ip = manager.getIp();
        } else {
            Config config = manager.getConfig();
            if (config != null) {
                ip = config.getIp();
                if (ip == null) {
                    ip = "";
                }
            } else {
                ip = "";
            }
        }
        ipView.setText(ip);

        if (connecting) {
            connecting = false;
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first; only a second press shows the exit dialog.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            exitDialog.show();
        }
    }

    @Override
    public void h1(String uuid) {
        // Nothing to do when the connected profile changes
    }

    /**
     * Tells the user that the chosen server needs a subscription.
     */
    public final void showProDialog(String name) {
        new AlertDialog.Builder(this)
                .setTitle(name)
                .setMessage("This server needs a subscription.")
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * What ConfigLoadTask reports back to once the profile is stored.
     */
    public static final class ConnectionCallback implements ConfigLoadTask.Listener {
        /**
         * Strong reference to the activity that started the load.
         */
        public final ConnectionAct activity;
        /**
         * When set, the VPN starts as soon as the profile is stored.
         */
        public final boolean connectAfterLoad;

        /**
         * connectAfterLoad comes from prepareConnection's isAdRequired argument.
         */
        public ConnectionCallback(ConnectionAct activity, boolean connectAfterLoad) {
            this.activity = activity;
            this.connectAfterLoad = connectAfterLoad;
        }
    }
}
