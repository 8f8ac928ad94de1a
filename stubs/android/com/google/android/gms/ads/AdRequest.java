// Stand-in for Google Mobile Ads: a request carries no targeting; the stand-in never uses the network.
package com.google.android.gms.ads;

public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
