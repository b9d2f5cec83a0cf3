/*
 * Checks the i-mobile interstitial adapter that AdMob mediation calls, driven through
 * ImobileSdkAd. Each adapter instance must pass SDK events only to the listener of its own
 * request, and each SDK failure reason must become a fixed AdMob error code.
 */
package jp.peltenix.cmm.ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.peltenix.cmm.ads.inters.ImobileIntersAdsController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Plays AdMob's part: a new adapter for each request.
@RunWith(RobolectricTestRunner.class)
public class ImobileIntersMediationTest {

	/**
	 * Records each listener call as a string so tests can compare the whole sequence.
	 */
	static class Heard implements CustomEventInterstitialListener {
		final List<String> events = new ArrayList<String>();
		public void onAdLoaded() { events.add("loaded"); }
		public void onAdFailedToLoad(int errorCode) { events.add("failed " + errorCode); }
		public void onAdOpened() { events.add("opened"); }
		public void onAdClicked() { events.add("clicked"); }
		public void onAdLeftApplication() { events.add("left"); }
		public void onAdClosed() { events.add("closed"); }
	}

	private final Activity activity = Robolectric.setupActivity(Activity.class);

	/**
	 * The adapter's flags and ImobileSdkAd's registrations and listeners are static, so each test
	 * clears them and sets the IDs the adapter reads.
	 */
	@Before
	public void freshProcess() {
		ImobileIntersMediation._isInit = false;
		ImobileIntersMediation._isLoaded = false;
		ImobileSdkAd.activityDestory();
		ImobileIntersAdsController.setAdsInterstitialImobileId("pub", "media", "spot");
	}

	private Heard request(ImobileIntersMediation adapter) {
		Heard heard = new Heard();
		// Server parameter, mediation request and extras are all null here, so the adapter must
		// work without them.
		adapter.requestInterstitialAd(activity, heard, null, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		return heard;
	}

	private void show(ImobileIntersMediation adapter) {
		adapter.showInterstitial();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void eachRequestHearsItsOwnEvents() {
		ImobileIntersMediation first = new ImobileIntersMediation();
		Heard firstHeard = request(first);
		assertEquals(Arrays.asList("loaded"), firstHeard.events);
		show(first);
		// ImobileSdkAd reports shown, then closed, then readies the next ad, heard here as opened,
		// closed and loaded.
		assertEquals(Arrays.asList("loaded", "opened", "closed", "loaded"), firstHeard.events);

		ImobileIntersMediation second = new ImobileIntersMediation();
		Heard secondHeard = request(second);
		assertEquals(Arrays.asList("loaded"), secondHeard.events);
		show(second);
		assertEquals(Arrays.asList("loaded", "opened", "closed", "loaded"), secondHeard.events);
		// The first request's listener must hear nothing from the second adapter's events.
		assertEquals(4, firstHeard.events.size());
	}

	@Test
	public void failuresMapToAdMobErrorCodes() {
		Heard heard = request(new ImobileIntersMediation());
		FailNotificationReason[] reasons = FailNotificationReason.values();
		// Codes follow values() order: AUTHORITY 0 internal, RESPONSE 1 invalid request,
		// NETWORK_NOT_READY and NETWORK 2 network, AD_NOT_READY, NOT_DELIVERY_AD and SHOW_TIMEOUT
		// 3 no fill, PERMISSION 0; a new or reordered reason shifts this table.
		int[] codes = { 0, 1, 2, 2, 3, 3, 3, 0 };
		for (int r = 0; r < reasons.length; r++) {
			ImobileSdkAd.fail("spot", reasons[r]);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(reasons[r].name(), "failed " + codes[r], heard.events.get(heard.events.size() - 1));
		}
	}
}
