package t2v.app.life.smartphone.com;

import com.kakao.adfit.ads.ba.BannerAdView;
import com.tnkfactory.ad.TnkAdListener;
import com.tnkfactory.ad.TnkSession;

/**
 * The Kakao banner and the app's one interstitial, the Tnk placement that the main screen uses.
 * The interstitial shows only when the ad service has loaded one for that placement.
 */
public class Advert {

	static final String INTERSTITIAL_ID = "inSpec_exit";

	public static void setAdvert(BannerAdView adView) {
		adView.loadAd();
	}

	public static void loadInterstitial() {
		TnkSession.prepareInterstitialAd(null, INTERSTITIAL_ID);
	}

	public static void showInterstitial() {
		TnkSession.showInterstitialAd(null, INTERSTITIAL_ID, new TnkAdListener() {
			@Override
			public void onShow() {}

			@Override
			public void onClose(int type) {}

			@Override
			public void onFailure(int code) {}

			@Override
			public void onLoad() {}
		});
	}
}
