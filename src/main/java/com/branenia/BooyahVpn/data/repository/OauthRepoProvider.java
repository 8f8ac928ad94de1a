/*
 * Singleton whose provideRepository builds a new OauthRepo on each call and keeps no state.
 */
package com.branenia.BooyahVpn.data.repository;

public final class OauthRepoProvider {
    public static final OauthRepoProvider INSTANCE = new OauthRepoProvider();

    private OauthRepoProvider() {
    }

    public final OauthRepo provideRepository() {
        return new OauthRepo();
    }
}
