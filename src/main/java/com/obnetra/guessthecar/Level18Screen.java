/*
 * Shows quiz level 18 as a libGDX screen: a logo, four stacked answer buttons and a top bar with
 * exit, like, rate and next areas. Each frame, render calls update, which turns a new touch into
 * camera coordinates and tests it against every area, then draw, which paints the scene from the
 * boolean flags update has set. Picking the correct answer sets Settings.level18 through
 * Settings.setLevel18. That flag then hides the cross and lets the next area open Level19Screen.
 * The shared time field drives both the back-key grace period and the fade-in tint.
 */
package com.obnetra.guessthecar;

import com.obnetra.guessthecar.GuessTheCarBrandLogo.DialogListener;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import java.util.Random;

/**
 * Only the Screen callbacks carry logic; the ApplicationListener create and no-argument render
 * methods are empty.
 */
public class Level18Screen implements Screen, ApplicationListener {
	/**
	 * Seconds this screen has been active, counted from zero at construction; it gates the back
	 * key and picks the fade alpha.
	 */
	float time = 0;
	Game game;
	OrthographicCamera guiCam;
	SpriteBatch batcher;
	Rectangle exitBounds;
	Rectangle likeBounds;
	Rectangle rateBounds;
	Rectangle nextBounds;
	Rectangle button1Bounds;
	Rectangle button2Bounds;
	Rectangle button3Bounds;
	Rectangle button4Bounds;
	/**
	 * Set once a wrong button is touched and never cleared, so its red overlay stays for the life
	 * of this screen.
	 */
	boolean error1, error2, error3, error4;
	/**
	 * Only correct3 is ever set here, by a touch on button 3.
	 */
	boolean correct1, correct2, correct3, correct4;
    Vector3 touchPoint;
    DialogListener callback;
    Random rand;

	public Level18Screen(Game game, DialogListener callback) {
		this.game = game;
		// A 480x800 viewport centred at (240, 400) makes world coordinates run from 0 to 480
		// across and 0 to 800 up, whatever the device resolution.
		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(240,400, 0);
		batcher = new SpriteBatch();
	    exitBounds = new Rectangle(0, 675, 115, 126);
	    likeBounds = new Rectangle(130, 675, 115, 125);
	    rateBounds = new Rectangle(250, 675, 115, 125);
	    nextBounds = new Rectangle(370, 675, 110, 125);
	    // Answer areas stack upward in 64-unit steps: button 1 is lowest at y=118 and button 4
	    // highest at y=310.
	    button1Bounds = new Rectangle(55, 118, 384, 63);
	    button2Bounds = new Rectangle(55, 182, 384, 63);
	    button3Bounds = new Rectangle(55, 246, 384, 63);
	    button4Bounds = new Rectangle(55, 310, 384, 63);
	    error1 = false;
	    error2 = false;
	    error3 = false;
	    error4 = false;
	    correct1 = false;
	    correct2 = false;
	    correct3 = false;
	    correct4 = false;
	    touchPoint = new Vector3();
	    // Catches BACK so the system does not handle it, letting handleInput decide what BACK
	    // does.
	    Gdx.input.setCatchBackKey(true);
	    this.callback = callback;
	    rand = new Random();
	}

