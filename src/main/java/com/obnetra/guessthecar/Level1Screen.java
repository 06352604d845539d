/*
 * One quiz level in which the player picks the brand that matches a shown logo from four stacked
 * answer buttons. Each frame, render runs update and then draw. update turns a new touch into a
 * world point, checks it against the top-bar and answer rectangles, and sets per-button flags and
 * the shared Settings.level1 flag. draw reads those flags to colour the buttons and show the
 * solved overlay. The "next" button only leads on to Level2Screen once Settings.level1 is true.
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

public class Level1Screen implements Screen, ApplicationListener {
	
	/**
	 * Both handleInput and draw add delta to this field, so each frame advances it by twice the
	 * frame delta. It gates the back key and drives the fade steps.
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
	 * Only taps set these flags, and nothing on this screen clears them. draw reads them to pick
	 * the red or blue overlay for each button.
	 */
	boolean error1, error2, error3, error4;
	boolean correct1, correct2, correct3, correct4;
	
    Vector3 touchPoint;
    
    GuessTheCarBrandLogo.DialogListener callback;
    
    /**
     * Copied from Settings.score once, at construction. draw's score check reads Settings.score,
     * not this field.
     */
    float score;
    
    Random rand;
    
	public Level1Screen (Game game, GuessTheCarBrandLogo.DialogListener callback) {
		this.game = game;		
		// A 480x800 camera centred at (240,400) makes world coordinates run from (0,0) at the
		// bottom-left to (480,800). Every rectangle and draw position here uses those coordinates.
		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(240, 400, 0);
		batcher = new SpriteBatch();
		
		// The four top-bar hit areas sit side by side from y 675 to the top of the view.
		exitBounds = new Rectangle(0, 675, 115, 126);
		likeBounds = new Rectangle(130, 675, 115, 125);
		rateBounds = new Rectangle(250, 675, 115, 125);		
		nextBounds = new Rectangle(370, 675, 110, 125);
		
		// Buttons are stacked with button1 at the bottom, 64 units apart and 63 tall, so they
		// never overlap and one tap hits at most one answer.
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
		 
		 // The back key is delivered to the app instead of closing it, and handleInput polls for
		 // it.
		 Gdx.input.setCatchBackKey(true);
		
		 this.callback = callback;
		
		 score = Settings.score;
		 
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
		// Running update first means a tap's flags are already set when draw runs in the same
		// frame.
		update(delta);
		draw(delta);
	}

	public void update(float deltaTime) {
		
		handleInput(deltaTime);
		
		if(Gdx.input.justTouched()) {
		// unproject maps screen pixels (y pointing down) into world space. For example, on a
		// 480x800 window a touch at pixel (240,100) becomes world (240,700), which lies inside
		// likeBounds.
		guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
		
		// There is no else between these checks, so after setScreen the remaining tests still run
		// for the same point. No top-bar rectangle overlaps an answer rectangle.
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
			if(Settings.level1){
				// nextFloat returns a value in [0,1), so the offer wall appears on about 10% of
				// advances.
				if((rand.nextFloat() > 0.90) && (callback != null)) {
					callback.showInGameOfferWall();
				}
				game.setScreen(new Level2Screen(game, callback));
			}
			else {
				Assets.playSound(Assets.incorrectSound);
			}
		}
		
		// In this level button3 is the right answer, and the other three only mark an error and
		// play the incorrect sound.
		if(OverlapTester.pointInRectangle(button4Bounds, touchPoint.x, touchPoint.y)) {
			error4 = true;
			Assets.playSound(Assets.incorrectSound);
		}
		
		if(OverlapTester.pointInRectangle(button3Bounds, touchPoint.x, touchPoint.y)) {
			correct3 = true;
			// The guard makes the argument always true, so the first correct tap stores the solved
			// state.
			if (!Settings.level1)
				Settings.setLevel1(!Settings.level1);
			Assets.playSound(Assets.correctSound);
		}
		
		if(OverlapTester.pointInRectangle(button2Bounds, touchPoint.x, touchPoint.y)) {
			error2 = true;
			Assets.playSound(Assets.incorrectSound);
		}
		
		if(OverlapTester.pointInRectangle(button1Bounds, touchPoint.x, touchPoint.y)) {
			error1 = true;
			score = 20;
			Assets.playSound(Assets.incorrectSound);
		}
		
		}
	}
	
    private void handleInput(float delta) {
        time += delta;
        // Back is ignored until time passes 0.5. Because time grows twice per frame, that is about
        // 0.25 seconds of frames.
        if (time > 0.5){
	        // isKeyPressed stays true while the key is held, not only on the frame it goes down.
	        if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
	        	if (callback != null)
	        		callback.showOfferwall();
	        	game.setScreen(new MainMenuScreen(game, callback));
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
		batcher.draw(Assets.volkswagenLogo, 70, 400);
		batcher.draw(Assets.one, -5, 610);
		// While the level is unsolved, a cross is drawn over the next button.
		if(!Settings.level1)
			batcher.draw(Assets.cross, 395, 693);
		batcher.draw(Assets.buttonBlack, 50, 310);
		batcher.draw(Assets.buttonBlack, 50, 245);
		batcher.draw(Assets.buttonBlack, 50, 180);
		batcher.draw(Assets.buttonBlack, 50, 115);
		// Red and blue overlays are drawn 2 units above the black bases, and after them, so they
		// cover those bases.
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
		// The brand labels are drawn after the overlays so the text stays on top of any colour.
		batcher.draw(Assets.bmw, 180, 315);
		batcher.draw(Assets.volkswagen, 100, 250);
		batcher.draw(Assets.lotus, 180, 190);
		batcher.draw(Assets.citroen, 150, 115);
		// While any correct flag is set, this block shades everything below the bar and draws a
		// tick. It also calls setLevel1(true) again on every frame.
		if(correct4) {
			batcher.draw(Assets.shader, 0, 0, 480, 675);
			batcher.draw(Assets.tick, 80, 365);
			Settings.setLevel1(true);
		}
		if(correct3) {
			batcher.draw(Assets.shader, 0, 0, 480, 675);
			batcher.draw(Assets.tick, 80, 365);
			Settings.setLevel1(true);
		}
		if(correct2) {
			batcher.draw(Assets.shader, 0, 0, 480, 675);
			batcher.draw(Assets.tick, 80, 365);
			Settings.setLevel1(true);
		}
		if(correct1) {
			batcher.draw(Assets.shader, 0, 0, 480, 675);
			batcher.draw(Assets.tick, 80, 365);
			Settings.setLevel1(true);
		}		
		if(Settings.score == 20) {
			batcher.draw(Assets.two, 380, 600);	
		}
		
		// Fade the batch colour in over the first ~1.1 seconds
		if((time > 0) && (time < 0.2)) {
			// An exact boundary time such as 0.2 matches no branch, so the previous colour stays
			// for that frame.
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
		
		// All setColor calls come after the draws, so the alpha chosen here tints the next frame's
		// draws. The batch keeps its colour between begin and end calls.
		batcher.end();
	}
}
