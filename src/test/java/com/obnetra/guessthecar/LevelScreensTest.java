/*
 * Drives all 42 level screens through the faked backends by tapping world points: right answers,
 * wrong answers, the top bar's buttons and the Back key, and checks saved progress, sounds and
 * callbacks. Screens are built by class name through reflection, and their fields rand, correctN
 * and errorN are replaced or read the same way. ANSWERS and rowY together turn a level into the
 * tap that picks its right answer.
 */
package com.obnetra.guessthecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.BufferUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;

public class LevelScreensTest {
	// The right row of each level, 1 (bottom) to 4: the row where its logo's brand name is drawn.
	static final String ANSWERS = "314214432112431223412424331311334224132243";

	GuessTheCarBrandLogo.DialogListener callback;

	@Before
	public void setUp() {
		FakeGdx.start();
		callback = mock(GuessTheCarBrandLogo.DialogListener.class);
	}

	/**
	 * Height of answer row 1 to 4, rows 64 units apart: row 1 at 149, row 3 at 149 + 128 = 277.
	 */
	static float rowY(int row) {
		return 149 + 64 * (row - 1);
	}

	/**
	 * Reads a boolean declared on the screen's own class; getDeclaredField skips inherited fields,
	 * and without setAccessible the field must be reachable from this package.
	 */
	static boolean field(Object owner, String name) throws Exception {
		return owner.getClass().getDeclaredField(name).getBoolean(owner);
	}

	/**
	 * Settings has one public static boolean per level, read by name from level1 to level42.
	 */
	static boolean solved(int level) throws Exception {
		return Settings.class.getField("level" + level).getBoolean(null);
	}

	/**
	 * Builds the LevelN screen through its (Game, DialogListener) constructor and makes it
	 * current, skipping the menu.
	 */
	static Screen open(GuessTheCarBrandLogo game, int level, GuessTheCarBrandLogo.DialogListener callback) throws Exception {
		Screen screen = (Screen) Class.forName("com.obnetra.guessthecar.Level" + level + "Screen")
				.getConstructor(Game.class, GuessTheCarBrandLogo.DialogListener.class)
				.newInstance(game, callback);
		game.setScreen(screen);
		return screen;
	}

	@Test
	public void playsThroughAllLevelsToTheShareScreen() throws Exception {
		GuessTheCarBrandLogo game = FakeGdx.startGame(callback);
		FakeGdx.tap(game, 245, 737);
		for (int level = 1; level <= 42; level++) {
			Screen screen = game.getScreen();
			assertEquals("Level" + level + "Screen", screen.getClass().getSimpleName());
			// A draw above 0.9 shows the in-game offer wall before the next level.
			screen.getClass().getDeclaredField("rand").set(screen, new Random() {
				@Override
				public float nextFloat() {
					return 0.95f;
				}
			});
			// ANSWERS holds digit characters, so subtracting '0' gives the row; level 1 gives 3
			// and a tap at y 277.
			int row = ANSWERS.charAt(level - 1) - '0';
			FakeGdx.tap(game, 245, rowY(row));
			assertTrue("level " + level, field(screen, "correct" + row));
			assertTrue("level " + level, solved(level));
			// Reads the file anew to show the solved flag reached the preferences file, not only
			// Settings in memory.
			assertTrue("level " + level, new LwjglPreferences(new FileHandle(FakeGdx.PREFS_FILE)).getBoolean("level" + level));
			// Level 42's answer moves on to the share screen by itself.
			if (level < 42)
				FakeGdx.tap(game, 425, 737);
		}
		assertEquals(ShareScreen.class, game.getScreen().getClass());
		verify(Assets.correctSound, times(42)).play(1);
		// 41 offer walls: one per Next press from level 1 to 41, none after level 42, which moves
		// to the share screen by itself.
		verify(callback, times(41)).showInGameOfferWall();
	}

	@Test
	public void wrongAnswersAndNextKeepEveryLevelUnsolved() throws Exception {
		GuessTheCarBrandLogo game = FakeGdx.startGame(null);
		for (int level = 1; level <= 42; level++) {
			Screen screen = open(game, level, null);
			int answer = ANSWERS.charAt(level - 1) - '0';
			// Next on an unsolved level must not move on; it is pressed again after the wrong
			// rows.
			FakeGdx.tap(game, 425, 737);
			for (int row = 1; row <= 4; row++) {
				if (row == answer)
					continue;
				FakeGdx.tap(game, 245, rowY(row));
				// Each wrong row sets its own errorN flag.
				assertTrue("level " + level + " row " + row, field(screen, "error" + row));
			}
			FakeGdx.tap(game, 425, 737);
			assertSame("level " + level, screen, game.getScreen());
			assertFalse("level " + level, field(screen, "correct" + answer));
			assertFalse("level " + level, solved(level));
		}
		// Five incorrect sounds a level: three wrong rows plus the two Next presses on an unsolved
		// level.
		verify(Assets.incorrectSound, times(42 * 5)).play(1);
		verify(Assets.correctSound, never()).play(anyFloat());
	}

