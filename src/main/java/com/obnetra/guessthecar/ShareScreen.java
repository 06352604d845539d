/*
 * Shows a result screen that fades in, offers exit, like, rate and next buttons along the top, and
 * a share button that saves a JPEG screenshot and passes its name to a platform callback. render
 * runs update, which handles the back key and taps, and then draw, which paints the sprites. Both
 * add the frame delta to the shared time field, which drives the back-key delay and the fade. draw
 * picks one of three digit sprite sequences at random once and reuses it for the life of the
 * screen.
 */
package com.obnetra.guessthecar;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.ScreenUtils;

import java.io.OutputStream;
import java.util.Random;

/**
 * Implements both Screen and ApplicationListener, but only the Screen methods render(float),
 * dispose and the drawing path do any work here.
 */
public class ShareScreen implements Screen, ApplicationListener {
    float time = 0;
    Game game;
    OrthographicCamera guiCam;
    SpriteBatch batcher;
    Rectangle exitBounds;
    Rectangle likeBounds;
    Rectangle rateBounds;
    Rectangle nextBounds;
    Rectangle shareBounds;
    Vector3 touchPoint;
    /**
     * Calls to it are guarded against null, so the screen also works without a platform listener.
     */
    GuessTheCarBrandLogo.DialogListener callback;
	Random rand;
	/**
	 * At most one of these becomes true, set on the first draw; after that the choice never
	 * changes.
	 */
	boolean one, two, three;

    public ShareScreen(Game game, GuessTheCarBrandLogo.DialogListener callback) {
        this.game = game;
        // Uses a 480 by 800 virtual view centred at (240, 400), so world x runs 0 to 480 and y
        // runs 0 to 800 from the bottom. All bounds and draw positions below are in these units.
        guiCam = new OrthographicCamera(480, 800);
        guiCam.position.set(240, 400, 0);
        batcher = new SpriteBatch();
        // The four top buttons sit in the strip y 675 to 800 and do not overlap in x, so one tap
        // hits at most one of them.
        exitBounds = new Rectangle(0, 675, 115, 126);
        likeBounds = new Rectangle(130, 675, 115, 125);
        rateBounds = new Rectangle(250, 675, 115, 125);
        nextBounds = new Rectangle(370, 675, 110, 125);
        shareBounds  = new Rectangle(30, 300, 430, 130);
        touchPoint = new Vector3();
    	// Keeps the Android back key from closing the app so handleInput can route it to the main
    	// menu.
    	Gdx.input.setCatchBackKey(true);
    	this.callback=callback;
		rand = new Random();
		one = false;
		two = false;
		three = false;
    }

    public void update(float deltaTime) {
        handleInput(deltaTime);

        if (Gdx.input.justTouched()) {
            // Converts the touch from screen pixels, with y pointing down, into camera units with
            // y pointing up. For example, on a 480 by 800 display a tap at screen y 50 becomes
            // world y 750, inside the button strip.
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (OverlapTester.pointInRectangle(exitBounds, touchPoint.x, touchPoint.y)) {
				// Exit and next both return to the main menu with the same callback.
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
				game.setScreen(new MainMenuScreen(game, callback));
            }
            if (OverlapTester.pointInRectangle(shareBounds, touchPoint.x, touchPoint.y)) {
    			Assets.playSound(Assets.correctSound);
                String filename = "screenshot.jpg";
                
        		// Creates the external Pictures folder first if it is missing, because writing the
        		// file needs the folder to exist.
        		FileHandle file = Gdx.files.external("/Pictures/");
        		
        		if (!file.isDirectory()) file.mkdirs();

        		file = Gdx.files.external("/Pictures/" + filename);
        		
                int ssW = Gdx.graphics.getWidth();
                int ssH = Gdx.graphics.getHeight();

        		// write(false) replaces any earlier screenshot.jpg instead of appending to it.
        		OutputStream os=file.write(false);
        		JpegEncoder je = new JpegEncoder(ssW, ssH, 95, os);
        		
        		try {
            		// Reads the whole framebuffer at the real screen size, with rows flipped so
            		// the first row in the array is the top of the image.
            		byte []pixs = ScreenUtils.getFrameBufferPixels(0, 0, ssW, ssH, true);
            		int y;
            		int x;
            		int offset;
	        		for (y = 0; y < ssH; y++) {
	        			for (x = 0; x < ssW; x++) {
	        				// Byte offset of pixel (x, y) at 4 bytes per pixel. Example: width
	        				// 480, row 2, column 3 gives 4*480*2 + 3*4 = 3852.
	        				offset = 4 * ssW * y + x * 4;
		
	        				// RGBA bytes packed into ARGB
	        				je.values[y * ssW + x] = ((pixs[offset + 3] & 0xff) << 24) | ((pixs[offset] & 0xff) << 16) | ((pixs[offset + 1] & 0xff) << 8) | (pixs[offset + 2] & 0xff);
		        		}
        			}

        			// The ARGB array is already full here, and the raw pixel buffer is no longer
        			// read.
        			System.gc();
        			
		        	je.Compress();

		        	try {
        				os.close();
        			} catch (Exception e) {
        			}

        			// Drops the encoder's pixel array once compression is done.
        			je.values = null;
        		} catch (Exception ex) {
        			// A failed capture leaves no image to share.
        			return;
        		}

                // Passes only the file name, not the full external path, to the listener.
                if (callback != null) {
                    callback.share(filename);
                }
            }
        }
    }

