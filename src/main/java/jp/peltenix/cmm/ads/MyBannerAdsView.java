/*
 * A WebView banner that downloads its HTML when it is built and shows itself only after a
 * non-empty page arrives. The request carries the app's package name and default locale as query
 * parameters. The result is loaded with the banner base URL, so relative links resolve against it.
 * The view is visible only when the caller asks for it and the load succeeded, and its height
 * follows its width at a fixed 320 by 50 ratio.
 */
package jp.peltenix.cmm.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

import jp.peltenix.cmm.DownloadTask;

public class MyBannerAdsView extends WebView {

    final String MY_BANNER_BASE_URL = "http://ads.example/app/ads/";
	final String MY_BANNER_URL = "http://ads.example/app/ads/bn_a.php";
	private MyBannerAdsView _myView;
	/**
	 * Becomes true only when the download returns a non-empty body.
	 */
	public Boolean isSuccess = false;
	private Context _context;
	private Boolean _adsVisible = true;

	protected long startTime = 0;

	public MyBannerAdsView(final Context context) {
		super(context);
		_myView = this;
		_context = context;
		// Starts hidden; isSuccess is still false, so the view stays GONE until a page loads.
		_myView.setAdsVisible(false);

		// 横向をWebViewに合わせる（縦は無理）
        getSettings().setLoadWithOverviewMode(true);
        // セットした値を適用する
        getSettings().setUseWideViewPort(true);
        // JavaScriptの許可
        getSettings().setJavaScriptEnabled(true);
        // スクロールバーのスタイル設定
        setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // リンクは外部ブラウザで開き、アプリを終了する
        setWebViewClient(new WebViewClient() {
			@Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
		    	Uri uri = Uri.parse(url);
	            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	            ((Activity)_context).startActivity(intent);
				android.os.Process.killProcess(android.os.Process.myPid());
            	return true;
            }
        });
		new DownloadTask() {
			@Override
			protected void onPostExecute(final String body) {
				if(body.length()>0) {
					_myView.loadDataWithBaseURL(MY_BANNER_BASE_URL, body, "text/html", "UTF-8",null);
					_myView.isSuccess = true;
					// Applies the stored wish again now that isSuccess is true, so a show request
					// made before the download finished takes effect here.
					_myView.setAdsVisible(_myView.getAdsVisible());
				}
				super.onPostExecute(body);
			}
		}.execute( MY_BANNER_URL+ "?appid=" + _context.getPackageName() + "&lang=" + Locale.getDefault().toString());
	}

	// 画面サイズにあわせて広告サイズ
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final float base_w = 320.0f;
		final float base_h = 50.0f;
		float w = View.MeasureSpec.getSize(widthMeasureSpec);
		float rate = base_h / base_w;
		w = Math.round(w);
		// Height keeps the 50/320 ratio of the measured width, e.g. 720 wide gives floor(720 *
		// 0.15625) = 112.
		float h = (float)Math.floor(w * rate);
		setMeasuredDimension((int)w, (int)h);
    }

	public Boolean getAdsVisible() {
		return _adsVisible;
	}

	public void setAdsVisible(Boolean adsVisible) {
		_adsVisible = adsVisible;
		// Visible only when both requested and loaded; otherwise the view is GONE, so the banner
		// takes no layout space.
		if(_adsVisible){
			if(isSuccess){
        		_myView.setVisibility(View.VISIBLE);
        	}else{
        		_myView.setVisibility(View.GONE);
        	}
		}
		else{
			_myView.setVisibility(View.GONE);
		}
	}

}
