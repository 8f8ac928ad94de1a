/*
 * A Gson-filled holder for the banner's title and text, two button labels, image address and
 * target url. It has no setters, so the fields are set only by deserialization.
 */
package com.branenia.BooyahVpn.data.model;

/**
 * The promo banner shown to users without a subscription.
 */
public final class Banner {
    private String title;
    private String text;
    private String btnYes;
    private String btnNo;
    private String img;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getBtnYes() {
        return btnYes;
    }

    public String getBtnNo() {
        return btnNo;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
