package com.obnetra.guessthecar;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.io.File;

import org.junit.Assume;

/**
 * The libGDX backends as the desktop launcher has them, without a window: real files, PNG
 * decoding and preferences, with graphics, GL, audio and input faked. libGDX 0.9.9 ships its
 * native library for x86 only, so tests that need it are skipped on other processors.
 */
final class FakeGdx {
	static final File PREFS_FILE = new File(System.getProperty("java.io.tmpdir"), "guessthecar-test/.alk_car_brand");

	static Input input;
	static GL10 gl;

	/** A fresh start: the backends faked anew and an empty preferences file. */
	static void start() {
		String arch = System.getProperty("os.arch");
		Assume.assumeTrue("libGDX 0.9.9 has no native library for " + arch, arch.equals("amd64") || arch.equals("x86_64"));
		GdxNativesLoader.load();
		Gdx.files = new LwjglFiles();
		Gdx.app = mock(Application.class);
		PREFS_FILE.delete();
		restart();
		gl = mock(GL10.class);
		Gdx.gl = gl;
		Gdx.gl10 = gl;
		Gdx.graphics = mock(Graphics.class);
		when(Gdx.graphics.getWidth()).thenReturn(480);
		when(Gdx.graphics.getHeight()).thenReturn(800);
		when(Gdx.graphics.getGL10()).thenReturn(gl);
		when(Gdx.graphics.getGLCommon()).thenReturn(gl);
		Gdx.audio = mock(Audio.class);
		when(Gdx.audio.newSound(any())).thenAnswer(call -> mock(Sound.class));
		input = mock(Input.class);
		Gdx.input = input;
	}

	/** As after a restart: new preferences read from the same file. */
	static void restart() {
		Preferences prefs = new LwjglPreferences(new FileHandle(PREFS_FILE));
		when(Gdx.app.getPreferences(".alk_car_brand")).thenReturn(prefs);
		Settings.prefs = prefs;
	}

	static GuessTheCarBrandLogo startGame(GuessTheCarBrandLogo.DialogListener callback) {
		GuessTheCarBrandLogo game = new GuessTheCarBrandLogo(callback);
		game.create();
		return game;
	}

	/**
	 * Touches the world point (x, y), after one frame without a touch: a new screen updates its
	 * camera in its first draw, after it has read the touch.
	 */
	static void tap(Game game, float x, float y) {
		game.render();
		when(input.justTouched()).thenReturn(true);
		when(input.getX()).thenReturn(Math.round(x));
		when(input.getY()).thenReturn(Math.round(799 - y));
		game.render();
		when(input.justTouched()).thenReturn(false);
	}
}
