package com.obnetra.guessthecar;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

import java.util.Random;

public class GuessTheCarBrandLogo extends Game implements ApplicationListener {
	
	/**
	 * Callbacks from the shared game into platform code. The desktop launcher passes null, so
	 * callers must check callback before using it.
	 */
	public interface DialogListener {
		public void showOfferwall();
		public void rate();
		public void share(String filename);
		public void like();
		public void showInGameOfferWall();
		public void dismissPd();
	}
	
	DialogListener callback;
	
	public GuessTheCarBrandLogo(DialogListener callback) {
		this.callback = callback;
	}
	
	boolean firstTimeCreate = true;
	public final Random rand = new Random();
	
	/**
	 * Settings and Assets load before the first screen is constructed, because that screen uses
	 * them.
	 */
	@Override
	public void create() {
		Settings.load();
		Assets.load();
		setScreen(new MainMenuScreen(this, callback));
	}
	
	@Override
	public void render() {
		super.render();
	}

	/**
	 * Disposes the screen that is replaced. Screens call this from their own render, before they
	 * draw, so the old one is disposed at the start of the next frame.
	 */
	@Override
	public void setScreen(Screen screen) {
		final Screen old = getScreen();
		super.setScreen(screen);
		if (old != null) {
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					old.dispose();
				}
			});
		}
	}

	/**
	 * Disposes the current screen after Game's own dispose.
	 */
	@Override
	public void dispose() {
		super.dispose();
		getScreen().dispose();
	}
}