	@Test
	public void barButtonsOfEveryLevel() throws Exception {
		GuessTheCarBrandLogo game = FakeGdx.startGame(callback);
		for (int level = 1; level <= 42; level++) {
			open(game, level, callback);
			// The top bar's like button at x 187 and rate button at x 307; each count grows by one
			// per level.
			FakeGdx.tap(game, 187, 737);
			verify(callback, times(level)).like();
			FakeGdx.tap(game, 307, 737);
			verify(callback, times(level)).rate();
			// The button at x 57 goes back to the menu, except on level 42, where it leads to the
			// share screen.
			FakeGdx.tap(game, 57, 737);
			assertEquals("level " + level, level == 42 ? ShareScreen.class : MainMenuScreen.class,
					game.getScreen().getClass());
		}
	}

	@Test
	public void backShowsTheOfferWallOnceTheTimerPasses() throws Exception {
		GuessTheCarBrandLogo game = FakeGdx.startGame(callback);
		// With 0.3-second frames and Back held, the offer wall shows only on the second frame of
		// each level.
		when(Gdx.graphics.getDeltaTime()).thenReturn(0.3f);
		when(FakeGdx.input.isKeyPressed(Keys.BACK)).thenReturn(true);
		for (int level = 1; level <= 42; level++) {
			Screen screen = open(game, level, callback);
			game.render();
			verify(callback, times(level - 1)).showOfferwall();
			game.render();
			verify(callback, times(level)).showOfferwall();
			// Level 1 goes back to the menu; the others exit.
			if (level == 1)
				assertEquals(MainMenuScreen.class, game.getScreen().getClass());
			else
				assertSame(screen, game.getScreen());
			// Level 1 goes to the menu without exiting, so after level n exit has been called n -
			// 1 times.
			verify(Gdx.app, times(level - 1)).exit();
		}
	}

	@Test
	public void backWithoutACallbackStillLeaves() throws Exception {
		GuessTheCarBrandLogo game = FakeGdx.startGame(null);
		when(Gdx.graphics.getDeltaTime()).thenReturn(0.3f);
		when(FakeGdx.input.isKeyPressed(Keys.BACK)).thenReturn(true);
		for (int level = 1; level <= 42; level++) {
			// Without a callback, Back must still reach exit on every level but the first.
			open(game, level, null);
			game.render();
			game.render();
			verify(Gdx.app, times(level - 1)).exit();
		}
	}

	@Test
	public void levelOneStaysSolvedWhenLevelElevenIsSolved() throws Exception {
		// Level 11 is solved before the game starts; solving level 1 afterwards must still leave
		// level 1's flag set after another frame.
		Settings.setLevel11(true);
		GuessTheCarBrandLogo game = FakeGdx.startGame(null);
		open(game, 1, null);
		FakeGdx.tap(game, 245, rowY(3));
		game.render();
		assertTrue(Settings.level1);
	}

	@Test
	public void replacedScreensAreDisposedInTheNextFrame() throws Exception {
		List<Runnable> posted = new ArrayList<Runnable>();
		// Collects runnables posted to the app instead of running them, so disposal waits until
		// the loop below.
		doAnswer(call -> posted.add(call.getArgument(0))).when(Gdx.app).postRunnable(any());
		GuessTheCarBrandLogo game = FakeGdx.startGame(null);
		// Native buffer bytes held with the menu screen alone, the figure expected once replaced
		// screens are disposed.
		int oneScreen = BufferUtils.getAllocatedBytesUnsafe();
		FakeGdx.tap(game, 245, 737);
		FakeGdx.tap(game, 245, rowY(3));
		FakeGdx.tap(game, 425, 737);
		assertEquals(Level2Screen.class, game.getScreen().getClass());
		// Running the deferred tasks and one more frame must free the replaced screens' buffers,
		// back to the one-screen figure.
		for (Runnable runnable : posted)
			runnable.run();
		game.render();
		assertEquals(oneScreen, BufferUtils.getAllocatedBytesUnsafe());
	}
}
