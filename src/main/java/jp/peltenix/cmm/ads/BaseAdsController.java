/*
 * Keeps a static registry of ad controllers so the activity can pass lifecycle and back-press
 * events to all of them with one call. A controller joins the list on its first init and leaves it
 * in the default onDestroy; subclasses override the empty hooks.
 */
package jp.peltenix.cmm.ads;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import jp.peltenix.cmm.GameActivity;

public class BaseAdsController {
	protected static List<BaseAdsController> _ctrList = new ArrayList<BaseAdsController>();
	protected BaseAdsController _ctr = null;
	protected GameActivity _activity = null;
	/**
	 * Keeps repeated init calls from adding the same controller twice.
	 */
	boolean _isInit =false;

	public static void onStartAll() { for (int i=0; i<_ctrList.size(); i++) { _ctrList.get(i).onStart(); } }
	public static void onResumeAll() { for (int i=0; i<_ctrList.size(); i++) { _ctrList.get(i).onResume(); } }
	public static void onPauseAll() { for (int i=0; i<_ctrList.size(); i++) { _ctrList.get(i).onPause(); } }
	public static void onStopAll() { for (int i=0; i<_ctrList.size(); i++) { _ctrList.get(i).onStop(); } }
	/**
	 * Runs from the end because each default onDestroy removes its controller from the list; a
	 * forward loop would skip the entry after each removal.
	 */
	public static void onDestroyAll() { for (int i=_ctrList.size()-1; i>=0; i--) { _ctrList.get(i).onDestroy(); } }
	public static void onBackPressedAll() { for (int i=0; i<_ctrList.size(); i++) { _ctrList.get(i).onBackPressed(); } }

	protected void removeList(){ _ctrList.remove(this); }

	public void onStart() {}
	public void onResume() {}
	public void onPause() {}
	public void onStop() {}
	public void onDestroy() { removeList(); }
	public void onBackPressed() {}

	public void init(GameActivity activity) {
		_ctr = this;
		_activity = activity;
		if(!_isInit){
			_ctrList.add(this);
			_isInit = true;
		}

		Log.d("ADS","AdsCount: " + _ctrList.size());

	}

	public void release() {}
	public void show() {}
}
