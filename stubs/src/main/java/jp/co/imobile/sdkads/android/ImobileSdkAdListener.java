// Stand-in for the i-mobile ad SDK (an ad service, not rebuilt): its callbacks, which do nothing unless overridden.
package jp.co.imobile.sdkads.android;

public class ImobileSdkAdListener {
	public void onAdReadyCompleted() {}
	public void onAdShowCompleted() {}
	public void onAdCliclkCompleted() {}
	public void onAdCloseCompleted() {}
	public void onFailed(FailNotificationReason reason) {}
}
