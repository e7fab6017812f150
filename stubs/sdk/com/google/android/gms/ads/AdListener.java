// Stand-in for the Google Mobile Ads SDK's AdListener, for running under Robolectric here.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
