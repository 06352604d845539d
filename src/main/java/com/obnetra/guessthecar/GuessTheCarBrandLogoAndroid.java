/*
 * Android launcher that hosts the game view with a bottom banner ad and carries out the game's
 * DialogListener requests. onCreate builds everything: it starts loading an interstitial,
 * initialises the AppBrain library, switches to fullscreen, and stacks the game view and banner in
 * one RelativeLayout. share() does not share directly; it posts a message to a Handler created on
 * the UI thread, whose handleMessage then calls shareImage. rate() and like() each try an app URI
 * first and fall back to a web URL when no activity can open it.
 */
package com.obnetra.guessthecar;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.appbrain.AppBrain;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.List;

public class GuessTheCarBrandLogoAndroid extends AndroidApplication implements GuessTheCarBrandLogo.DialogListener {
	/**
	 * Loaded once in onCreate and shown by showOfferwall; loading is asynchronous, so it is only
	 * ready some time after start-up.
	 */
	private InterstitialAd interstitial;
	/**
	 * Created in onCreate on the main thread, so messages sent from the game's render thread are
	 * handled on the UI thread, where starting activities is allowed.
	 */
	protected Handler handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The same AdRequest is reused below for the banner.
		interstitial = new InterstitialAd(GuessTheCarBrandLogoAndroid.this);
	    interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	    AdRequest adRequest = new AdRequest.Builder().build();
	    interstitial.loadAd(adRequest);
		
		AppBrain.init(this);
		
		final RelativeLayout layout = new RelativeLayout(this);

		// Window features must be requested before setContentView is called further down, or
		// Android rejects the request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		
		// Passes this activity as the DialogListener, linking the game's callbacks to the methods
		// below.
		View gameView = initializeForView(new GuessTheCarBrandLogo(this), false);
		
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		adView.loadAd(adRequest);

		layout.addView(gameView);
		RelativeLayout.LayoutParams adParams = 
			    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
			            RelativeLayout.LayoutParams.WRAP_CONTENT);
		// RelativeLayout overlays its children, so the banner sits pinned to the bottom edge on
		// top of the full-size game view rather than shrinking it.
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layout.addView(adView, adParams);
		setContentView(layout);
		
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if(msg!=null) {
					// A missing "save" key counts as "false", so only a message carrying "save" =
					// "true", as share() builds, leads to sharing; a missing filename becomes the
					// empty string.
					String save = "false";
					if(msg.getData().getString("save")!=null) {
						save = msg.getData().getString("save");
					}
					if(save.equals("true")) {
						String filename = "";
						if(msg.getData().getString("filename")!=null) {
							filename = msg.getData().getString("filename");
						}
						shareImage(filename);
					}
				}
			}
		};
		
	}
	
	@Override
	public void showOfferwall() {
		interstitial.show();
	}

	@Override
	public void rate() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
    	intent.setData(Uri.parse("market://details?id=com.obnetra.guessthecar"));
    	// fall back to the web page when no store handles the market: URI
    	if (getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() == 0) {
    		intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.obnetra.guessthecar"));
    	}
    	startActivity(intent);
    	
	}

	@Override
	public void share(String filename) {
		// Packs the filename into a Bundle so the actual sharing runs on the handler's thread
		// rather than the caller's.
		Message msg = handler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putString("save", "true");
		bundle.putString("filename",filename);
		msg.setData(bundle);
		handler.sendMessage(msg);
		
	}

	@Override
	public void like() {
		String FACEBOOK_URL = "https://www.facebook.com/pages/Example-Page/000000000000000";
		String FACEBOOK_PAGE_ID = "000000000000000";
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("fb://page/" + FACEBOOK_PAGE_ID));

		// fall back to the web page when nothing handles the fb: URI
		PackageManager packageManager = getPackageManager();
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		if(list.size() == 0) {
		    intent.setData(Uri.parse(FACEBOOK_URL));
		}
		startActivity(intent);
		
	}

	private void shareImage(final String filename) {
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		// When the task is later reset, the share activity is cleared from the stack instead of
		// reappearing.
		shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		shareIntent.setType("image/*");
		String path=Environment.getExternalStorageDirectory() +"/Pictures/" + filename;
		File file=new File(path);
		Uri uri = Uri.fromFile(file);
		shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
		startActivity(Intent.createChooser(shareIntent, "How do you want to share?"));            
	}

	@Override
	public void dismissPd() {
	}
	
	@Override
	public void showInGameOfferWall() {
		AppBrain.getAds().showInterstitial(this);
	}

}
