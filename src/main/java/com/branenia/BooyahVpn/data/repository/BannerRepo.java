package com.branenia.BooyahVpn.data.repository;

import com.branenia.BooyahVpn.data.model.BannerResponse;

import io.reactivex.Observable;

/**
 * Fetches the banner with the token stored now. Nothing is sent until the returned Observable is
 * subscribed.
 */
public final class BannerRepo {
    public Observable<BannerResponse> getBanner() {
        return Api.create().getBanner(Api.auth());
    }
}
