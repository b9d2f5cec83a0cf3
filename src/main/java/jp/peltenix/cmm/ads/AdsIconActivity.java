/*
 * Adds two kinds of icon ad strips on top of the Cocos2d-x game view and drives them through show,
 * hide, position and lifecycle calls. Each strip is built once by its start method, only after its
 * id setter has run, and is added to the content view hidden. After that, show and hide toggle its
 * visibility, and for the AST strip they also start or stop the icon loader. onResume and onPause
 * restart or stop loading only for strips that are currently visible, so hidden strips stay idle
 * across pauses.
 */
package jp.peltenix.cmm.ads;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;
import jp.peltenix.cmm.Utils;
import jp.peltenix.stretchyNatto.R;

import net.nend.android.NendAdIconLayout;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AdsIconActivity extends Cocos2dxActivity {

	/**
	 * Layout choice for the start methods; the NEND strip only tells LINE_SMALL apart, and every
	 * other value builds the four-icon line.
	 */
	public enum AdsIconShowType {
		LINE, SIDE, LINE_SMALL,RIGHT2,
	}

	/**
	 * Title colour for AST icon cells; it is read when the cells are built, so it must be set
	 * before startAdsIconAst to take effect.
	 */
	public enum AdsIconTextColor {
		BLACK,
		WHITE,
	}

	/**
	 * Selects which strip show, hide and position act on; NONE matches no case and does nothing.
	 */
	public enum AdsIconType {
		NONE,
		AST,
		NEND,
	}

	protected static final String TAG = "AdsIconActivity";

	/**
	 * Zone id for the AST loader; startAdsIconAst needs it set and non-empty.
	 */
	protected String		_adAstAdId;
	/**
	 * Non-null once startAdsIconAst has run, which is what blocks a second build; it is set
	 * together with _astAdView.
	 */
	protected IconLoader<Integer> _astLoader;
	protected View				_astAdView;

	protected String		_adIconNendAdId;
	protected int			_adIconNendSpotId;
	/**
	 * Null until startAdsIconNend builds it; show, hide, position and the lifecycle hooks skip the
	 * NEND strip while it is null.
	 */
	protected NendAdIconLayout _adIconNendView;

	protected AdsIconTextColor _adsIconTextColor = AdsIconTextColor.BLACK;

	/**
	 * アイコンの文字色セット
	 * @param	text_color	文字色
	 */
	public void setAdsIconTextColor(AdsIconTextColor text_color){
		_adsIconTextColor = text_color;
	}

	@Override
	protected void onResume() {
		Log.d(TAG, "onResume()");
		super.onResume();
		// Only visible strips resume; a hidden one was stopped by hideAdsIcon and stays stopped
		// until showAdsIcon.
		if(_astAdView!=null && _astAdView.getVisibility()==View.VISIBLE){ _astLoader.startLoading(); }
		if(_adIconNendView!=null && _adIconNendView.getVisibility()==View.VISIBLE){ _adIconNendView.resume(); }
	}

	@Override
	protected void onPause(){
		Log.d(TAG, "onPause()");
		if(_astAdView!=null && _astAdView.getVisibility()==View.VISIBLE){ _astLoader.stopLoading(); }
		if(_adIconNendView!=null && _adIconNendView.getVisibility()==View.VISIBLE){ _adIconNendView.pause(); }
		super.onPause();
	}

	/**
	 * 広告アイコンの表示
	 * @param	ads_icon_type	広告アイコンのタイプ
	 */
	public void showAdsIcon(AdsIconType ads_icon_type){
		switch(ads_icon_type){
		case AST:
			if(_astAdView!=null){
				_astAdView.setVisibility(View.VISIBLE);
				// Showing also starts the loader, so the strip begins fetching only once it is on
				// screen.
				_astLoader.startLoading();
			}
			break;

		case NEND:
			if(_adIconNendView!=null){
				_adIconNendView.setVisibility(View.VISIBLE);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 広告アイコンの非表示
	 * @param	ads_icon_type	広告アイコンのタイプ
	 */
	public void hideAdsIcon(AdsIconType ads_icon_type){
		switch(ads_icon_type){
		case AST:
			if(_astAdView!=null){
				_astAdView.setVisibility(View.GONE);
				_astLoader.stopLoading();
			}
			break;

		case NEND:
			if(_adIconNendView!=null){
				_adIconNendView.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 広告アイコンの位置セット
	 * @param	ads_icon_type	広告アイコンのタイプ
	 * @param	pos_x	x座標
	 * @param	pos_y	y座標
	 */
	public void setAdsIconPosition(AdsIconType ads_icon_type, int pos_x, int pos_y){

		Point pos = Utils.getConvertPosition(this, pos_x, pos_y);

		switch(ads_icon_type){
		case AST:
			if(_astAdView!=null){
				// The offset is applied as left and top padding inside the full-width strip, with
				// right and bottom padding cleared to zero.
				_astAdView.setPadding(pos.x, pos.y, 0, 0);
			}
			break;

		case NEND:
			if(_adIconNendView!=null){
				_adIconNendView.setPadding(pos.x, pos.y, 0, 0);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * アクセストレードの販促コードのセット
	 * @param	ast_promotion_code	アクセストレードで指定された管理ID
	 */
	public void setAdsIconPromotion(String ast_promotion_code) {
		// Sends the code as an ordered broadcast with the sender's package and the current time in
		// milliseconds; the null permission lets any receiver of this action get it.
		Intent intent = new Intent("jp.maru.mrd.ACTION_CV");
		intent.putExtra("ast-promotion", ast_promotion_code);
		intent.putExtra("src-package", getPackageName());
		intent.putExtra("timestamp", System.currentTimeMillis());
		sendOrderedBroadcast(intent, null);
	}

	/**
	 * アクセストレードのゾーンIDをセット
	 * @param	ast_ad_id	広告ゾーンID
	 */
	public void setAdsIconAstId(String ast_ad_id) {
		_adAstAdId = ast_ad_id;
	}

	public void startAdsIconAst(){
		startAdsIconAst(AdsIconShowType.LINE);
	}
	/**
	 * アクセストレードアイコンの作成
	 */
	public void startAdsIconAst(AdsIconShowType showType) {

		// An empty id leaves the strip unbuilt; the id must have been set through setAdsIconAstId
		// first.
		if (_adAstAdId.length()<=0) return;
		// Second and later calls return here, so the show type of the first call wins.
		if (_astLoader!=null) return;

		Point disp_size = Utils.getDisplaySize(this);
		float title_text_size_rate = 0.0125f;
		// Title size scales with screen height, e.g. a 1280-pixel-tall display gives floor(1280 *
		// 0.0125) = 16.
		float title_text_size = (float)Math.floor(disp_size.y * title_text_size_rate);

		_astLoader = new IconLoader<Integer>(
				_adAstAdId, this);
		_astLoader.setRefreshInterval(30);

		// Icon edge is converted from 60 by Utils; LINE_SMALL and RIGHT2 replace it with 50 and 48
		// and hide titles, while SIDE and LINE keep 60 with titles.
		int icon_h = Utils.getConvertPositionY(this, 60);
		int icn_cnt = 0;
		boolean will_show_title = true;

		switch (showType){
		case LINE_SMALL:
			_astAdView = getLayoutInflater().inflate(R.layout.ad_ast_line_small, null);
			icn_cnt = 6;
			icon_h = Utils.getConvertPositionY(this, 50);
			will_show_title = false;
			break;

		case RIGHT2:
			_astAdView = getLayoutInflater().inflate(R.layout.ad_ast_right2, null);
			icn_cnt = 2;
			icon_h = Utils.getConvertPositionY(this, 48);
			will_show_title = false;

			break;

		case SIDE:
			_astAdView = getLayoutInflater().inflate(R.layout.ad_ast_side, null);
			icn_cnt = 2;
			break;

		case LINE:
		default:
			_astAdView = getLayoutInflater().inflate(R.layout.ad_ast_line, null);
			icn_cnt = 4;
			break;
		}

		IconCell cell;

		// Indexes 0 to 5 map to cells adAst1 to adAst6, so each inflated layout must hold at least
		// icn_cnt such cells: six for LINE_SMALL, two for RIGHT2 and SIDE, four for LINE.
		for (int idx=0; idx<icn_cnt; idx++) {
			switch(idx){
			case  1: cell = _astAdView.findViewById(R.id.adAst2); break;
			case  2: cell = _astAdView.findViewById(R.id.adAst3); break;
			case  3: cell = _astAdView.findViewById(R.id.adAst4); break;
			case  4: cell = _astAdView.findViewById(R.id.adAst5); break;
			case  5: cell = _astAdView.findViewById(R.id.adAst6); break;
			case  0:
			default: cell = _astAdView.findViewById(R.id.adAst1); break;
			}
			cell.setLayoutParams(new LinearLayout.LayoutParams(icon_h, icon_h));
			cell.setShouldDrawTitle(will_show_title);
			cell.setTitleTextSize(title_text_size);
			cell.setTitleColor( (_adsIconTextColor==AdsIconTextColor.BLACK ) ? Color.BLACK : Color.WHITE );
			cell.addToIconLoader(_astLoader);
		}
    	addContentView(_astAdView, new LinearLayout.LayoutParams(
    			LinearLayout.LayoutParams.FILL_PARENT,
    			LinearLayout.LayoutParams.WRAP_CONTENT));
    	// The strip is added hidden with its loader stopped; callers must call showAdsIcon to
    	// display it.
    	hideAdsIcon(AdsIconType.AST);

		Log.d(TAG, "startAdsIconAst()");
	}

	/**
	 * NEND広告ゾーンIDをセット
	 * @param	nend_spot_id			広告スポットID
	 * @param	nend_ad_id				広告ゾーンID
	 */
	public void setAdsIconNendId(int nend_spot_id, String nend_ad_id) {
		_adIconNendSpotId = nend_spot_id;
		_adIconNendAdId = nend_ad_id;
	}

	public void startAdsIconNend(){
		startAdsIconNend(AdsIconShowType.LINE);
	}

	/**
	 * NENDアイコンの作成
	 */
	public void startAdsIconNend(AdsIconShowType showType) {

		// Same guards as the AST strip: an empty id returns early, and an already built view
		// blocks a second build.
		if (_adIconNendAdId.length()<=0) return;
		if (_adIconNendView!=null) return;

		int icn_cnt = 0;
		// Four 60-unit icons by default; LINE_SMALL gives six at 44, and SIDE and RIGHT2 fall
		// through to the default.
		int icon_size = 60;
		switch (showType){
		case LINE_SMALL:
			icn_cnt = 6;
			icon_size = 44;
			break;

		case LINE:
		default:
			icn_cnt = 4;
			break;
		}

		// The icon count goes to the layout's constructor, and the loop below resizes whatever
		// children it has created.
		_adIconNendView = new NendAdIconLayout(getApplicationContext(), _adIconNendSpotId, _adIconNendAdId, icn_cnt);
		_adIconNendView.loadAd();

		int icon_size_dip = Utils.getConvertPositionY(this, icon_size); // ピクセル単位
		for (int i = 0; i < _adIconNendView.getChildCount(); i++) {
			View view = _adIconNendView.getChildAt(i);
			view.setLayoutParams(new LinearLayout.LayoutParams(icon_size_dip, icon_size_dip));
		}
		addContentView(_adIconNendView, new LinearLayout.LayoutParams(
    			LinearLayout.LayoutParams.FILL_PARENT,
    			LinearLayout.LayoutParams.WRAP_CONTENT));
		// Centres the icons within the full-width strip, then hides it until showAdsIcon is
		// called.
		_adIconNendView.setGravity(Gravity.CENTER);
		hideAdsIcon(AdsIconType.NEND);

		Log.d(TAG, "startAdsIconNend()");
	}

}
