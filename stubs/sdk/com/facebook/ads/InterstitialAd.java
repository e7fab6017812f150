// Stand-in for Meta Audience Network's InterstitialAd (used only as a field type), for running
// under Robolectric here.
package com.facebook.ads;

public class InterstitialAd {
}
