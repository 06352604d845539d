/*
 * Checks that solved levels survive a simulated restart and that Play resumes after the highest
 * solved level.
 */
package com.obnetra.guessthecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class ProgressTest {
	@Before
	public void setUp() {
		FakeGdx.start();
	}

	@Test
	public void progressSurvivesARestartAndPlayContinuesAfterTheHighestSolvedLevel() {
		GuessTheCarBrandLogo game = FakeGdx.startGame(null);
		FakeGdx.tap(game, 245, 737);
		// Solves level 1 with row 3, moves on with Next, then solves level 2 with row 1.
		FakeGdx.tap(game, 245, LevelScreensTest.rowY(3));
		FakeGdx.tap(game, 425, 737);
		FakeGdx.tap(game, 245, LevelScreensTest.rowY(1));

		FakeGdx.restart();
		game = FakeGdx.startGame(null);
		assertTrue(Settings.level1);
		assertTrue(Settings.level2);
		assertFalse(Settings.level3);
		FakeGdx.tap(game, 245, 737);
		assertEquals(Level3Screen.class, game.getScreen().getClass());

		// The highest solved level counts, whatever lies below it.
		Settings.setLevel30(true);
		FakeGdx.restart();
		game = FakeGdx.startGame(null);
		FakeGdx.tap(game, 245, 737);
		// Play opens level 31 even though levels 3 to 29 are still unsolved.
		assertEquals(Level31Screen.class, game.getScreen().getClass());
	}
}
