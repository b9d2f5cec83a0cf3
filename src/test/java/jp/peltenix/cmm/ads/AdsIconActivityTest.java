/*
 * Checks GameActivity's AST and nend icon ads: how each show type builds its views, that both
 * start hidden, that loading and pausing follow visibility and the lifecycle, that empty IDs build
 * nothing, that positions become pixel padding, and the promotion broadcast.
 */
package jp.peltenix.cmm.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import jp.maru.mrd.IconCell;
import jp.peltenix.cmm.GameActivity;
import jp.peltenix.cmm.ads.AdsIconActivity.AdsIconShowType;
import jp.peltenix.cmm.ads.AdsIconActivity.AdsIconTextColor;
import jp.peltenix.cmm.ads.AdsIconActivity.AdsIconType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

// The default display is 320 x 470 pixels: 470/480 of a design unit high, one wide.
@RunWith(RobolectricTestRunner.class)
public class AdsIconActivityTest {

	@Test
	public void astBuildsEachShowTypeHidden() {
		AdsIconShowType[] types = { AdsIconShowType.LINE, AdsIconShowType.SIDE, AdsIconShowType.LINE_SMALL, AdsIconShowType.RIGHT2 };
		// Per show type in the order above: LINE has 4 cells of height 58, SIDE 2 of 58,
		// LINE_SMALL 6 of 48 and RIGHT2 2 of 47.
		int[] cells = { 4, 2, 6, 2 };
		int[] sizes = { 58, 58, 48, 47 };
		for (int t = 0; t < types.length; t++) {
			GameActivity game = Robolectric.setupActivity(GameActivity.class);
			game.setAdsIconAstId("zone");
			game.setAdsIconTextColor(AdsIconTextColor.WHITE);
			game.startAdsIconAst(types[t]);
			assertEquals(View.GONE, game._astAdView.getVisibility());
			assertEquals(cells[t], game._astLoader.cells.size());
			for (IconCell cell : game._astLoader.cells) {
				assertEquals(sizes[t], cell.getLayoutParams().height);
				// Only LINE and SIDE, the first two types, draw titles; every cell takes the white
				// title colour.
				assertEquals(t < 2, cell.shouldDrawTitle);
				assertEquals(Color.WHITE, cell.titlePaint.getColor());
			}
		}
	}

	@Test
	public void astLoadsOnlyWhileShown() {
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
		GameActivity game = controller.get();
		game.setAdsIconAstId("zone");
		game.startAdsIconAst();
		game.showAdsIcon(AdsIconType.AST);
		assertEquals(View.VISIBLE, game._astAdView.getVisibility());
		// Showing starts loading; pausing stops it and resuming restarts it only while the view is
		// shown, as the final pause and resume after hiding prove.
		assertTrue(game._astLoader.loading);
		controller.pause();
		assertFalse(game._astLoader.loading);
		controller.resume();
		assertTrue(game._astLoader.loading);
		game.hideAdsIcon(AdsIconType.AST);
		assertEquals(View.GONE, game._astAdView.getVisibility());
		controller.pause().resume();
		assertFalse(game._astLoader.loading);
	}

	@Test
	public void nendBuildsIconsCentredAndHiddenAndFollowsLifecycle() {
		AdsIconShowType[] types = { AdsIconShowType.LINE, AdsIconShowType.LINE_SMALL };
		// LINE builds 4 icons and LINE_SMALL 6; the last icon is 58 or 43 wide.
		int[] icons = { 4, 6 };
		int[] sizes = { 58, 43 };
		for (int t = 0; t < types.length; t++) {
			ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
			GameActivity game = controller.get();
			game.setAdsIconNendId(1, "key");
			game.startAdsIconNend(types[t]);
			assertEquals(View.GONE, game._adIconNendView.getVisibility());
			assertEquals(Gravity.CENTER, game._adIconNendView.getGravity());
			assertEquals(icons[t], game._adIconNendView.getChildCount());
			assertEquals(sizes[t], game._adIconNendView.getChildAt(icons[t] - 1).getLayoutParams().width);
			game.showAdsIcon(AdsIconType.NEND);
			assertEquals(View.VISIBLE, game._adIconNendView.getVisibility());
			controller.pause();
			// The activity's pause and resume reach the nend layout's own pause and resume.
			assertTrue(game._adIconNendView.paused);
			controller.resume();
			assertFalse(game._adIconNendView.paused);
			game.hideAdsIcon(AdsIconType.NEND);
			assertEquals(View.GONE, game._adIconNendView.getVisibility());
		}
	}

	@Test
	public void emptyIdsBuildNothing() {
		GameActivity game = Robolectric.setupActivity(GameActivity.class);
		// An empty ID makes the start calls build no view at all, leaving both fields null.
		game.setAdsIconAstId("");
		game.startAdsIconAst();
		game.setAdsIconNendId(1, "");
		game.startAdsIconNend();
		assertNull(game._astAdView);
		assertNull(game._adIconNendView);
	}

	@Test
	public void positionPadsIconViewsInPixels() {
		GameActivity game = Robolectric.setupActivity(GameActivity.class);
		game.setAdsIconAstId("zone");
		game.startAdsIconAst();
		game.setAdsIconNendId(1, "key");
		game.startAdsIconNend();
		// With the 320 x 470 display, AST (160, 240) becomes padding 160 * 320 / 320 = 160 left
		// and 240 * 470 / 480 = 235 top; nend (32, 96) becomes 32 left and 96 * 470 / 480 = 94
		// top.
		game.setAdsIconPosition(AdsIconType.AST, 160, 240);
		game.setAdsIconPosition(AdsIconType.NEND, 32, 96);
		assertEquals(160, game._astAdView.getPaddingLeft());
		assertEquals(235, game._astAdView.getPaddingTop());
		assertEquals(32, game._adIconNendView.getPaddingLeft());
		assertEquals(94, game._adIconNendView.getPaddingTop());
	}

	@Test
	public void promotionSendsOrderedConversionBroadcast() {
		GameActivity game = Robolectric.setupActivity(GameActivity.class);
		game.setAdsIconPromotion("promo");
		// The first broadcast the activity sent must carry this action, the promotion string, the
		// app's package name and a positive timestamp.
		Intent sent = shadowOf(game).getBroadcastIntents().get(0);
		assertEquals("jp.maru.mrd.ACTION_CV", sent.getAction());
		assertEquals("promo", sent.getStringExtra("ast-promotion"));
		assertEquals(game.getPackageName(), sent.getStringExtra("src-package"));
		assertTrue(sent.getLongExtra("timestamp", 0) > 0);
	}
}
