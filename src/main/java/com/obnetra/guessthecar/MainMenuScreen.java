/*
 * Draws a level-select menu of 42 numbered tiles, each overlaid with a tick or cross from the
 * Settings level flags, below a top bar that holds play and exit touch areas. Each frame
 * render(delta) calls update and then draw. update polls the back key, then maps new touches into
 * the 480x800 camera space and tests them against the two rectangles. Play hands the game the
 * screen for the level after the highest set flag; exit or back calls the optional callback and
 * quits the app. The time field is shared: handleInput and draw each add delta, so it grows twice
 * per rendered frame.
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

/**
 * Implements both Screen and ApplicationListener, but only the Screen methods reached through
 * render(float) do work; the ApplicationListener create and render bodies are empty.
 */
public class MainMenuScreen implements Screen, ApplicationListener {
    /**
     * Target of setScreen when play is touched; it is also passed on to whichever level screen is
     * opened.
     */
    Game game;
    /**
     * Fixed 480x800 view centred at (240, 400), so world x runs 0 to 480 and y runs 0 to 800
     * upward; every draw coordinate and bound below uses this space.
     */
    OrthographicCamera guiCam;
    SpriteBatch batcher;
    /**
     * Touch area for play: x 120 to 370, y 675 to 800, across the top bar where the play sprite is
     * drawn at (125, 673).
     */
    Rectangle playBounds;
    /**
     * Touch area for exit: x 0 to 115, y 675 to 801, the left end of the top bar.
     */
    Rectangle exitBounds;
    /**
     * Reused for each touch: it is set to screen coordinates, then unprojected in place into
     * camera space.
     */
    Vector3 touchPoint;
    /**
     * May be null; each call on it here is guarded, and it is handed unchanged to the level screen
     * that is opened.
     */
    GuessTheCarBrandLogo.DialogListener callback;

    /**
     * Seconds accumulated since construction, advanced by both handleInput and draw; it gates the
     * back key after 0.5 and selects the fade alpha.
     */
    float time = 0;

    public MainMenuScreen(Game game, GuessTheCarBrandLogo.DialogListener callback) {
        this.game = game;
        guiCam = new OrthographicCamera(480, 800);
        guiCam.position.set(240, 400, 0);
        batcher = new SpriteBatch();
        playBounds = new Rectangle(120, 675, 250, 125);
        exitBounds = new Rectangle(0, 675, 115, 126);
        touchPoint = new Vector3();

        // Makes the back key reach this screen's isKeyPressed check instead of being handled by
        // the system.
        Gdx.input.setCatchBackKey(true);
        
        this.callback = callback;
    }

