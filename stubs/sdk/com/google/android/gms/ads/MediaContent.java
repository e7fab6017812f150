// Stand-in for the Google Mobile Ads SDK's MediaContent, for running under Robolectric here.
package com.google.android.gms.ads;

public class MediaContent {
    private final VideoController videoController = new VideoController();

    public VideoController getVideoController() {
        return videoController;
    }
}
