/*
 * Runs one quiz level that shows a car logo above four answer buttons, and a tap on the third
 * button records the level as solved through Settings and lets the next button open Level27Screen.
 * Each render call runs update and then draw. Update handles the back key and taps in the 480x800
 * camera space and sets the error and correct flags. Draw rebuilds the frame from those flags. The
 * time field is shared by both: it delays the back key and selects the batch tint.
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

public class Level26Screen implements Screen, ApplicationListener {
    /**
     * Seconds counted since construction. It is advanced in both handleInput and draw, so it gains
     * two deltas per render call, for example 0.033 per frame at 60 frames per second.
     */
    float time = 0;
    Game game;
    OrthographicCamera guiCam;
    SpriteBatch batcher;
    Rectangle exitBounds;
    Rectangle likeBounds;
    Rectangle rateBounds;
    Rectangle nextBounds;
    /**
     * Answer buttons stacked bottom to top with heights of 63: button1 spans y 118 to 181, button2
     * 182 to 245, button3 246 to 309 and button4 310 to 373, so their ranges do not overlap.
     */
    Rectangle button1Bounds;
    Rectangle button2Bounds;
    Rectangle button3Bounds;
    Rectangle button4Bounds;
    /**
     * Set by taps and read by draw: an error flag shows a red button, and a correct flag shows a
     * blue button plus the shaded tick. None of them is cleared within this class.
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
     * Can be null; each call through it is guarded by a null check.
     */
    GuessTheCarBrandLogo.DialogListener callback;
    Random rand;

    public Level26Screen(Game game, GuessTheCarBrandLogo.DialogListener callback) {
        this.game = game;
        // World coordinates run from 0 to 480 across and 0 to 800 up, because the camera is
        // 480x800 and centred at (240, 400).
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
        error1 = false;
        error2 = false;
        error3 = false;
        error4 = false;
        correct1 = false;
        correct2 = false;
        correct3 = false;
        correct4 = false;

        touchPoint = new Vector3();
        // The back key is delivered to the game instead of being handled by the platform, so
        // handleInput decides what happens.
        Gdx.input.setCatchBackKey(true);
        this.callback = callback;
        rand = new Random();

    }

    public void update(float deltaTime) {
        handleInput(deltaTime);

        if (Gdx.input.justTouched()) {
            // Screen pixels have y growing downward; unproject maps them into camera space with y
            // growing upward to match the rectangles.
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
                    0));
            // Regions are checked one after another without early exit; the top-bar rectangles are
            // separated by gaps, so only one of them can match a tap.
            if (OverlapTester.pointInRectangle(exitBounds, touchPoint.x,
                    touchPoint.y)) {
                game.setScreen(new MainMenuScreen(game, callback));
            }
            if (OverlapTester.pointInRectangle(likeBounds, touchPoint.x,
                    touchPoint.y)) {
                if (callback != null) {
                    callback.like();
                }
            }
            if (OverlapTester.pointInRectangle(rateBounds, touchPoint.x,
                    touchPoint.y)) {
                if (callback != null) {
                    callback.rate();
                }
            }
            if (OverlapTester.pointInRectangle(nextBounds, touchPoint.x,
                    touchPoint.y)) {

                // Without a solved level the next button only plays the incorrect sound.
                if (Settings.level26) {
                    // With nextFloat in [0, 1), a value above 0.9 occurs about 10 percent of the
                    // time, so the in-game offer wall shows on about one tap in ten before the
                    // switch to Level27Screen.
                    if (rand.nextFloat() > .9) {
                        if (callback != null) {
                            callback.showInGameOfferWall();
                        }
                    }
                    game.setScreen(new Level27Screen(game, callback));
                } else {
                    Assets.playSound(Assets.incorrectSound);
                }
            }
            if (OverlapTester.pointInRectangle(button4Bounds, touchPoint.x,
                    touchPoint.y)) {
                error4 = true;
                Assets.playSound(Assets.incorrectSound);
            }
            // Button 3 carries the Assets.saab label at y 252 and is the right answer. setLevel26
            // is reached only while level26 is false, so it always receives true. Later taps only
            // replay the correct sound.
            if (OverlapTester.pointInRectangle(button3Bounds, touchPoint.x,
                    touchPoint.y)) {
                correct3 = true;
                if (!Settings.level26) {
                    Settings.setLevel26(!Settings.level26);
                }
                Assets.playSound(Assets.correctSound);
            }
            if (OverlapTester.pointInRectangle(button2Bounds, touchPoint.x,
                    touchPoint.y)) {
                error2 = true;
                Assets.playSound(Assets.incorrectSound);
            }
            if (OverlapTester.pointInRectangle(button1Bounds, touchPoint.x,
                    touchPoint.y)) {
                error1 = true;
                Assets.playSound(Assets.incorrectSound);
            }

        }

    }

    private void handleInput(float delta) {
        time += delta;
        // Time must exceed 0.5, about a quarter second of real time because time grows twice per
        // frame, before a held back key shows the offer wall and exits.
        if ((time > .5) && Gdx.input.isKeyPressed(Keys.BACK)) {
            if (callback != null) {
                callback.showOfferwall();
            }
            Gdx.app.exit();
        }
    }

    /**
     * Draw order matters: each later sprite covers earlier ones in the same area.
     */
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
        batcher.draw(Assets.saabLogo, 100, 370);
        // The digits two and six side by side form the level number 26.
        batcher.draw(Assets.two, -5, 610);
        batcher.draw(Assets.six, 22, 612);
        // The cross on the next button is shown only while the level is unsolved.
        if (!Settings.level26) {
            batcher.draw(Assets.cross, 395, 693);
        }
        batcher.draw(Assets.buttonBlack, 50, 310);
        batcher.draw(Assets.buttonBlack, 50, 245);
        batcher.draw(Assets.buttonBlack, 50, 180);
        batcher.draw(Assets.buttonBlack, 50, 115);

        // Red and blue overlays are offset 2 units above the black buttons and come before the
        // labels, so the text stays visible over them.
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

        batcher.draw(Assets.seat, 170, 318);
        batcher.draw(Assets.saab, 170, 252);
        batcher.draw(Assets.mini, 190, 188);
        batcher.draw(Assets.subaru, 145, 123);

        // A correct answer covers everything under the action bar (675 high) with the shader and
        // draws the tick over it.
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

        // The batch colour persists after setColor, and this call comes after all draws of the
        // frame, so it tints the next frame. For example, at time 0.75 alpha is 0.6, and past 1.1
        // it stays at 1. A time exactly equal to a bound such as 0.5 matches no range and keeps
        // the previous tint.
        if ((time > 0) && (time < .2)) {
            batcher.setColor(1f, 1f, 1f, 0f);
        }
        if ((time > .2) && (time < .3)) {
            batcher.setColor(1f, 1f, 1f, .1f);
        }
        if ((time > .3) && (time < .4)) {
            batcher.setColor(1f, 1f, 1f, .2f);
        }
        if ((time > .4) && (time < .5)) {
            batcher.setColor(1f, 1f, 1f, .3f);
        }
        if ((time > .5) && (time < .6)) {
            batcher.setColor(1f, 1f, 1f, .4f);
        }
        if ((time > .6) && (time < .7)) {
            batcher.setColor(1f, 1f, 1f, .5f);
        }
        if ((time > .7) && (time < .8)) {
            batcher.setColor(1f, 1f, 1f, .6f);
        }
        if ((time > .8) && (time < .9)) {
            batcher.setColor(1f, 1f, 1f, .7f);
        }
        if ((time > .9) && (time < 1)) {
            batcher.setColor(1f, 1f, 1f, .8f);
        }
        if ((time > 1) && (time < 1.1)) {
            batcher.setColor(1f, 1f, 1f, .9f);
        }
        if (time > 1.1) {
            batcher.setColor(1f, 1f, 1f, 1f);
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
        // Frees the batch created in the constructor; shared images and sounds belong to Assets.
        batcher.dispose();
    }

    @Override
    public void create() {
    }

    @Override
    public void render() {
    }

    @Override
    public void render(float delta) {
        // Update before draw lets a tap's red or blue tint appear in the same frame.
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
}
