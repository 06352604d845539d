/*
 * Runs the quiz level after Level30Screen, with the same layout, top buttons and fade, showing a
 * different logo over four answer bands. Each frame, render calls update to handle the back key
 * and touches, then draw to paint from the per-band flags and Settings.level31. The right answer
 * is the third band from the bottom; touching it saves the level as solved. Next opens
 * Level32Screen only once Settings.level31 is true.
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

public class Level31Screen implements Screen, ApplicationListener {
	/**
	 * Frame-time total. It is increased in handleInput and again in draw, so it runs at twice real
	 * time while rendering.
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
	 * A true value keeps that band red for the rest of this screen's life, since nothing resets
	 * it.
	 */
	boolean error1;
	boolean error2;
	boolean error3;
	boolean error4;
	
	/**
	 * Only correct3 can become true here, and it triggers the overlay and tick.
	 */
	boolean correct1;
	boolean correct2;
	boolean correct3;
	boolean correct4;
	
	Vector3 touchPoint;
	
	GuessTheCarBrandLogo.DialogListener callback;
	
	Random rand;
	
	public Level31Screen(Game game, GuessTheCarBrandLogo.DialogListener callback) {
		this.game = game;
		// All rectangles and draw positions use this 480x800 camera space, whose origin is the
		// bottom-left corner.
		guiCam = new OrthographicCamera (480, 800);
		guiCam.position.set(480 / 2, 800 / 2, 0);
		batcher = new SpriteBatch ();
		exitBounds = new Rectangle(0,675,115,126);
		
		likeBounds = new Rectangle(130,675,115,125);
		rateBounds = new Rectangle(250,675,115,125);
		nextBounds = new Rectangle(370,675,110,125);
		
		// Bands 63 high at y 118, 182, 246 and 310 touch edge to edge, so no two overlap.
		button1Bounds = new Rectangle(55,118,384,63); //nissan
		button2Bounds = new Rectangle(55,182,384,63); //toyota
		button3Bounds = new Rectangle(55,246,384,63); //lotus
		button4Bounds = new Rectangle(55,310,384,63); //alfa romeo
		
		error1 = false;
		error2 = false;
		error3 = false;
		error4 = false;
		
		correct1 = false;
		correct2 = false;
		correct3 = false;
		correct4 = false;
		
		
		
		touchPoint = new Vector3();
		// Without this, the back key would go to the system and handleInput would never see it.
		Gdx.input.setCatchBackKey(true);
		
		this.callback = callback;
		rand = new Random();
	}
	
	public void update (float deltaTime) {
		handleInput(deltaTime);
		if (Gdx.input.justTouched()) {
			// Maps screen pixels to camera units; for example, the bottom-left corner of the
			// screen becomes (0, 0).
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (OverlapTester.pointInRectangle(exitBounds, touchPoint.x, touchPoint.y)) {
				game.setScreen(new MainMenuScreen(game, callback));
			}
			
			if (OverlapTester.pointInRectangle(likeBounds, touchPoint.x, touchPoint.y)) {
				if (callback != null)
					callback.like();
			}
			if (OverlapTester.pointInRectangle(rateBounds, touchPoint.x, touchPoint.y)) {
				if (callback != null)
					callback.rate();
			}
			if (OverlapTester.pointInRectangle(nextBounds, touchPoint.x, touchPoint.y)) {
				// A press before the level is solved only plays the incorrect sound.
				if (Settings.level31) {
					// A draw above 0.9 out of [0, 1) happens about one time in ten and opens the
					// in-game offer wall before moving on.
					if (rand.nextFloat() > 0.9) {
						if (callback != null)
							callback.showInGameOfferWall();
					}
					game.setScreen(new Level32Screen(game, callback));
				}
				else {
					Assets.playSound(Assets.incorrectSound);
				}
			}

			if (OverlapTester.pointInRectangle(button4Bounds, touchPoint.x, touchPoint.y)) {
				error4 = true;
				Assets.playSound(Assets.incorrectSound);
			}
			if (OverlapTester.pointInRectangle(button3Bounds, touchPoint.x, touchPoint.y)) {
				correct3 = true;
				// Saves the level as solved only the first time; later correct touches leave the
				// stored value alone.
				if (Settings.level31 == false) {
					Settings.setLevel31(!Settings.level31);
				}
				Assets.playSound(Assets.correctSound);
			}
			if (OverlapTester.pointInRectangle(button2Bounds, touchPoint.x, touchPoint.y)) {
				error2 = true;
				Assets.playSound(Assets.incorrectSound);
			}
			if (OverlapTester.pointInRectangle(button1Bounds, touchPoint.x, touchPoint.y)) {
				error1 = true;
				Assets.playSound(Assets.incorrectSound);
			}
		}
	}
	
	private void handleInput(float delta) {
		time += delta;
		// Back key: show the offer wall, then quit
		if (time > .5 && Gdx.input.isKeyPressed(Keys.BACK)) {
			if (callback != null)
				callback.showOfferwall();
			Gdx.app.exit();
		}
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void render(float delta) {
		
		// Input handling comes first, so this frame's draw already shows any flag set by a touch.
		update(delta);
		draw(delta);
		
	}

	@Override
	public void render() {

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {

	}

	@Override
	public void show() {

	}

	@Override
	public void create() {
		
	}

	@Override
	public void dispose() {
		// Frees the batch's native resources, so no drawing may follow.
		batcher.dispose();
	}
	
	public void draw(float delta) {
		GLCommon gl = Gdx.gl;
		time += delta;
		gl.glClearColor(1, 1, 1, 1);
		// White clear, then a full redraw from state each frame.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		batcher.begin();
		batcher.draw(Assets.actionBar, -7, 663);
		batcher.draw(Assets.lotusLogo, 100f, 360);
		batcher.draw(Assets.three, -5, 610);
		batcher.draw(Assets.one, 20, 610);
		// The cross marks next as unavailable until Settings.level31 is true.
		if (Settings.level31 == false) {
			batcher.draw(Assets.cross, 395, 693);
		}
		
		batcher.draw(Assets.buttonBlack, 50, 310); //alfa romeo top
		batcher.draw(Assets.buttonBlack, 50, 245); //lotus
		batcher.draw(Assets.buttonBlack, 50, 180); //toyota
		batcher.draw(Assets.buttonBlack, 50, 115); //nissan
		
		// Coloured highlights sit 2 units above each black base; blue, drawn later, would cover
		// red in the same row.
		if (error4 == true) {
			batcher.draw(Assets.buttonRed, 50, 312); // alfa romeo
		}
		if (error3 == true) {
			batcher.draw(Assets.buttonRed, 50, 247); // lotus
		}
		if (error2 == true) {
			batcher.draw(Assets.buttonRed, 50, 182); // toyota
		}
		if (error1 == true) {
			batcher.draw(Assets.buttonRed, 50, 117); // nissan
		}
		
		if (correct4 == true) {
			batcher.draw(Assets.buttonBlue, 50, 312); // alfa romeo
		}
		if (correct3 == true) {
			batcher.draw(Assets.buttonBlue, 50, 247); // lotus
		}
		if (correct2 == true) {
			batcher.draw(Assets.buttonBlue, 50, 182); // toyota
		}
		if (correct1 == true) {
			batcher.draw(Assets.buttonBlue, 50, 117); // nissan
		}

		// Labels are drawn after the highlights so they show on any band colour.
		batcher.draw(Assets.alfaRomeo, 100, 318);
		batcher.draw(Assets.lotus, 170, 253);
		batcher.draw(Assets.toyota, 155, 189);
		batcher.draw(Assets.nissan, 150, 123);
		if (correct4 ==  true) {
			batcher.draw(Assets.shader, 0, 0, 480, 675);
			batcher.draw(Assets.tick, 80, 365);
		}
		// Darkens the area below y 675 and shows the tick, leaving the top strip uncovered.
		if (correct3 ==  true) {
			batcher.draw(Assets.shader, 0, 0, 480, 675);
			batcher.draw(Assets.tick, 80, 365);
		}
		if (correct2 ==  true) {
			batcher.draw(Assets.shader, 0, 0, 480, 675);
			batcher.draw(Assets.tick, 80, 365);
		}
		if (correct1 ==  true) {
			batcher.draw(Assets.shader, 0, 0, 480, 675);
			batcher.draw(Assets.tick, 80, 365);
		}
		
		// A stepped fade where each 0.1 of time adds 0.1 alpha; for example, time 0.65 gives 0.5.
		// These calls follow this frame's draws, so the tint applies to the next frame. Exact
		// boundaries such as 0.3 match no branch and keep the earlier tint.
		if (time > 0.0f && time < 0.2) {
		   batcher.setColor(1,1,1,0);          
		}
		if (time > 0.2 && time < 0.3) {
		   batcher.setColor(1,1,1,0.1f);          
		}
		if (time > 0.3 && time < 0.4) {
		   batcher.setColor(1,1,1,0.2f);          
		}
		if (time > 0.4 && time < 0.5) {
		   batcher.setColor(1,1,1,0.3f);          
		}
		if (time > 0.5 && time < 0.6) {
		   batcher.setColor(1,1,1,0.4f);          
		}
		if (time > 0.6 && time < 0.7) {
		   batcher.setColor(1,1,1,0.5f);          
		}
		if (time > 0.7 && time < 0.8) {
		   batcher.setColor(1,1,1,0.6f);          
		}
		if (time > 0.8 && time < 0.9) {
		   batcher.setColor(1,1,1,0.7f);          
		}
		if (time > 0.9 && time < 1.0) {
		   batcher.setColor(1,1,1,0.8f);          
		}
		if (time > 1 && time < 1.1) {
		   batcher.setColor(1,1,1,0.9f);      
		}
		if (time > 1.1) {
		   batcher.setColor(1,1,1,1);      
		}
		// Sends the queued sprites to the screen.
		batcher.end();
	}

}
