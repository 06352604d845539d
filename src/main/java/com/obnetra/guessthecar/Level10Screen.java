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
 * One quiz level: the player picks which of four brand names matches the shown logo. Only button1
 * is the right answer. Render is driven through Screen.render(float), and the ApplicationListener
 * methods stay empty.
 */
public class Level10Screen implements Screen,ApplicationListener {

    /**
     * Seconds since the screen was built. Both handleInput and draw add delta, so each frame
     * advances it by twice delta.
     */
    float time = 0;

    // Level10 specific bounds and variables
    Rectangle button1Bounds,button2Bounds,button3Bounds,button4Bounds;
    boolean error1,error2,error3,error4,correct1,correct2,correct3,correct4;

    Game game;

    OrthographicCamera guiCam;
    SpriteBatch batcher;

    Rectangle exitBounds;
    Rectangle likeBounds;
    Rectangle rateBounds;
    Rectangle nextBounds;

    Vector3 touchPoint;

    GuessTheCarBrandLogo.DialogListener callback;

    Random rand;

    public Level10Screen(Game game, GuessTheCarBrandLogo.DialogListener callback) {

        // Pass in the game object
        this.game = game;

        // Level background GUI camera
        guiCam = new OrthographicCamera(480, 800);
        // Centering the 480x800 camera at (240, 400) makes the view span (0,0) to (480,800), the
        // space all bounds and draw positions use.
        guiCam.position.set(480/2, 800/2, 0);

        // Level background SpriteBatch
        batcher = new SpriteBatch();

        // Action bar - Exit bounds
        exitBounds = new Rectangle(0,675,115,126);

        // Action bar - Like bounds
        likeBounds = new Rectangle(130,675,115,125);

        // Action bar - Rate bounds
        rateBounds = new Rectangle(250,675,115,125);

        // Action bar - Next bounds
        nextBounds = new Rectangle(370,675,110,125);

        // Level10 specific bounds and variables
        button1Bounds = new Rectangle(55,118,384,63);
        // Rows are about 64 high: button1 covers y 118–181, button2 182–245, button3 246–309,
        // button4 310–373. They line up with the button images drawn at 115, 180, 245 and 310.
        button2Bounds = new Rectangle(55,182,384,63);
        button3Bounds = new Rectangle(55,246,384,63);
        button4Bounds = new Rectangle(55,310,384,63);

        error1 = false; error2 = false; error3 = false; error4 = false;
        correct1 = false; correct2 = false; correct3 = false; correct4 = false;

        // Last touch point on screen
        touchPoint = new Vector3();

        // Prevent libgdx from closing the app after pressing the back key
        Gdx.input.setCatchBackKey(true);

        // Callback
        this.callback = callback;

        rand = new Random();

    }

    /**
     * Back key first, then at most one tap per frame. Every rectangle is tested on its own, so a
     * screen switch does not stop the checks below it.
     */
    public void update(float deltaTime) {

        // Handle the back key
        handleInput(deltaTime);

        if(Gdx.input.justTouched()){

            // Check which part of the screen was touched
            guiCam.unproject(touchPoint.set(Gdx.input.getX(),Gdx.input.getY(),0));

            if(OverlapTester.pointInRectangle(exitBounds, touchPoint.x, touchPoint.y)){
                game.setScreen(new MainMenuScreen(game, callback));
            }

            if(OverlapTester.pointInRectangle(likeBounds, touchPoint.x, touchPoint.y)){
                if(    callback!= null)
                    callback.like();
            }

            if(OverlapTester.pointInRectangle(rateBounds, touchPoint.x, touchPoint.y)){
                if(callback!= null)
                    callback.rate();
            }

            // Check if current level completed, i.e., answer box should be blue
            if(OverlapTester.pointInRectangle(nextBounds, touchPoint.x, touchPoint.y)){
                // Settings.level10 is the stored solved flag, so a level solved on an earlier
                // visit can be skipped at once.
                if(Settings.level10){

                    // Show in game offer wall if random number serves
                    if(rand.nextFloat() > 0.9 && callback != null){
                        // Reached on about one advance in ten, since nextFloat returns values in
                        // [0, 1).
                        callback.showInGameOfferWall();
                    }

                    // Go to the next level
                    game.setScreen(new Level11Screen(game, callback));

                }
                else{
                    Assets.playSound(Assets.incorrectSound);
                }

            }

            // Check if the correct category was chosen
            if(OverlapTester.pointInRectangle(button4Bounds, touchPoint.x, touchPoint.y)){
                // Buttons 2–4 are wrong answers. Their red state lasts as long as this screen
                // object, because the flags are only cleared in the constructor.
                error4 = true;
                Assets.playSound(Assets.incorrectSound);
            }
            // Check if the correct category was chosen
            if(OverlapTester.pointInRectangle(button3Bounds, touchPoint.x, touchPoint.y)){
                error3 = true;
                Assets.playSound(Assets.incorrectSound);
            }
            if(OverlapTester.pointInRectangle(button2Bounds, touchPoint.x, touchPoint.y)){
                error2 = true;
                Assets.playSound(Assets.incorrectSound);
            }

            if(OverlapTester.pointInRectangle(button1Bounds, touchPoint.x, touchPoint.y)){
                // Button1 holds the brand text drawn on the bottom row, which matches the logo
                // shown above.
                correct1 = true;
                // Only reached when level10 is false, so this always stores true. Solving again
                // writes nothing.
                if(!Settings.level10)
                    Settings.setLevel10(!Settings.level10);
                Assets.playSound(Assets.correctSound);
            }




        }
    }

