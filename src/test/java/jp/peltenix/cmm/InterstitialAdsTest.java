/*
 * Checks that GameActivity hears one interstitial close for each show, whether the show comes
 * before start, after start or after stop.
 */
package jp.peltenix.cmm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdsTest {

	/**
	 * Drains the main looper first, since ImobileSdkAd posts its callbacks there; the count is
	 * cumulative because the log keeps every entry from the test.
	 */
	private int closes() {
		shadowOf(Looper.getMainLooper()).idle();
		int count = 0;
		// The tag must match the one GameActivity logs with.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdsIconActivity")) {
			if (item.msg.equals("onShowAdsInterstitialClose()")) { count++; }
		}
		return count;
	}

	@Test
	public void activityHearsCloseAfterShowAndAfterFailure() {
		GameActivity game = Robolectric.setupActivity(GameActivity.class);
		game._interstitialAdsController.setAdsInterstitialImobileId("pub", "media", "spot");
		game._interstitialAdsController.showAdsInterstitialImobile();
		assertEquals(1, closes());
		game._interstitialAdsController.startAdsInterstitialImobile();
		game._interstitialAdsController.showAdsInterstitialImobile();
		assertEquals(2, closes());
		game._interstitialAdsController.stopAdsInterstitialImobile();
		game._interstitialAdsController.showAdsInterstitialImobile();
		assertEquals(3, closes());
	}
}