    /**
     * Runs input first, so a back press exits before any touch is handled. Touches are acted on
     * only on the frame they begin, because justTouched is true for that frame alone.
     */
    public void update(float deltaTime) {
        handleInput(deltaTime);

        if (Gdx.input.justTouched()) {
            // Unproject turns screen pixels (y down) into camera units (y up); on a 480x800
            // display a tap at screen (200, 50) becomes (200, 750), inside playBounds.
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            if (OverlapTester.pointInRectangle(playBounds, touchPoint.x, touchPoint.y)) {
                // Lets the caller close its dialog before the level screen replaces this one.
                if(callback != null)
                    callback.dismissPd();
                
                // Open the level after the highest one completed
                if (Settings.level41) {
                    // Checked from level41 downward, so only the highest set flag decides: with
                    // levels 1 to 5 set this opens Level6Screen, and with only level3 set it opens
                    // Level4Screen even though level2 is clear. level42 is never read here, so
                    // once level41 is set, play always opens Level42Screen.
                    game.setScreen(new Level42Screen(game, callback));
                } else if (Settings.level40) {
                    game.setScreen(new Level41Screen(game, callback));
                } else if (Settings.level39) {
                    game.setScreen(new Level40Screen(game, callback));
                } else if (Settings.level38) {
                    game.setScreen(new Level39Screen(game, callback));
                } else if (Settings.level37) {
                    game.setScreen(new Level38Screen(game, callback));
                } else if (Settings.level36) {
                    game.setScreen(new Level37Screen(game, callback));
                } else if (Settings.level35) {
                    game.setScreen(new Level36Screen(game, callback));
                } else if (Settings.level34) {
                    game.setScreen(new Level35Screen(game, callback));
                } else if (Settings.level33) {
                    game.setScreen(new Level34Screen(game, callback));
                } else if (Settings.level32) {
                    game.setScreen(new Level33Screen(game, callback));
                } else if (Settings.level31) {
                    game.setScreen(new Level32Screen(game, callback));
                } else if (Settings.level30) {
                    game.setScreen(new Level31Screen(game, callback));
                } else if (Settings.level29) {
                    game.setScreen(new Level30Screen(game, callback));
                } else if (Settings.level28) {
                    game.setScreen(new Level29Screen(game, callback));
                } else if (Settings.level27) {
                    game.setScreen(new Level28Screen(game, callback));
                } else if (Settings.level26) {
                    game.setScreen(new Level27Screen(game, callback));
                } else if (Settings.level25) {
                    game.setScreen(new Level26Screen(game, callback));
                } else if (Settings.level24) {
                    game.setScreen(new Level25Screen(game, callback));
                } else if (Settings.level23) {
                    game.setScreen(new Level24Screen(game, callback));
                } else if (Settings.level22) {
                    game.setScreen(new Level23Screen(game, callback));
                } else if (Settings.level21) {
                    game.setScreen(new Level22Screen(game, callback));
                } else if (Settings.level20) {
                    game.setScreen(new Level21Screen(game, callback));
                } else if (Settings.level19) {
                    game.setScreen(new Level20Screen(game, callback));
                } else if (Settings.level18) {
                    game.setScreen(new Level19Screen(game, callback));
                } else if (Settings.level17) {
                    game.setScreen(new Level18Screen(game, callback));
                } else if (Settings.level16) {
                    game.setScreen(new Level17Screen(game, callback));
                } else if (Settings.level15) {
                    game.setScreen(new Level16Screen(game, callback));
                } else if (Settings.level14) {
                    game.setScreen(new Level15Screen(game, callback));
                } else if (Settings.level13) {
                    game.setScreen(new Level14Screen(game, callback));
                } else if (Settings.level12) {
                    game.setScreen(new Level13Screen(game, callback));
                } else if (Settings.level11) {
                    game.setScreen(new Level12Screen(game, callback));
                } else if (Settings.level10) {
                    game.setScreen(new Level11Screen(game, callback));
                } else if (Settings.level9) {
                    game.setScreen(new Level10Screen(game, callback));
                } else if (Settings.level8) {
                    game.setScreen(new Level9Screen(game, callback));
                } else if (Settings.level7) {
                    game.setScreen(new Level8Screen(game, callback));
                } else if (Settings.level6) {
                    game.setScreen(new Level7Screen(game, callback));
                } else if (Settings.level5) {
                    game.setScreen(new Level6Screen(game, callback));
                } else if (Settings.level4) {
                    game.setScreen(new Level5Screen(game, callback));
                } else if (Settings.level3) {
                    game.setScreen(new Level4Screen(game, callback));
                } else if (Settings.level2) {
                    game.setScreen(new Level3Screen(game, callback));
                } else if (Settings.level1) {
                    game.setScreen(new Level2Screen(game, callback));
                } else {
                    // Reached when none of level1 to level41 is set.
                    game.setScreen(new Level1Screen(game, callback));
                }
            }

            // Tested separately from play, but the rectangles do not overlap (play starts at x
            // 120, exit ends at x 115), so one touch triggers at most one of them.
            if (OverlapTester.pointInRectangle(exitBounds, touchPoint.x, touchPoint.y)) {
                if(callback != null)
                    callback.showOfferwall();
                
                // Shutdown is requested only after the callback call, so the callback runs first.
                Gdx.app.exit();
            }
        }

    }

