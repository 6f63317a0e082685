package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' ad request; the stand-ins ask no server, so it carries nothing. */
public class AdRequest {
    private AdRequest() {
    }

    /**
     * Has only build(), while the library's Builder also adds keywords and test devices.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
