/*
 * Plays the level after the one with the Citroen logo: a logo is drawn above four answer buttons,
 * and taps are read in update before draw paints the result. A tap in the answer bands sets a red
 * error flag or the single correct flag. The correct flag also stores the solved state through
 * Settings.setLevel22. The next button checks that stored state before opening the following
 * level, and the exit button returns to the main menu. The time field, shared by handleInput and
 * draw, gates the back key and drives the fade-in alpha.
 */
package com.obnetra.guessthecar;

import com.obnetra.guessthecar.GuessTheCarBrandLogo.DialogListener;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import java.util.Random;

public class Level22Screen implements Screen, ApplicationListener {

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
	boolean error1;
	boolean error2;
	boolean error3;
	boolean error4;
	boolean correct1;
	boolean correct2;
	boolean correct3;
	boolean correct4;
	Vector3 touchPoint;
    Random rand;
	DialogListener callback;

	public Level22Screen(Game game, DialogListener callback) {
		this.game = game;
		// World units are 480 by 800 with the origin at the bottom left, because the camera is
		// centred at half of each size.
		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(240, 400, 0);
		batcher = new SpriteBatch();
		exitBounds = new Rectangle(0, 675, 115, 126);
		likeBounds = new Rectangle(130, 675, 115, 125);
		rateBounds = new Rectangle(250, 675, 115, 125);
		nextBounds = new Rectangle(370, 675, 110, 125);
	    // Answer bands are 63 high from y 118 upward; button4 is the top one, covering y 310 to
	    // 373.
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
	    // With the back key caught, pressing it reaches handleInput instead of the platform's
	    // default handling.
	    Gdx.input.setCatchBackKey(true);
	    this.callback = callback;
        rand = new Random();
	}

	public void update(float deltaTime) {
	    handleInput(deltaTime);
		if (Gdx.input.justTouched()) {
		   // Screen coordinates have y downward, so they are unprojected into world units before
		   // any rectangle test.
		   guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
		   if (OverlapTester.pointInRectangle(exitBounds, touchPoint.x, touchPoint.y)) {
		      game.setScreen(new MainMenuScreen(game, callback));
		   } 
		   if (OverlapTester.pointInRectangle(likeBounds, touchPoint.x, touchPoint.y) && callback != null) {
		      callback.like();
		   }
		   if (OverlapTester.pointInRectangle(rateBounds, touchPoint.x, touchPoint.y) && callback != null) {
		      callback.rate();
		   }
		   if (OverlapTester.pointInRectangle(nextBounds, touchPoint.x, touchPoint.y)) {
		      // Advancing is only allowed once this level has been solved
		      if (Settings.level22) {
                  // The offer wall shows when a random float in [0, 1) exceeds 0.9, about 10% of
                  // advances, and only with a callback.
                  if (rand.nextFloat() > 0.9 && callback != null) {
                      callback.showInGameOfferWall();
                  }
		    	  game.setScreen(new Level23Screen(game, callback));
		      } else {
		          Assets.playSound(Assets.incorrectSound);
		      }
		   }
		   // button4 alone marks the answer correct here; the label drawn at y 318 sits inside its
		   // band.
		   if (OverlapTester.pointInRectangle(button4Bounds, touchPoint.x, touchPoint.y)) {
			   correct4 = true;
			   // Because of this guard, the negation always stores true and runs only on the first
			   // correct tap.
			   if (!Settings.level22)
			   Settings.setLevel22(!Settings.level22);
			   Assets.playSound(Assets.correctSound);
		   }
		   if (OverlapTester.pointInRectangle(button3Bounds, touchPoint.x, touchPoint.y)) {
			   error3 = true;
			   Assets.playSound(Assets.incorrectSound);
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
	    // time grows here and again in draw, so per frame it gains twice delta; the 0.5 threshold
	    // keeps a back press held from the previous screen from exiting at once.
	    time = time + delta;
	    // Back key exits the game after a short delay
	    if (time > 0.5 && Gdx.input.isKeyPressed(Keys.BACK)) {
	    	if (callback != null)
	    		callback.showOfferwall();
	        Gdx.app.exit();
	    }
	}

	public void draw(float delta) {
		GLCommon gl = Gdx.gl;
		time = time + delta;
		gl.glClearColor(1, 1, 1, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		batcher.begin();
		batcher.draw(Assets.actionBar, -7, 663);
		// The logo is drawn before the buttons, at y 360, just above the top band, which begins at
		// y 310.
		batcher.draw(Assets.mercedesBenzLogo, 100, 360);
		batcher.draw(Assets.two, -5, 610);
	    batcher.draw(Assets.two, 20, 610);
	    // The cross marks the next button as locked while the level is unsolved.
	    if (!Settings.level22) {
	    	batcher.draw(Assets.cross, 395, 693);
	    }
	    batcher.draw(Assets.buttonBlack, 50, 310);
	    batcher.draw(Assets.buttonBlack, 50, 245);
	    batcher.draw(Assets.buttonBlack, 50, 180);
	    batcher.draw(Assets.buttonBlack, 50, 115);
	    // Overlays go above the black backgrounds at a 2-unit offset; the flags only ever turn on,
	    // so once red or blue, a button stays that colour for this screen's lifetime.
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
	    // Brand labels are drawn last among the buttons so they sit on top of any overlay.
	    batcher.draw(Assets.mercedesBenz, 60, 318);
	    batcher.draw(Assets.astonMartin, 85, 252);
	    batcher.draw(Assets.dodge, 150, 188);
	    batcher.draw(Assets.cadillac, 135, 119);
	    
	    // The shade spans x 0..480 and y 0..675, stopping at the top strip, and the tick is drawn
	    // over it at (80, 365).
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
	    // Fade-in: alpha steps up with elapsed time
	    if (time > 0 && time < 0.2) {
	    	batcher.setColor(1, 1, 1, 0.0f);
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
	    if (time > 0.9 && time < 1.0f) {
	    	batcher.setColor(1, 1, 1, 0.8f);
	    }
	    if (time > 1.0f && time < 1.1) {
	    	batcher.setColor(1, 1, 1, 0.9f);
	    }
	    if (time > 1.1) {
	    	batcher.setColor(1, 1, 1, 1.0f);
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
		// The batch is the only resource this screen creates, so it is the only one released.
		batcher.dispose();
	}

	@Override
	public void render(float delta) {
		// Input is handled before drawing, so a tap's result appears in the same frame.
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
