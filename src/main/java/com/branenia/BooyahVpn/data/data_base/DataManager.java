/*
 * A singleton over one private SharedPreferences file named data_manager. Every getter reads and
 * decodes with Gson on each call instead of caching, so each read returns a new object and sees
 * the latest value any screen stored. Writes use apply, which updates memory at once and writes
 * the file in the background.
 */
package com.branenia.BooyahVpn.data.data_base;

import android.content.Context;
import android.content.SharedPreferences;

import com.branenia.BooyahVpn.data.model.Banner;
import com.branenia.BooyahVpn.data.model.Config;
import com.branenia.BooyahVpn.data.model.Country;
import com.branenia.BooyahVpn.data.model.Oauth;
import com.branenia.BooyahVpn.ui.MyApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The values the screens share, kept in the app's SharedPreferences (objects as Gson JSON), so a
 * later launch finds the token, country and config again.
 */
public final class DataManager {
    /**
     * The only instance, since the constructor is private.
     */
    public static final DataManager INSTANCE = new DataManager();

    private final Gson gson = new Gson();

    private DataManager() {
    }

    /**
     * Looked up on every call, so MyApp's instance must exist before DataManager is used.
     */
    private SharedPreferences prefs() {
        return MyApp.getInstance().getSharedPreferences("data_manager", Context.MODE_PRIVATE);
    }

    private <T> T read(String key, Type type) {
        String json = prefs().getString(key, null);
        // A missing key gives null instead of throwing. Malformed JSON would make Gson throw.
        return json == null ? null : gson.<T>fromJson(json, type);
    }

    private void write(String key, Object value) {
        // Writing null stores a null string, which SharedPreferences treats as removing the key,
        // so the next read returns null.
        prefs().edit().putString(key, value == null ? null : gson.toJson(value)).apply();
    }

    public Country getCountry() {
        return read("country", Country.class);
    }

    public void setCountry(Country country) {
        write("country", country);
    }

    /**
     * Null until a list has been set.
     */
    public ArrayList<Country> getCountries() {
        // The TypeToken keeps the element type, so the list holds Country objects rather than
        // Gson's generic maps.
        return read("countries", new TypeToken<ArrayList<Country>>() {
        }.getType());
    }

    public void setCountries(ArrayList<Country> countries) {
        write("countries", countries);
    }

    public Config getConfig() {
        return read("config", Config.class);
    }

    public void setConfig(Config config) {
        write("config", config);
    }

    public Oauth getOauth() {
        return read("oauth", Oauth.class);
    }

    public void setOauth(Oauth oauth) {
        write("oauth", oauth);
    }

    public String getIp() {
        // Kept as a raw string, not JSON, unlike the model objects.
        return prefs().getString("ip", null);
    }

    public void setIp(String ip) {
        prefs().edit().putString("ip", ip).apply();
    }

    public Banner getBanner() {
        return read("banner", Banner.class);
    }

    public void setBanner(Banner banner) {
        write("banner", banner);
    }

    /**
     * The stored subscription, or null: nothing in the app buys one, so users are unpaid.
     */
    public String getSubscription() {
        return prefs().getString("subscription", null);
    }

    /**
     * Ends the first run: isFirstRun answers false from then on.
     */
    public void setFirstRun() {
        // Only false is ever written here, so nothing in this class makes isFirstRun true again.
        prefs().edit().putBoolean("first_run", false).apply();
    }

    public boolean isFirstRun() {
        // Returns true when the key has never been written, as on a fresh install.
        return prefs().getBoolean("first_run", true);
    }
}
