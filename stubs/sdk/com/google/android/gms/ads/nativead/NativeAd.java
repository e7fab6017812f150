// Stand-in for the Google Mobile Ads SDK's NativeAd, for running under Robolectric here: a test
// ad for the unit id it was loaded with.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public class NativeAd {
    private final String adUnitId;
    private final MediaContent mediaContent = new MediaContent();

    /**
     * The SDK's NativeAd is abstract and comes from a load; here it is built directly, and its
     * texts are fixed except for the unit id.
     */
    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getHeadline() {
        return "Test Ad: Google native ad";
    }

    public String getBody() {
        return "Test ad for unit " + adUnitId;
    }

    public String getCallToAction() {
        return "Open test ad";
    }

    public Image getIcon() {
        return new Image();
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public static class Image {
        public Drawable getDrawable() {
            return new ColorDrawable(Color.rgb(66, 133, 244));
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
