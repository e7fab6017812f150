// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener, for running under
// Robolectric here.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
