/*
 * A read-only Gson model. ConfigRepo passes idCountry in the config path, and CountriesAdapter
 * loads logo as the flag image.
 */
package com.branenia.BooyahVpn.data.model;

/**
 * A VPN server location as the backend lists it.
 */
public final class Country {
    private int idCountry;
    private String name;
    private String logo;
    private boolean pro;

    public int getIdCountry() {
        return idCountry;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * True for servers that need a subscription.
     */
    public boolean isPro() {
        return pro;
    }
}
