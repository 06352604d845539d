/*
 * Runs the fourth quiz level, where a logo is drawn above four labelled answer buttons. Each
 * frame, render calls update, which reads touches and the back key, and then draw, which paints
 * the screen from the flags update left set. Touching the second button from the bottom is the
 * right answer: it turns that button blue, shows a tick over a dimmed screen and records the level
 * as solved through Settings. The other answer buttons turn red and play the incorrect sound. The
 * top bar returns to the main menu, forwards like and rate to the callback, or moves on to level
 * five once the level is solved.
 */
package com.obnetra.guessthecar;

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

public class Level4Screen implements Screen, ApplicationListener {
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
     * Set by a touch on a wrong answer and never cleared, so a red button stays red for the life
     * of this screen instance; only buttons 1, 3 and 4 set theirs here.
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
    /**
     * Seconds since the screen was built, used for the back-key delay and the fade-in. Both
     * handleInput and draw add the frame delta, so it grows by twice the delta per rendered frame.
     */
    float time = 0;
    GuessTheCarBrandLogo.DialogListener callback;
    Random rand;	
    public Level4Screen(Game game, GuessTheCarBrandLogo.DialogListener callback) {
        this.game = game;
        // A 480 by 800 viewport centred at (240, 400) makes world coordinates run from 0 to 480
        // across and 0 to 800 upward; every rectangle and draw position below assumes this.
        guiCam = new OrthographicCamera(480, 800);
        guiCam.position.set(480 / 2, 800 / 2, 0);
        batcher = new SpriteBatch();		
        exitBounds = new Rectangle(0, 675, 115, 126);
        likeBounds = new Rectangle(130, 675, 115, 125);
        rateBounds = new Rectangle(250, 675, 115, 125);
        nextBounds = new Rectangle(370, 675, 110, 125);
        // Answer hit boxes are stacked 64 units apart from the bottom, starting at y 118, 182, 246
        // and 310, each 63 tall and 384 wide from x 55; the top-bar boxes start at 675, so the two
        // groups never overlap.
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
        Gdx.input.setCatchBackKey(true);
        this.callback = callback;
        rand = new Random();
    }
    public void update(float deltaTime) {
        handleInput(deltaTime);		
        if (Gdx.input.justTouched()){
            // Turns the pixel position, whose y grows downward, into camera coordinates. On a 480
            // by 800 display a touch at pixel (240, 600) becomes (240, 200), which falls inside
            // button2Bounds (182 to 245), the correct answer.
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));	
            if (OverlapTester.pointInRectangle(exitBounds, touchPoint.x, touchPoint.y)){
                game.setScreen(new MainMenuScreen(game, callback));
            }
            if (OverlapTester.pointInRectangle(likeBounds, touchPoint.x, touchPoint.y)){
                if (callback != null) {
                    callback.like();
                }
            }
            if (OverlapTester.pointInRectangle(rateBounds, touchPoint.x, touchPoint.y)){
                if (callback != null) {
                    callback.rate();
                }
            }
            if (OverlapTester.pointInRectangle(nextBounds, touchPoint.x, touchPoint.y)){
                // Within this class, only the correct answer below sets Settings.level4, so Next
                // only plays the error sound until the level has been solved.
                if (Settings.level4) {
                    // nextFloat returns a value in [0, 1), so the in-game offer wall appears on
                    // about one in ten moves to level five.
                    if (rand.nextFloat() > 0.9) {
                        if (callback != null) {
                            callback.showInGameOfferWall();
                        }
                    }
                    game.setScreen(new Level5Screen(game, callback));
                } else { 
                    Assets.playSound(Assets.incorrectSound);
                }
            }
            if (OverlapTester.pointInRectangle(button4Bounds, touchPoint.x, touchPoint.y)){
                error4 = true;
                Assets.playSound(Assets.incorrectSound);
            }
            if (OverlapTester.pointInRectangle(button3Bounds, touchPoint.x, touchPoint.y)){
                error3 = true;
                Assets.playSound(Assets.incorrectSound);
            }
            if (OverlapTester.pointInRectangle(button2Bounds, touchPoint.x, touchPoint.y)){
                correct2 = true;
                // level4 is always false here, so this stores true. The guard skips
                // rewriting a flag that is already set.
                if (!Settings.level4) {
                    Settings.setLevel4(!Settings.level4);
                }
                Assets.playSound(Assets.correctSound);
            }
            if (OverlapTester.pointInRectangle(button1Bounds, touchPoint.x, touchPoint.y)){
                error1 = true;
                Assets.playSound(Assets.incorrectSound);
            }
        }
    }
    public void draw(float delta) {
        GLCommon gl = Gdx.gl;
        time += delta;
        gl.glClearColor(1, 1, 1, 1);
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT);		
        guiCam.update();	
        batcher.setProjectionMatrix(guiCam.combined);		
        batcher.enableBlending();
        batcher.begin();
        batcher.draw(Assets.actionBar, -7, 800 - 137);
        batcher.draw(Assets.fiatLogo, 480 / 2 - 290 / 2, 370);
        batcher.draw(Assets.four, -5, 610);
        // While the level is unsolved, the cross sits over the Next control at the top right,
        // matching the lock that update checks.
        if (!Settings.level4)
            batcher.draw(Assets.cross, 395, 800 - 107);
        batcher.draw(Assets.buttonBlack, 480 / 2 - 380 / 2, 310); 
        batcher.draw(Assets.buttonBlack, 480 / 2 - 380 / 2, 245); 
        batcher.draw(Assets.buttonBlack, 480 / 2 - 380 / 2, 180); 
        batcher.draw(Assets.buttonBlack, 480 / 2 - 380 / 2, 115);
        if (error4) 
            batcher.draw(Assets.buttonRed, 480 / 2 - 380 / 2, 312);
        if (error3) 
            batcher.draw(Assets.buttonRed, 480 / 2 - 380 / 2, 247);
        if (error2) 
            batcher.draw(Assets.buttonRed, 480 / 2 - 380 / 2, 182);
        if (error1) 
            batcher.draw(Assets.buttonRed, 480 / 2 - 380 / 2, 117);
        if (correct4) 
            batcher.draw(Assets.buttonBlue, 480 / 2 - 380 / 2, 312);
        if (correct3) 
            batcher.draw(Assets.buttonBlue, 480 / 2 - 380 / 2, 247);
        if (correct2) 
            batcher.draw(Assets.buttonBlue, 480 / 2 - 380 / 2, 182);
        if (correct1) 
            batcher.draw(Assets.buttonBlue, 480 / 2 - 380 / 2, 117);
        batcher.draw(Assets.skoda, 480 / 2 - 140 / 2, 317);
        batcher.draw(Assets.saab, 480 / 2 - 140 / 2, 252);
        batcher.draw(Assets.fiat, 480 / 2 - 100 / 2, 190);
        batcher.draw(Assets.ferrari, 480 / 2 - 180 / 2, 122);
        // A correct answer dims everything below the top bar (height 800 - 125 = 675) and centres
        // the tick at y 365. The top-bar controls stay uncovered, so Next can still be reached.
        if (correct4) {
            batcher.draw(Assets.shader, 0, 0, 480, 800 - 125);
            batcher.draw(Assets.tick, 480 / 2 - 320 / 2, 800 - 435);
        }
        if (correct3) {
            batcher.draw(Assets.shader, 0, 0, 480, 800 - 125);
            batcher.draw(Assets.tick, 480 / 2 - 320 / 2, 800 - 435);
        }
        if (correct2) {
            batcher.draw(Assets.shader, 0, 0, 480, 800 - 125);
            batcher.draw(Assets.tick, 480 / 2 - 320 / 2, 800 - 435);
        }
        if (correct1) {
            batcher.draw(Assets.shader, 0, 0, 480, 800 - 125);
            batcher.draw(Assets.tick, 480 / 2 - 320 / 2, 800 - 435);
        }
        // The colour is set after every draw of this frame, so it tints the following frame's
        // draws. Alpha steps by 0.1 per tenth of time: time 0.35 gives 0.2. A time exactly on an
        // edge, such as 0.2, matches no branch and keeps the previous colour.
        if (time > 0.0 && time < 0.2)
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
        if (time > 1.1)
            batcher.setColor(1, 1, 1, 1);
        batcher.end();
    }
    @Override
    public void resume() {
    };
    /**
     * Ignores the back key until time passes 0.5. Because draw also advances time, that is about a
     * quarter second after the screen is built.
     */
    private void handleInput(float delta) {
        time = time + delta;
        if(time > 0.5) {
            if(Gdx.input.isKeyPressed(Keys.BACK)) {
                if (callback != null)
                    callback.showOfferwall();
                Gdx.app.exit();
            }
        }
    }
    /**
     * Releases only this screen's sprite batch; the textures and sounds belong to the shared
     * Assets class.
     */
    @Override
    public void dispose() {
        batcher.dispose();
    };
    @Override
    public void render(float delta) {
        update(delta);
        draw(delta);
    };
    @Override
    public void create() {
    };
    @Override
    public void resize(int width, int height) {
    };
    @Override
    public void render() {
    };
    @Override
    public void show() {
    };
    @Override
    public void hide() {
    };
    @Override
    public void pause() {
    };
}
