/*
 * A single multiple-choice quiz screen that shows one logo and four answer buttons, then records
 * the answer in Settings. Each frame, render(delta) calls update to read input and then draw to
 * paint the frame, and both work in one 480x800 camera space. A touch on the first button marks
 * the level solved through Settings.setLevel29, and the next button only moves on to Level30Screen
 * once that flag is set. The other three answer buttons only turn red and play the wrong-answer
 * sound.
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

/**
 * The ApplicationListener callbacks are empty, so only the Screen lifecycle (render(delta),
 * dispose) does any work.
 */
public class Level29Screen implements Screen, ApplicationListener {
	/**
	 * Seconds since creation. It drives both the back-key grace period and the fade, and it grows
	 * in handleInput and again in draw, so it gains 2*delta per render call.
	 */
	float time = 0f;

	Game game;
	OrthographicCamera guiCam;
	SpriteBatch batcher;
	Rectangle exitBounds, likeBounds, rateBounds, nextBounds, button1Bounds,
			button2Bounds, button3Bounds, button4Bounds;

	/**
	 * Per-button highlight flags that draw reads to tint buttons. update only ever sets error2-4
	 * and correct1.
	 */
	boolean error1, error2, error3, error4, correct1, correct2, correct3,
			correct4;

	Vector3 touchPoint;
	GuessTheCarBrandLogo.DialogListener callback;
	Random rand;

	public Level29Screen(Game game, GuessTheCarBrandLogo.DialogListener callback) {
		this.game = game;
		// The 480x800 viewport centred at (240,400) puts world (0,0) at the bottom-left, so every
		// rectangle and draw position below uses y-up coordinates.
		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(240, 400, 0);
		batcher = new SpriteBatch();
		// The four top-bar hit areas sit side by side from y=675 upward, over the action bar image
		// drawn at y=663.
		exitBounds = new Rectangle(0, 675, 115, 126);
		likeBounds = new Rectangle(130, 675, 115, 125);
		rateBounds = new Rectangle(250, 675, 115, 125);
		nextBounds = new Rectangle(370, 675, 110, 125);
		// The answer areas are stacked 64 units apart and are each 63 high, so neighbouring
		// buttons do not share a row (button1 covers y 118..181, button2 starts at 182).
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

		// Keeps the system from acting on the back key itself, so handleInput can poll it.
		Gdx.input.setCatchBackKey(true);
		this.callback = callback;
		rand = new Random();
	}

	public void update(float deltaTime) {
		this.handleInput(deltaTime);
		if (Gdx.input.justTouched()) {
			// Turns the touch from screen pixels (y-down) into camera coordinates so it can be
			// compared with the rectangles.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(),
					Gdx.input.getY(), 0));

