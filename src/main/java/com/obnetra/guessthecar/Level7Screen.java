/*
 * Runs quiz level seven: one logo above four answer buttons in a 480x800 virtual space, with exit,
 * like, rate and next in a top bar. On each render call, update reads the back key and the latest
 * touch and sets boolean flags, and draw then paints the frame from them. A touch on the fourth
 * answer stores the level as solved in Settings. That flag unlocks Level8Screen through next and
 * removes the cross drawn over it. Like, rate and offer wall requests go through the optional
 * callback, and one time counter gates the back key and fades the batch colour in.
 */
package com.obnetra.guessthecar;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import java.util.Random;

/**
 * Only the Screen methods do work; the ApplicationListener ones, create and render(), are empty.
 */
public class Level7Screen implements Screen, ApplicationListener {
	/**
	 * Both handleInput and draw add the frame delta here, so each render call advances it by twice
	 * the delta.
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
	 * Highlight flags that update only ever sets to true and draw reads, so a marked answer stays
	 * marked until a new screen instance is built.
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

	@Override
	public void create() {
	}

	@Override
	public void dispose() {
		// Releases the batch that the constructor created.
		batcher.dispose();
	}

	public void update(float deltaTime) {
		handleInput(deltaTime);

		if (Gdx.input.justTouched()) {
			// Converts the y-down pixel position into the camera's y-up world units used by the
			// rectangles.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));
			// Every region is tested on its own without else-if, so the checks continue even after
			// exit has switched screens.
			if (OverlapTester.pointInRectangle(exitBounds, touchPoint.x,
					touchPoint.y)) {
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
				// Only a solved level moves on. A uniform draw above 0.9 first asks for the offer
				// wall, which happens on roughly one tap in ten.
				if (Settings.level7) {
					if (rand.nextFloat() > 0.9) {
						if (callback != null) {
							callback.showInGameOfferWall();
						}
					}
					game.setScreen(new Level8Screen(game, callback));
				} else {
					Assets.playSound(Assets.incorrectSound);
				}
			}
			// the fourth button holds the correct answer
			if (OverlapTester.pointInRectangle(button4Bounds, touchPoint.x,
					touchPoint.y)) {
				correct4 = true;
				if (!Settings.level7) {
					// Because of the guard, this always stores true and runs only on the first
					// solve.
					Settings.setLevel7(!Settings.level7);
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
		// Back is honoured only after time exceeds 0.5, which is about 0.25 s on screen. It then
		// requests the offer wall if a callback exists and exits.
		if (time > 0.5) {
			if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
				if (callback != null)
					callback.showOfferwall();
				Gdx.app.exit();
			}
		}
	}

	public void draw(float delta) {
		GLCommon gl = Gdx.gl;
		time += delta;
		gl.glClearColor(1, 1, 1, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		batcher.begin();
		// Layers go bar, logo and level number, black buttons, red or blue overlays raised 2
		// units, brand labels, and then the shader and tick.
		batcher.draw(Assets.actionBar, -7, 663);
		batcher.draw(Assets.renaultLogo, 140, 380);
		batcher.draw(Assets.seven, -5, 610);
		// The cross stays over next until the level is solved, which mirrors the check in update.
		if (!Settings.level7) {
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
		batcher.draw(Assets.renault, 120, 317);
		batcher.draw(Assets.mini, 195, 252);
		batcher.draw(Assets.mazda, 150, 190);
		batcher.draw(Assets.volvo, 170, 123);
		if (correct4) {
			// The 480x675 shader dims all of the area below the top bar before the tick is drawn.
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
		// fade the batch colour in over the first second
		if (time > 0 && time < 0.2) {
			// Alpha climbs 0.1 per 0.1 of time, so time 0.75 gives 0.6. Full alpha needs time
			// above 1.1. A time exactly on a step such as 0.5 leaves the earlier colour in place.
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
		// Nothing is drawn after the colour is set in this frame, so the new alpha applies to the
		// next frame's sprites.
		batcher.end();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void render() {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void render(float delta) {
		// The touch is handled before drawing so that its highlight shows in the same frame.
		update(delta);
		draw(delta);

	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	public Level7Screen(Game game, GuessTheCarBrandLogo.DialogListener callback) {
		this.game = game;
		// Fixed 480x800 world centred on (240,400); world x runs from 0 to 480 and y from 0 to 800
		// upward.
		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(240, 400, 0);
		batcher = new SpriteBatch();
		exitBounds = new Rectangle(0, 675, 115, 126);
		likeBounds = new Rectangle(130, 675, 115, 125);
		rateBounds = new Rectangle(250, 675, 115, 125);
		nextBounds = new Rectangle(370, 675, 110, 125);
		// The four answer boxes do not overlap: y 118 to 181, 182 to 245, 246 to 309 and 310 to
		// 373 for buttons one to four.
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
		// The back key is caught so that handleInput can respond to it.
		Gdx.input.setCatchBackKey(true);
		this.callback = callback;
		rand = new Random();
	}
}
