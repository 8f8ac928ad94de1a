package com.branenia.BooyahVpn.data.repository;

import com.branenia.BooyahVpn.data.model.Config;

import io.reactivex.Observable;

/**
 * Fetches one country's config by id with the stored token. Nothing is sent until the Observable
 * is subscribed.
 */
public final class ConfigRepo {
    public Observable<Config> getConfig(int idCountry) {
        return Api.create().getConfig(Api.auth(), idCountry);
    }
}
