/*
 * Runs one quiz level: a logo is shown over four answer rows, and a tap on the top row
 * (button4Bounds) records the level as solved in Settings so the next button can open
 * Level14Screen. Each frame, render calls update to handle taps and then draw to paint, both in
 * one 480x800 camera space. The error and correct flags carry tap results from update to draw. The
 * time field gates the back key and steps the fade-in. The top bar offers the main menu, the like
 * and rate callbacks, and the next level.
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

public class Level13Screen implements Screen, ApplicationListener {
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
	 * Set to true on a tap and never cleared, so a row keeps its red or blue highlight for the
	 * life of this instance.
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
	/**
	 * Both handleInput and draw add the frame delta, so this grows by twice the elapsed time, e.g.
	 * about 0.033 per frame at 60 frames per second.
	 */
	float time = 0;
	GuessTheCarBrandLogo.DialogListener callback;

	Random rand;

	public Level13Screen(Game game, GuessTheCarBrandLogo.DialogListener callback) {
		this.game = game;

		// World coordinates span x 0 to 480 and y 0 to 800 whatever the screen size, because the
		// camera is 480x800 and centred on (240, 400).
		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(240, 400, 0);
		batcher = new SpriteBatch();

		// The answer rows are 63 units high at y 118, 182, 246 and 310, so button4 covers 310 to
		// 373; the four top-bar areas begin at y 675.
		exitBounds = new Rectangle(0, 675, 115, 126);
		likeBounds = new Rectangle(130, 675, 115, 125);
		rateBounds = new Rectangle(250, 675, 115, 125);
		nextBounds = new Rectangle(370, 675, 110, 125);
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
		// With the back key caught, the system does not handle it, and handleInput decides what it
		// does.
		Gdx.input.setCatchBackKey(true);

		this.callback = callback;

		rand = new Random();

	}

	public void update(float deltaTime) {
		handleInput(deltaTime);

		if (Gdx.input.justTouched()) {
			// Converts the pixel touch, whose y axis points down, into camera units, whose y axis
			// points up, before any hit test.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(),
					Gdx.input.getY(), 0));

			// Every rectangle is checked independently, even after setScreen; since none overlap,
			// a tap fires at most one branch.
			if (OverlapTester.pointInRectangle(exitBounds, touchPoint.x,
					touchPoint.y))
				game.setScreen(new MainMenuScreen(game, callback));
			if (OverlapTester.pointInRectangle(likeBounds, touchPoint.x,
					touchPoint.y)) {

				if (callback != null)
					callback.like();
			}
			if (OverlapTester.pointInRectangle(rateBounds, touchPoint.x,
					touchPoint.y)) {
				if (callback != null)
					callback.rate();
			}
			if (OverlapTester.pointInRectangle(nextBounds, touchPoint.x,
					touchPoint.y)) {
				if (Settings.level13) {

					// A random float above 0.9 (about a 10% chance) shows the in-game offer wall
					// before moving to the next level.
					if (rand.nextFloat() > 0.9)
						if (callback != null)
							callback.showInGameOfferWall();

					game.setScreen(new Level14Screen(game, callback));
				} else {

					Assets.playSound(Assets.incorrectSound);

				}
			}

			if (OverlapTester.pointInRectangle(button4Bounds, touchPoint.x,
					touchPoint.y)) {
				// Row 4 holds the right answer here; the level flag is set only while it is still
				// false, and later taps only replay the sound.
				correct4 = true;
				
				if (!Settings.level13) {
					Settings.setLevel13(!Settings.level13);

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
		// Back is ignored until time passes 0.5, about 0.25 s of real frames since draw also adds
		// to time, so a key still held when the screen opens does not exit at once.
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
		// This is the second time increment in the frame, which makes the fade bands run at double
		// speed.
		time += delta;

		gl.glClearColor(1, 1, 1, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		batcher.begin();

		batcher.draw(Assets.actionBar, -7, 663);
		batcher.draw(Assets.subaruLogo, 95, 430);

		batcher.draw(Assets.one, -5, 610);
		batcher.draw(Assets.three, 17, 610);

		// The cross covers the next button only while the level is unsolved, matching update,
		// which then plays the incorrect sound for next.
		if (!Settings.level13)
			batcher.draw(Assets.cross, 395, 693);

		batcher.draw(Assets.buttonBlack, 50, 310);
		batcher.draw(Assets.buttonBlack, 50, 245);
		batcher.draw(Assets.buttonBlack, 50, 180);
		batcher.draw(Assets.buttonBlack, 50, 115);

		// red highlight for wrong answers, blue for the right one
		
		if (error4)
			batcher.draw(Assets.buttonRed, 50, 312);
		if (error3)
			batcher.draw(Assets.buttonRed, 50, 247);
		if (error2)
			batcher.draw(Assets.buttonRed, 50, 182);
		if (error1)
			batcher.draw(Assets.buttonRed, 50, 117);

		if (correct4)
			batcher.draw(Assets.buttonBlue, 50, 312);
		if (correct3)
			batcher.draw(Assets.buttonBlue, 50, 247);
		if (correct2)
			batcher.draw(Assets.buttonBlue, 50, 182);
		if (correct1)
			batcher.draw(Assets.buttonBlue, 50, 117);

		// Labels go on top of the highlights; the top row shows subaru, which matches the right
		// answer on row 4, then saab, nissan and cadillac.
		batcher.draw(Assets.subaru, 150, 320);
		batcher.draw(Assets.saab, 175, 252);
		batcher.draw(Assets.nissan, 155, 187);
		batcher.draw(Assets.cadillac, 130, 118);

		// A solved level dims the area below the top bar with a 480x675 shader and shows the tick
		// over it.
		if (correct4) {
			batcher.draw(Assets.shader, 0, 0, 480, 675);
			batcher.draw(Assets.tick, 80, 365);
		}
		if (correct3){
			batcher.draw(Assets.shader, 0, 0, 480, 675);
			batcher.draw(Assets.tick, 80, 365);
		}
		if (correct2) {
			batcher.draw(Assets.shader, 0, 0, 480, 675);
			batcher.draw(Assets.tick, 80, 365);
		}
		if(correct1) {
			batcher.draw(Assets.shader, 0, 0, 480, 675);
			batcher.draw(Assets.tick, 80, 365);
		}

		// fade the batch colour in over the first ~1.1 seconds
		if (time > 0 && time < 0.2)
			batcher.setColor(1, 1, 1, 0);
		// Alpha is set after this frame's sprites are queued, so it shows on the following frame,
		// since the batch keeps its colour. A time exactly on a band edge, such as 0.5, fits no
		// band and keeps the last alpha; e.g. time 0.75 gives 0.6.
		if (time > 0.2 && time < 0.3)
			batcher.setColor(1, 1, 1, 0.1f);
		if (time > 0.3 && time < 0.4)
			batcher.setColor(1, 1, 1, 0.2f);
		if (time > 0.4 && time < 0.5)
			batcher.setColor(1, 1, 1, 0.3f);
		if (time > 0.5 && time < 0.6)
			batcher.setColor(1, 1, 1, 0.4f);
		if (time > 0.6 && time < 0.7)
			batcher.setColor(1, 1, 1, 0.5f);
		if (time > 0.7 && time < 0.8)
			batcher.setColor(1, 1, 1, 0.6f);
		if (time > 0.8 && time < 0.9)
			batcher.setColor(1, 1, 1, 0.7f);
		if (time > 0.9 && time < 1.0f)
			batcher.setColor(1, 1, 1, 0.8f);
		if (time > 1.0f && time < 1.1)
			batcher.setColor(1, 1, 1, 0.9f);
		if (time > 1.1)
			batcher.setColor(1, 1, 1, 1);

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
		batcher.dispose();
	}

	@Override
	public void render(float delta) {
		// Drawing after update lets a tap's highlight appear in the same frame; after a screen
		// switch this screen still draws once more.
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
