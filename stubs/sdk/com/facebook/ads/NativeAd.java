// Stand-in for Meta Audience Network's NativeAd (used only as a field type), for running under
// Robolectric here.
package com.facebook.ads;

public class NativeAd {
}
