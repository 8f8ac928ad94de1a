/*
 * Singleton whose provideRepository builds a new ConfigRepo on each call and keeps no state
 * itself.
 */
package com.branenia.BooyahVpn.data.repository;

public final class ConfigRepoProvider {
    public static final ConfigRepoProvider INSTANCE = new ConfigRepoProvider();

    private ConfigRepoProvider() {
    }

    public final ConfigRepo provideRepository() {
        return new ConfigRepo();
    }
}
