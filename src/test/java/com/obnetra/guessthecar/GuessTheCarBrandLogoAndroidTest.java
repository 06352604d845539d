/*
 * Runs the Android activity under Robolectric and checks its start-up layout and ad loading, and
 * that rate, like, share and the two offer walls start the expected intents or show interstitials.
 * The assertions read what the ad classes recorded through fields such as loadedRequest, shown and
 * interstitialsShown. Intent fallbacks are tested by first resolving with no handler, then
 * registering one with Robolectric's package manager and calling again.
 */
package com.obnetra.guessthecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.appbrain.AppBrain;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuessTheCarBrandLogoAndroidTest {
	GuessTheCarBrandLogoAndroid activity;

	@Before
	public void setUp() {
		// libGDX 0.9.9 has no Arm library, and nothing that runs here needs one.
		GdxNativesLoader.disableNativesLoading = true;
		// setup() takes the activity through create, start and resume, so each test sees it fully
		// started.
		activity = Robolectric.buildActivity(GuessTheCarBrandLogoAndroid.class).setup().get();
	}

	/**
	 * Reads the activity's private interstitial field by reflection so the tests can inspect its
	 * recorded request and show count.
	 */
	InterstitialAd interstitial() throws Exception {
		java.lang.reflect.Field field = GuessTheCarBrandLogoAndroid.class.getDeclaredField("interstitial");
		field.setAccessible(true);
		return (InterstitialAd) field.get(activity);
	}

	@Test
	public void startBuildsTheFullScreenLayoutAndLoadsTheAds() throws Exception {
		assertEquals("com.obnetra.guessthecar", activity.getPackageName());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// The root view the activity set holds the game's GL view first, then the banner.
		RelativeLayout layout = (RelativeLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(2, layout.getChildCount());
		assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
		AdView banner = (AdView) layout.getChildAt(1);
		assertSame(AdSize.SMART_BANNER, banner.adSize);
		assertNotNull(banner.loadedRequest);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
		// getRules() stores TRUE (-1) for a rule added without an anchor view, here the bottom
		// alignment.
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertNotNull(interstitial().loadedRequest);
		assertSame(activity, AppBrain.initContext);
	}

	/**
	 * Builds a minimal activity entry the faked package manager can return when resolving an
	 * intent; only the package and class names are set.
	 */
	static ResolveInfo handler(String name) {
		ResolveInfo handler = new ResolveInfo();
		handler.activityInfo = new ActivityInfo();
		handler.activityInfo.packageName = name;
		handler.activityInfo.name = name + ".Main";
		return handler;
	}

	@Test
	public void rateOpensTheMarketPageOrFallsBackToTheWebPage() {
		// With no app registered for market links, rate falls back to the store's web page.
		activity.rate();
		assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.obnetra.guessthecar"),
				shadowOf(activity).getNextStartedActivity().getData());

		// Once an activity resolves this market intent, rate must open the market URI instead.
		Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.obnetra.guessthecar"));
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, handler("store.app"));
		activity.rate();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(market.getData(), intent.getData());
	}

	@Test
	public void likeOpensThePageAppOrFallsBackToTheWebPage() {
		// With no handler for the page link, like opens a web page; only its https scheme is
		// checked.
		activity.like();
		assertEquals("https", shadowOf(activity).getNextStartedActivity().getData().getScheme());

		// After a handler is registered for this page URI, like must start it directly.
		Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(page, handler("page.app"));
		activity.like();
		assertEquals(page.getData(), shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void shareOpensAChooserThatSendsTheImage() {
		activity.share("screenshot.jpg");
		// Runs the tasks queued on the main looper, so a chooser started from a posted task is
		// recorded before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The stream must point at the given file name under a Pictures directory; the full URI is
		// the failure message.
		assertTrue(stream.toString(), stream.getPath().endsWith("/Pictures/screenshot.jpg"));
	}

	@Test
	public void offerWallsShowTheInterstitials() throws Exception {
		// The plain offer wall shows the activity's own interstitial once.
		activity.showOfferwall();
		assertEquals(1, interstitial().shown);
		// The in-game wall goes through AppBrain, so its count is taken relative to the total
		// before the call, and it must be shown in this activity.
		int shown = AppBrain.getAds().interstitialsShown;
		activity.showInGameOfferWall();
		assertEquals(shown + 1, AppBrain.getAds().interstitialsShown);
		assertSame(activity, AppBrain.getAds().shownIn);
	}
}
