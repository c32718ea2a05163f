// Stand-in for Tnk's TnkSession: there is no ad, so an interstitial always fails to show.
package com.tnkfactory.ad;

import android.content.Context;

public class TnkSession {

    // Nothing to prepare without an ad service.
    public static void prepareInterstitialAd(Context context, String placement) {
    }

    // Reports the failure at once (code -1: no ad).
    public static void showInterstitialAd(Context context, String placement, TnkAdListener listener) {
        listener.onFailure(-1);
    }
}
