/*
 * Runs one quiz level: a logo is drawn above four answer rows, and tapping the row at
 * button2Bounds marks the level solved in Settings, which lets the next button open Level13Screen.
 * Screen.render drives each frame by calling update, which reads taps in a fixed 480x800 camera
 * space, and then draw, which paints in that same space. Tap results live in the error and correct
 * flags, which update sets and draw reads. The time field is shared by the back-key delay and the
 * fade-in steps. The top bar leads to the main menu, the like and rate callbacks, or the next
 * level.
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

public class Level12Screen implements Screen, ApplicationListener {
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
	 * Per-row feedback flags; they are only ever set to true, so a highlight stays until a new
	 * instance of the screen is built.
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
	 * Advanced by both handleInput and draw, so each rendered frame adds twice the frame delta; at
	 * 60 frames per second that is about 0.033 per frame.
	 */
	float time = 0;
	GuessTheCarBrandLogo.DialogListener callback;

	Random rand;

	public Level12Screen(Game game, GuessTheCarBrandLogo.DialogListener callback) {
		this.game = game;

		// A 480x800 viewport centred on (240, 400) gives world x from 0 to 480 and y from 0 to 800
		// on any device; all rectangles and draw positions below use these units.
		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(240, 400, 0);
		batcher = new SpriteBatch();

		// Top-bar hit areas start at y 675; the answer rows are 63 units tall and stacked upward
		// from y 118 with a 1-unit gap, e.g. button1 covers 118 to 181 and button2 starts at 182.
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
		// Catching the back key stops the system from handling it, so handleInput can act on it.
		Gdx.input.setCatchBackKey(true);

		this.callback = callback;

		rand = new Random();

	}

	public void update(float deltaTime) {
		handleInput(deltaTime);

		if (Gdx.input.justTouched()) {
			// unproject turns the touch from screen pixels with y pointing down into camera units
			// with y pointing up, so the rectangle tests compare like with like.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(),
					Gdx.input.getY(), 0));

			// These are separate ifs, not else-if, so every rectangle is still tested after one
			// has called setScreen; the rectangles do not overlap, so one tap triggers at most one
			// action.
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
				if (Settings.level12) {

					// About one advance in ten (nextFloat above 0.9) also asks the callback for
					// the offer wall before switching screens.
					if (rand.nextFloat() > 0.9)
						if (callback != null)
							callback.showInGameOfferWall();

					game.setScreen(new Level13Screen(game, callback));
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
				// Row 2 is this level's right answer; Settings is only written when the level was
				// unsolved, and repeated taps just replay the sound.
				correct2 = true;
				if (!Settings.level12) {
					Settings.setLevel12(!Settings.level12);

				}
				Assets.playSound(Assets.correctSound);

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
		// The back key is ignored until time passes 0.5; since draw also advances time, that is
		// about 0.25 s of real frames, so a key still held when the screen appears does not exit
		// at once.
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
		// Second increment of time in the same frame, so the fade bands below advance at twice
		// real time.
		time += delta;

		gl.glClearColor(1, 1, 1, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		batcher.begin();

		batcher.draw(Assets.actionBar, -7, 663);
		batcher.draw(Assets.lexusLogo, 140, 400);

		batcher.draw(Assets.one, -5, 610);
		batcher.draw(Assets.two, 15, 610);

		// The cross over the next button is drawn only while the level is unsolved, the same state
		// in which update answers next with the incorrect sound.
		if (!Settings.level12)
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

		// Labels are drawn after the highlights so they stay visible on red or blue; from the top
		// row down they are kia, dodge, lexus on row 2, and hyundai on row 1.
		batcher.draw(Assets.kia, 200, 320);
		batcher.draw(Assets.dodge, 155, 253);
		batcher.draw(Assets.lexus, 170, 187);
		batcher.draw(Assets.hyundai, 150, 123);

		// After the right answer, a shader image stretched to 480x675 covers everything below the
		// top bar, with the tick drawn on top of it.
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
		// These setColor calls come after every draw of the frame, so the alpha acts on the next
		// frame's sprites, since the batch keeps its colour between frames. The bounds are strict,
		// so a time exactly on a boundary such as 0.3 matches no band and keeps the previous
		// alpha; e.g. time 0.45 gives alpha 0.3.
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
		// Releases the batch created in the constructor.
		batcher.dispose();
	}

	@Override
	public void render(float delta) {
		// update runs first so a tap shows its highlight in the same frame; if update has switched
		// screens, this screen still completes this one draw.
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
