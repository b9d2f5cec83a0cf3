// Stand-in for Google Mobile Ads (an ad service, not rebuilt): what an adapter tells AdMob.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventInterstitialListener {
	void onAdLoaded();
	void onAdFailedToLoad(int errorCode);
	void onAdOpened();
	void onAdClicked();
	void onAdLeftApplication();
	void onAdClosed();
}
