package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' ad callbacks: each does nothing until overridden. */
public class AdListener {
    /**
     * The library's class also has loaded, failed-to-load and opened callbacks.
     */
    public void onAdClosed() {
    }
}
