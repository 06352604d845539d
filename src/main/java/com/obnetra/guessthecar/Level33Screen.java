/*
 * Runs one quiz level laid out on a 480×800 virtual screen. Its update reads new touches against
 * the top bar and four answer rows, and its draw paints the matching red or blue overlays plus a
 * timed fade-in tint. The fourth, topmost row is the right answer. Touching it marks the level
 * solved through Settings, which unlocks the next button to Level34Screen. Render calls update
 * before draw, and both share the flags, the camera and the time counter.
 */
package com.obnetra.guessthecar;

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

public class Level33Screen implements Screen, ApplicationListener {
	/**
	 * Incremented in both handleInput and draw, so each render adds twice the frame delta. It
	 * drives the back-key delay and the fade-in.
	 */
	float time = 0f;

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
	 * Each flag, once true, stays true for as long as this screen lives.
	 */
	boolean error1;
	boolean error2;
	boolean error3;
	boolean error4;
	boolean correct1;
	boolean correct2;
	boolean correct3;
	boolean correct4;
	Vector3 touchPoint;
	GuessTheCarBrandLogo.DialogListener callback;
	Random rand;

	public Level33Screen(Game game, GuessTheCarBrandLogo.DialogListener callback) {
		this.game = game;

		// With a 480 by 800 viewport centred at (240, 400), the world runs from 0 to 480 in x and
		// 0 to 800 in y, whatever the device size.
		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(480 / 2, 800 / 2, 0);
		batcher = new SpriteBatch();
		exitBounds = new Rectangle(0, 675, 115, 126);
		likeBounds = new Rectangle(130, 675, 115, 125);
		rateBounds = new Rectangle(250, 675, 115, 125);
		nextBounds = new Rectangle(370, 675, 110, 125);
		// Rows are 63 high on a 64 step, so button1 covers y 118 to 181 and button4 covers 310 to
		// 373, bottom to top.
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

		// Lets the app receive the back key that handleInput polls.
		Gdx.input.setCatchBackKey(true);
		this.callback = callback;
		rand = new Random();
	}

	public void update(float deltaTime) {
		handleInput(deltaTime);

		if (Gdx.input.justTouched()) {
			// Unprojection flips the touch's screen y (down) into world y (up) before the
			// rectangle tests.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));
			if (OverlapTester.pointInRectangle(exitBounds, touchPoint.x,
					touchPoint.y)) {
				// This frame's remaining tests and draw still run on this screen after the switch.
				game.setScreen(new MainMenuScreen(game, callback));
			}
			if (OverlapTester.pointInRectangle(likeBounds, touchPoint.x,
					touchPoint.y)) {
				if (callback != null) {
					callback.like();
				}
			}
			if (OverlapTester.pointInRectangle(rateBounds, touchPoint.x,
					touchPoint.y)) {
				if (callback != null) {
					callback.rate();
				}
			}
			if (OverlapTester.pointInRectangle(nextBounds, touchPoint.x,
					touchPoint.y)) {
				// Advancing needs the solved flag; an unsolved level only plays the wrong sound.
				if (Settings.level33) {
					// With nextFloat uniform in [0, 1), values above 0.9 give about a 10% chance
					// of the offer wall per advance.
					if (rand.nextFloat() > 0.9) {
						if (callback != null) {
							callback.showInGameOfferWall();
						}
					}

					game.setScreen(new Level34Screen(game, callback));
				} else {
					Assets.playSound(Assets.incorrectSound);
				}
			}
			if (OverlapTester.pointInRectangle(button4Bounds, touchPoint.x,
					touchPoint.y)) {
				// Right answer: raises the blue flag, stores the solved state and plays the
				// correct sound.
				correct4 = true;
				// This branch only runs when the flag is false, so the negation always stores
				// true.
				if (!Settings.level33) {
					Settings.setLevel33(!Settings.level33);
				}
				Assets.playSound(Assets.correctSound);
			}
			if (OverlapTester.pointInRectangle(button3Bounds, touchPoint.x,
					touchPoint.y)) {
				error3 = true;
				Assets.playSound(Assets.incorrectSound);
			}
			if (OverlapTester.pointInRectangle(button2Bounds, touchPoint.x,
					touchPoint.y)) {
				error2 = true;
				Assets.playSound(Assets.incorrectSound);
			}
			if (OverlapTester.pointInRectangle(button1Bounds, touchPoint.x,
					touchPoint.y)) {
				error1 = true;
				Assets.playSound(Assets.incorrectSound);
			}
		}
	}

