/*
 * Runs one quiz level with a pictured logo and four answer buttons; render(delta) calls update,
 * which handles touches and the back key, and then draw, which paints the frame from the flags
 * update set. A touch on the second button marks it correct and records the level as solved in
 * Settings. Only then does the next button open Level35Screen, sometimes first asking the callback
 * to show an offer wall. Exit returns to MainMenuScreen, and like and rate go to the callback only
 * when it is non-null.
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

public class Level34Screen implements Screen, ApplicationListener {
	
/**
 * Seconds since the screen was built, used by the back-key delay and the fade; both handleInput
 * and draw add delta, so it grows by twice the frame time each frame.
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
	 * Per-button touch results for the frame; once set they are never cleared, so a pressed button
	 * stays coloured while this screen lives.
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
	
	public Level34Screen(Game game, GuessTheCarBrandLogo.DialogListener callback) {
		this.game = game;

		// All bounds and draw positions below are in this 480x800 virtual space; centring the
		// camera puts (0,0) at the bottom-left corner.
		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(480 / 2, 800 / 2, 0);
		batcher = new SpriteBatch();
		exitBounds = new Rectangle(0, 675, 115, 126);
		// x works out to 240 - 230 + 120 = 130, and rateBounds below to 250; both sit in the top
		// 125-unit bar, at y 675.
		likeBounds = new Rectangle(480 / 2 - 230 + 120, 800 - 125, 115, 125);
		rateBounds = new Rectangle(480 / 2 - 110 + 120, 800 - 125, 115, 125);
		nextBounds = new Rectangle(480 - 115 + 5, 800 - 125, 110, 125);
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
		// Lets the BACK key reach handleInput instead of leaving the app straight away.
		Gdx.input.setCatchBackKey(true);
        this.callback = callback;
        rand = new Random();
	}
	
	@Override
	public void create() {
	
	}

	@Override
	public void render() {

	}

	public void update(float deltaTime) {
        handleInput(deltaTime);
		if (Gdx.input.justTouched()) {
			// Maps the touch from screen pixels to camera units so it can be tested against the
			// rectangles above.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (OverlapTester.pointInRectangle(exitBounds, touchPoint.x, touchPoint.y))
				game.setScreen(new MainMenuScreen(game, callback));
			if (OverlapTester.pointInRectangle(likeBounds, touchPoint.x, touchPoint.y) && callback != null)
				callback.like();
			if (OverlapTester.pointInRectangle(rateBounds, touchPoint.x, touchPoint.y) && callback != null)
				callback.rate();
			if (OverlapTester.pointInRectangle(nextBounds, touchPoint.x, touchPoint.y)) {
                // Moving on needs the level to be solved, whether in this visit or earlier through
                // Settings; otherwise only the incorrect sound plays.
                if (Settings.level34) {
                    // nextFloat is uniform in [0,1), so the offer wall is requested on about 10%
                    // of moves to the next level.
                    if (rand.nextFloat() > .90 && callback != null) {
                        callback.showInGameOfferWall();
                    }
                    game.setScreen(new Level35Screen(game, callback));
                }
				else 
					Assets.playSound(Assets.incorrectSound);
			}
			if (OverlapTester.pointInRectangle(button4Bounds, touchPoint.x, touchPoint.y)) {
				error4 = true;
				Assets.playSound(Assets.incorrectSound);
			}
			if (OverlapTester.pointInRectangle(button3Bounds, touchPoint.x, touchPoint.y)) {
				error3 = true;
				Assets.playSound(Assets.incorrectSound);
			}
			// Button two is the right answer; the level flag changes only when it is still false,
			// so this always stores true.
			if (OverlapTester.pointInRectangle(button2Bounds, touchPoint.x, touchPoint.y)) {
				correct2 = true;
				if (!Settings.level34)
					Settings.setLevel34(!Settings.level34);
				Assets.playSound(Assets.correctSound);
			}
			if (OverlapTester.pointInRectangle(button1Bounds, touchPoint.x, touchPoint.y)) {
				error1 = true;
				Assets.playSound(Assets.incorrectSound);
			}
		}
	}

    private void handleInput(float delta) {
        time += delta;
        // The 0.5 guard, reached after about 0.25 s of frames because time grows twice per frame,
        // ignores a BACK press carried over from the screen before.
        if (time > .5 && Gdx.input.isKeyPressed(Keys.BACK)) {
            if (callback != null)
                callback.showOfferwall();
            Gdx.app.exit();
        }
    }

	public void draw(float delta) {
		GLCommon gl = Gdx.gl;
 		// Second increment of time per frame, after the one in handleInput.
 		time += delta;
		gl.glClearColor(1, 1, 1, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		guiCam.update();

		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		batcher.begin();
		// Drawn in layers: bar and logo, black buttons, red or blue states, answer labels, then
		// the overlay on success.
		batcher.draw(Assets.actionBar, -7, 800 - 137);
		batcher.draw(Assets.rollsroyceLogo, 140, 370);
		batcher.draw(Assets.three, -5, 610);
		batcher.draw(Assets.four, 20, 610);
		
		// The cross in the top bar shows only while the level is unsolved.
		if (!Settings.level34)
			batcher.draw(Assets.cross, 800 - 405, 800 - 107);
		
		batcher.draw(Assets.buttonBlack, 50, 310);
		batcher.draw(Assets.buttonBlack, 50, 245);
		batcher.draw(Assets.buttonBlack, 50, 180);
		batcher.draw(Assets.buttonBlack, 50, 115);
		
		// Red and blue overlays sit 2 units above the black buttons at the same x.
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
			
		batcher.draw(Assets.renault, 130, 318);
		batcher.draw(Assets.rover, 170, 254);
		batcher.draw(Assets.rollsroyce, 110, 190);
		batcher.draw(Assets.citroen, 150, 117);
		
		// On a correct answer a full-width shader covers everything below the bar and the tick is
		// drawn over it.
		if (correct4) {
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
		
		//Fade In
		if (time > 0.0f && time < 0.2)
			batcher.setColor(1.0f, 1.0f, 1.0f, 0.0f);
		if (time > 0.2 && time < 0.3)
			batcher.setColor(1.0f, 1.0f, 1.0f, 0.1f);
		if (time > 0.3 && time < 0.4)
			batcher.setColor(1.0f, 1.0f, 1.0f, 0.2f);
		if (time > 0.4 && time < 0.5)
			batcher.setColor(1.0f, 1.0f, 1.0f, 0.3f);
		if (time > 0.5 && time < 0.6)
			batcher.setColor(1.0f, 1.0f, 1.0f, 0.4f);
		if (time > 0.6 && time < 0.7)
			batcher.setColor(1.0f, 1.0f, 1.0f, 0.5f);
		if (time > 0.7 && time < 0.8)
			batcher.setColor(1.0f, 1.0f, 1.0f, 0.6f);
		if (time > 0.8 && time < 0.9)
			batcher.setColor(1.0f, 1.0f, 1.0f, 0.7f);
		if (time > 0.9 && time < 1.0f)
			batcher.setColor(1.0f, 1.0f, 1.0f, 0.8f);
		if (time > 1.0f && time < 1.1)
			batcher.setColor(1.0f, 1.0f, 1.0f, 0.9f);
		if (time > 1.1)
			batcher.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		
		batcher.end();
	}

	@Override
	public void resize(int width, int height) {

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
		// Input runs before drawing, so a touch shows in the same frame.
		update(delta);
		draw(delta);
	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}

}
