/*
 * Scales coordinates on a 320 x 480 design screen to the display's pixels, multiplying before
 * dividing so integer division truncates once: y 240 on a 470-pixel-high display gives 240 * 470 /
 * 480 = 235.
 */
package jp.peltenix.cmm;

import android.app.Activity;
import android.graphics.Point;

/**
 * 320 x 480 のデザイン画面の単位をピクセルに変換する
 */
public class Utils {
	public static final int DESIGN_WIDTH = 320;
	public static final int DESIGN_HEIGHT = 480;

	public static Point getDisplaySize(Activity activity) {
		Point size = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(size);
		return size;
	}

	public static int getConvertPositionY(Activity activity, int pos_y) {
		return pos_y * getDisplaySize(activity).y / DESIGN_HEIGHT;
	}

	public static Point getConvertPosition(Activity activity, int pos_x, int pos_y) {
		return new Point(pos_x * getDisplaySize(activity).x / DESIGN_WIDTH, getConvertPositionY(activity, pos_y));
	}
}