    /**
     * Advances time and checks the back key. isKeyPressed reports the key as held rather than
     * newly pressed, so a press still down when the screen opens exits as soon as the delay has
     * passed.
     */
    private void handleInput(float delta) {
        time += delta;

        // The threshold is on the shared time, which draw also advances. At 60 frames per second
        // each frame adds about 0.033, so time first exceeds 0.5 at this check in frame 16, about
        // 0.27 seconds in.
        if (time > 0.5 && Gdx.input.isKeyPressed(Keys.BACK)) {
            if(callback != null)
                callback.showOfferwall();
            Gdx.app.exit();
        }
    }

    /**
     * Redraws the whole menu each frame in one batch: it clears to white, draws the bar, tiles,
     * digit labels, status marks and play sprite, then picks the batch colour from time.
     */
    public void draw(float delta) {
        GLCommon gl = Gdx.gl;

        time += delta;

        gl.glClearColor(1, 1, 1, 1);
        // Clears the colour buffer to opaque white so no sprites are left over from the previous
        // frame.
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        guiCam.update();
        // The camera is updated before its combined matrix is copied into the batch, so the batch
        // projects with the current camera state.
        batcher.setProjectionMatrix(guiCam.combined);

        // Blending lets the transparent parts of each sprite show the white background and any
        // sprites beneath.
        batcher.enableBlending();
        batcher.begin();
        batcher.draw(Assets.actionBar, -7, 663);

        batcher.draw(Assets.cross, 395, 693);

        // Six rows of six tiles: columns sit at x -7 + 80k for k from 0 to 5, and rows step down
        // by 80 from y 580 to y 100.
        batcher.draw(Assets.levelButton, -7, 580);
        batcher.draw(Assets.levelButton, 73, 580);
        batcher.draw(Assets.levelButton, 153, 580);
        batcher.draw(Assets.levelButton, 233, 580);
        batcher.draw(Assets.levelButton, 313, 580);
        batcher.draw(Assets.levelButton, 393, 580);

        // Single-digit labels for levels 1 to 6 sit 20 units above the base of each tile.
        batcher.draw(Assets.one, 10, 600);
        batcher.draw(Assets.two, 90, 600);   
        batcher.draw(Assets.three, 172, 600);    
        batcher.draw(Assets.four, 250, 600);    
        batcher.draw(Assets.five, 330, 600);   
        batcher.draw(Assets.six, 410, 600);    

        batcher.draw(Assets.levelButton, -7, 500);
        batcher.draw(Assets.levelButton, 73, 500);
        batcher.draw(Assets.levelButton, 153, 500);
        batcher.draw(Assets.levelButton, 233, 500);
        batcher.draw(Assets.levelButton, 313, 500);
        batcher.draw(Assets.levelButton, 393, 500);

        batcher.draw(Assets.seven, 10, 520);
        batcher.draw(Assets.eight, 90, 520);   
        batcher.draw(Assets.nine, 175, 520);    

        // Two-digit numbers are two sprites about 20 units apart: here a one at x 240 and a zero
        // at x 260 make 10.
        batcher.draw(Assets.one, 240, 520);
        batcher.draw(Assets.zero, 260, 521);

        batcher.draw(Assets.one, 320, 520);
        batcher.draw(Assets.one, 340, 520);

        batcher.draw(Assets.one, 400, 520);
        batcher.draw(Assets.two, 420, 520);

        batcher.draw(Assets.levelButton, -7, 420);
        batcher.draw(Assets.levelButton, 73, 420);
        batcher.draw(Assets.levelButton, 153, 420);
        batcher.draw(Assets.levelButton, 233, 420);
        batcher.draw(Assets.levelButton, 313, 420);
        batcher.draw(Assets.levelButton, 393, 420);

        // Labels for levels 13 to 18; each second digit is shifted by a unit or two in x or y per
        // sprite.
        batcher.draw(Assets.one, 0, 440);
        batcher.draw(Assets.three, 20, 440);

        batcher.draw(Assets.one, 80, 440);
        batcher.draw(Assets.four, 100, 442);

        batcher.draw(Assets.one, 165, 440);
        batcher.draw(Assets.five, 185, 441);

        batcher.draw(Assets.one, 240, 440);
        batcher.draw(Assets.six, 262, 442);

        batcher.draw(Assets.one, 320, 440);
        batcher.draw(Assets.seven, 340, 441);

        batcher.draw(Assets.one, 400, 440);
        batcher.draw(Assets.eight, 420, 440);

        batcher.draw(Assets.levelButton, -7, 340);
        batcher.draw(Assets.levelButton, 73, 340);
        batcher.draw(Assets.levelButton, 153, 340);
        batcher.draw(Assets.levelButton, 233, 340);
        batcher.draw(Assets.levelButton, 313, 340);
        batcher.draw(Assets.levelButton, 393, 340);

        batcher.draw(Assets.one, 0, 360);
        batcher.draw(Assets.nine, 20, 360);

        batcher.draw(Assets.two, 80, 360);
        batcher.draw(Assets.zero, 103, 360);

        batcher.draw(Assets.two, 165, 360);
        batcher.draw(Assets.one, 185, 361);

        batcher.draw(Assets.two, 240, 360);
        batcher.draw(Assets.two, 263, 360);

        batcher.draw(Assets.two, 320, 360);
        batcher.draw(Assets.three, 342, 360);

        batcher.draw(Assets.two, 400, 360);
        batcher.draw(Assets.four, 420, 362);

        batcher.draw(Assets.levelButton, -7, 260);
        batcher.draw(Assets.levelButton, 73, 260);
        batcher.draw(Assets.levelButton, 153, 260);
        batcher.draw(Assets.levelButton, 233, 260);
        batcher.draw(Assets.levelButton, 313, 260);
        batcher.draw(Assets.levelButton, 393, 260);

        batcher.draw(Assets.two, 0, 280);
        batcher.draw(Assets.five, 20, 282);

        batcher.draw(Assets.two, 80, 280);
        batcher.draw(Assets.six, 103, 282);

        batcher.draw(Assets.two, 165, 280);
        batcher.draw(Assets.seven, 185, 281);

        batcher.draw(Assets.two, 240, 280);
        batcher.draw(Assets.eight, 263, 280);

        batcher.draw(Assets.two, 320, 280);
        batcher.draw(Assets.nine, 343, 281);

        batcher.draw(Assets.three, 400, 280);
        batcher.draw(Assets.zero, 420, 281);

        batcher.draw(Assets.levelButton, -7, 180);
        batcher.draw(Assets.levelButton, 73, 180);
        batcher.draw(Assets.levelButton, 153, 180);
        batcher.draw(Assets.levelButton, 233, 180);
        batcher.draw(Assets.levelButton, 313, 180);
        batcher.draw(Assets.levelButton, 393, 180);

        batcher.draw(Assets.three, 0, 200);
        batcher.draw(Assets.one, 20, 200);

        batcher.draw(Assets.three, 80, 200);
        batcher.draw(Assets.two, 103, 200);

        batcher.draw(Assets.three, 165, 200);
        batcher.draw(Assets.three, 186, 200);

        batcher.draw(Assets.three, 240, 200);
        batcher.draw(Assets.four, 263, 201);

        batcher.draw(Assets.three, 320, 200);
        batcher.draw(Assets.five, 343, 202);

        batcher.draw(Assets.three, 400, 200);
        batcher.draw(Assets.six, 422, 202);

        batcher.draw(Assets.levelButton, -7, 100);
        batcher.draw(Assets.levelButton, 73, 100);
        batcher.draw(Assets.levelButton, 153, 100);
        batcher.draw(Assets.levelButton, 233, 100);
        batcher.draw(Assets.levelButton, 313, 100);
        batcher.draw(Assets.levelButton, 393, 100);

        batcher.draw(Assets.three, 0, 120);
        batcher.draw(Assets.seven, 20, 121);

        batcher.draw(Assets.three, 80, 120);
        batcher.draw(Assets.eight, 103, 121);

        batcher.draw(Assets.three, 165, 120);
        batcher.draw(Assets.nine, 186, 121);

        batcher.draw(Assets.four, 240, 120);
        batcher.draw(Assets.zero, 265, 120);

        batcher.draw(Assets.four, 320, 120);
        batcher.draw(Assets.one, 342, 119);

        batcher.draw(Assets.four, 400, 120);
        batcher.draw(Assets.two, 422, 119);

        // The mark for level n is drawn at 50x50 in row (n - 1) / 6 and column (n - 1) % 6, on top
        // of its digits: level 10 is row 1, column 3, at (255, 520). A set flag draws the tick and
        // a clear flag draws the cross.
        batcher.draw(Settings.level1 == true ? Assets.tick : Assets.cross, 10.0f, 600.0f, 50.0f, 50.0f);
        batcher.draw(Settings.level2 == true ? Assets.tick : Assets.cross, 95.0f, 600.0f, 50.0f, 50.0f);
        batcher.draw(Settings.level3 == true ? Assets.tick : Assets.cross, 175.0f, 600.0f, 50.0f, 50.0f);
        batcher.draw(Settings.level4 == true ? Assets.tick : Assets.cross, 255.0f, 600.0f, 50.0f, 50.0f);
        batcher.draw(Settings.level5 == true ? Assets.tick : Assets.cross, 335.0f, 600.0f, 50.0f, 50.0f);
        batcher.draw(Settings.level6 == true ? Assets.tick : Assets.cross, 415.0f, 600.0f, 50.0f, 50.0f);

        batcher.draw(Settings.level7 == true ? Assets.tick : Assets.cross, 10.0f, 520.0f, 50.0f, 50.0f);
        batcher.draw(Settings.level8 == true ? Assets.tick : Assets.cross, 95.0f, 520.0f, 50.0f, 50.0f);
        batcher.draw(Settings.level9 == true ? Assets.tick : Assets.cross, 175.0f, 520.0f, 50.0f, 50.0f);
        batcher.draw(Settings.level10 == true ? Assets.tick : Assets.cross, 255.0f, 520.0f, 50.0f, 50.0f);
        batcher.draw(Settings.level11 == true ? Assets.tick : Assets.cross, 335.0f, 520.0f, 50.0f, 50.0f);
        batcher.draw(Settings.level12 == true ? Assets.tick : Assets.cross, 415.0f, 520.0f, 50.0f, 50.0f);

        batcher.draw(Settings.level13 == true ? Assets.tick : Assets.cross, 10.0f, 440.0f, 50.0f, 50.0f);
        batcher.draw(Settings.level14 == true ? Assets.tick : Assets.cross, 95.0f, 440.0f, 50.0f, 50.0f);
        batcher.draw(Settings.level15 == true ? Assets.tick : Assets.cross, 175.0f, 440.0f, 50.0f, 50.0f);
        batcher.draw(Settings.level16 == true ? Assets.tick : Assets.cross, 255.0f, 440.0f, 50.0f, 50.0f);
        batcher.draw(Settings.level17 == true ? Assets.tick : Assets.cross, 335.0f, 440.0f, 50.0f, 50.0f);
        batcher.draw(Settings.level18 == true ? Assets.tick : Assets.cross, 415.0f, 440.0f, 50.0f, 50.0f);

        batcher.draw(Settings.level19 == true ? Assets.tick : Assets.cross, 10.0f, 360.0f, 50.0f, 50.0f);
        batcher.draw(Settings.level20 == true ? Assets.tick : Assets.cross, 95.0f, 360.0f, 50.0f, 50.0f);
        batcher.draw(Settings.level21 == true ? Assets.tick : Assets.cross, 175.0f, 360.0f, 50.0f, 50.0f);
        batcher.draw(Settings.level22 == true ? Assets.tick : Assets.cross, 255.0f, 360.0f, 50.0f, 50.0f);
        batcher.draw(Settings.level23 == true ? Assets.tick : Assets.cross, 335.0f, 360.0f, 50.0f, 50.0f);
        batcher.draw(Settings.level24 == true ? Assets.tick : Assets.cross, 415.0f, 360.0f, 50.0f, 50.0f);

        batcher.draw(Settings.level25 == true ? Assets.tick : Assets.cross, 10.0f, 280.0f, 50.0f, 50.0f);
        batcher.draw(Settings.level26 == true ? Assets.tick : Assets.cross, 95.0f, 280.0f, 50.0f, 50.0f);
        batcher.draw(Settings.level27 == true ? Assets.tick : Assets.cross, 175.0f, 280.0f, 50.0f, 50.0f);
        batcher.draw(Settings.level28 == true ? Assets.tick : Assets.cross, 255.0f, 280.0f, 50.0f, 50.0f);
        batcher.draw(Settings.level29 == true ? Assets.tick : Assets.cross, 335.0f, 280.0f, 50.0f, 50.0f);
        batcher.draw(Settings.level30 == true ? Assets.tick : Assets.cross, 415.0f, 280.0f, 50.0f, 50.0f);

        batcher.draw(Settings.level31 == true ? Assets.tick : Assets.cross, 10.0f, 200.0f, 50.0f, 50.0f);
        batcher.draw(Settings.level32 == true ? Assets.tick : Assets.cross, 95.0f, 200.0f, 50.0f, 50.0f);
        batcher.draw(Settings.level33 == true ? Assets.tick : Assets.cross, 175.0f, 200.0f, 50.0f, 50.0f);
        batcher.draw(Settings.level34 == true ? Assets.tick : Assets.cross, 255.0f, 200.0f, 50.0f, 50.0f);
        batcher.draw(Settings.level35 == true ? Assets.tick : Assets.cross, 335.0f, 200.0f, 50.0f, 50.0f);
        batcher.draw(Settings.level36 == true ? Assets.tick : Assets.cross, 415.0f, 200.0f, 50.0f, 50.0f);
        
        batcher.draw(Settings.level37 == true ? Assets.tick : Assets.cross, 10.0f, 120.0f, 50.0f, 50.0f);
        batcher.draw(Settings.level38 == true ? Assets.tick : Assets.cross, 95.0f, 120.0f, 50.0f, 50.0f);
        batcher.draw(Settings.level39 == true ? Assets.tick : Assets.cross, 175.0f, 120.0f, 50.0f, 50.0f);
        batcher.draw(Settings.level40 == true ? Assets.tick : Assets.cross, 255.0f, 120.0f, 50.0f, 50.0f);
        batcher.draw(Settings.level41 == true ? Assets.tick : Assets.cross, 335.0f, 120.0f, 50.0f, 50.0f);
        batcher.draw(Settings.level42 == true ? Assets.tick : Assets.cross, 415.0f, 120.0f, 50.0f, 50.0f);
        
        // The play sprite is drawn after the bar so it lies over it, inside playBounds.
        batcher.draw(Assets.play, 125, 673);

        // Steps the batch alpha from 0 to 1 in tenths as time passes 0.2 through 1.1; for example,
        // time 0.45 gives 0.3. The colour is set after every sprite of this frame has been drawn,
        // and the batch keeps it, so it tints the next frame's sprites. At an exact boundary such
        // as 0.2 no branch matches and the previous colour stays.
        if (time > 0 && time < 0.2) {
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

        if (time > 0.9 && time < 1.0) {
            batcher.setColor(1, 1, 1, 0.8f);
        }

        if (time > 1.0 && time < 1.1) {
            batcher.setColor(1, 1, 1, 0.9f);
        }

        if (time > 1.1) {
            batcher.setColor(1, 1, 1, 1f);
        }

        // Ending the batch flushes the queued sprites to the screen.
        batcher.end();
    }

    /**
     * Pause, resume, show and hide do no work, so the screen keeps its time, batch and camera
     * across them.
     */
    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        // Frees only the batch created in the constructor; the Assets textures are left alone.
        batcher.dispose();
    }

    @Override
    public void render(float delta) {
        // update runs first, so a play or exit touch acts before drawing. After setScreen, this
        // screen still draws once more within the same call.
        update(delta);
        draw(delta);
    }

    /**
     * Nothing is recomputed on resize; the camera keeps its 480x800 view whatever the new size.
     */
    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    /**
     * ApplicationListener callbacks are left empty; this class does its work through the Screen
     * render(float) path.
     */
    @Override
    public void create() {
    }

    @Override
    public void render() {
    }
}
