// Stand-in for Meta Audience Network's AudienceNetworkAds, for running under Robolectric here:
// nothing to set up on this host.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
