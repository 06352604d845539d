/*
 * Runs one quiz level: a logo above four answer bands, with exit, like, rate and next buttons in a
 * top strip, all laid out in a 480x800 virtual view. Each frame, render calls update, which reads
 * the back key and any new touch and sets per-band flags, and then draw, which paints the screen
 * from those flags and from Settings.level30. Touching the bottom band marks the level solved in
 * Settings. Next moves on to Level31Screen only after that, and otherwise plays the incorrect
 * sound. The shared field time gates the back key and drives a stepped fade of the batch tint.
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

public class Level30Screen implements Screen, ApplicationListener {
	/**
	 * Seconds accumulated since construction. Both handleInput and draw add the frame delta, so
	 * time grows by twice the delta per rendered frame.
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
	 * Set when a wrong band is touched and never cleared while this screen lives, so its red
	 * highlight stays.
	 */
	boolean error1;
	boolean error2;
	boolean error3;
	boolean error4;
	
	/**
	 * Set when the right band is touched; any true value puts the darkening overlay and tick over
	 * the play area. Only correct1 is ever set in this level.
	 */
	boolean correct1;
	boolean correct2;
	boolean correct3;
	boolean correct4;
	
	Vector3 touchPoint;
	
	GuessTheCarBrandLogo.DialogListener callback;
	Random rand;
	
	public Level30Screen(Game game, GuessTheCarBrandLogo.DialogListener callback) {
		this.game = game;
		// A fixed 480x800 view centred at (240, 400), so world x runs from 0 to 480 and y from 0
		// to 800, origin bottom left, on any device size; every bound and draw position below uses
		// these units.
		guiCam = new OrthographicCamera (480, 800);
		guiCam.position.set(480 / 2, 800 / 2, 0);
		batcher = new SpriteBatch ();
		// The top strip, from y 675 upward, holds exit, like, rate and next side by side.
		exitBounds = new Rectangle(0,675,115,126);
		
		likeBounds = new Rectangle(130,675,115,125);
		rateBounds = new Rectangle(250,675,115,125);
		nextBounds = new Rectangle(370,675,110,125);
		
		// The bands are 63 high and start at y 118, 182, 246 and 310, so they sit edge to edge
		// without overlapping.
		button1Bounds = new Rectangle(55,118,384,63); //pontiac
		button2Bounds = new Rectangle(55,182,384,63); //nissan
		button3Bounds = new Rectangle(55,246,384,63); //aston martin
		button4Bounds = new Rectangle(55,310,384,63); //cadillac
		
		error1 = false;
		error2 = false;
		error3 = false;
		error4 = false;
		
		correct1 = false;
		correct2 = false;
		correct3 = false;
		correct4 = false;
		
		
		
		touchPoint = new Vector3();
		// Routes the back key to handleInput instead of letting the system handle it.
		Gdx.input.setCatchBackKey(true);
		
		this.callback = callback;
		rand = new Random ();
	}
	
	public void update (float deltaTime) {
		handleInput(deltaTime);
		if (Gdx.input.justTouched()) {
			// Converts the touch from screen pixels, whose origin is the top left, into camera
			// units; a touch at the very top of the screen maps to y 800.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			// Each region is tested separately, but the top-strip and band regions do not overlap,
			// so at most one matches a given touch.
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
			// Next is honoured only once this level is solved, as stored in Settings.level30.
			if (OverlapTester.pointInRectangle(nextBounds, touchPoint.x, touchPoint.y)) {
				if (Settings.level30) {
					// nextFloat is uniform in [0, 1), so the in-game offer wall opens on about one
					// next press in ten, just before the switch.
					if (rand.nextFloat() > 0.9) {
						if (callback != null)
							callback.showInGameOfferWall();
					}
					game.setScreen(new Level31Screen(game, callback));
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
				error3 = true;
				Assets.playSound(Assets.incorrectSound);
			}
			if (OverlapTester.pointInRectangle(button2Bounds, touchPoint.x, touchPoint.y)) {
				error2 = true;
				Assets.playSound(Assets.incorrectSound);
			}
			// Only this band is the right answer. The guard means the toggle can only move the
			// saved value from false to true, never back.
			if (OverlapTester.pointInRectangle(button1Bounds, touchPoint.x, touchPoint.y)) {
				correct1 = true;
				if (!Settings.level30) {
					Settings.setLevel30(!Settings.level30);
				}
				Assets.playSound(Assets.correctSound);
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
	public void dispose() {
		// Releases the batch's native resources; the batch must not be drawn with after this.
		batcher.dispose();
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void render(float delta) {
		
		// update runs before draw, so a touch in this frame already shows in the flags drawn.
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
	
	public void draw(float delta) {
		GLCommon gl = Gdx.gl;
		time += delta;
		gl.glClearColor(1, 1, 1, 1);
		// Clears to white every frame before everything is redrawn from the flags.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		batcher.begin();
		batcher.draw(Assets.actionBar, -7, 663);
		batcher.draw(Assets.pontiacLogo, 140f, 370);
		batcher.draw(Assets.three, -5, 610);
		batcher.draw(Assets.zero, 22, 611);
		// The cross over the next button shows while the level is unsolved, matching the check
		// that blocks next in update.
		if (Settings.level30 == false) {
			batcher.draw(Assets.cross, 395, 693);
		}
		
		batcher.draw(Assets.buttonBlack, 50, 310); //cadillac top
		batcher.draw(Assets.buttonBlack, 50, 245); //aston martin
		batcher.draw(Assets.buttonBlack, 50, 180); //nissan
		batcher.draw(Assets.buttonBlack, 50, 115); //pontiac
		
		// Highlights are drawn 2 units above each black base. Blue comes after red, so a blue band
		// would cover a red one in the same row.
		if (error4 == true) {
			batcher.draw(Assets.buttonRed, 50, 312); // cadillac
		}
		if (error3 == true) {
			batcher.draw(Assets.buttonRed, 50, 247); // aston martin
		}
		if (error2 == true) {
			batcher.draw(Assets.buttonRed, 50, 182); // nissan
		}
		if (error1 == true) {
			batcher.draw(Assets.buttonRed, 50, 117); // pontiac
		}
		
		if (correct4 == true) {
			batcher.draw(Assets.buttonBlue, 50, 312); // cadillac
		}
		if (correct3 == true) {
			batcher.draw(Assets.buttonBlue, 50, 247); // aston martin
		}
		if (correct2 == true) {
			batcher.draw(Assets.buttonBlue, 50, 182); // nissan
		}
		if (correct1 == true) {
			batcher.draw(Assets.buttonBlue, 50, 117); // pontiac
		}

		// Label images go on top of the highlights, so they stay visible whatever the band colour.
		batcher.draw(Assets.cadillac, 140, 314);
		batcher.draw(Assets.astonMartin, 80, 253);
		batcher.draw(Assets.nissan, 145, 189);
		batcher.draw(Assets.pontiac, 150, 123);
		if (correct4 ==  true) {
			// The overlay covers 480x675, everything below the top strip, so the top buttons stay
			// visible after a correct answer.
			batcher.draw(Assets.shader, 0, 0, 480, 675);
			batcher.draw(Assets.tick, 80, 365);
		}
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
		
		// The tint alpha steps by 0.1 per tenth of a unit of time; for example, time 0.25 gives
		// alpha 0.1, and anything over 1.1 gives full opacity. These calls come after this frame's
		// draws, so the batch carries the tint into the next frame's sprites. A time exactly on a
		// boundary, such as 0.2, matches no branch and keeps the previous tint.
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
		// Flushes the batched sprites to the screen.
		batcher.end();
	}

}
