package com.branenia.BooyahVpn.data.repository;

import com.branenia.BooyahVpn.data.model.Oauth;

import io.reactivex.Observable;

/**
 * Requests a new token without credentials. Storing it through DataManager is left to the caller.
 */
public final class OauthRepo {
    public Observable<Oauth> createToken() {
        return Api.create().createToken();
    }
}
