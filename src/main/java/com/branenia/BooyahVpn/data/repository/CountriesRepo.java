package com.branenia.BooyahVpn.data.repository;

import com.branenia.BooyahVpn.data.model.Country;

import java.util.ArrayList;

import io.reactivex.Observable;

/**
 * Fetches the full server list with the stored token. The request runs only once the returned
 * Observable is subscribed.
 */
public final class CountriesRepo {
    public Observable<ArrayList<Country>> getCountries() {
        return Api.create().getCountries(Api.auth());
    }
}
