// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback, for running under
// Robolectric here.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
