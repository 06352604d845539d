/*
 * Runs one quiz level that shows a brand logo above four stacked answer buttons and handles taps
 * on them; render calls update and then draw each frame. update maps each tap into the 480x800
 * world. It marks the tapped answer in the error and correct flags, and on the right answer
 * records the level as solved in Settings. draw reads those flags and Settings.level21 every frame
 * to pick the overlays. The top strip leads back to the main menu, to the like and rate callbacks,
 * or to the next level once this one is solved.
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

public class Level21Screen implements Screen, ApplicationListener {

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

	public Level21Screen(Game game, DialogListener callback) {
		this.game = game;
		// The camera spans 480x800 world units centred at (240, 400), so x runs 0..480 and y runs
		// 0..800 with y pointing up; every rectangle and draw position below uses these units.
		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(240, 400, 0);
		batcher = new SpriteBatch();
		// The four top-strip rectangles start at y 675 and sit side by side; the answer rectangles
		// are 63 high and stacked upward from y 118, e.g. button2 covers y 182 to 245.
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
	    // Catching the back key keeps the platform from handling it, so handleInput decides what
	    // it does.
	    Gdx.input.setCatchBackKey(true);
	    this.callback = callback;
        rand = new Random();
	}

	public void update(float deltaTime) {
	    handleInput(deltaTime);
		if (Gdx.input.justTouched()) {
		   // unproject turns screen pixels, where y grows downward, into the camera's world units
		   // that the rectangles use.
		   guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
		   // Each region has its own if with no else, so every check runs for the same tap, even
		   // after the screen has been switched to the menu.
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
		      if (Settings.level21) {
                  // nextFloat is uniform in [0, 1), so roughly one advance in ten shows the offer
                  // wall first.
                  if (rand.nextFloat() > 0.9 && callback != null) {
                      callback.showInGameOfferWall();
                  }
		    	  game.setScreen(new Level22Screen(game, callback));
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
		   // button2 is the only answer that sets a correct flag; its band holds the label drawn
		   // at y 184.
		   if (OverlapTester.pointInRectangle(button2Bounds, touchPoint.x, touchPoint.y)) {
			   correct2 = true;
			   // The guard makes this a one-way switch to true, so tapping the right answer again
			   // never unsolves the level.
			   if (!Settings.level21)
			   Settings.setLevel21(!Settings.level21);
			   Assets.playSound(Assets.correctSound);
		   }
		   if (OverlapTester.pointInRectangle(button1Bounds, touchPoint.x, touchPoint.y)) {
			   error1 = true;
			   Assets.playSound(Assets.incorrectSound);
		   }
		}
	}
	
	private void handleInput(float delta) {
	    // draw also adds delta to time, and render calls both, so time grows by twice delta per
	    // frame: at 60 frames per second (delta about 0.0167) it passes 0.5 after about 15 frames,
	    // roughly a quarter second.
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
		batcher.draw(Assets.citroenLogo, 135, 410);
		batcher.draw(Assets.two, -5, 610);
		batcher.draw(Assets.one, 17, 612);
	    // The cross over the next button stays until the level is solved.
	    if (!Settings.level21) {
	    	batcher.draw(Assets.cross, 395, 693);
	    }
	    batcher.draw(Assets.buttonBlack, 50, 310);
	    batcher.draw(Assets.buttonBlack, 50, 245);
	    batcher.draw(Assets.buttonBlack, 50, 180);
	    batcher.draw(Assets.buttonBlack, 50, 115);
	    // Red and blue overlays are drawn 2 units above their black backgrounds, e.g. 312 over
	    // 310, and after them so they cover them.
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
	    // Labels are drawn after the overlays so they stay visible on red or blue.
	    batcher.draw(Assets.alfaRomeo, 110, 318);
	    batcher.draw(Assets.saab, 160, 252);
	    batcher.draw(Assets.citroen, 150, 184);
	    batcher.draw(Assets.smart, 170, 124);
	    
	    // A correct answer adds a shade 480 wide and 675 high plus a tick, which covers everything
	    // below the top strip and leaves exit and next uncovered.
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
		// Only the batch is released; the textures it drew belong to Assets.
		batcher.dispose();
	}

	@Override
	public void render(float delta) {
		// update runs first, so a flag set by a tap is drawn in the same frame.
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
