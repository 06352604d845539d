/*
 * Shows the next car-logo question with four named answer rows, where only the top row counts as
 * right. Each frame render(float) runs update, which handles the back key and maps a tap into the
 * 480 by 800 camera space to test the top-bar actions and answer rows, and then draw, which
 * renders the outcome of those tests. A correct tap stores the level as solved through Settings,
 * which removes the cross and lets next open Level25Screen; the other rows only turn red. Flags
 * set by taps stay set until a new instance is built.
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

public class Level24Screen implements Screen, ApplicationListener {

	/**
	 * Elapsed seconds, incremented once in handleInput and once in draw, so a frame of delta 0.02
	 * adds 0.04.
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
	 * Highlight flags read by draw; nothing here resets them.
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
	DialogListener callback;
	Random rand;

	public Level24Screen(Game game, DialogListener callback) {
		this.game = game;
		// The camera's origin ends up at the bottom-left corner, so larger y values are higher on
		// screen.
		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(240, 400, 0);
		batcher = new SpriteBatch();
		exitBounds = new Rectangle(0, 675, 115, 126);
		likeBounds = new Rectangle(130, 675, 115, 125);
		rateBounds = new Rectangle(250, 675, 115, 125);
		nextBounds = new Rectangle(370, 675, 110, 125);
		// Rows sit at y 118, 182, 246 and 310, each 63 tall, leaving no shared point between
		// neighbours.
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
		// Needed so the back key reaches handleInput instead of leaving the app directly.
		Gdx.input.setCatchBackKey(true);
		this.callback = callback;
		rand = new Random();
	}

	public void update(float deltaTime) {
		handleInput(deltaTime);

		if (Gdx.input.justTouched()) {
			// Converts the screen touch, whose y grows downward, into the y-up world space of the
			// bounds.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));

			if (OverlapTester.pointInRectangle(exitBounds, touchPoint.x,
					touchPoint.y)) {
				// The rest of the checks still run after this, but no answer row overlaps the bar
				// above y 675.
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
				// Advancing needs the solved flag in Settings; an unsolved level answers next with
				// the wrong-answer sound.
				if (Settings.level24) {
					// A uniform draw in [0, 1) above 0.9 sends about 10 percent of advances
					// through the offer wall first.
					if (rand.nextFloat() > 0.9 && callback != null) {
						callback.showInGameOfferWall();
					}
					game.setScreen(new Level25Screen(game, callback));
				} else {
					Assets.playSound(Assets.incorrectSound);
				}
			}

			if (OverlapTester.pointInRectangle(button4Bounds, touchPoint.x,
					touchPoint.y)) {
				correct4 = true;
				// Sets the stored flag only when it is still false, so repeated correct taps never
				// clear it.
				if (!Settings.level24) {
					Settings.setLevel24(!Settings.level24);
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

	private void handleInput(float delta) {
		time += delta;

		// With time growing twice per frame, the back key stays ignored for about the first
		// quarter second.
		if (time > 0.5 && Gdx.input.isKeyPressed(Keys.BACK)) {
			if (callback != null)
				callback.showOfferwall();
			Gdx.app.exit();
		}
	}

	/**
	 * Draw order matters: highlights over black buttons, names over highlights, then overlay and
	 * tick over everything below the top bar.
	 */
	public void draw(float delta) {
		GLCommon gl = Gdx.gl;
		time += delta;

		gl.glClearColor(1, 1, 1, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		batcher.begin();
		batcher.draw(Assets.actionBar, -7, 663);
		batcher.draw(Assets.smartLogo, 90, 450);
		batcher.draw(Assets.two, -5, 610);
		batcher.draw(Assets.four, 20, 612);

		// The cross marks next as locked until this level is solved.
		if (!Settings.level24) {
			batcher.draw(Assets.cross, 395, 693);
		}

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

		batcher.draw(Assets.smart, 175, 317);
		batcher.draw(Assets.saab, 170, 252);
		batcher.draw(Assets.astonMartin, 80, 188);
		batcher.draw(Assets.lotus, 175, 123);

		if (correct4) {
			// The overlay stops at y 675, so the top bar is never covered.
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

		// These alpha steps take effect on the following frame, since the colour is set after this
		// frame's draws and the batch keeps it; alpha rises from 0 at time 0.2 to 1 after 1.1, and
		// an exact boundary value keeps the old colour.
		if (time > 0 && time < 0.2) {
			batcher.setColor(1, 1, 1, 0f);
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

		if (time > 0.9 && time < 1.0) {
			batcher.setColor(1, 1, 1, 0.8f);
		}

		if (time > 1.0 && time < 1.1) {
			batcher.setColor(1, 1, 1, 0.9f);
		}

		if (time > 1.1) {
			batcher.setColor(1, 1, 1, 1f);
		}

		batcher.end();
	}

	@Override
	public void create() {

	}

	@Override
	public void render() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// Releases the batch built in the constructor.
		batcher.dispose();
	}

	@Override
	public void render(float delta) {
		// Input first, then drawing, so the frame shows the state the tap just changed.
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

}
