// Stand-in for the Google Mobile Ads SDK's InitializationStatus, for running under Robolectric
// here.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
