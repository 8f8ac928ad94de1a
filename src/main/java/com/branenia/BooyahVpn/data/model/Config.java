/*
 * A model Gson fills from the config call and DataManager stores whole. The connect value is kept
 * alongside the server address and the config text.
 */
package com.branenia.BooyahVpn.data.model;

/**
 * A country's VPN config: the server's address and the .ovpn text.
 */
public final class Config {
    private String ip;
    private String config;
    private String connect;

    public String getIp() {
        return ip;
    }

    public String getConfig() {
        return config;
    }

    public String getConnect() {
        return connect;
    }
}
