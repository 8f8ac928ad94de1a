/*
 * Singleton whose provideRepository builds a new CountriesRepo on each call and keeps no state
 * itself.
 */
package com.branenia.BooyahVpn.data.repository;

public final class CountriesRepoProvider {
    public static final CountriesRepoProvider INSTANCE = new CountriesRepoProvider();

    private CountriesRepoProvider() {
    }

    public final CountriesRepo provideRepository() {
        return new CountriesRepo();
    }
}
