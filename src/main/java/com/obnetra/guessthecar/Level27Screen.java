/*
 * Runs one quiz level as a libGDX screen: a brand logo is shown above four answer rows, and
 * tapping the row whose label asset matches the logo marks the level solved in Settings. Each
 * frame, render(float) calls update and then draw. Update polls the back key and hit-tests a new
 * touch against fixed rectangles, setting highlight flags. Draw then paints the scene from those
 * flags and from the solved state in Settings. Because the solved state lives in Settings rather
 * than in this screen, a revisited solved level shows no cross and lets the next button open the
 * following level.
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

public class Level27Screen implements Screen, ApplicationListener {

	/**
	 * Both handleInput and draw add the frame delta, so this grows by twice the delta each frame;
	 * it gates the back key and picks the fade tint.
	 */
	float time = 0.0f;

	Game game;
	OrthographicCamera guiCam;
	SpriteBatch batcher;
	/**
	 * World units of the 480 by 800 camera, with y pointing up; the four top rectangles sit side
	 * by side from y 675, and the answer rows stack upward from y 118 in steps of about 64.
	 */
	Rectangle exitBounds, likeBounds, rateBounds, nextBounds;
	Rectangle button1Bounds, button2Bounds, button3Bounds, button4Bounds;
	boolean error1, error2, error3, error4, correct1, correct2, correct3, correct4;
	Vector3 touchPoint;
	GuessTheCarBrandLogo.DialogListener callback;
	Random rand;

	public Level27Screen(Game game, GuessTheCarBrandLogo.DialogListener callback) {
	
		this.game = game;
		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(480 / 2, 800 / 2, 0);
		batcher = new SpriteBatch();
		exitBounds = new Rectangle(0, 800 - 125, 115, 126);
		likeBounds = new Rectangle(130, 800 - 125, 115, 125);
		rateBounds = new Rectangle(250, 800 - 125, 115, 125);
		nextBounds = new Rectangle(370, 800 - 125, 110, 125);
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
		
		Gdx.input.setCatchBackKey(true);
		
		this.callback = callback;
		
		rand = new Random();
		
	}

	public void update(float deltaTime) {
		handleInput(deltaTime);
		if (Gdx.input.justTouched()) {
			// Unproject turns the y-down screen position into y-up world units; on a 480 by 800
			// display a tap at (20, 30) becomes (20, 770), which is inside exitBounds.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));

			// The checks below are not chained with else, so every rectangle holding the point
			// acts in the same update, even after setScreen has been called.
			if (OverlapTester.pointInRectangle(exitBounds, touchPoint.x,
					touchPoint.y)) {
				game.setScreen(new MainMenuScreen(game, callback));
			}
			
			//LIKE
			if (OverlapTester.pointInRectangle(likeBounds, touchPoint.x,
					touchPoint.y)) {
				if (callback != null) {
					callback.like();
				}
			}
			
			//RATE
			if (OverlapTester.pointInRectangle(rateBounds, touchPoint.x,
					touchPoint.y)) {
				if (callback != null) {
					callback.rate();
				}
			}
			
			//NEXT
			if (OverlapTester.pointInRectangle(nextBounds, touchPoint.x,
					touchPoint.y)) {
				if (Settings.level27 == true) {
					// nextFloat is uniform in [0, 1), so the offer wall appears on roughly one
					// advance in ten; the level switch happens either way.
					if (rand.nextFloat() > 0.9) {
						if (callback != null) {
							callback.showInGameOfferWall();
						}
					}
					game.setScreen(new Level28Screen(game, callback));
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
				// The answer for this level is button1, the bottom row, whose label drawn at y 121
				// is the asset matching the logo.
				correct1 = true;

				if (Settings.level27 == false ) {
					// This branch only runs while level27 is false, so the call always passes
					// true.
					Settings.setLevel27(!Settings.level27);
				}
				Assets.playSound(Assets.correctSound);
			}

		}

	}
	
	
	private void handleInput(float delta) {
		time += delta;
		
		// Since time grows by twice the delta per frame, this 0.5 threshold passes after about a
		// quarter second of frames, so a back press held over from the previous screen does not
		// exit at once.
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

		time += delta;
		gl.glClearColor(1, 1, 1, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.update();

		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		batcher.begin();

		batcher.draw(Assets.actionBar, -7, 663);
	
		batcher.draw(Assets.mitsubishiLogo, 130, 800 - 390);

		batcher.draw(Assets.two, -5, 800 - 190);
		batcher.draw(Assets.seven, 22, 800 - 189);
		
		if (Settings.level27 == false) {
			batcher.draw(Assets.cross, 395, 800 - 107);
		}
		batcher.draw(Assets.buttonBlack, 55 - 5, 310);
		batcher.draw(Assets.buttonBlack, 55 - 5, 245);
		batcher.draw(Assets.buttonBlack, 55 - 5, 180);
		batcher.draw(Assets.buttonBlack, 55 - 5, 115);
		
		if (error4) {
			batcher.draw(Assets.buttonRed, 55 - 5, 312);
		}
		if (error3) {
			batcher.draw(Assets.buttonRed, 55 - 5, 247);
		}
		if (error2) {
			batcher.draw(Assets.buttonRed, 55 - 5, 182);
		}
		if (error1) {
			batcher.draw(Assets.buttonRed, 55 - 5, 117);
		}
		
		if (correct4) {
			batcher.draw(Assets.buttonBlue, 55 - 5, 312);
		}
		if (correct3) {
			batcher.draw(Assets.buttonBlue, 55 - 5, 247);
		}
		if (correct2) {
			batcher.draw(Assets.buttonBlue, 55 - 5, 182);
		}
		if (correct1) {
			batcher.draw(Assets.buttonBlue, 55 - 5, 117);
		}
		
		
		batcher.draw(Assets.mini, 185 + 5, 800 - 482);
		batcher.draw(Assets.landrover, 105 + 5, 800 - 548);
		batcher.draw(Assets.mazda, 145 + 5, 800 - 612);
		batcher.draw(Assets.mitsubishi, 115 + 5, 800 - 679);
		
		if (correct4) {
			batcher.draw(Assets.shader, 0, 0, 480, 675);
			batcher.draw(Assets.tick, 75 + 5, 410 - 45);
		}
		if (correct3) {
			batcher.draw(Assets.shader, 0, 0, 480, 675);
			batcher.draw(Assets.tick, 75 + 5, 410 - 45);
		}
		if (correct2) {
			batcher.draw(Assets.shader, 0, 0, 480, 675);
			batcher.draw(Assets.tick, 75 + 5, 410 - 45);
		}
		if (correct1) {
			batcher.draw(Assets.shader, 0, 0, 480, 675);
			batcher.draw(Assets.tick, 75 + 5, 410 - 45);
		}
		
		// Alpha steps from 0 to 1 in tenths as time goes from 0.2 to 1.1. The tint is set after
		// this frame's sprites are drawn, so it colours the next frame's sprites, because
		// SpriteBatch keeps its colour. At exact values such as 0.2, no branch matches and the
		// previous tint stays.
		if (time > 0.0f && time < 0.2)
			batcher.setColor(1, 1, 1, 0.0f);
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
		if (time > 0.9 && time < 1.0)
			batcher.setColor(1, 1, 1, 0.8f);
		if (time > 1.0 && time < 1.1)
			batcher.setColor(1, 1, 1, 0.9f);
		if (time > 1.1 )
			batcher.setColor(1, 1, 1, 1f);

		batcher.end();

	}
	

	@Override
	public void create() {

	}

	@Override
	public void render() {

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
	public void render(float delta) {
		update(delta);
		draw(delta);

	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void dispose() {
		batcher.dispose();
	}

}
