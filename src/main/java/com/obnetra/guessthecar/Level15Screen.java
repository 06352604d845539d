/*
 * Runs quiz level fifteen with the same layout and flow as the other level screens, showing a new
 * logo and a new set of four brand names. Each frame, render runs update, which turns a new tap
 * into flag changes, Settings writes, sounds or screen switches. It then runs draw, which paints
 * from those flags and from Settings.level15. Here the bottom row is the right answer; solving the
 * level unlocks the next button, which leads to Level16Screen.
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

public class Level15Screen implements Screen, ApplicationListener{
	/**
	 * Both handleInput and draw add each frame's delta here, so at 60 frames per second it grows
	 * by about 0.033 per frame.
	 */
	float time=0;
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
	 * Per-row flags set by taps and read only by draw. Nothing resets them, so a wrong or right
	 * mark persists while the screen lives.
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

	public Level15Screen(Game game, GuessTheCarBrandLogo.DialogListener callback) {
		this.game = game;
		// The camera makes world space 480 wide and 800 tall with the origin at the bottom left,
		// matching the bounds below.
		guiCam = new OrthographicCamera(480,800);
		guiCam.position.set(480 / 2, 800 / 2, 0);
		batcher = new SpriteBatch();
		exitBounds = new Rectangle(0,675,115,126);
		likeBounds = new Rectangle(130,675,115,125);
		rateBounds = new Rectangle(250,675,115,125);
		nextBounds = new Rectangle(370,675,110,125);
		// Answer rows step up by 64 units from y 118, bottom to top. Each row's top edge lies
		// below the next row's start, so no two rows share a point.
		button1Bounds = new Rectangle(55,118,384,63);
		button2Bounds = new Rectangle(55,182,384,63);
		button3Bounds = new Rectangle(55,246,384,63);
		button4Bounds = new Rectangle(55,310,384,63);
		error1 = false;
		error2 = false;
		error3 = false;
		error4 = false;
		correct1 = false;
		correct2 = false;
		correct3 = false;
		correct4 = false;
		touchPoint = new Vector3();
		// Lets handleInput see the back key rather than the platform's default back handling.
		Gdx.input.setCatchBackKey(true);
		this.callback = callback;
		rand = new Random();
	}
	
	/**
	 * Handles the back key, then at most one newly started touch per frame, each hit test run on
	 * its own.
	 */
	public void update(float deltaTime){
		handleInput(deltaTime);
        if (Gdx.input.justTouched()) {
            // Converts the touch from screen pixels into world units. On a 480x800 display, pixel
            // (100,430) becomes (100,370), which lies inside button4Bounds (y 310 to 373).
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if(OverlapTester.pointInRectangle(exitBounds, touchPoint.x, touchPoint.y)) {
            	game.setScreen(new MainMenuScreen(game, callback));
            }
            if(OverlapTester.pointInRectangle(likeBounds, touchPoint.x, touchPoint.y) && callback != null) {
            	callback.like();
            }
            if(OverlapTester.pointInRectangle(rateBounds, touchPoint.x, touchPoint.y) && callback != null) {
            	callback.rate();
            }
            // Advancing requires Settings.level15; before that, next just plays the incorrect
            // sound.
            if(OverlapTester.pointInRectangle(nextBounds, touchPoint.x, touchPoint.y)){
            	if(Settings.level15){
            		// Roughly one advance in ten shows the in-game offer wall first, and only if a
            		// callback is present.
            		if(rand.nextFloat() > 0.9){
            			if(callback != null)
            				callback.showInGameOfferWall();
            		}
            		game.setScreen(new Level16Screen(game, callback));
            	}
            	else{
            		Assets.playSound(Assets.incorrectSound);
            	}
            }
            			           	
           	// Rows 4, 3 and 2 are wrong answers here, each turning its row red with the failure
           	// sound.
           	if(OverlapTester.pointInRectangle(button4Bounds, touchPoint.x, touchPoint.y)){
           		//failure sound
           		error4 = true;
           		Assets.playSound(Assets.incorrectSound);
           	}		   
		    if(OverlapTester.pointInRectangle(button3Bounds, touchPoint.x, touchPoint.y)){
		    	//failure sound
		    	error3 = true;
		    	Assets.playSound(Assets.incorrectSound);
		    }		
		    if(OverlapTester.pointInRectangle(button2Bounds, touchPoint.x, touchPoint.y)){
		    	//failure sound
		    	error2 = true;
		    	Assets.playSound(Assets.incorrectSound);
		    }		   
		    // Row 1, the bottom row, is this level's right answer.
		    if(OverlapTester.pointInRectangle(button1Bounds, touchPoint.x, touchPoint.y)){
		    	//success sound and unlock the next level
		    	correct1 = true;
		    	if(!Settings.level15){
		    		// Inside the guard the negation always yields true, so repeat taps keep the
		    		// level solved.
		    		Settings.setLevel15(!Settings.level15);
		    	}
		    	Assets.playSound(Assets.correctSound);
		    }
		}
	}
	
	/**
	 * Shares the time counter with draw; back only quits once time is past 0.5, then shows the
	 * offer wall if a callback is set and exits.
	 */
	private void handleInput(float delta) {
		time+=delta;
        if(time > 0.5 && Gdx.input.isKeyPressed(Keys.BACK)) {
            if(callback != null)
                callback.showOfferwall();
            Gdx.app.exit();
        }
    }

	public void draw(float delta){		
		GLCommon gl = Gdx.gl;
		time+=delta;
        gl.glClearColor(1, 1, 1, 1);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);  
 
        // Recomputes the camera matrices before handing them to the batch.
        guiCam.update();
        batcher.setProjectionMatrix(guiCam.combined);
        batcher.enableBlending();
        batcher.begin();
        batcher.draw(Assets.actionBar, -7, 663);
        batcher.draw(Assets.kiaLogo, 95, 430);
        batcher.draw(Assets.one, -5, 610);
        batcher.draw(Assets.five, 17, 611);
        
        // The cross over next marks the level as still locked.
        if(!Settings.level15){
        	batcher.draw(Assets.cross, 395, 693);
        }
        
        // Backgrounds, then red and blue highlights, then brand names, so each layer sits over the
        // one before.
        batcher.draw(Assets.buttonBlack, 50, 310);
		batcher.draw(Assets.buttonBlack, 50, 245);
		batcher.draw(Assets.buttonBlack, 50, 180);
		batcher.draw(Assets.buttonBlack, 50, 115);
		
		//add highlights
		if(error4){batcher.draw(Assets.buttonRed, 50, 312);}
		if(error3){batcher.draw(Assets.buttonRed, 50, 247);}
		if(error2){batcher.draw(Assets.buttonRed, 50, 182);}
		if(error1){batcher.draw(Assets.buttonRed, 50, 117);}
		if(correct4){batcher.draw(Assets.buttonBlue, 50, 312);}
		if(correct3){batcher.draw(Assets.buttonBlue, 50, 247);}
		if(correct2){batcher.draw(Assets.buttonBlue, 50, 182);}
		if(correct1){batcher.draw(Assets.buttonBlue, 50, 117);}
		
		batcher.draw(Assets.mazda, 150, 317);
		batcher.draw(Assets.honda, 155, 252);
		batcher.draw(Assets.smart, 175, 190);
		batcher.draw(Assets.kia, 190, 123);
		
		// Any correct flag draws the shader over the area below y 675 and the tick on top; the top
		// bar stays undimmed.
		if(correct4){
			batcher.draw(Assets.shader, 0, 0, 480, 675);
			batcher.draw(Assets.tick, 80, 365);
		}
		if(correct3){
			batcher.draw(Assets.shader, 0, 0, 480, 675);
			batcher.draw(Assets.tick, 80, 365);
		}
		if(correct2){
			batcher.draw(Assets.shader, 0, 0, 480, 675);
			batcher.draw(Assets.tick, 80, 365);
		}
		if(correct1){
			batcher.draw(Assets.shader, 0, 0, 480, 675);
			batcher.draw(Assets.tick, 80, 365);
		}
		
		//fade in
		if(time > 0.0f && time < 0.2){
			// Alpha goes 0 below time 0.2, then 0.1 higher per tenth, reaching 1 after 1.1; time
			// 0.75 gives 0.6. A time exactly on a step edge matches no branch and keeps the
			// earlier tint.
			batcher.setColor(1, 1, 1, 0);
		}
		if(time > 0.2 && time < 0.3){
			batcher.setColor(1, 1, 1, 0.1f);
		}
		if(time > 0.3 && time < 0.4){
			batcher.setColor(1, 1, 1, 0.2f);
		}
		if(time > 0.4 && time < 0.5){
			batcher.setColor(1, 1, 1, 0.3f);
		}
		if(time > 0.5 && time < 0.6){
			batcher.setColor(1, 1, 1, 0.4f);
		}
		if(time > 0.6 && time < 0.7){
			batcher.setColor(1, 1, 1, 0.5f);
		}
		if(time > 0.7 && time < 0.8){
			batcher.setColor(1, 1, 1, 0.6f);
		}
		if(time > 0.8 && time < 0.9){
			batcher.setColor(1, 1, 1, 0.7f);
		}
		if(time > 0.9 && time < 1f){
			batcher.setColor(1, 1, 1, 0.8f);
		}
		if(time > 1f && time < 1.1){
			batcher.setColor(1, 1, 1, 0.9f);
		}
		if(time > 1.1){
			batcher.setColor(1, 1, 1, 1);
		}
        batcher.end(); 
	}
		
	@Override
	public void render(float delta) {
		// Runs input before drawing so the flags a tap sets are painted in the same frame.
		update(delta);
		draw(delta);
	}
	
	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// The SpriteBatch is the only resource this screen allocates, so it is the only thing
		// released.
		batcher.dispose();
	}

	@Override
	public void create() {
	}
	
	@Override
	public void render() {
	}
}