	/**
	 * The back key is ignored until time exceeds 0.5, which takes about 0.25 s of frames because
	 * draw also adds delta. A press then shows the offer wall when a callback exists, and exits
	 * the app.
	 */
	private void handleInput(float delta) {
		time += delta;
		if (time > 0.5) {
			if (Gdx.input.isKeyPressed(Keys.BACK)) {
				if (callback != null)
					callback.showOfferwall();
				Gdx.app.exit();
			}
		}
	}

	public void draw(float delta) {
		GLCommon gl = Gdx.gl;
		// This second increment makes the fade steps below advance at twice the frame clock.
		time += delta;
		gl.glClearColor(1, 1, 1, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		guiCam.update();

		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		batcher.begin();

		// Draw action bar
		batcher.draw(Assets.actionBar, -7, 800 - 137);

		// Draw lamborghini logo
		batcher.draw(Assets.lamborghiniLogo, 100f, 390f);

		// Draw level number
		batcher.draw(Assets.three, -5, 610);
		// The two digit images side by side show the level number.
		batcher.draw(Assets.three, 20, 610);
		// While the level is unsolved, the cross is drawn over the next button.
		if (!Settings.level33) {
			batcher.draw(Assets.cross, 395, 693);
		}

		// Draw first 4 buttons
		batcher.draw(Assets.buttonBlack, 50, 310);
		batcher.draw(Assets.buttonBlack, 50, 245);
		batcher.draw(Assets.buttonBlack, 50, 180);
		batcher.draw(Assets.buttonBlack, 50, 115);

		// Draw red states
		if (error4) {
			// Overlays are drawn 2 units above the black images and after them, so they hide the
			// black state of that row.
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

		// Draw blue states
		if (correct4) {
			// Blue is drawn after red, so blue wins on a row with both flags set.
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

		// Draw answers
		// Draw lamborghini
		batcher.draw(Assets.lamborghini, 90f, 316f);
		// Draw kia
		batcher.draw(Assets.kia, 190f, 254f);
		// Draw ferrari
		batcher.draw(Assets.ferrari, 160f, 187f);
		// Draw mitsubishi
		batcher.draw(Assets.mitsubishi, 130f, 122f);

		// Drawing answer shader if correct button pushed
		if (correct4) {
			// The shade spans 675 units up from the bottom, stopping under the top bar, with the
			// tick drawn on it. Several true flags only repeat the same overlay.
			batcher.draw(Assets.shader, 0, 0, 480, 800 - 125);
			batcher.draw(Assets.tick, 80, 365);
		}
		if (correct3) {
			batcher.draw(Assets.shader, 0, 0, 480, 800 - 125);
			batcher.draw(Assets.tick, 80, 365);
		}
		if (correct2) {
			batcher.draw(Assets.shader, 0, 0, 480, 800 - 125);
			batcher.draw(Assets.tick, 80, 365);
		}
		if (correct1) {
			batcher.draw(Assets.shader, 0, 0, 480, 800 - 125);
			batcher.draw(Assets.tick, 80, 365);
		}

		// Draw fade in
		if (time > 0 && time < 0.2) {
			// These colours are applied after the frame's sprites are drawn, so they tint the next
			// frame. Alpha goes from 0 to 1 in 0.1 steps until time passes 1.1. Exact step values
			// such as 0.5 match no branch and keep the last colour.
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
			batcher.setColor(1, 1, 1, 1);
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
		// Only the batch is released here.
		batcher.dispose();
	}

	@Override
	public void render(float delta) {
		// Update precedes draw, so a touch shows in the same frame.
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

	/**
	 * This no-argument render and create are empty; the Screen render(float) does all the
	 * per-frame work.
	 */
	@Override
	public void render() {
	}
}
