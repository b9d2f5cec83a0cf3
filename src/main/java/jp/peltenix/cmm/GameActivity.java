/*
 * Game screen that, on creation, builds an interstitial controller and a house-ad banner, then
 * relays start, resume, pause, stop, destroy and the back press to BaseAdsController's static
 * all-controller calls. Start and resume reach the ads after the activity's own handling; pause,
 * stop, destroy and back reach them before it.
 */
package jp.peltenix.cmm;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import jp.peltenix.cmm.ads.AdsIconActivity;
import jp.peltenix.cmm.ads.BaseAdsController;
import jp.peltenix.cmm.ads.InterstitialAdsController;
import jp.peltenix.cmm.ads.MyBannerAdsView;

public class GameActivity extends AdsIconActivity {

	protected InterstitialAdsController _interstitialAdsController;
	protected MyBannerAdsView _myBannerAdsView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_interstitialAdsController = new InterstitialAdsController(this);
		_myBannerAdsView = new MyBannerAdsView(this);
		// addContentView lays the banner over the existing content instead of replacing it, full
		// width and as tall as the banner measures.
		addContentView(_myBannerAdsView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	@Override
	protected void onStart() { super.onStart(); BaseAdsController.onStartAll(); }

	@Override
	protected void onResume() { super.onResume(); BaseAdsController.onResumeAll(); }

	@Override
	protected void onPause() { BaseAdsController.onPauseAll(); super.onPause(); }

	@Override
	protected void onStop() { BaseAdsController.onStopAll(); super.onStop(); }

	@Override
	protected void onDestroy() { BaseAdsController.onDestroyAll(); super.onDestroy(); }

	@Override
	public void onBackPressed() { BaseAdsController.onBackPressedAll(); super.onBackPressed(); }

	/**
	 * インタースティシャル広告が閉じられた（または失敗した）
	 */
	public void onShowAdsInterstitialClose() {
		// Only a debug log; InterstitialAdsTest counts this exact message to detect each close, so
		// changing it breaks that test.
		Log.d(TAG, "onShowAdsInterstitialClose()");
	}
}
