// Stand-in for IronSource's interstitial listener (the SDK's own obfuscated name e.b.d.s1.l), for
// running under Robolectric here.
package e.b.d.s1;

import e.b.d.p1.c_2;

public interface l {
    void onInterstitialAdReady();

    void onInterstitialAdLoadFailed(c_2 error);

    void onInterstitialAdOpened();

    void onInterstitialAdClosed();

    void onInterstitialAdShowSucceeded();

    void onInterstitialAdShowFailed(c_2 error);

    void onInterstitialAdClicked();
}
