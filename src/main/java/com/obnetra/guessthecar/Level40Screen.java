/*
 * Presents quiz level 40 with the same structure as Level3Screen: render(delta) runs update for
 * taps and the back key, and then draw paints the frame from the flags that update leaves behind.
 * Taps are unprojected into a 480 by 800 world and checked against the action bar regions and four
 * answer boxes. Here the second box from the bottom is the right one: it marks Settings.level40
 * and turns blue under a tick overlay. The next region opens Level41Screen only after that flag is
 * set, and the other boxes turn red and play the incorrect sound.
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

public class Level40Screen implements Screen, ApplicationListener {
	
	Game game;
	OrthographicCamera guiCam;
	SpriteBatch batcher;
	/**
	 * Elapsed seconds, advanced by both handleInput and draw, so one render call of 0.016 seconds
	 * adds 0.032. The 0.5 back key gate and the fade steps are therefore reached in about half
	 * their stated seconds.
	 */
	float time = 0;
	GuessTheCarBrandLogo.DialogListener callback;
	Rectangle exitBounds;
	Rectangle likeBounds;
	Rectangle rateBounds;
	Rectangle nextBounds;
	/**
	 * The boxes share x 55 and width 384, and their y ranges are 118-181, 182-245, 246-309 and
	 * 310-373 from button1 up to button4.
	 */
	Rectangle button1Bounds;
	Rectangle button2Bounds;
	Rectangle button3Bounds;
	Rectangle button4Bounds;
	/**
	 * Sticky flags, one per answer box, which only taps set. draw turns them into red or blue
	 * overlays.
	 */
	boolean error1;
	boolean error2;
	boolean error3;
	boolean error4;
	boolean correct1;
	boolean correct2;
	boolean correct3;
	boolean correct4;
	Random rand;
	
	Vector3 touchPoint;
	public Level40Screen (Game game, GuessTheCarBrandLogo.DialogListener callback)
	{
		this.game = game;
		// A fixed 480 by 800 world, so every bound below is in world units and not in device
		// pixels.
		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(480f / 2, 800f / 2, 0);
		batcher = new SpriteBatch();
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
		// Holds the back key for handleInput instead of letting the system leave the app.
		Gdx.input.setCatchBackKey(true);
		this.callback = callback;
		rand = new Random();
	}
	public void update(float deltaTime)
	{
		handleInput(deltaTime);
		
		if(Gdx.input.justTouched())
		{
			// Maps the screen touch, whose y points down, into the camera's y-up world before the
			// bounds tests. On a 480 by 800 display, pixel y 600 becomes world y 200, which is
			// inside button2Bounds.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(),
	                Gdx.input.getY(), 0));
			if(OverlapTester.pointInRectangle(exitBounds, touchPoint.x, touchPoint.y))
			{
				game.setScreen(new MainMenuScreen(game, callback));
			}
			if(OverlapTester.pointInRectangle(likeBounds, touchPoint.x, touchPoint.y) && callback != null)
			{
				callback.like();
			}
			if(OverlapTester.pointInRectangle(rateBounds, touchPoint.x, touchPoint.y) && callback != null)
			{
				callback.rate();
			}
			if(OverlapTester.pointInRectangle(nextBounds, touchPoint.x, touchPoint.y))
			{
				// The next region only advances once level40 is marked solved; otherwise it plays
				// the incorrect sound and the screen stays.
				if(Settings.level40)
				{
					// Roughly 10% of advances show the in-game offer wall before the new screen is
					// set.
					if (rand.nextFloat() > 0.9 && callback != null)
					{
						callback.showInGameOfferWall();
					}
					game.setScreen(new Level41Screen(game, callback));
				}
				else
					Assets.playSound(Assets.incorrectSound);
			}
			if(OverlapTester.pointInRectangle(button4Bounds, touchPoint.x, touchPoint.y))
			{
				error4 = true;
				Assets.playSound(Assets.incorrectSound);
			}
			if(OverlapTester.pointInRectangle(button3Bounds, touchPoint.x, touchPoint.y))
			{
				error3 = true;
				Assets.playSound(Assets.incorrectSound);
			}
			// The right answer on this level is the second box from the bottom. It stores the
			// level as solved only on the first correct tap, because the guard skips the call once
			// Settings.level40 is true.
			if(OverlapTester.pointInRectangle(button2Bounds, touchPoint.x, touchPoint.y))
			{
				correct2 = true;
				if(!Settings.level40)
					Settings.setLevel40(!Settings.level40);
				Assets.playSound(Assets.correctSound);
			}
			if(OverlapTester.pointInRectangle(button1Bounds, touchPoint.x, touchPoint.y))
			{
				error1 = true;
				Assets.playSound(Assets.incorrectSound);
			}
		}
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
	private void handleInput(float delta)
	{
		time += delta;
		// Quitting is held back until time exceeds 0.5. Once past it, a held back key shows the
		// offer wall when a callback exists and then exits the app.
		if (time > 0.5 && Gdx.input.isKeyPressed(Keys.BACK))
		{
			if (callback != null)
				callback.showOfferwall();
			Gdx.app.exit();
		}
	}
	public void draw(float delta)
	{
		GLCommon gl = Gdx.gl;
		time += delta;
		gl.glClearColor(1,1,1,1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		batcher.begin();
		batcher.draw(Assets.actionBar, -7, 663);
		// The logo and the digit images four and zero drawn side by side form the level header.
		// The cross over the next region is drawn only while the level is unsolved.
		batcher.draw(Assets.miniLogo, 100, 420);
		batcher.draw(Assets.four, -5, 610);
		batcher.draw(Assets.zero, 21, 610);
		if(!Settings.level40)
			batcher.draw(Assets.cross, 395, 693);
		batcher.draw(Assets.buttonBlack, 50, 310);
		batcher.draw(Assets.buttonBlack, 50, 245);
		batcher.draw(Assets.buttonBlack, 50, 180);
		batcher.draw(Assets.buttonBlack, 50, 115);
		// The overlays sit 2 units above their black buttons. Blue is drawn after red, so on the
		// same row a correct overlay hides an error overlay.
		if(error4)
			batcher.draw(Assets.buttonRed,50,312);
		if(error3)
			batcher.draw(Assets.buttonRed,50,247);
		if(error2)
			batcher.draw(Assets.buttonRed,50,182);
		if(error1)
			batcher.draw(Assets.buttonRed,50,117);
		if(correct4)
			batcher.draw(Assets.buttonBlue,50,312);
		if(correct3)
			batcher.draw(Assets.buttonBlue,50,247);
		if(correct2)
			batcher.draw(Assets.buttonBlue,50,182);
		if(correct1)
			batcher.draw(Assets.buttonBlue,50,117);
		batcher.draw(Assets.citroen, 150, 313);
		batcher.draw(Assets.honda, 150, 252);
		batcher.draw(Assets.mini, 190, 188);
		batcher.draw(Assets.bugatti, 140, 120);
		// Once a correct flag is set, the shader covers everything below the action bar at y 675
		// and a tick is drawn, while the bar's regions stay visible and can still be tapped.
		if(correct4)
		{
			batcher.draw(Assets.shader, 0, 0, 480, 675);
			batcher.draw(Assets.tick, 80, 365);
		}
		if(correct3)
		{
			batcher.draw(Assets.shader, 0, 0, 480, 675);
			batcher.draw(Assets.tick, 80, 365);
		}
		if(correct2)
		{
			batcher.draw(Assets.shader, 0, 0, 480, 675);
			batcher.draw(Assets.tick, 80, 365);
		}
		if(correct1)
		{
			batcher.draw(Assets.shader, 0, 0, 480, 675);
			batcher.draw(Assets.tick, 80, 365);
		}
		// fade-in: raise the batch alpha step by step over the first second
		if (time > 0 && time < 0.2)
			batcher.setColor(1,1,1, 0);
		// The alpha set here only affects sprites drawn afterwards, so because color persists
		// across end() and begin(), it applies to the next frame. At time exactly 1.0 no bound
		// matches and the previous alpha is kept.
		if (time > 0.2 && time < 0.3)
			batcher.setColor(1,1,1, 0.1f);
		if (time > 0.3 && time < 0.4)
			batcher.setColor(1,1,1, 0.2f);
		if (time > 0.4 && time < 0.5)
			batcher.setColor(1,1,1, 0.3f);
		if (time > 0.5 && time < 0.6)
			batcher.setColor(1,1,1, 0.4f);
		if (time > 0.6 && time < 0.7)
			batcher.setColor(1,1,1, 0.5f);
		if (time > 0.7 && time < 0.8)
			batcher.setColor(1,1,1, 0.6f);
		if (time > 0.8 && time < 0.9)
			batcher.setColor(1,1,1, 0.7f);
		if (time > 0.9 && time < 1)
			batcher.setColor(1,1,1, 0.8f);
		if (time > 1 && time < 1.1)
			batcher.setColor(1,1,1, 0.9f);
		if (time > 1.1)
			batcher.setColor(1,1,1, 1);
		batcher.end();
	}
	@Override
	public void render(float delta) {
		// Input is handled before drawing, so a tap's result is painted in the same frame.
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
	 * The ApplicationListener entry points are left empty, since this object is only driven as a
	 * Screen.
	 */
	@Override
	public void create() {
		
	}
	@Override
	public void render() {
		
	}
}
