// Stand-in for the i-mobile ad SDK (an ad service, not rebuilt): a registered, started spot is ready at once;
// showing it reports shown and closed (there is no ad screen) and readies the next ad. Callbacks come later
// on the main thread, as the SDK's do.
package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ImobileSdkAd {
	private static final Set<String> registered = new HashSet<String>(), started = new HashSet<String>();
	private static final Map<String, ImobileSdkAdListener> listeners = new HashMap<String, ImobileSdkAdListener>();

	public static void registerSpotFullScreen(Activity activity, String pubId, String mediaId, String spotId) { registered.add(spotId); }

	public static void setImobileSdkAdListener(String spotId, ImobileSdkAdListener listener) { listeners.put(spotId, listener); }

	public static void start(String spotId) {
		if (registered.contains(spotId) && started.add(spotId)) { ready(spotId); }
	}

	public static void showAdforce(Activity activity, String spotId) { showAdForce(activity, spotId, listeners.get(spotId)); }

	public static void showAdForce(Activity activity, final String spotId, final ImobileSdkAdListener listener) {
		if (!started.contains(spotId)) { fail(listener, FailNotificationReason.AD_NOT_READY); return; }
		post(() -> { listener.onAdShowCompleted(); listener.onAdCloseCompleted(); });
		ready(spotId);
	}

	public static void activityDestory() { registered.clear(); started.clear(); listeners.clear(); }

	/** Plays the ad network: delivers a failure to the spot's listener. */
	public static void fail(String spotId, FailNotificationReason reason) { fail(listeners.get(spotId), reason); }

	private static void fail(final ImobileSdkAdListener listener, final FailNotificationReason reason) {
		if (listener != null) { post(() -> listener.onFailed(reason)); }
	}

	private static void ready(String spotId) {
		final ImobileSdkAdListener listener = listeners.get(spotId);
		if (listener != null) { post(listener::onAdReadyCompleted); }
	}

	private static void post(Runnable callback) { new Handler(Looper.getMainLooper()).post(callback); }
}
