/*
 * Keeps the i-mobile publisher, media and spot IDs in static fields shared by the whole process;
 * each call to the setter replaces all three, and the getters return null until it first runs.
 */
package jp.peltenix.cmm.ads.inters;

/**
 * メディエーションで使うアイモバイルインタースティシャル広告ID
 */
public class ImobileIntersAdsController {

	protected static String _pubId;
	protected static String _mediaId;
	protected static String _spotId;

	public static void setAdsInterstitialImobileId(String imobile_pub_id, String imobile_media_id, String imobile_spot_id) {
		_pubId = imobile_pub_id;
		_mediaId = imobile_media_id;
		_spotId = imobile_spot_id;
	}

	public static String getPubId() { return _pubId; }
	public static String getMediaId() { return _mediaId; }
	public static String getSpotId() { return _spotId; }
}
