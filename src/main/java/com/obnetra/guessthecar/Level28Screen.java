/*
 * Shows quiz level 28 as a libGDX screen, using the same layout and flow as the other level
 * screens. Render(float) runs update, which hit-tests a new touch and sets per-row highlight
 * flags, and then draw, which paints from those flags and from Settings.level28. Solving the level
 * writes to Settings, which unlocks the next button to Level29Screen on this and later visits.
 * Until then, pressing next only plays the incorrect sound.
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

public class Level28Screen implements Screen, ApplicationListener {

	float time = 0.0f;

	Game game;
	OrthographicCamera guiCam;
	SpriteBatch batcher;
	Rectangle exitBounds, likeBounds, rateBounds, nextBounds;
	Rectangle button1Bounds, button2Bounds, button3Bounds, button4Bounds;
	/**
	 * These flags stay set for the life of this screen and are never cleared, so a row once turned
	 * red or blue keeps that colour until the screen is replaced.
	 */
	boolean error1, error2, error3, error4, correct1, correct2, correct3, correct4;
	Vector3 touchPoint;
	GuessTheCarBrandLogo.DialogListener callback;
	Random rand;

	public Level28Screen(Game game, GuessTheCarBrandLogo.DialogListener callback) {
	
		this.game = game;
		// A 480 by 800 viewport centred on its own middle makes world coordinates run from 0 to
		// 480 and 0 to 800 on any device size, which the fixed rectangles and draw positions
		// depend on.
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
		
		// Catching the back key stops the platform from acting on it, so handleInput decides what
		// back does.
		Gdx.input.setCatchBackKey(true);
		
		this.callback = callback;
		
		rand = new Random();
		
	}

	public void update(float deltaTime) {
		handleInput(deltaTime);
		if (Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));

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
				// Next is refused until the level has been solved, either in this visit or an
				// earlier one.
				if (Settings.level28 == true) {
					if (rand.nextFloat() > 0.9) {
						if (callback != null) {
							callback.showInGameOfferWall();
						}
					}
					game.setScreen(new Level29Screen(game, callback));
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
				// The answer for this level is button3, the third row from the bottom, whose label
				// drawn at y 252 is the asset matching the logo.
				correct3 = true;

				if (Settings.level28 == false ) {
					// This runs only while level28 is false, so it always passes true.
					Settings.setLevel28(!Settings.level28);
				}
				Assets.playSound(Assets.correctSound);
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
		batcher.draw(Assets.mazdaLogo, 100, 800 - 390);

		batcher.draw(Assets.two, -5, 800 - 190);
		batcher.draw(Assets.eight, 22, 800 - 189);
		
		// The cross is drawn at (395, 693), inside nextBounds, to mark next as locked while the
		// level is unsolved.
		if (Settings.level28 == false) {
			batcher.draw(Assets.cross, 395, 800 - 107);
		}
		
		batcher.draw(Assets.buttonBlack, 55 - 5, 310);
		batcher.draw(Assets.buttonBlack, 55 - 5, 245);
		batcher.draw(Assets.buttonBlack, 55 - 5, 180);
		batcher.draw(Assets.buttonBlack, 55 - 5, 115);
		
		// Red and blue overlays sit 2 units above the black buttons they cover; blue is drawn
		// after red, so a row with both flags set shows blue.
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
	
				
		batcher.draw(Assets.vauxhall, 115 + 5, 800 - 484);
		batcher.draw(Assets.mazda, 145 + 5, 800 - 548);
		batcher.draw(Assets.alfaRomeo, 90 + 5, 800 - 612);
		batcher.draw(Assets.mini, 185 + 5, 800 - 679);
		
		// A correct row dims everything below the action bar with the 675-high shader and draws a
		// tick over it.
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
	

	/**
	 * The ApplicationListener methods are left empty; the screen is driven only through the Screen
	 * render(float) callback.
	 */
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
		// Update runs before draw, so a tap shows its highlight in the same frame.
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
		// The SpriteBatch is the only resource this screen creates; textures and sounds come from
		// Assets and are not released here.
		batcher.dispose();
	}

}