    /**
     * The 0.5 guard keeps a back press that is still held from the previous screen from exiting at
     * once. Because time rises twice per frame, that is about 0.25 s of real time.
     */
    private void handleInput(float delta) {

        time += delta;

        if(time > 0.5 && Gdx.input.isKeyPressed(Input.Keys.BACK)) {
            if (callback != null)
                callback.showOfferwall();
            // Shows the offer wall, then closes the whole app rather than returning to a menu.
            Gdx.app.exit();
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

    @Override
    public void render(float delta) {
        // Input is handled before drawing, so a tap shows its colour in the same frame.
        update(delta);
        draw(delta);
    }

    @Override
    public void resize(int width, int height) {

    }

    public void draw(float delta) {

        GLCommon gl = Gdx.gl;

        time += delta;

        // Clear background to white colour
        gl.glClearColor(1f,1f,1f,1f);
        // Draw the background
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        // Set up an ortho camera with size 480x800 i.e.
        // camera view will be (0,0) - (480,800)
        guiCam.update();
        batcher.setProjectionMatrix(guiCam.combined);

        // Enable transparency properties of the batcher
        batcher.enableBlending();
        batcher.begin();

        // Draw the action bar
        batcher.draw(Assets.actionBar,-7, 663);

        batcher.draw(Assets.ferrariLogo, 140,370);

        // Level number - First digit
        batcher.draw(Assets.one, -5, 610);
        // Level number - Second digit (changes for each level)
        batcher.draw(Assets.zero, 17, 612);

        // Draw a cross while the level is not completed
        if(!Settings.level10)
            batcher.draw(Assets.cross, 480-85, 693);

        // Draw level background buttons as black (not tapped), light blue (correct) and dark red (incorrect)
        batcher.draw(Assets.buttonBlack,50,310);
        batcher.draw(Assets.buttonBlack,50,245);
        batcher.draw(Assets.buttonBlack,50,180);
        batcher.draw(Assets.buttonBlack,50,115);

        // Red and blue images are drawn 2 units above the black base so they sit on top of it.
        if(error4) batcher.draw(Assets.buttonRed,50,310+2);
        if(error3) batcher.draw(Assets.buttonRed,50,245+2);
        if(error2) batcher.draw(Assets.buttonRed,50,180+2);
        if(error1) batcher.draw(Assets.buttonRed,50,115+2);

        // Blue is drawn after red and would cover it. Only button1 can turn blue, and it never
        // turns red.
        if(correct4) batcher.draw(Assets.buttonBlue,50,310+2);
        if(correct3) batcher.draw(Assets.buttonBlue,50,245+2);
        if(correct2) batcher.draw(Assets.buttonBlue,50,180+2);
        if(correct1) batcher.draw(Assets.buttonBlue,50,115+2);

        // Draw button texts (this is level specific)
        batcher.draw(Assets.lamborghini,110,310+7);
        batcher.draw(Assets.honda,155,245+8);
        batcher.draw(Assets.porsche,140,180+7);
        batcher.draw(Assets.ferrari,155,115+6);

        // The dimming overlay stops at y 675, where the action bar begins, so the bar stays
        // undimmed above the tick.
        if(correct4) {
            // Draw a shader on the screen
            batcher.draw(Assets.shader,0,0,480,675);
            batcher.draw(Assets.tick, 80, 365);
        }
        if(correct3) {
            // Draw a shader on the screen
            batcher.draw(Assets.shader,0,0,480,675);
            batcher.draw(Assets.tick, 80, 365);
        }
        if(correct2) {
            // Draw a shader on the screen
            batcher.draw(Assets.shader,0,0,480,675);
            batcher.draw(Assets.tick, 80, 365);
        }
        if(correct1) {
            // Draw a shader on the screen
            batcher.draw(Assets.shader,0,0,480,675);
            batcher.draw(Assets.tick, 80, 365);
        }

        // Alpha is 0 until 0.2 s, then rises 0.1 for each 0.1 s, and is full after 1.1 s. When
        // time lands exactly on a step boundary, no branch matches and the previous color stays.
        if(time > 0 && time < 0.2)
            batcher.setColor(1f,1f,1f,0);
        if(time > 0.2 && time < 0.3)
            batcher.setColor(1f,1f,1f,0.1f);
        if(time > 0.3 && time < 0.4)
            batcher.setColor(1f,1f,1f,0.2f);
        if(time > 0.4 && time < 0.5)
            batcher.setColor(1f,1f,1f,0.3f);
        if(time > 0.5 && time < 0.6)
            batcher.setColor(1f,1f,1f,0.4f);
        if(time > 0.6 && time < 0.7)
            batcher.setColor(1f,1f,1f,0.5f);
        if(time > 0.7 && time < 0.8)
            batcher.setColor(1f,1f,1f,0.6f);
        if(time > 0.8 && time < 0.9)
            batcher.setColor(1f,1f,1f,0.7f);
        if(time > 0.9 && time < 1)
            batcher.setColor(1f,1f,1f,0.8f);
        if(time > 1 && time < 1.1)
            batcher.setColor(1f,1f,1f,0.9f);
        if(time > 1.1)
            batcher.setColor(1f,1f,1f,1f);

        batcher.end();

    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void create() {

    }

    @Override
    public void render() {

    }
}
