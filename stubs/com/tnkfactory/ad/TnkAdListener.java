// Stand-in for Tnk's TnkAdListener: callbacks of an interstitial ad.
package com.tnkfactory.ad;

public interface TnkAdListener {

    void onShow();

    void onClose(int type);

    void onFailure(int code);

    void onLoad();
}
