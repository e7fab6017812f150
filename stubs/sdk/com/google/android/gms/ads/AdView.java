// Stand-in for the Google Mobile Ads SDK's banner AdView, for running under Robolectric here: the
// published banner test unit ids show a "Test Ad" label of the set size (added on the main
// looper), any other id gets no fill and the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

public class AdView extends FrameLayout {
    static final List<String> TEST_IDS = Arrays.asList(
            "ca-app-pub-3940256099942544/6300978111", "ca-app-pub-3940256099942544/9214589741");

    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TEST_IDS.contains(adUnitId)) {
                    TextView label = new TextView(getContext());
                    label.setText("Test Ad: " + adSize.width + "x" + adSize.height + " test banner");
                    removeAllViews();
                    addView(label);
                }
            }
        });
    }
}
