// Stand-in for Google Mobile Ads' NativeExpressAdView: an empty view that shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // There is no ad service, so nothing loads.
    public void loadAd(AdRequest request) {
    }
}
