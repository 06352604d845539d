/*
 * Runs one quiz level of a logo-guessing game as a libGDX screen. Each render(float) call first
 * runs update, which reads taps, and then runs draw, which paints the level. Taps are mapped into
 * world units through a fixed 480 by 800 camera. They are tested against an action bar (exit,
 * like, rate, next) and four stacked answer buttons. Button 3 is the right answer here: tapping it
 * sets the level's flag in Settings, which lets next advance and removes the cross from the bar.
 * The error and correct flags set in update are read by draw to tint the buttons and show a tick.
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

/**
 * Of the ApplicationListener methods, only dispose has a body; all the work happens through the
 * Screen method render(float).
 */
public class Level8Screen implements Screen, ApplicationListener {
    Game game;

    /**
     * Seconds accumulated since construction. Both handleInput and draw add delta, so it grows by
     * twice the frame delta per render call. It drives both the back-key delay and the fade.
     */
    float time = 0;

    OrthographicCamera guiCam;
    SpriteBatch batcher;



    /**
     * Hit areas in camera units, with y measured upward from the bottom. The bar row starts at y
     * 675 and runs to the top edge at 800.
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
     * Per-button result flags, from 1 at the bottom to 4 at the top. Nothing clears them, so once
     * set they stay set for the life of this screen.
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


    public Level8Screen(Game game, GuessTheCarBrandLogo.DialogListener callback) {

        this.game = game;
        // The viewport is 480 by 800 world units centred on (240, 400), so world x spans 0 to 480
        // and y spans 0 to 800 whatever the device's pixel size.
        guiCam = new OrthographicCamera(480, 800);
        guiCam.position.set(240, 400, 0);
        batcher = new SpriteBatch();
        exitBounds = new Rectangle(0, 675, 115, 126);
        // 800 * 0.6f is 480, the world width. So like starts at x 130, rate at 250 and next at
        // 370, and next reaches exactly the right edge.
        likeBounds = new Rectangle(800 * 0.6f - 350, 675, 115, 125);
        rateBounds = new Rectangle(800 * 0.6f - 230, 675, 115, 125);
        nextBounds = new Rectangle(800 * 0.6f - 110, 675, 110, 125);
        // Answer hit boxes are 63 units tall, with bottoms at 118, 182, 246 and 310, so
        // neighbouring boxes start one unit apart.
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


        // Delivers the back key to this screen instead of the system's default handling, so
        // handleInput can react to it.
        Gdx.input.setCatchBackKey(true);


        this.callback = callback;

        rand = new Random();
    }

    @Override
    public void create() {
    }

    @Override
    public void dispose() {
        // Releases the SpriteBatch's GPU resources; the batch must not be used afterwards.
        batcher.dispose();
    }


    @Override
    public void pause() {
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


    /**
     * @see com.badlogic.gdx.Screen#hide()
     */
    @Override
    public void hide() {
    }

    /**
     * @see com.badlogic.gdx.Screen#show()
     */
    @Override
    public void show() {
    }

    /**
     * Called when the screen should render itself.
     *
     * @param delta
     */
    @Override
    public void render(float delta) {
        // Input runs before drawing, so flags set by a tap show in the same frame.
        update(delta);
        draw(delta);
    }

