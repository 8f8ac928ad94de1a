/*
 * Lets the user pick a country from a list and reports the pick back to whatever started the
 * screen. onCreate sets up an optional native ad, the back arrow and pull-to-refresh, then shows
 * the list cached in DataManager or, when none is cached, fetches one through loadCountries. Fetch
 * results reach the main thread, where showCountries filters and displays them, and failures
 * become an error dialog built from ApiError. The fetch's Disposable is kept in a field so
 * onDestroy can cancel it.
 */
package com.branenia.BooyahVpn.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.branenia.BooyahVpn.R;
import com.branenia.BooyahVpn.data.data_base.DataManager;
import com.branenia.BooyahVpn.data.model.ApiError;
import com.branenia.BooyahVpn.data.model.Country;
import com.branenia.BooyahVpn.data.repository.CountriesRepoProvider;

import app.promo.PromoHelper;
import app.promo.core.ui.adapters.CountriesAdapter;
import app.ads.listeners.BaseActivity;
import app.ads.listeners.CountriesAdInitListener;
import app.ads.listeners.CountriesBannerAdListener;
import app.ads.listeners.CountriesDialogClickListener;
import app.ads.listeners.CountriesNativeAdListener;
import app.shared.tools.utils.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class CountriesAct extends BaseActivity implements CountriesAdapter.OnCountrySelectListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * The intent extra key for the show-back flag.
     */
    private static final String EXTRA_SHOW_BACK = "vpn.db";
    /**
     * Cache from view id to View, created on first use by findCachedViewById.
     */
    public HashMap viewCache;
    /**
     * Latest countries subscription; each loadCountries call replaces it and onDestroy disposes
     * it.
     */
    public Disposable disposable;
    public FrameLayout tempLayout;
    public FrameLayout adPlaceholder;
    public NativeAd nativeAd;
    public LinearLayout emptyListLayout;
    /**
     * Read by onProceed, which passes it to selectCountry only when it is non-null.
     */
    public Country selectedCountry;

    /**
     * Builds the intent that opens this screen; showBack decides whether the back arrow is
     * visible, and onCreate treats a missing extra as true.
     */
    public static final Intent newIntent(Context context, boolean showBack) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intent putExtra = new Intent(context, CountriesAct.class).putExtra(EXTRA_SHOW_BACK, showBack);
        Intrinsics.checkExpressionValueIsNotNull(putExtra, "Intent(context, Countrie…(EXTRA_SHOW_BACK, showBack)");
        return putExtra;
    }

    /**
     * Looks a view up once through the activity's delegate and stores it by id, so later calls for
     * the same id skip the search. A stored null counts as a miss, so a view that is not found is
     * searched for again on each call.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = getDelegate().findViewById(i);
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_countries);
        AppUtils.prepareActivity(this);
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        this.tempLayout = findViewById(R.id.lytTemp);
        final NativeAdLayout nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_ad_container);
        // Ads are requested only when a network is available and the native ad unit id is
        // non-empty. With no network the ad area is hidden; with a network but an empty id its
        // visibility is left as the layout sets it.
        if (PromoHelper.isNetworkAvailable(this)) {
            if (!PromoHelper.nativeAdId.isEmpty()) {
                this.tempLayout.setVisibility(View.VISIBLE);
                // The SDK is initialized, then a native ad loader is built whose ad and ad-event
                // callbacks go to listener classes that receive this activity, and one request is
                // sent.
                MobileAds.initialize(this, new CountriesAdInitListener(this));
                AdLoader.Builder builder = new AdLoader.Builder(this, PromoHelper.nativeAdId);
                builder.forNativeAd(new CountriesNativeAdListener(this));
                builder.withAdListener(new CountriesBannerAdListener(this)).build().loadAd(new AdRequest.Builder().build());
            }
        } else {
            this.tempLayout.setVisibility(View.GONE);
        }
        final ImageView imageView = (ImageView) findCachedViewById(R.id.back);
        this.emptyListLayout = (LinearLayout) findCachedViewById(R.id.list_null);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "back");
        // INVISIBLE rather than GONE keeps the arrow's space in the header when it is hidden.
        imageView.setVisibility(getIntent().getBooleanExtra(EXTRA_SHOW_BACK, true) ? View.VISIBLE : View.INVISIBLE);
        findCachedViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the back dispatcher so registered callbacks get the press before
                // the default handling.
                CountriesAct.this.getOnBackPressedDispatcher().onBackPressed();
            }
        });
        // A cached list skips the network; null means nothing is cached yet, so the empty view
        // stays up while loadCountries runs.
        final ArrayList<Country> countries = DataManager.INSTANCE.getCountries();
        if (countries != null) {
            this.emptyListLayout.setVisibility(View.GONE);
            showCountries(countries);
        } else {
            this.emptyListLayout.setVisibility(View.VISIBLE);
            loadCountries();
        }
        ((SwipeRefreshLayout) findCachedViewById(R.id.swipeContainer)).setColorSchemeResources(R.color.colorBlack, R.color.colorBlue, R.color.colorWhite, R.color.colorGrey);
        ((SwipeRefreshLayout) findCachedViewById(R.id.swipeContainer)).setOnRefreshListener(this);
    }

    /**
     * Starts a fresh fetch from the repository: it stops the pull-to-refresh spinner and shows the
     * full-screen progress view instead. On success it hides progress and passes the list to
     * showCountries; on error it hides progress and shows a dialog.
     */
    public final void loadCountries() {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findCachedViewById(R.id.swipeContainer);
        Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "swipeContainer");
        swipeRefreshLayout.setRefreshing(false);
        RelativeLayout relativeLayout = (RelativeLayout) findCachedViewById(R.id.progress);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "progress");
        relativeLayout.setVisibility(View.VISIBLE);
        // subscribeOn runs the request on the IO scheduler and observeOn delivers both callbacks
        // on the main thread, which their view updates require.
        this.disposable = CountriesRepoProvider.INSTANCE.provideRepository().getCountries().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer() {
            @Override
            public void accept(Object value) {
                ArrayList arrayList = (ArrayList) value;
                CountriesAct.this.hideProgress();
                Intrinsics.checkExpressionValueIsNotNull(arrayList, "result");
                CountriesAct.this.showCountries(arrayList);
            }
        },
                new Consumer() {
                    @Override
                    public void accept(Object value) {
                        Throwable th = (Throwable) value;
                        CountriesAct.this.hideProgress();
                        ApiError apiError = new ApiError(th);
                        CountriesAct countriesAct = CountriesAct.this;
                        // A dialog click listener is passed only for the no-internet case; other
                        // errors get null.
                        AppUtils.showErrorDialog(countriesAct, apiError.getMessage(countriesAct), apiError.getTitle(), apiError.isNoInternet() ? new CountriesDialogClickListener(CountriesAct.this) : null);
                    }
                });
    }

    /**
     * Keeps only non-pro countries, and that filtered list replaces the DataManager cache. Later
     * screens therefore reuse it without reloading. The empty view shows when the filtered list is
     * empty.
     */
    public final void showCountries(ArrayList<Country> arrayList) {
        ArrayList<Country> arrayList2 = new ArrayList<>();
        // For example [A(pro), B, C] becomes [B, C]; a list of only pro countries, or an empty
        // one, ends with the empty view shown.
        for (int i = 0; i < arrayList.size(); i++) {
            if (!arrayList.get(i).isPro()) {
                arrayList2.add(arrayList.get(i));
            }
        }
        if (arrayList2.size() == 0) {
            this.emptyListLayout.setVisibility(View.VISIBLE);
        } else {
            this.emptyListLayout.setVisibility(View.GONE);
        }
        DataManager.INSTANCE.setCountries(arrayList2);
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.countries);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "countries");
        // A new layout manager and adapter are set on every call, so a refresh replaces the whole
        // list rather than updating the old adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ((RecyclerView) findCachedViewById(R.id.countries)).setHasFixedSize(true);
        RecyclerView recyclerView2 = (RecyclerView) findCachedViewById(R.id.countries);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "countries");
        recyclerView2.setAdapter(new CountriesAdapter(arrayList2, this, this));
    }

    /**
     * Clears both loading indicators, the swipe spinner and the progress overlay; each fetch
     * callback calls it first.
     */
    public final void hideProgress() {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findCachedViewById(R.id.swipeContainer);
        Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "swipeContainer");
        swipeRefreshLayout.setRefreshing(false);
        RelativeLayout relativeLayout = (RelativeLayout) findCachedViewById(R.id.progress);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "progress");
        relativeLayout.setVisibility(View.GONE);
    }

    /**
     * The chosen country is passed back through DataManager, not the result intent, which is
     * empty.
     */
    public final void selectCountry(Country country) {
        // Stored before setResult and finish, so the country is already in place when the result
        // goes out.
        DataManager.INSTANCE.setCountry(country);
        Intrinsics.checkParameterIsNotNull(this, "context");
        Intrinsics.checkParameterIsNotNull(country, "country");
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onProceed() {
        if (this.selectedCountry != null) {
            Country country = this.selectedCountry;
            if (country != null) {
                selectCountry(country);
            }
        }
    }

    @Override
    public void onRefresh() {
        loadCountries();
    }

    @Override
    public void onDestroy() {
        // Null when onCreate used the cached list and no fetch ran; disposing stops callbacks from
        // touching this destroyed activity's views.
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
