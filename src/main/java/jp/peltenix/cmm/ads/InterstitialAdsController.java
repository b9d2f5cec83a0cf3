/*
 * Wraps a full-screen interstitial ad from the ImobileSdkAd library for the game activity. The
 * three ids must be set first. Then startAdsInterstitialImobile registers the spot and starts it,
 * showAdsInterstitialImobile displays it, and stopAdsInterstitialImobile calls the SDK's
 * activityDestory.
 */
package jp.peltenix.cmm.ads;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;
import jp.peltenix.cmm.GameActivity;

public class InterstitialAdsController
{

	// Interstitial Ad
	public enum AdsInterstitialType {
		NONE,
		IMOBILE,
		ADMOB,
	}

	protected String			_adsInterstitialImobilePubId;
	protected String			_adsInterstitialImobileMediaId;
	protected String			_adsInterstitialImobileSpotId;

	protected GameActivity 		_targetActivity = null;
	protected InterstitialAdsController	_this = null;

	public InterstitialAdsController(GameActivity activity)
	{
		_this = this;
		_targetActivity = activity;
	}

	/**
	 * アイモバイルインタースティシャル広告IDのセット
	 * @param	imobile_pub_id			indexId
	 * @param	imobile_media_id		mediaId
	 * @param	imobile_spot_id			spotId
	 */
	public void setAdsInterstitialImobileId(String imobile_pub_id, String imobile_media_id, String imobile_spot_id) {
		_adsInterstitialImobilePubId = imobile_pub_id;
		_adsInterstitialImobileMediaId = imobile_media_id;
		_adsInterstitialImobileSpotId = imobile_spot_id;
	}

	public void startAdsInterstitialImobile(){
		// Uses the ids stored by setAdsInterstitialImobileId; the spot id registered here is the
		// one started and later shown.
		ImobileSdkAd.registerSpotFullScreen(_targetActivity, _adsInterstitialImobilePubId, _adsInterstitialImobileMediaId, _adsInterstitialImobileSpotId);
		ImobileSdkAd.start(_adsInterstitialImobileSpotId);
	}
	public void stopAdsInterstitialImobile(){
		ImobileSdkAd.activityDestory();
	}

	/**
	 * 広告表示
	 */
	public void showAdsInterstitialImobile(){
		// The show call is posted to the UI thread, so it runs there whatever thread calls this
		// method.
		_targetActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// アイモバイルインタースティシャル広告の表示
				ImobileSdkAd.showAdForce(_targetActivity, _adsInterstitialImobileSpotId, new ImobileSdkAdListener() {
					// Closing and failing both report back through onShowAdsInterstitialClose, so
					// the game gets the same callback whether or not the ad appeared.
					@Override
					public void onAdCloseCompleted() {
						_targetActivity.onShowAdsInterstitialClose();
					}
					@Override
					public void onFailed(FailNotificationReason reason){
						_targetActivity.onShowAdsInterstitialClose();
					}
				});
			}
		});
	}

}
