// Stand-in for Google Mobile Ads' banner AdView: an empty view that shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // There is no ad service, so nothing loads.
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
