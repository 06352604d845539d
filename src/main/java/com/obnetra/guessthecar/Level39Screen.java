/*
 * Shows one quiz question as a libGDX screen: a brand logo, four answer buttons and a top bar with
 * exit, like, rate and next areas. Each render call runs update, which reads the back key and
 * taps, then draw, which paints the frame from the flags that update set. The second button is the
 * right answer. Tapping it marks it blue and stores the level as solved through Settings, and next
 * only moves on to Level40Screen once that stored flag is true. Every other answer turns red and
 * plays the incorrect sound.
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

public class Level39Screen implements Screen, ApplicationListener
{
	/**
	 * Seconds counter that grows in both handleInput and draw, so each render call adds delta
	 * twice; the back-key delay and the tint steps both read this sum.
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
	 * Per-button highlight flags; once set they stay set for the life of the screen, since nothing
	 * here clears them.
	 */
	boolean error1, error2, error3, error4;
	boolean correct1, correct2, correct3, correct4;

	Vector3 touchPoint;
	GuessTheCarBrandLogo.DialogListener callback;
	Random rand;

	public Level39Screen(Game game, GuessTheCarBrandLogo.DialogListener callback) {
		this.game = game;

		// A 480 by 800 view centred at (240, 400) spans x 0..480 and y 0..800 with y pointing up,
		// the space that every rectangle and draw position below uses.
		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(480/2, 800/2, 0);
		batcher = new SpriteBatch();

		exitBounds = new Rectangle(0, 675, 115, 126);
		likeBounds = new Rectangle(130, 675, 115, 125);
		rateBounds = new Rectangle(250, 675, 115, 125);
		nextBounds = new Rectangle(370, 675, 110, 125);

		// Answer hit areas, each 63 high and 64 apart; button1 is the lowest on screen and button4
		// the highest.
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

		// Catching back lets handleInput see the key instead of the platform acting on it.
		Gdx.input.setCatchBackKey(true);

		this.callback = callback;
		rand = new Random();
	}

	/**
	 * Each tap is tested against every hit area in turn with no else, so a point inside two areas
	 * triggers both actions.
	 */
	public void update(float deltaTime) {
		handleInput(deltaTime);
		if (Gdx.input.justTouched()) {
			// Converts screen pixels, whose y grows downward, into camera space; on a 480 by 800
			// display a touch at (60, 600) maps to (60, 200), inside button2Bounds, the right
			// answer here.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (OverlapTester.pointInRectangle(exitBounds, touchPoint.x, touchPoint.y)) {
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
    			// Next is gated on the stored solved flag rather than on this session's taps, so a
    			// level solved earlier lets the player move on at once.
    			if (Settings.level39){

    				// nextFloat is uniform in [0, 1), so the offer wall is requested on about one
    				// next press in ten, before the screen switches.
    				if (rand.nextFloat() > 0.90) {
    					if (callback != null) {
    						callback.showInGameOfferWall();
    					}
    				}
    				game.setScreen(new Level40Screen(game, callback));
    			} else {
    				Assets.playSound(Assets.incorrectSound);
    			}
			}

    		if (OverlapTester.pointInRectangle(button4Bounds, touchPoint.x, touchPoint.y)) {
    			error4 = true;
    			Assets.playSound(Assets.incorrectSound);
    		}

    		if (OverlapTester.pointInRectangle(button3Bounds, touchPoint.x, touchPoint.y)) {
    			error3 = true;
    			Assets.playSound(Assets.incorrectSound);
    		}

    		// Button two is this level's right answer.
    		if (OverlapTester.pointInRectangle(button2Bounds, touchPoint.x, touchPoint.y)) {
    			correct2 = true;
    			// Writes only while unsolved, so the call always passes true; later correct taps
    			// skip the write but still play the sound.
    			if (Settings.level39 == false) {
    				Settings.setLevel39(!Settings.level39);
    			}
    			Assets.playSound(Assets.correctSound);
    		}

    		if (OverlapTester.pointInRectangle(button1Bounds, touchPoint.x, touchPoint.y)) {
    			error1 = true;
    			Assets.playSound(Assets.incorrectSound);
    		}
		}
	}

	/**
	 * Exits only once time passes 0.5, so a back press at the moment the screen opens does not
	 * quit it; the offer wall is shown first when a callback exists.
	 */
	private void handleInput(float delta) {
		time += delta;
	    if (time > 0.5 && Gdx.input.isKeyPressed(Keys.BACK)) {
	    	if (callback != null)
	    		callback.showOfferwall();
	    	Gdx.app.exit();
	    }
	}

	/**
	 * Paints back to front: bar and logo, the level number, a cross while unsolved, the black
	 * buttons, red and blue highlights two units higher, the answer labels, then a shade and tick
	 * over the play area once any button is marked correct.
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

    	batcher.draw(Assets.actionBar, -7, 800-137);
    	batcher.draw(Assets.nissanLogo, 100, 400);

    	batcher.draw(Assets.three, -5, 800-190);
    	batcher.draw(Assets.nine, 19, 800-189);

    	// The cross shows only while the stored flag for this level is false.
    	if (!Settings.level39) {
    		batcher.draw(Assets.cross, 480-85, 800-107);
    	}

    	batcher.draw(Assets.buttonBlack, 50, 310);
    	batcher.draw(Assets.buttonBlack, 50, 245);
    	batcher.draw(Assets.buttonBlack, 50, 180);
    	batcher.draw(Assets.buttonBlack, 50, 115);

    	if (error4) batcher.draw(Assets.buttonRed, 50, 312);
    	if (error3) batcher.draw(Assets.buttonRed, 50, 247);
    	if (error2) batcher.draw(Assets.buttonRed, 50, 182);
    	if (error1) batcher.draw(Assets.buttonRed, 50, 117);
    	if (correct4) batcher.draw(Assets.buttonBlue, 50, 312);
    	if (correct3) batcher.draw(Assets.buttonBlue, 50, 247);
    	if (correct2) batcher.draw(Assets.buttonBlue, 50, 182);
    	if (correct1) batcher.draw(Assets.buttonBlue, 50, 117);

    	batcher.draw(Assets.peugeot, 120, 316);
    	batcher.draw(Assets.mini, 190, 252);
    	batcher.draw(Assets.nissan, 150, 188);
    	batcher.draw(Assets.audi, 170, 120);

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

    	// Picks a tint alpha that rises by 0.1 for each 0.1 of time from 0.2 and reaches 1 after
    	// 1.1; at time 0.75 the 0.7 to 0.8 branch sets 0.6. The bounds are strict, so a time
    	// exactly on a step, such as 0.2, matches no branch and keeps the previous tint.
    	if (time > 0.0 && time < 0.2) {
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
		if (time > 0.9 && time < 1.0) {
			batcher.setColor(1f, 1f, 1f, 0.8f);
		}
		if (time > 1.0 && time < 1.1) {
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

	/**
	 * Only the batch this screen created is disposed here.
	 */
	@Override
	public void dispose() {
		batcher.dispose();
	}

	/**
	 * Input is handled before drawing, so a tap's highlight appears in the same frame.
	 */
	@Override
	public void render(float delta) {
		update(delta);
		draw(delta);
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void create() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void render() {

	}

	@Override
	public void show() {

	}
}
