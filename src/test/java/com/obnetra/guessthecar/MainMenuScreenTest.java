/*
 * Checks the main menu's level grid of ticks and crosses, and its two ways out, the exit button
 * and the Back key, with and without the platform callback.
 */
package com.obnetra.guessthecar;

import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.junit.Before;
import org.junit.Test;
import org.mockito.InOrder;

public class MainMenuScreenTest {
	GuessTheCarBrandLogo.DialogListener callback;

	@Before
	public void setUp() {
		FakeGdx.start();
		callback = mock(GuessTheCarBrandLogo.DialogListener.class);
	}

	@Test
	public void gridShowsATickForEachSolvedLevelAndACrossForTheOthers() {
		GuessTheCarBrandLogo game = FakeGdx.startGame(null);
		Settings.setLevel1(true);
		Settings.setLevel17(true);
		Settings.setLevel42(true);
		MainMenuScreen screen = (MainMenuScreen) game.getScreen();
		SpriteBatch batch = mock(SpriteBatch.class);
		// Swaps in a mock batch so the next frame's draw calls can be verified.
		screen.batcher = batch;
		game.render();
		// Six columns, rows 80 units apart from y 600 down: level 17 is column 16 % 6 = 4 at x 335
		// and row 16 / 6 = 2 at y 440.
		float[] columns = { 10, 95, 175, 255, 335, 415 };
		for (int level = 1; level <= 42; level++) {
			boolean solved = level == 1 || level == 17 || level == 42;
			verify(batch).draw(solved ? Assets.tick : Assets.cross, columns[(level - 1) % 6], 600 - 80 * ((level - 1) / 6), 50, 50);
		}
	}

	@Test
	public void exitShowsTheOfferWallThenExits() {
		GuessTheCarBrandLogo game = FakeGdx.startGame(callback);
		FakeGdx.tap(game, 57, 737);
		// InOrder checks that the offer wall comes before exit.
		InOrder order = inOrder(callback, Gdx.app);
		order.verify(callback).showOfferwall();
		order.verify(Gdx.app).exit();

		// The desktop has no callback: exit alone.
		game = FakeGdx.startGame(null);
		FakeGdx.tap(game, 57, 737);
		// Gdx.app is the same mock for both games, so exit has now been called twice.
		verify(Gdx.app, times(2)).exit();
	}

	@Test
	public void backShowsTheOfferWallAndExitsOnceTheTimerPasses() {
		GuessTheCarBrandLogo game = FakeGdx.startGame(callback);
		when(Gdx.graphics.getDeltaTime()).thenReturn(0.3f);
		when(FakeGdx.input.isKeyPressed(Keys.BACK)).thenReturn(true);
		// The first 0.3-second frame with Back held must not exit yet; the second does.
		game.render();
		verify(Gdx.app, never()).exit();
		game.render();
		InOrder order = inOrder(callback, Gdx.app);
		order.verify(callback).showOfferwall();
		order.verify(Gdx.app).exit();
	}
}
