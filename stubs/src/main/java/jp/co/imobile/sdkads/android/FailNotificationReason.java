// Stand-in for the i-mobile ad SDK (an ad service, not rebuilt): why an ad failed.
package jp.co.imobile.sdkads.android;

public enum FailNotificationReason {
	AUTHORITY, RESPONSE, NETWORK_NOT_READY, NETWORK, AD_NOT_READY, NOT_DELIVERY_AD, SHOW_TIMEOUT, PERMISSION,
}
