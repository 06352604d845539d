/*
 * Shows quiz level 19 with the same layout and flow as the level 18 screen: an Audi logo, four
 * answer buttons, and a top bar with exit, like, rate and next areas. render runs update, then
 * draw. update maps a fresh touch into the 480x800 camera space and sets error or correct flags,
 * and draw paints from those flags. Choosing button 4 stores Settings.level19 through setLevel19.
 * That unlocks the next area, which leads to Level20Screen, and removes the cross. The time field
 * drives the back-key delay and the fade-in tint.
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
public class Level19Screen implements Screen, ApplicationListener {
	/**
	 * Seconds this screen has been active, starting at zero; it gates the back key and picks the
	 * fade alpha.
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
	boolean error1, error2, error3, error4;
	/**
	 * Only correct4 is ever set here; each flag stays set once raised.
	 */
	boolean correct1, correct2, correct3, correct4;
    Vector3 touchPoint;
    DialogListener callback;
    Random rand;


	public Level19Screen(Game game, DialogListener callback) {
		this.game = game;
		guiCam = new OrthographicCamera(480, 800);
		// Centring the camera at (240, 400) makes world coordinates span 0 to 480 across and 0 to
		// 800 up.
		guiCam.position.set(240, 400, 0);
		batcher = new SpriteBatch();
	    exitBounds = new Rectangle(0, 675, 115, 126);
	    likeBounds = new Rectangle(130, 675, 115, 125);
	    rateBounds = new Rectangle(250, 675, 115, 125);
	    nextBounds = new Rectangle(370, 675, 110, 125);
	    // Answer areas are 63 units high and stack upward from button 1 at y=118 to button 4 at
	    // y=310.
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
	    // Catches BACK so handleInput can act on it instead of the system.
	    Gdx.input.setCatchBackKey(true);
	    this.callback = callback;
	    rand = new Random();
	}

	public void update(float deltaTime) {
		handleInput(deltaTime);
		if (Gdx.input.justTouched()) {
			// The screen y grows downward, and unproject flips it into the camera's upward y so
			// the touch can be compared with the bounds.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (OverlapTester.pointInRectangle(exitBounds, touchPoint.x, touchPoint.y)) {
				// The screen switches to a new MainMenuScreen, but the remaining area checks still
				// test this same touch.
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
				// Advancing requires this level to be solved; otherwise it plays the incorrect
				// sound.
				if (Settings.level19) {
					// With nextFloat in [0, 1), the in-game offer wall shows on roughly 10% of
					// advances.
					if (rand.nextFloat() > 0.9) {
						if (callback != null) {
							callback.showInGameOfferWall();			
						}			
					}
					game.setScreen(new Level20Screen(game, callback));
				} else {
					Assets.playSound(Assets.incorrectSound);
				}
			}
			// Button 4 is this level's correct answer.
			if (OverlapTester.pointInRectangle(button4Bounds, touchPoint.x, touchPoint.y)) {
				correct4 = true;
				if (Settings.level19 == false) {
					// Reached only when the flag is false, so it always stores true.
					Settings.setLevel19(!Settings.level19);
				}
				Assets.playSound(Assets.correctSound);
			}
			if (OverlapTester.pointInRectangle(button3Bounds, touchPoint.x, touchPoint.y)) {
				error3 = true;
				Assets.playSound(Assets.incorrectSound);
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
		// BACK is ignored for the first half second, so a press still held from the last screen
		// does not exit.
		if (time > 0.5 && Gdx.input.isKeyPressed(Keys.BACK)) {
			if (callback != null)
				callback.showOfferwall();
			Gdx.app.exit();
		}
	}

	public void draw(float delta) {
		GLCommon gl = Gdx.gl;
		// Adding delta here as well as in handleInput means time grows by 2 × delta per frame.
		time = time + delta;
		gl.glClearColor(1, 1, 1, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		batcher.begin();
		batcher.draw(Assets.actionBar, -7, 663);
		batcher.draw(Assets.audiLogo, 95, 430);
		batcher.draw(Assets.one, -5, 610);
		batcher.draw(Assets.nine, 17, 612);
		// The cross on the next area disappears once the level is solved.
		if (Settings.level19 == false) {
			batcher.draw(Assets.cross, 395, 693);
		}
		// Drawing order matters: base buttons, then red or blue overlays, then labels, so the
		// labels stay readable.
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
		batcher.draw(Assets.audi, 165, 315);
		batcher.draw(Assets.bugatti, 155, 252);
		batcher.draw(Assets.astonMartin, 85, 187);
		batcher.draw(Assets.nissan, 150, 122);
		// A correct answer dims everything below the top bar and draws the tick.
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
		// The tint set here applies to sprites drawn in the next frame, fading in from alpha 0 to
		// 1 by 1.1 s in 0.1 steps. At an exact value such as 0.5, no range matches, so the tint is
		// unchanged.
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
		// The batch allocated in the constructor is released only here.
		batcher.dispose();
	}

	@Override
	public void render(float delta) {
		// The update runs first, so a new touch shows its overlay in the same frame.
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