			if (OverlapTester.pointInRectangle(exitBounds, touchPoint.x,
					touchPoint.y)) {
				game.setScreen(new MainMenuScreen(game, callback));
			}
			if (OverlapTester.pointInRectangle(likeBounds, touchPoint.x,
					touchPoint.y) && (this.callback != null)) {
				callback.like();
			}
			if (OverlapTester.pointInRectangle(rateBounds, touchPoint.x,
					touchPoint.y) && (this.callback != null)) {
				callback.rate();
			}
			if (OverlapTester.pointInRectangle(nextBounds, touchPoint.x,
					touchPoint.y)) {
				// Settings.level29 persists the solved state, so a level solved in an earlier
				// visit can be passed straight away.
				if (Settings.level29) {
					// nextFloat is uniform in [0,1), so the in-game offer wall shows on about one
					// in ten moves forward.
					if (rand.nextFloat() > 0.9 && (this.callback != null)) {
						callback.showInGameOfferWall();
					}
					game.setScreen(new Level30Screen(game, callback));
				} else {
					Assets.playSound(Assets.incorrectSound);
				}
			}
			if (OverlapTester.pointInRectangle(button4Bounds, touchPoint.x,
					touchPoint.y)) {
				error4 = true;
				Assets.playSound(Assets.incorrectSound);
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
				correct1 = true;
				// The flag is only written when it is still false, so a second correct tap does
				// not change the setting again.
				if (! Settings.level29) {
					Settings.setLevel29(!Settings.level29);
				}
				Assets.playSound(Assets.correctSound);
			}
		}
	}

	private void handleInput(float delta) {
		time += delta;
		// Back is ignored until time passes 0.5, which, because time grows twice per frame, is
		// about a quarter second after the screen is created.
		if (time > 0.5 && Gdx.input.isKeyPressed(Keys.BACK)) {
			if (callback != null) {
				callback.showOfferwall();
			}
			Gdx.app.exit();
		}
	}

	public void draw(float delta) {

		final GLCommon gl = Gdx.gl;
		// This second increment also feeds the fade thresholds below.
		time += delta;
		gl.glClearColor(1, 1, 1, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		batcher.begin();

		batcher.draw(Assets.actionBar, -7, 663);

		batcher.draw(Assets.dodgeLogo, 100, 370);

		batcher.draw(Assets.two, -5, 610);
		batcher.draw(Assets.nine, 22, 611);

		// A cross is drawn over the next button while the level is still unsolved.
		if (!Settings.level29) {
			batcher.draw(Assets.cross, 395, 693);
		}

		batcher.draw(Assets.buttonBlack, 50, 310);
		batcher.draw(Assets.buttonBlack, 50, 245);
		batcher.draw(Assets.buttonBlack, 50, 180);
		batcher.draw(Assets.buttonBlack, 50, 115);
		// The red and blue overlays are offset 2 units above the black buttons and drawn before
		// the answer labels, so the text stays on top.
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
		batcher.draw(Assets.porsche, 130, 316);
		batcher.draw(Assets.vauxhall, 130, 252);
		batcher.draw(Assets.rollsroyce, 100, 189);
		batcher.draw(Assets.dodge, 160, 123);

		// Once any correct flag is set, a shader covers everything under the action bar and the
		// tick is drawn on top.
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

		// SpriteBatch keeps its tint across frames, so the alpha chosen here only affects sprites
		// drawn in later frames. For example, time 0.35 gives alpha 0.2. At exact boundaries such
		// as 0.2, no branch matches and the previous tint stays.
		if (time > 0 && time < 0.2) {
			batcher.setColor(1f, 1f, 1f, 0f);
		}
		if (time > 0.2 && time < 0.3) {
			batcher.setColor(1f, 1f, 1f, 0.1f);
		}
		if (time > 0.3 && time < 0.4) {
			batcher.setColor(1f, 1f, 1f, 0.2f);
		}
		if (time > 0.4 && time < 0.5) {
			batcher.setColor(1f, 1f, 1f, 0.3f);
		}
		if (time > 0.5 && time < 0.6) {
			batcher.setColor(1f, 1f, 1f, 0.4f);
		}
		if (time > 0.6 && time < 0.7) {
			batcher.setColor(1f, 1f, 1f, 0.5f);
		}
		if (time > 0.7 && time < 0.8) {
			batcher.setColor(1f, 1f, 1f, 0.6f);
		}
		if (time > 0.8 && time < 0.9) {
			batcher.setColor(1f, 1f, 1f, 0.7f);
		}
		if (time > 0.9 && time < 1) {
			batcher.setColor(1f, 1f, 1f, 0.8f);
		}
		if (time > 1 && time < 1.1) {
			batcher.setColor(1f, 1f, 1f, 0.9f);
		}
		if (time > 1.1) {
			batcher.setColor(1f, 1f, 1f, 1f);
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
		// The batch holds GPU resources and is created per screen, so each screen must free its
		// own.
		batcher.dispose();
	}

	@Override
	public void render(float delta) {
		// Input is handled before drawing, so a tap shows up in the same frame.
		this.update(delta);
		this.draw(delta);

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
