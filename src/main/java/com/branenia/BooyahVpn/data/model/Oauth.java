/*
 * A Gson model of the token reply; Api.auth puts Bearer before the token.
 */
package com.branenia.BooyahVpn.data.model;

/**
 * The token the backend issues; it goes with every later call.
 */
public final class Oauth {
    private String token;

    public String getToken() {
        return token;
    }
}
