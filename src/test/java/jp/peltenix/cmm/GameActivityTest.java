/*
 * Checks that GameActivity's lifecycle steps and back press reach every registered ads controller
 * exactly once each, in order, and that nothing reaches them after destroy.
 */
package jp.peltenix.cmm;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.peltenix.cmm.ads.BaseAdsController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	static class Recorder extends BaseAdsController {
		final List<String> heard = new ArrayList<String>();
		@Override public void onStart() { heard.add("start"); }
		@Override public void onResume() { heard.add("resume"); }
		@Override public void onPause() { heard.add("pause"); }
		@Override public void onStop() { heard.add("stop"); }
		/**
		 * Calls through to the base onDestroy; the assertion expects no "start" from the
		 * onStartAll run after destroy.
		 */
		@Override public void onDestroy() { heard.add("destroy"); super.onDestroy(); }
		@Override public void onBackPressed() { heard.add("back"); }
	}

	@Test
	public void lifecycleReachesEveryRegisteredControllerOnce() {
		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).create();
		List<Recorder> controllers = Arrays.asList(new Recorder(), new Recorder(), new Recorder());
		for (Recorder controller : controllers) {
			controller.init(game.get());
			// Registering with the same activity twice must not double the events each controller
			// hears.
			controller.init(game.get());
		}
		game.start().resume();
		game.get().onBackPressed();
		game.pause().stop().destroy();
		// Runs after destroy, so any controller still reached would record an extra "start" and
		// fail the list check.
		BaseAdsController.onStartAll();
		for (Recorder controller : controllers) {
			assertEquals(Arrays.asList("start", "resume", "back", "pause", "stop", "destroy"), controller.heard);
		}
	}
}