	public void update(float deltaTime) {
		handleInput(deltaTime);
		if (Gdx.input.justTouched()) {
			// Unproject turns the screen touch, whose y grows downward, into camera space. For
			// example, a touch at the top edge of the screen lands near y=800.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (OverlapTester.pointInRectangle(exitBounds, touchPoint.x, touchPoint.y)) {
				// Replaces this screen with a new MainMenuScreen; the remaining checks still run
				// on the same touch.
				game.setScreen(new MainMenuScreen(game, callback));
			}
			if (OverlapTester.pointInRectangle(likeBounds, touchPoint.x, touchPoint.y)) {
				if (callback != null) {
					callback.like();
				}
			}
			if (OverlapTester.pointInRectangle(rateBounds, touchPoint.x, touchPoint.y)) {
				if (callback != null) {
					callback.rate();
				}
			}
			if (OverlapTester.pointInRectangle(nextBounds, touchPoint.x, touchPoint.y)) {
				// Next only works once this level has been solved; before that it plays the
				// incorrect sound.
				if (Settings.level18) {
					// nextFloat returns a value in [0, 1), so the offer wall appears on about one
					// in ten advances.
					if (rand.nextFloat() > 0.9) {
						if (callback != null) {
							callback.showInGameOfferWall();			
						}			
					}
					game.setScreen(new Level19Screen(game, callback));
				} else {
					Assets.playSound(Assets.incorrectSound);
				}
			}
			if (OverlapTester.pointInRectangle(button4Bounds, touchPoint.x, touchPoint.y)) {
				error4 = true;
				Assets.playSound(Assets.incorrectSound);
			}
			// Button 3 is the correct answer for this level.
			if (OverlapTester.pointInRectangle(button3Bounds, touchPoint.x, touchPoint.y)) {
				correct3 = true;
				if (Settings.level18 == false) {
					// Runs only while the flag is false, so the negation always stores true.
					Settings.setLevel18(!Settings.level18);
				}
				Assets.playSound(Assets.correctSound);
			}
			if (OverlapTester.pointInRectangle(button2Bounds, touchPoint.x, touchPoint.y)) {
				error2 = true;
				Assets.playSound(Assets.incorrectSound);
			}
			if (OverlapTester.pointInRectangle(button1Bounds, touchPoint.x, touchPoint.y)) {
				error1 = true;
				Assets.playSound(Assets.incorrectSound);
			}
		}
	}

	private void handleInput(float delta) {
	    time = time + delta;
		// The 0.5 s delay ignores a BACK press that is still held from the previous screen.
		if (time > 0.5 && Gdx.input.isKeyPressed(Keys.BACK)) {
			if (callback != null)
				callback.showOfferwall();
			Gdx.app.exit();
		}
	}

	public void draw(float delta) {
		GLCommon gl = Gdx.gl;
		// time also advances here, so it moves forward twice per rendered frame.
		time = time + delta;
		gl.glClearColor(1, 1, 1, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		batcher.begin();
		batcher.draw(Assets.actionBar, -7, 663);
		batcher.draw(Assets.jaguarLogo, 95, 410);
		batcher.draw(Assets.one, -5, 610);
		batcher.draw(Assets.eight, 17, 612);
		// The cross stays visible on the next area until the level is solved.
		if (Settings.level18 == false) {
			batcher.draw(Assets.cross, 395, 693);
		}
		// Base buttons are drawn first, then the red or blue overlays, then the brand labels, so
		// the text sits on top of the overlays.
		batcher.draw(Assets.buttonBlack, 50, 310);
		batcher.draw(Assets.buttonBlack, 50, 245);
		batcher.draw(Assets.buttonBlack, 50, 180);
		batcher.draw(Assets.buttonBlack, 50, 115);
		if (error4) {
			batcher.draw(Assets.buttonRed, 50, 312);
		}
		if (error3) {
			batcher.draw(Assets.buttonRed, 50, 247);
		}
		if (error2) {
			batcher.draw(Assets.buttonRed, 50, 182);
		}
		if (error1) {
			batcher.draw(Assets.buttonRed, 50, 117);
		}
		if (correct4) {
			batcher.draw(Assets.buttonBlue, 50, 312);
		}
		if (correct3) {
			batcher.draw(Assets.buttonBlue, 50, 247);
		}
		if (correct2) {
			batcher.draw(Assets.buttonBlue, 50, 182);
		}
		if (correct1) {
			batcher.draw(Assets.buttonBlue, 50, 117);
		}
		batcher.draw(Assets.vauxhall, 125, 317);
		batcher.draw(Assets.jaguar, 150, 252);
		batcher.draw(Assets.audi, 165, 187);
		batcher.draw(Assets.bugatti, 150, 122);
		// A solved level dims the area below the top bar with the shader and draws a tick over the
		// logo.
		if (correct4) {
			batcher.draw(Assets.shader, 0, 0, 480, 675);
			batcher.draw(Assets.tick, 80, 365);
		}
		if (correct3) {
			batcher.draw(Assets.shader, 0, 0, 480, 675);
			batcher.draw(Assets.tick, 80, 365);
		}
		if (correct2) {
			batcher.draw(Assets.shader, 0, 0, 480, 675);
			batcher.draw(Assets.tick, 80, 365);
		}
		if (correct1) {
			batcher.draw(Assets.shader, 0, 0, 480, 675);
			batcher.draw(Assets.tick, 80, 365);
		}
		// The batch tint is chosen after everything has been drawn. It takes effect on the next
		// frame's sprites, raising alpha by 0.1 each 0.1 s from 0 to full at 1.1 s. At an exact
		// boundary such as 0.2, no branch matches, so the previous tint stays.
		if (time > 0 && time < 0.2) {
			batcher.setColor(1, 1, 1, 0);
		}
		if (time > 0.2 && time < 0.3) {
			batcher.setColor(1, 1, 1, 0.1f);
		}
		if (time > 0.3 && time < 0.4) {
			batcher.setColor(1, 1, 1, 0.2f);
		}
		if (time > 0.4 && time < 0.5) {
			batcher.setColor(1, 1, 1, 0.3f);
		}
		if (time > 0.5 && time < 0.6) {
			batcher.setColor(1, 1, 1, 0.4f);
		}
		if (time > 0.6 && time < 0.7) {
			batcher.setColor(1, 1, 1, 0.5f);
		}
		if (time > 0.7 && time < 0.8) {
			batcher.setColor(1, 1, 1, 0.6f);
		}
		if (time > 0.8 && time < 0.9) {
			batcher.setColor(1, 1, 1, 0.7f);
		}
		if (time > 0.9 && time < 1) {
			batcher.setColor(1, 1, 1, 0.8f);
		}
		if (time > 1 && time < 1.1) {
			batcher.setColor(1, 1, 1, 0.9f);
		}
		if (time > 1.1) {
			batcher.setColor(1, 1, 1, 1f);
		}
		batcher.end();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// The SpriteBatch is created in the constructor and released only here.
		batcher.dispose();
	}

	@Override
	public void render(float delta) {
		// Input is processed before drawing, so a touch's overlay appears in the same frame.
		update(delta);
		draw(delta);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void hide() {
	}

	@Override
	public void show() {
	}

	@Override
	public void create() {
	}

	@Override
	public void render() {
	}
}