    /**
     * Ignores the back key for the first 0.5 units of time, so a press still held from the
     * previous screen does not bounce straight back. draw also adds delta, so time grows by twice
     * the frame delta and the threshold passes after about 0.25 s.
     */
    private void handleInput(float delta) {
        time += delta;
		if (time > 0.5 && Gdx.input.isKeyPressed(Keys.BACK)) {
			game.setScreen(new MainMenuScreen(game, callback));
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
        batcher.draw(Assets.wellDone, 90, 500);
        batcher.draw(Assets.canYou, 90, 165);
        batcher.draw(Assets.buttonBlue, 50, 335);
        batcher.draw(Assets.share, 150, 337);
        batcher.draw(Assets.search, 90, 115);
        batcher.draw(Assets.guess, 0, 90);

		// On the first frame p is below 0.33 in about 33% of cases, giving one. Otherwise the
		// second draw splits the rest evenly, so two and three each get about 33.5%.
		if (!one && !two && !three) {
			if (rand.nextFloat() < 0.33) {
				one = true;
			} else {
				if (rand.nextFloat() > 0.50) {
					two = true;
				} else {
					three = true;
				}
			}
		}

		if (one) {
			batcher.draw(Assets.two, 150, 420);
			batcher.draw(Assets.five, 177, 421);
			batcher.draw(Assets.one, 200, 420);
			batcher.draw(Assets.five, 220, 421);
			batcher.draw(Assets.six, 250, 421);
		}

		if (two) {
			batcher.draw(Assets.three, 150, 420);
			batcher.draw(Assets.two, 174, 421);
			batcher.draw(Assets.six, 202, 423);
			batcher.draw(Assets.three, 228, 421);
			batcher.draw(Assets.one, 250, 421);
		}

		if (three) {
			batcher.draw(Assets.one, 150, 420);
			batcher.draw(Assets.nine, 174, 421);
			batcher.draw(Assets.seven, 195, 421);
			batcher.draw(Assets.three, 223, 420);
			batcher.draw(Assets.two, 244, 420);
		}
		
		// The tint set here takes effect on the sprites of the next frame, since all draws in this
		// frame are already done. For example, a time of 0.45 gives alpha 0.3. A time exactly on a
		// step edge such as 0.2 matches no branch and keeps the previous tint.
		if (time > 0F && time < 0.2) {
			batcher.setColor(1, 1, 1, 0F);
		}
		if (time > 0.2 && time < 0.3) {
			batcher.setColor(1, 1, 1, 0.1f);
		}
		if (time > 0.3 && time < 0.4) {
			batcher.setColor(1, 1, 1, 0.2F);
		}
		if (time > 0.4 && time < 0.5) {
			batcher.setColor(1, 1, 1, 0.3F);
		}
		if (time > 0.5 && time < 0.6) {
			batcher.setColor(1, 1, 1, 0.4F);
		}
		if (time > 0.6 && time < 0.7) {
			batcher.setColor(1, 1, 1, 0.5F);
		}
		if (time > 0.7 && time < 0.8) {
			batcher.setColor(1, 1, 1, 0.6F);
		}
		if (time > 0.8 && time < 0.9) {
			batcher.setColor(1, 1, 1, 0.7F);
		}
		if (time > 0.9 && time < 1.0) {
			batcher.setColor(1, 1, 1, 0.8F);
		}
		if (time > 1.0 && time < 1.1) {
			batcher.setColor(1, 1, 1, 0.9F);
		}
		// After 1.1 the tint stays fully opaque.
		if (time > 1.1) {
			batcher.setColor(1, 1, 1, 1F);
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
        // Releases the sprite batch; the shared Assets textures are not released here.
        batcher.dispose();
    }

	@Override
	public void render(float delta) {
		// update can switch to another screen, and draw still runs for this frame afterwards.
		update(delta);
		draw(delta);
	}

	@Override
	public void resize(int width, int height) {}

	@Override
	public void hide() {}

	@Override
	public void show() {}

	@Override
	public void create() {}

	@Override
	public void render() {}
}
