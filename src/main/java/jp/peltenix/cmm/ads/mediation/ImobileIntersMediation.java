/*
 * Adapts an i-mobile full-screen spot to the Google Mobile Ads custom-event interstitial
 * interface. The first request registers the spot, attaches a listener that turns SDK events into
 * mediation callbacks, and starts loading. Later requests report a load at once if an ad is still
 * marked ready. Static flags and the listener are shared by all instances, so each new request
 * redirects events from the one SDK registration.
 */
package jp.peltenix.cmm.ads.mediation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;
import jp.peltenix.cmm.ads.inters.ImobileIntersAdsController;

public class ImobileIntersMediation implements CustomEventInterstitial {

	/**
	 * Static so registration happens once per process; _isLoaded is set by the SDK's ready event
	 * and cleared on show.
	 */
	protected static boolean _isInit = false;
	protected static boolean _isLoaded = false;

	protected Activity _activity = null;
	/**
	 * Static so the single SDK listener always forwards to whichever request arrived last.
	 */
	protected static CustomEventInterstitialListener _listener = null;

	public ImobileIntersMediation() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void requestInterstitialAd(Context context, CustomEventInterstitialListener listener, String serverParameter, MediationAdRequest mediationAdRequest, Bundle customEventExtras) {
		// The context must be an Activity, since showing needs runOnUiThread and showAdforce takes
		// one; any other Context throws ClassCastException here.
		_activity = (Activity) context;
		_listener = listener;

		if (!_isInit) {
			ImobileSdkAd.registerSpotFullScreen(_activity, ImobileIntersAdsController.getPubId(), ImobileIntersAdsController.getMediaId(), ImobileIntersAdsController.getSpotId());
			// The listener is registered only on the first request; it reads the static _listener,
			// so events reach the latest request's listener.
			ImobileSdkAd.setImobileSdkAdListener(ImobileIntersAdsController.getSpotId(), new ImobileSdkAdListener() {
				@Override
				public void onAdReadyCompleted() {
					_listener.onAdLoaded();
					// Setting the flag lets a later request answer from the cache without waiting
					// for another SDK event.
					_isLoaded = true;

					Log.d("ADS", "inters(imobile)> onAdReadyCompleted()");
				}

				@Override
				public void onAdShowCompleted() {
					_listener.onAdOpened();
				}

				@Override
				public void onAdCliclkCompleted() {
					_listener.onAdClicked();
					// A click is reported as both a click and leaving the app.
					_listener.onAdLeftApplication();
				}

				@Override
				public void onAdCloseCompleted() {
					_listener.onAdClosed();
				}

				@Override
				public void onFailed(FailNotificationReason reason) {
					Log.d("ADS", "inters(imobile)> onFailed(" + reason.toString() + ")");
					// SDK reasons collapse to three mediation codes, for example NETWORK_NOT_READY
					// and NETWORK both become ERROR_CODE_NETWORK_ERROR.
					switch (reason) {
						case AUTHORITY:
							_listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR);
							break;
						case RESPONSE:
							_listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
							break;
						case NETWORK_NOT_READY:
							_listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
							break;
						case NETWORK:
							_listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
							break;
						case AD_NOT_READY:
							_listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
							break;
						case NOT_DELIVERY_AD:
							_listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
							break;
						case SHOW_TIMEOUT:
							_listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
							break;
						case PERMISSION:
							_listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR);
							break;
						default:
							_listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR);
							break;
					}
				}
			});
			ImobileSdkAd.start(ImobileIntersAdsController.getSpotId());

			_isInit = true;
		} else if (_isLoaded) {
			_listener.onAdLoaded();
		}
	}

	@Override
	public void showInterstitial() {
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ImobileSdkAd.showAdforce(_activity, ImobileIntersAdsController.getSpotId());
				// Cleared after showing so the next request waits for a fresh ready event.
				_isLoaded = false;
			}
		});
	}

}
