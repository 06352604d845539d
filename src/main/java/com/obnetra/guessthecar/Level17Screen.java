/*
 * Runs a quiz level with the same layout and flow as the previous level but a different logo and
 * labels. Each frame, render handles touches and the back key, then draws. The second row from the
 * bottom is the correct answer: it saves Settings.level17, which lets next open Level18Screen. The
 * per-row flags and the time counter reset with each new instance, while the saved level persists.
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

public class Level17Screen implements Screen, ApplicationListener {

	/**
	 * Shared by handleInput and draw, which each add the frame delta.
	 */
	float time = 0;

	Game game;
	OrthographicCamera guiCam;
	SpriteBatch batcher;
	Rectangle exitBounds, likeBounds, rateBounds, nextBounds;
	Rectangle button1Bounds, button2Bounds, button3Bounds, button4Bounds;
	/**
	 * Flags are only ever set true, so a wrong row stays red until the player leaves the screen.
	 */
	boolean error1, error2, error3, error4;
	boolean correct1, correct2, correct3, correct4;
	Vector3 touchPoint;
	GuessTheCarBrandLogo.DialogListener callback;
	Random rand;
	
	public Level17Screen (Game game, GuessTheCarBrandLogo.DialogListener callback) {
		this.game = game;
		// The camera keeps a 480x800 world with origin at the bottom left, so the rectangles below
		// are in those units on any device.
		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(480 / 2,800 / 2, 0);
		batcher = new SpriteBatch();
		exitBounds = new Rectangle(0, 675, 115, 126);
		likeBounds = new Rectangle(130, 675, 115, 125);
		rateBounds = new Rectangle(250, 675, 115, 125);
		nextBounds = new Rectangle(370, 675, 110, 125);
		// Rows are 63 high and 64 apart (118, 182, 246, 310), so no touch falls in two rows.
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
		// Catches back so the platform does not close the app before handleInput checks it.
		Gdx.input.setCatchBackKey(true);
		this.callback = callback;
		this.rand = new Random();
	}

	public void update (float deltaTime) {
		
		// Handle input, update the game state
		handleInput(deltaTime);
		
		if(Gdx.input.justTouched()){
			// Converts the touch from screen pixels with y down into world units with y up before
			// any hit test.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (OverlapTester.pointInRectangle(exitBounds, touchPoint.x, touchPoint.y)) {
				// Later checks still run for this touch because none of these branches returns.
				game.setScreen(new MainMenuScreen(game, callback));
			} 
			
			if (OverlapTester.pointInRectangle(likeBounds, touchPoint.x, touchPoint.y) && callback != null) {
				callback.like();
			}
			
			if (OverlapTester.pointInRectangle(rateBounds, touchPoint.x, touchPoint.y) && callback != null) {
				callback.rate();
			}
			if (OverlapTester.pointInRectangle(nextBounds, touchPoint.x, touchPoint.y)) {
				if (Settings.level17) {
					// Roughly a ten percent chance, since nextFloat returns values in [0,1).
					if (rand.nextFloat() > 0.9 && callback != null) {
						callback.showInGameOfferWall();
					}
					game.setScreen(new Level18Screen(game, callback));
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
			if (OverlapTester.pointInRectangle(button2Bounds, touchPoint.x, touchPoint.y)) {
				// Only row 2 is correct here. The guarded negation always stores true, so the save
				// happens on the first correct tap only.
				correct2 = true;
				if (!Settings.level17) {
					Settings.setLevel17(!Settings.level17);
				}
				Assets.playSound(Assets.correctSound);
			} 
			if (OverlapTester.pointInRectangle(button1Bounds, touchPoint.x, touchPoint.y)) {
				error1 = true;
				Assets.playSound(Assets.incorrectSound);
			} 
		}
	}

	private void handleInput (float delta) {
		// Because draw also adds delta, 0.5 is reached after about a quarter second at a steady
		// frame rate; before that a held back key is ignored.
		time += delta;
		
		if (time > 0.5) {
			if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
				if (callback != null)
					callback.showOfferwall();
				// Ends the application rather than returning to a menu.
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
		
		batcher.draw(Assets.actionBar, -7, 663);
		batcher.draw(Assets.hondaLogo, 95, 400);
		batcher.draw(Assets.one, -5, 610);
		batcher.draw(Assets.seven, 17, 612);
		// The cross covers the next button until Settings.level17 is set.
		if (!Settings.level17) batcher.draw(Assets.cross, 395, 693);
		batcher.draw(Assets.buttonBlack, 50, 310);
		batcher.draw(Assets.buttonBlack, 50, 245);
		batcher.draw(Assets.buttonBlack, 50, 180);
		batcher.draw(Assets.buttonBlack, 50, 115);
		
		// Red and blue overlays sit between the black buttons and the labels, so the labels stay
		// on top.
		if (error4) batcher.draw(Assets.buttonRed, 50, 312);
		if (error3) batcher.draw(Assets.buttonRed, 50, 247);
		if (error2) batcher.draw(Assets.buttonRed, 50, 182);
		if (error1) batcher.draw(Assets.buttonRed, 50, 117);
		
		if (correct4) batcher.draw(Assets.buttonBlue, 50, 312);
		if (correct3) batcher.draw(Assets.buttonBlue, 50, 247);
		if (correct2) batcher.draw(Assets.buttonBlue, 50, 182);
		if (correct1) batcher.draw(Assets.buttonBlue, 50, 117);
		
		batcher.draw(Assets.mitsubishi, 125, 317);
		batcher.draw(Assets.lotus, 170, 252);
		batcher.draw(Assets.honda, 155, 187);
		batcher.draw(Assets.hyundai, 150, 123);
		
		// A correct answer shades the area under the action bar and draws the tick, leaving exit,
		// like, rate and next uncovered.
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
		
		// The colour set after all drawing tints the next frame's sprites; time 0.75 gives alpha
		// 0.6. Exact step values such as 0.5 match no branch and keep the last tint.
		if(time > 0 && time < 0.2) {
			batcher.setColor(1, 1, 1, 0);
		}
		
		if(time > 0.2 && time < 0.3) {
			batcher.setColor(1, 1, 1, 0.1f);
		}
		
		if(time > 0.3 && time < 0.4) {
			batcher.setColor(1, 1, 1, 0.2f);
		}
		
		if(time > 0.4 && time < 0.5) {
			batcher.setColor(1, 1, 1, 0.3f);
		}
		
		if(time > 0.5 && time < 0.6) {
			batcher.setColor(1, 1, 1, 0.4f);
		}
		
		if(time > 0.6 && time < 0.7) {
			batcher.setColor(1, 1, 1, 0.5f);
		}
		
		if(time > 0.7 && time < 0.8) {
			batcher.setColor(1, 1, 1, 0.6f);
		}
		
		if(time > 0.8 && time < 0.9) {
			batcher.setColor(1, 1, 1, 0.7f);
		}
		
		if(time > 0.9 && time < 1.0) {
			batcher.setColor(1, 1, 1, 0.8f);
		}
		
		if(time > 1.0 && time < 1.1) {
			batcher.setColor(1, 1, 1, 0.9f);
		}
		
		if(time > 1.1) {
			batcher.setColor(1, 1, 1, 1);
		}
		
		batcher.end();
	}

	public void pause () {
	}

	public void resume () {
	}

	public void dispose () {
		// Releases only the batch this screen created.
		batcher.dispose();
	}

	@Override
	public void render(float delta) {
		// Update runs before draw, so a new flag shows in the same frame.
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

	/**
	 * Empty ApplicationListener hooks; the Game drives this class through render(delta).
	 */
	@Override
	public void create() {
		
	}

	@Override
	public void render() {
		
	}
}
