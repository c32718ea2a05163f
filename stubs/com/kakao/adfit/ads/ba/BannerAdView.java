// Stand-in for Kakao AdFit's BannerAdView: an empty view that shows no ad.
package com.kakao.adfit.ads.ba;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BannerAdView extends FrameLayout {

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // There is no ad service, so nothing loads.
    public void loadAd() {
    }

    public void destroy() {
    }
}
