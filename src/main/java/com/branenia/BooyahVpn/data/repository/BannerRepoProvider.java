/*
 * Singleton whose provideRepository builds a new BannerRepo on each call and keeps no state
 * itself.
 */
package com.branenia.BooyahVpn.data.repository;

public final class BannerRepoProvider {
    public static final BannerRepoProvider INSTANCE = new BannerRepoProvider();

    private BannerRepoProvider() {
    }

    public final BannerRepo provideRepository() {
        return new BannerRepo();
    }
}
