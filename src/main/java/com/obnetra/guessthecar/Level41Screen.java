/*
 * Runs one quiz level: a brand logo is shown with four answer buttons, and the player taps the one
 * that names it. Each render call runs update and then draw. update adds to a shared timer, reacts
 * to the back key, and turns a new touch into answer flags, a stored solved state in Settings, or
 * a screen change. draw reads those flags and Settings.level41 to colour the buttons, dim the view
 * and show a tick, and it uses the same timer to fade the sprites in. Only button4 is treated as
 * correct; the other three are marked wrong.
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

public class Level41Screen implements Screen, ApplicationListener 
{
	/**
	 * Seconds counted since construction. Both handleInput and draw add the frame delta, so it
	 * grows by twice the delta on each render call; the back-key guard and the fade-in both read
	 * it.
	 */
	float time = 0;
	
	Game game;
	
	OrthographicCamera guiCam;
	SpriteBatch batcher;
	
	/**
	 * Hit areas are in the camera's 480x800 units with y pointing up. The answer rows are stacked
	 * 64 units apart, from button1 at y 118 up to button4 at y 310, and they line up with the
	 * black buttons drawn below.
	 */
	Rectangle exitBounds;
    Rectangle likeBounds;
    Rectangle rateBounds;
    Rectangle nextBounds;
    Rectangle button1Bounds;
    Rectangle button2Bounds;
    Rectangle button3Bounds;
    Rectangle button4Bounds;
    
    /**
     * Highlight flags read by draw. They start false and are only ever set to true, so a red or
     * blue mark stays for as long as this screen instance lives.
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
	
	public Level41Screen(Game game, GuessTheCarBrandLogo.DialogListener callback)
	{
		this.game = game;
		
		// A fixed 480x800 viewport centred on its middle gives drawing and touch handling one
		// coordinate space on any device resolution.
		guiCam = new OrthographicCamera(480, 800);
        guiCam.position.set(480 / 2, 800 / 2, 0);
        batcher = new SpriteBatch();
    	
    	exitBounds = new Rectangle(0, 675, 115, 126);
    	likeBounds = new Rectangle(130, 675, 115, 125);
        rateBounds = new Rectangle(250, 675, 115, 125);
    	nextBounds = new Rectangle(370, 675, 110, 125);
    	button1Bounds = new Rectangle(55, 118, 384, 63);
    	button2Bounds = new Rectangle(55, 182, 384, 63);
    	button3Bounds = new Rectangle(55, 246, 384, 63);
    	button4Bounds = new Rectangle(55, 310, 384, 63);
    	
    	this.error1 = false;
    	this.error2 = false;
    	this.error3 = false;
    	this.error4 = false;
    	this.correct1 = false;
    	this.correct2 = false;
    	this.correct3 = false;
    	this.correct4 = false;
    	
    	touchPoint = new Vector3();
 
    	// Catching the back key stops the system from handling it, so handleInput can respond to
    	// it instead.
    	Gdx.input.setCatchBackKey(true);
    	
    	this.callback = callback;
    	
    	rand = new Random();
	}

	@Override
	public void dispose() 
	{
		// The batch is the only resource this screen creates, so it is the only one freed here;
		// textures and sounds come from Assets.
		batcher.dispose();
	}

	@Override
	public void pause() 
	{
		
	}

	@Override
	public void render(float delta) 
	{
		// Input runs before drawing, so flags set by a tap show up in the same frame.
		update(delta);
        draw(delta);
	}

	@Override
	public void resize(int width, int height) 
	{
		
	}

	@Override
	public void resume() 
	{
		
	}

	@Override
	public void hide() 
	{
		
	}

	@Override
	public void show() 
	{
		
	}

	@Override
	public void create() 
	{
		
	}

	@Override
	public void render() 
	{
		
	}
	
	public void update(float deltaTime) 
	{
        handleInput(deltaTime);
        // justTouched is true only on the frame a touch begins, so holding a finger down does not
        // repeat the action.
        if(Gdx.input.justTouched()) 
        {
        	// unproject turns screen pixels, where y points down, into camera units, where y
        	// points up. On a 480x800 display, a tap at pixel (240, 100) becomes (240, 700), which
        	// is inside the top bar.
        	guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            
            // Each hit test is a separate if. After setScreen, the remaining tests for this touch
            // still run.
            if(OverlapTester.pointInRectangle(exitBounds, touchPoint.x, touchPoint.y)) 
            {
            	game.setScreen(new MainMenuScreen(game, callback));
            }
            
            if(OverlapTester.pointInRectangle(likeBounds, touchPoint.x, touchPoint.y)) 
            {
            	if(callback != null) callback.like();
            }
            
			if(OverlapTester.pointInRectangle(rateBounds, touchPoint.x, touchPoint.y)) 
			{
            	if(callback != null) callback.rate();
			}
		    
		    if(OverlapTester.pointInRectangle(nextBounds, touchPoint.x, touchPoint.y)) 
		    {
		    	// Next stays locked until the level is solved. The solved flag lives in Settings,
		    	// so it is kept after leaving this screen.
		    	if(Settings.level41)
		    	{
		    		// nextFloat is uniform in [0, 1), so about one advance in ten also opens the
		    		// offer wall.
		    		if((rand.nextFloat() > 0.90))
		    		{
		    			if(callback != null) callback.showInGameOfferWall();
		    		}
		    		
		    		game.setScreen(new Level42Screen(game, callback));
		    	}
		    	else
		    	{
		    		Assets.playSound(Assets.incorrectSound);
		    	}
		    }
		    
		    // The guard changes the stored flag only from false to true, so a later tap on the
		    // right answer never clears it.
		    if(OverlapTester.pointInRectangle(button4Bounds, touchPoint.x, touchPoint.y)) 
		    {
		    	correct4 = true;
		    	if(Settings.level41 == false)
		    	{
		    		Settings.setLevel41(!Settings.level41);
		    	}
		    	Assets.playSound(Assets.correctSound);
		    }
		    if(OverlapTester.pointInRectangle(button3Bounds, touchPoint.x, touchPoint.y)) 
		    {
		    	error3 = true;
		    	Assets.playSound(Assets.incorrectSound);
		    }
		    if(OverlapTester.pointInRectangle(button2Bounds, touchPoint.x, touchPoint.y)) 
		    {
		    	error2 = true;
		    	Assets.playSound(Assets.incorrectSound);
		    }
		    if(OverlapTester.pointInRectangle(button1Bounds, touchPoint.x, touchPoint.y)) 
		    {
		    	error1 = true;
		    	Assets.playSound(Assets.incorrectSound);
		    }
		}
	}
	
	private void handleInput(float delta) 
	{
		
		time = time + delta;
	    
	    // Back is ignored until time passes 0.5, which is about a quarter second of real time
	    // because time grows twice per frame. After that, the offer wall is requested before the
	    // app exits.
	    if((time > 0.5) && Gdx.input.isKeyPressed(Input.Keys.BACK)) 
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
        gl.glClearColor(1, 1, 1, 1);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        
        guiCam.update();
        batcher.setProjectionMatrix(guiCam.combined);
        batcher.enableBlending();
        
        batcher.begin();
        batcher.draw(Assets.actionBar, -7, 663);
        batcher.draw(Assets.astonMartinLogo, 95, 430);
        batcher.draw(Assets.four, -5, 610);
        batcher.draw(Assets.one, 21, 608);
        // While the level is unsolved, a cross is drawn over the next button.
        if(Settings.level41 == false) batcher.draw(Assets.cross, 395, 693);
        batcher.draw(Assets.buttonBlack , 50, 310);
        batcher.draw(Assets.buttonBlack , 50, 245);
        batcher.draw(Assets.buttonBlack , 50, 180);
        batcher.draw(Assets.buttonBlack , 50, 115);
        // Red and blue overlays are drawn after the black bases so they cover them. Each overlay
        // sits 2 units higher than its base.
        if(error4) 
        {
        	batcher.draw(Assets.buttonRed , 50, 312);
        }
        if(error3) 
        {
        	batcher.draw(Assets.buttonRed , 50, 247);
        }
        if(error2) 
        {
        	batcher.draw(Assets.buttonRed , 50, 182);
        }
        if(error1) 
        {
        	batcher.draw(Assets.buttonRed , 50, 117);
        }
        if(correct4) 
        {
        	batcher.draw(Assets.buttonBlue , 50, 312);
        }
        if(correct3) 
        {
        	batcher.draw(Assets.buttonBlue , 50, 247);
        }
        if(correct2) 
        {
        	batcher.draw(Assets.buttonBlue , 50, 182);
        }
        if(correct1) 
        {
        	batcher.draw(Assets.buttonBlue , 50, 117);
        }
        // The answer labels are drawn last, so they stay readable on top of any overlay, from
        // button4's row at the top down to button1's row.
        batcher.draw(Assets.astonMartin , 80, 317);
        batcher.draw(Assets.bentley , 150, 250);
        batcher.draw(Assets.jaguar , 150, 188);
        batcher.draw(Assets.bugatti , 150, 120);
        
        // Dim the screen and show a tick once answered correctly
        if(correct4) 
        {
                batcher.draw(Assets.shader , 0, 0 , 480, 675);
                batcher.draw(Assets.tick , 80, 365);
        }
        if(correct3) 
        {
                batcher.draw(Assets.shader , 0, 0 , 480, 675);
                batcher.draw(Assets.tick , 80, 365);
        }
        if(correct2) 
        {
        	batcher.draw(Assets.shader , 0, 0 , 480, 675);
        	batcher.draw(Assets.tick , 80, 365);
        }
        if(correct1) 
        {
        	batcher.draw(Assets.shader , 0, 0 , 480, 675);
        	batcher.draw(Assets.tick , 80, 365);
        }
        
        // Batch tint alpha ramps up over the first second
        if((time > 0) && (time < 0.2)){batcher.setColor(1, 1, 1, 0);}
        // setColor only affects sprites drawn after it, and every sprite for this frame is already
        // queued, so the alpha chosen here applies from the next frame. For example, time 0.45
        // gives alpha 0.3. At an exact boundary such as 0.2 no branch matches, and the previous
        // tint stays.
        if((time > 0.2) && (time < 0.3)){batcher.setColor(1, 1, 1, 0.1f);}
        if((time > 0.3) && (time < 0.4)){batcher.setColor(1, 1, 1, 0.2f);}
        if((time > 0.4) && (time < 0.5)){batcher.setColor(1, 1, 1, 0.3f);}
        if((time > 0.5) && (time < 0.6)){batcher.setColor(1, 1, 1, 0.4f);}
        if((time > 0.6) && (time < 0.7)){batcher.setColor(1, 1, 1, 0.5f);}
        if((time > 0.7) && (time < 0.8)){batcher.setColor(1, 1, 1, 0.6f);}
        if((time > 0.8) && (time < 0.9)){batcher.setColor(1, 1, 1, 0.7f);}
        if((time > 0.9) && (time < 1.0)){batcher.setColor(1, 1, 1, 0.8f);}
        if((time > 1.0) && (time < 1.1)){batcher.setColor(1, 1, 1, 0.9f);}
        if((time > 1.1)){batcher.setColor(1, 1, 1, 1.0f);}
        
        batcher.end();
                           
	}
}