    public void update(float deltaTime) {
        handleInput(deltaTime);
        // justTouched is true only in the frame a touch begins, so holding a finger down fires
        // each action once.
        if (Gdx.input.justTouched()) {
            // unproject turns screen pixels, whose y grows downward, into camera units with y
            // upward. For example, on a 480 by 800 display a tap at pixel (60, 50) becomes world
            // (60, 750), which is inside exitBounds.
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (OverlapTester.pointInRectangle(exitBounds, touchPoint.x, touchPoint.y)) {
                // Checking goes on after the screen switch. No two areas overlap, so one tap
                // triggers at most one action.
                game.setScreen(new MainMenuScreen(game, callback));
            }


            if (OverlapTester.pointInRectangle(likeBounds, touchPoint.x, touchPoint.y)) {
                if (callback != null) {
                    callback.like();
                }

            }

            if (OverlapTester.pointInRectangle(rateBounds, touchPoint.x, touchPoint.y)) {
                if (callback != null) {
                    callback.rate();
                }
            }

            if (OverlapTester.pointInRectangle(nextBounds, touchPoint.x, touchPoint.y)) {


                // Next advances only once this level is solved. nextFloat returns a value in [0,
                // 1), so the offer wall is requested on roughly one advance in ten.
                if (Settings.level8) {
                    if (rand.nextFloat() > 0.9) {
                        if (callback != null) {
                            callback.showInGameOfferWall();
                        }
                    }

                    game.setScreen(new Level9Screen(game, callback));
                } else {
                    Assets.playSound(Assets.incorrectSound);
                }

            }


            // Only button 3 is right in this level. Any other button marks itself red and plays
            // the wrong sound.
            if (OverlapTester.pointInRectangle(button4Bounds, touchPoint.x, touchPoint.y)) {

                error4 = true;
                Assets.playSound(Assets.incorrectSound);
            }
            if (OverlapTester.pointInRectangle(button3Bounds, touchPoint.x, touchPoint.y)) {
                correct3 = true;
                // The guard means the setter runs only on the first correct tap, and the argument
                // !level8 is then always true.
                if (!Settings.level8){
                    Settings.setLevel8(!Settings.level8);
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


    /**
     * Back exits only after time passes 0.5. Because time advances twice per frame, that is about
     * a quarter second of real time, so a press already held when the screen appears is ignored
     * until then.
     */
    private void handleInput(float delta) {
        time += delta;

        if (time > 0.5 && Gdx.input.isKeyPressed(Input.Keys.BACK)) {


            // The offer wall is requested before exiting, and the exit happens whether or not a
            // callback exists.
            if (callback != null)
                callback.showOfferwall();
            Gdx.app.exit();

        }
    }

    public void draw(float delta) {
        GLCommon gl = Gdx.gl;
        // Adds delta a second time, on top of the increment in handleInput.
        time += delta;
        gl.glClearColor(1, 1, 1, 1);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        guiCam.update();
        batcher.setProjectionMatrix(guiCam.combined);
        batcher.enableBlending();
        batcher.begin();

        // The cross sits at x 395, over the next area, while the level is unsolved.
        batcher.draw(Assets.actionBar, -100 * 0.07f, 663);
        batcher.draw(Assets.suzukiLogo, 140, 400);
        batcher.draw(Assets.eight, -100 * 0.05f, 610);
        if (!Settings.level8) {
            batcher.draw(Assets.cross, 800 * 0.6f - 85, 693);
        }


        // Black bases are drawn first so the red and blue overlays, drawn 2 units higher, cover
        // them. In a SpriteBatch, draw order is paint order.
        batcher.draw(Assets.buttonBlack, 50, 310);
        batcher.draw(Assets.buttonBlack, 50, 245);
        batcher.draw(Assets.buttonBlack, 50, 180);
        batcher.draw(Assets.buttonBlack, 50, 115);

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

        // Answer labels are drawn last, on top of the coloured buttons.
        batcher.draw(Assets.skoda, 170, 317);
        batcher.draw(Assets.suzuki, 155, 252);
        batcher.draw(Assets.mazda, 150, 190);
        batcher.draw(Assets.lotus, 170, 123);

        // A right answer stretches the shader image over the 480 by 675 area below the bar and
        // draws a tick over it. In this level only correct3 can become true.
        if (correct4) {
            batcher.draw(Assets.shader, 0, 0, 800 * 0.6f, 675);
            batcher.draw(Assets.tick, 80, 365);
        }
        if (correct3) {
            batcher.draw(Assets.shader, 0, 0, 800 * 0.6f, 675);
            batcher.draw(Assets.tick, 80, 365);
        }
        if (correct2) {
            batcher.draw(Assets.shader, 0, 0, 800 * 0.6f, 675);
            batcher.draw(Assets.tick, 80, 365);
        }
        if (correct1) {
            batcher.draw(Assets.shader, 0, 0, 800 * 0.6f, 675);
            batcher.draw(Assets.tick, 80, 365);
        }

        //Transitions
        if (time > 0 && time < 0.2) {
            // Fade-in: alpha rises in tenths as time passes from 0.2 to 1.1; for example, time
            // 0.65 gives 0.5. The colour is set after this frame's sprites, so it tints the next
            // frame's draws. A time exactly on a step boundary matches no branch and keeps the
            // previous colour.
            batcher.setColor(1, 1, 1, 0);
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
        if (time > 0.9 && time < 1) {
            batcher.setColor(1, 1, 1, 0.8f);
        }
        if (time > 1 && time < 1.1) {
            batcher.setColor(1, 1, 1, 0.9f);
        }
        if (time > 1.1) {
            batcher.setColor(1, 1, 1, 1.0f);
        }
        // end flushes the batched sprites, so begin and end must stay paired every frame.
        batcher.end();
    }
}
