/*
 * One quiz level: it shows a logo and four answer rows, and the only correct row is the top one
 * (button4). Each frame, render calls update and then draw. update reads a tap in camera space,
 * flips per-row flags and may switch screens. draw paints from those flags and from
 * Settings.level36. The shared time field drives both the back-key delay and the fade-in alpha.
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

public class Level36Screen implements Screen, ApplicationListener {
	
	/**
	 * Seconds accumulated by both handleInput and draw. render calls both each frame, so time
	 * grows by twice the frame delta.
	 */
	float time = 0;
	Game game;
	OrthographicCamera guiCam;
	SpriteBatch batcher;

	/**
	 * Touch zones in the 480x800 camera space, with y measured upward from the bottom edge. The
	 * four bounds above y 675 sit in the action bar.
	 */
	Rectangle exitBounds;
	Rectangle likeBounds;
	Rectangle rateBounds;
	Rectangle nextBounds;
	Rectangle button1Bounds;
	Rectangle button2Bounds;
	Rectangle button3Bounds;
	Rectangle button4Bounds;
	/**
	 * Row flags that are set on a tap and never cleared. A row can end up with both a red overlay
	 * and a blue one only if both of its flags get set.
	 */
	boolean error1, error2, error3, error4;
	boolean correct1, correct2,correct3,correct4;

	Vector3 touchPoint;

	GuessTheCarBrandLogo.DialogListener callback;
	Random rand;
	
	public Level36Screen (Game game, GuessTheCarBrandLogo.DialogListener callback) {
		this.game = game;

		// Fixed virtual viewport centred at (240, 400), so world x runs 0..480 and y runs 0..800
		// whatever the device resolution.
		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(480 / 2, 800 / 2, 0);
		batcher = new SpriteBatch();

		exitBounds = new Rectangle (0, 675, 115, 126);
		likeBounds = new Rectangle (130, 675, 115, 125);
		rateBounds = new Rectangle (250, 675, 115, 125);
		nextBounds = new Rectangle (370, 675, 110, 125);
		
		// The rows stack upward, 63 high and spaced 64 apart: button1 covers y 118..181 at the
		// bottom and button4 starts at 310 at the top.
		button1Bounds = new Rectangle (55, 118,384, 63);
		button2Bounds = new Rectangle (55,182,384, 63);
		button3Bounds = new Rectangle (55,246,384, 63);
		button4Bounds = new Rectangle (55,310,384, 63);
		
		error1 = false;
		error2 = false;
		error3 = false;
		error4 = false;
		
		correct1 = false;
		correct2 = false;
		correct3 = false;
		correct4 = false;
		
		touchPoint = new Vector3();

		// Catching the back key keeps the platform from acting on it itself, so handleInput can
		// handle it.
		Gdx.input.setCatchBackKey(true);
		this.callback = callback;
		
		rand = new Random();
	}

	public void update (float deltaTime) {
		handleInput(deltaTime);
		
		if (Gdx.input.justTouched()) {
			// unproject turns window pixels (y down) into camera coordinates (y up), so a tap near
			// the top of the screen lands near y 800.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

			// None of these checks returns early, so every zone below is still tested against the
			// same tap after setScreen.
			if (OverlapTester.pointInRectangle (exitBounds, touchPoint.x, touchPoint.y)) {
				game.setScreen(new MainMenuScreen(game, callback));
			}
			
			if (OverlapTester.pointInRectangle (likeBounds, touchPoint.x, touchPoint.y) && callback != null) {
				callback.like();
			}
			
			if (OverlapTester.pointInRectangle (rateBounds, touchPoint.x, touchPoint.y) && callback != null) {
				callback.rate();
			}
			
			if (OverlapTester.pointInRectangle (nextBounds, touchPoint.x, touchPoint.y)) {
				// Advancing needs the level to be solved, either now or in an earlier session.
				// Otherwise the tap only plays the error sound.
				if (Settings.level36) {
					// nextFloat is in [0,1), so the offer wall appears on roughly one tap in ten
					// before the screen change.
					if (rand.nextFloat() > 0.9 && callback != null) {
						callback.showInGameOfferWall();
					}
					game.setScreen(new Level37Screen(game, callback));
				} else {
					Assets.playSound(Assets.incorrectSound);
				}
			}
			
			// The top row is the correct one here. Settings.level36 is false inside the if, so the
			// call always passes true.
			if (OverlapTester.pointInRectangle (button4Bounds, touchPoint.x, touchPoint.y)) {
				correct4 = true;
				if (!Settings.level36) {
					Settings.setLevel36(!Settings.level36);
				}
				Assets.playSound(Assets.correctSound);
			}
			if (OverlapTester.pointInRectangle (button3Bounds, touchPoint.x, touchPoint.y)) {
				error3 = true;
				Assets.playSound(Assets.incorrectSound);
			}
			if (OverlapTester.pointInRectangle (button2Bounds, touchPoint.x, touchPoint.y)) {
				error2 = true;
				Assets.playSound(Assets.incorrectSound);
			}
			if (OverlapTester.pointInRectangle (button1Bounds, touchPoint.x, touchPoint.y)) {
				error1 = true;
				Assets.playSound(Assets.incorrectSound);
			}
		}
	}

	private void handleInput(float delta) {
		time += delta;
		// The 0.5 threshold counts doubled time, so the back key takes effect about a quarter
		// second of real time after the screen opens.
		if (time > 0.5) {
			if (Gdx.input.isKeyPressed(Keys.BACK)) {
				if (callback != null)
					callback.showOfferwall();
				Gdx.app.exit();
			}
		}
	}

	public void draw (float delta) {
		GLCommon gl = Gdx.gl;
		
		time += delta;
		
		gl.glClearColor(1, 1, 1, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.update();

		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		batcher.begin();

		// 800 - 137 puts the action bar's bottom at y 663, aligned with the top strip where the
		// action-bar touch zones sit.
		batcher.draw(Assets.actionBar, -7, 800 - 137);
		batcher.draw(Assets.porscheLogo, 90, 370);
		batcher.draw(Assets.three, -5, 610);
		batcher.draw(Assets.six, 19, 612);
		// The cross over the next zone marks the level as not yet solved.
		if (!Settings.level36) {
			batcher.draw(Assets.cross, 395, 693);
		}
		batcher.draw(Assets.buttonBlack, 50, 310);
		batcher.draw(Assets.buttonBlack, 50, 245);
		batcher.draw(Assets.buttonBlack, 50, 180);
		batcher.draw(Assets.buttonBlack, 50, 115);
		
		// Overlays are drawn 2px above the black base at y 310/245/180/115, so red and blue sit on
		// the same rows the bounds cover.
		if (error4) {
			batcher.draw(Assets.buttonRed, 50,312);
		}
		if (error3) {
			batcher.draw(Assets.buttonRed, 50,247);
		}
		if (error2) {
			batcher.draw(Assets.buttonRed, 50,182);
		}
		if (error1) {
			batcher.draw(Assets.buttonRed, 50,117);
		}
		
		if (correct4) {
			batcher.draw(Assets.buttonBlue, 50,312);
		}
		if (correct3) {
			batcher.draw(Assets.buttonBlue, 50,247);
		}
		if (correct2) {
			batcher.draw(Assets.buttonBlue, 50,182);
		}
		if (correct1) {
			batcher.draw(Assets.buttonBlue, 50,117);
		}

		// Labels come after the coloured overlays so they stay on top. The first label, at y 316,
		// sits on the top row that button4 covers.
		batcher.draw(Assets.porsche, 40+100, 316);
		batcher.draw(Assets.peugeot, 35+100, 250);
		batcher.draw(Assets.ferrari, 50+100, 186);
		batcher.draw(Assets.saab, 65+100, 122);

		// On a correct answer the shader darkens everything below the action bar (height 675) and
		// the tick is drawn at y 365.
		if (correct4) {
			batcher.draw(Assets.shader, 0, 0, 480, 675);
			batcher.draw(Assets.tick, 80, 800 - 435);
		}
		if (correct3) {
			batcher.draw(Assets.shader, 0, 0, 480, 675);
			batcher.draw(Assets.tick, 80, 800 - 435);
		}
		if (correct2) {
			batcher.draw(Assets.shader, 0, 0, 480, 675);
			batcher.draw(Assets.tick, 80, 800 - 435);
		}
		if (correct1) {
			batcher.draw(Assets.shader, 0, 0, 480, 675);
			batcher.draw(Assets.tick, 80, 800 - 435);
		}
		
		// This colour is set after all the draws, and the batch keeps it, so it tints the next
		// frame. For example, time 0.35 gives alpha 0.2. Values exactly on a step edge such as 0.2
		// match no branch and leave the colour unchanged.
		if (time > 0.0f && time < 0.2) {
			batcher.setColor(1.0f, 1.0f, 1.0f, 0.0f);
		}
		if (time > 0.2 && time < 0.3) {
			batcher.setColor(1.0f, 1.0f, 1.0f, 0.1f);
		}
		if (time > 0.3 && time < 0.4) {
			batcher.setColor(1.0f, 1.0f, 1.0f, 0.2f);
		}
		if (time > 0.4 && time < 0.5) {
			batcher.setColor(1.0f, 1.0f, 1.0f, 0.3f);
		}
		if (time > 0.5 && time < 0.6) {
			batcher.setColor(1.0f, 1.0f, 1.0f, 0.4f);
		}
		if (time > 0.6 && time < 0.7) {
			batcher.setColor(1.0f, 1.0f, 1.0f, 0.5f);
		}
		if (time > 0.7 && time < 0.8) {
			batcher.setColor(1.0f, 1.0f, 1.0f, 0.6f);
		}
		if (time > 0.8 && time < 0.9) {
			batcher.setColor(1.0f, 1.0f, 1.0f, 0.7f);
		}
		if (time > 0.9 && time < 1.0) {
			batcher.setColor(1.0f, 1.0f, 1.0f, 0.8f);
		}
		if (time > 1.0 && time < 1.1) {
			batcher.setColor(1.0f, 1.0f, 1.0f, 0.9f);
		}
		if (time > 1.1) {
			batcher.setColor(1.0f, 1.0f, 1.0f, 1.0f);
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
		// Only the batch is owned and freed here. The camera and textures need no disposal by this
		// screen.
		batcher.dispose();
	}

	@Override
	public void render (float delta) {
		// update runs before draw, so a tap's flags show up in the same frame.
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
