/*
 * Runs the banner against the local BannerServer through the JVM's HTTP proxy settings, in a
 * Japanese locale. It checks that served HTML is loaded and shown, that a tapped link opens a view
 * intent, that a failed download keeps the banner hidden, and how the banner's height follows its
 * width.
 */
package jp.peltenix.cmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import jp.peltenix.cmm.ads.MyBannerAdsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowWebView;

import server.BannerServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ja-rJP")
public class MyBannerAdsViewTest {

	/**
	 * Proxy properties are set before the activity is built so the banner's download goes through
	 * the local server.
	 */
	private GameActivity gameThrough(int proxyPort) throws Exception {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(proxyPort));
		GameActivity game = Robolectric.setupActivity(GameActivity.class);
		FutureTask<Void> downloaded = new FutureTask<Void>(() -> null);
		// AsyncTask's serial executor runs tasks one at a time in order, so once this empty task
		// finishes, the download queued during setup has too; the looper idle then delivers its
		// result.
		AsyncTask.SERIAL_EXECUTOR.execute(downloaded);
		downloaded.get(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		game._myBannerAdsView.setAdsVisible(true);
		return game;
	}

	@Test
	public void loadsServedBannerAndOpensTappedLink() throws Exception {
		HttpServer server = BannerServer.start(0);
		GameActivity game = gameThrough(server.getAddress().getPort());
		server.stop(0);
		MyBannerAdsView banner = game._myBannerAdsView;
		ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(banner).getLastLoadDataWithBaseURL();
		assertEquals("http://ads.example/app/ads/", loaded.baseUrl);
		assertTrue(loaded.data, loaded.data.contains("id=jp.peltenix.stretchyNatto\">ほかのゲーム"));
		assertEquals(View.VISIBLE, banner.getVisibility());

		// Handing the link to the WebViewClient is expected to start an ACTION_VIEW for it and
		// kill the process.
		shadowOf(banner).getWebViewClient().shouldOverrideUrlLoading(banner, "market://details?id=x");
		Intent opened = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("market://details?id=x", opened.getDataString());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void failedDownloadLeavesBannerHidden() throws Exception {
		HttpServer closed = BannerServer.start(0);
		// Stopping before use leaves nothing listening on the port, so the download fails, yields
		// an empty body, and the banner stays GONE even after setAdsVisible(true).
		closed.stop(0);
		assertEquals(View.GONE, gameThrough(closed.getAddress().getPort())._myBannerAdsView.getVisibility());
	}

	@Test
	public void measuresFiftyThreeHundredTwentiethsOfWidth() throws Exception {
		MyBannerAdsView banner = new MyBannerAdsView(Robolectric.setupActivity(GameActivity.class));
		banner.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		assertEquals(640, banner.getMeasuredWidth());
		// Height is 50/320 of the exact width: 640 * 50 / 320 = 100.
		assertEquals(100, banner.getMeasuredHeight());
	}
}
