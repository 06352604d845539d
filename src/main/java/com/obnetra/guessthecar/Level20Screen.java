/*
 * Quiz level for one logo, driven each frame by render, which calls update and then draw. update
 * hit-tests a new touch against the top-bar and four answer rectangles. Only button1 is accepted
 * as the answer, and it sets the shared Settings.level20 flag. draw colours the tapped buttons and
 * shows the solved overlay from per-button flags. The "next" button moves to Level21Screen only
 * once Settings.level20 is true, and the back key closes the app.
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

public class Level20Screen implements Screen, ApplicationListener {
	
	/**
	 * This field grows by delta in both handleInput and draw, so each frame adds twice the frame
	 * delta. It gates the back key and steps the fade.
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
	 * Only taps set these flags, and nothing on this screen resets them. In this level only error2
	 * to error4 and correct1 can ever become true.
	 */
	boolean error1, error2, error3, error4;
	boolean correct1, correct2, correct3, correct4;
	
    Vector3 touchPoint;
    
    GuessTheCarBrandLogo.DialogListener callback;
    
    Random rand;
    
	public Level20Screen (Game game, GuessTheCarBrandLogo.DialogListener callback) {
		this.game = game;		
		// The camera's world space spans (0,0) to (480,800), matching every rectangle and draw
		// position below.
		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(240, 400, 0);
		batcher = new SpriteBatch();
		
		exitBounds = new Rectangle(0, 675, 115, 126);
		likeBounds = new Rectangle(130, 675, 115, 125);
		rateBounds = new Rectangle(250, 675, 115, 125);		
		nextBounds = new Rectangle(370, 675, 110, 125);
		
		// The buttons are 63 tall and 64 apart from button1 at the bottom upward, so one tap can
		// hit at most one of them.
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
		 
		 // Catching back lets handleInput decide what the key does on this screen.
		 Gdx.input.setCatchBackKey(true);
		
		 this.callback = callback;
		
		 rand = new Random();
	}

	@Override
	public void create() {
		
	}

	@Override
	public void resize(int width, int height) {
		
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
		batcher.dispose();
	}

	@Override
	public void show() {
		
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void render(float delta) {
		update(delta);
		draw(delta);
	}

	public void update(float deltaTime) {
		
		handleInput(deltaTime);
		
		if(Gdx.input.justTouched()) {
		// unproject flips the downward screen y into the camera's upward world y. For example, on
		// a 480x800 window a touch at pixel (400,50) becomes world (400,750), inside nextBounds.
		guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
		
		// These checks have no else, so all of them run for the same point even after setScreen is
		// called.
		if(OverlapTester.pointInRectangle(exitBounds, touchPoint.x, touchPoint.y)) {
			game.setScreen(new MainMenuScreen(game, callback));
		}
		
		if(OverlapTester.pointInRectangle(likeBounds, touchPoint.x, touchPoint.y) && (callback != null)) {
			callback.like();
		}

		if(OverlapTester.pointInRectangle(rateBounds, touchPoint.x, touchPoint.y) && (callback != null)) {
			callback.rate();
		}
		
		if(OverlapTester.pointInRectangle(nextBounds, touchPoint.x, touchPoint.y)) {
			if(Settings.level20){
				// nextFloat lies in [0,1), so the offer wall is shown on roughly one advance in
				// ten.
				if((rand.nextFloat() > 0.90) && (callback != null)) {
					callback.showInGameOfferWall();
				}
				game.setScreen(new Level21Screen(game, callback));
			}
			else {
				Assets.playSound(Assets.incorrectSound);
			}
		}
		
		if(OverlapTester.pointInRectangle(button4Bounds, touchPoint.x, touchPoint.y)) {
			error4 = true;
			Assets.playSound(Assets.incorrectSound);
		}
		
		if(OverlapTester.pointInRectangle(button3Bounds, touchPoint.x, touchPoint.y)) {
			error3 = true;
			Assets.playSound(Assets.incorrectSound);
		}
		
		if(OverlapTester.pointInRectangle(button2Bounds, touchPoint.x, touchPoint.y)) {
			error2 = true;
			Assets.playSound(Assets.incorrectSound);
		}
		
		// button1 is the accepted answer here. The guard means setLevel20 is only called while the
		// flag is false, and then always with true.
		if(OverlapTester.pointInRectangle(button1Bounds, touchPoint.x, touchPoint.y)) {
			correct1 = true;
			if (!Settings.level20)
				Settings.setLevel20(!Settings.level20);
			Assets.playSound(Assets.correctSound);
		}		
		}
	}
	
    private void handleInput(float delta) {
        time += delta;
        // Back is ignored until time exceeds 0.5, about 0.25 seconds of frames since time grows
        // twice per frame.
        if (time > 0.5){
	        if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
	        	if (callback != null)
	        		callback.showOfferwall();
	        	// Unlike the exit button, which returns to MainMenuScreen, a held back key ends
	        	// the application here.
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
		batcher.draw(Assets.volvoLogo, 120, 400);
		// Two digit sprites, placed side by side, form the level number.
		batcher.draw(Assets.two, -5, 610);
		batcher.draw(Assets.zero, 17, 612);
		// A cross covers the next button until this level's flag is set.
		if(!Settings.level20)
			batcher.draw(Assets.cross, 395, 693);
		batcher.draw(Assets.buttonBlack, 50, 310);
		batcher.draw(Assets.buttonBlack, 50, 245);
		batcher.draw(Assets.buttonBlack, 50, 180);
		batcher.draw(Assets.buttonBlack, 50, 115);
		// Overlays are offset 2 units above the black bases and drawn after them, so they cover
		// those bases.
		if(error4)
			batcher.draw(Assets.buttonRed, 50, 312);
		if(error3)
			batcher.draw(Assets.buttonRed, 50, 247);
		if(error2)
			batcher.draw(Assets.buttonRed, 50, 182);
		if(error1)
			batcher.draw(Assets.buttonRed, 50, 117);		
		if(correct4)
			batcher.draw(Assets.buttonBlue, 50, 312);
		if(correct3)
			batcher.draw(Assets.buttonBlue, 50, 247);
		if(correct2)
			batcher.draw(Assets.buttonBlue, 50, 182);
		if(correct1)
			batcher.draw(Assets.buttonBlue, 50, 117);		
		// Labels come after the overlays so the text stays readable over red or blue.
		batcher.draw(Assets.pontiac, 150, 317);
		batcher.draw(Assets.rollsroyce, 105, 254);
		batcher.draw(Assets.mini, 185, 187);
		batcher.draw(Assets.volvo, 170, 124);
		// While any correct flag is set, the area below the bar is shaded and a tick is shown.
		// This block does not touch Settings.
		if(correct4) {
			batcher.draw(Assets.shader, 0, 0, 480, 675);
			batcher.draw(Assets.tick, 80, 365);
		}
		if(correct3) {
			batcher.draw(Assets.shader, 0, 0, 480, 675);
			batcher.draw(Assets.tick, 80, 365);
		}
		if(correct2) {
			batcher.draw(Assets.shader, 0, 0, 480, 675);
			batcher.draw(Assets.tick, 80, 365);
		}
		if(correct1) {
			batcher.draw(Assets.shader, 0, 0, 480, 675);
			batcher.draw(Assets.tick, 80, 365);
		}		

		// Fade the batch colour in over the first ~1.1 seconds
		if((time > 0) && (time < 0.2)) {
			// A time that lands exactly on a step such as 0.5 matches no branch and keeps the
			// previous colour.
			batcher.setColor(1, 1, 1, 0);
		}
		if((time > 0.2) && (time < 0.3)) {
			batcher.setColor(1, 1, 1, 0.1f);
		}
		if((time > 0.3) && (time < 0.4)) {
			batcher.setColor(1, 1, 1, 0.2f);
		}
		if((time > 0.4) && (time < 0.5)) {
			batcher.setColor(1, 1, 1, 0.3f);
		}
		if((time > 0.5) && (time < 0.6)) {
			batcher.setColor(1, 1, 1, 0.4f);
		}
		if((time > 0.6) && (time < 0.7)) {
			batcher.setColor(1, 1, 1, 0.5f);
		}
		if((time > 0.7) && (time < 0.8)) {
			batcher.setColor(1, 1, 1, 0.6f);
		}
		if((time > 0.8) && (time < 0.9)) {
			batcher.setColor(1, 1, 1, 0.7f);
		}
		if((time > 0.9) && (time < 1.0)) {
			batcher.setColor(1, 1, 1, 0.8f);
		}
		if((time > 1.0) && (time < 1.1)) {
			batcher.setColor(1, 1, 1, 0.9f);
		}
		if(time > 1.1) {
			batcher.setColor(1, 1, 1, 1f);
		}
		
		// The colour is set after every draw in this frame, so it applies to the next frame's
		// draws, since the batch keeps it across begin and end.
		batcher.end();
	}
}
