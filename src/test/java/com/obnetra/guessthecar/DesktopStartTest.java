/*
 * Starts the game on the faked desktop backends and checks that it opens on the main menu with its
 * atlas, logo and sound loaded.
 */
package com.obnetra.guessthecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Before;
import org.junit.Test;

public class DesktopStartTest {
	@Before
	public void setUp() {
		FakeGdx.start();
	}

	@Test
	public void startsOnTheLevelMenuAndPlayOpensLevelOne() {
		GuessTheCarBrandLogo game = FakeGdx.startGame(null);

		assertEquals(MainMenuScreen.class, game.getScreen().getClass());
		assertEquals(1024, Assets.atlas4.getWidth());
		assertNotNull(Assets.volkswagenLogo);
		assertNotNull(Assets.correctSound);

		// Tapping Play opens level one on the fresh, empty progress file that setUp left.
		FakeGdx.tap(game, 245, 737);
		assertEquals(Level1Screen.class, game.getScreen().getClass());
	}
}
