package com.branenia.BooyahVpn.data.model;

/**
 * Wraps the banner call's reply; the banner itself sits under the message field.
 */
public final class BannerResponse {
    private Banner message;

    public Banner getMessage() {
        return message;
    }
}
