/*
 * Tests the share screen through FakeGdx: each test starts the fake backend, mocks the dialog
 * listener and shows a fresh ShareScreen, then taps screen points and checks the listener call or
 * screen change that follows. The share test scripts glReadPixels to fill the frame and reads back
 * the JPEG written to external storage.
 */
package com.obnetra.guessthecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doThrow;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;

public class ShareScreenTest {
	GuessTheCarBrandLogo.DialogListener callback;
	GuessTheCarBrandLogo game;

	@Before
	public void setUp() {
		FakeGdx.start();
		callback = mock(GuessTheCarBrandLogo.DialogListener.class);
		game = FakeGdx.startGame(callback);
		game.setScreen(new ShareScreen(game, callback));
	}

	/**
	 * Compares the three low bytes one at a time and ignores alpha; each channel may differ by
	 * less than 16 because JPEG shifts colours slightly, so 0xff0000 against 0xf80203 passes (7,
	 * 2, 3).
	 */
	static void assertColour(int expected, int actual) {
		for (int shift = 0; shift < 24; shift += 8)
			assertTrue(String.format("%06x ~ %06x", expected, actual & 0xffffff),
					Math.abs(((expected >> shift) & 0xff) - ((actual >> shift) & 0xff)) < 16);
	}

	@Test
	public void shareWritesTheFrameAsAJpegAndHandsItOn() throws Exception {
		// The frame buffer, read bottom row first: blue below, red above.
		doAnswer(call -> {
			// Argument 6 is the pixel buffer; the answer writes 480 by 800 RGBA bytes in read
			// order.
			ByteBuffer pixels = (ByteBuffer) call.getArgument(6);
			for (int y = 0; y < 800; y++)
				for (int x = 0; x < 480; x++)
					pixels.put(new byte[] { (byte) (y < 400 ? 0 : 255), 0, (byte) (y < 400 ? 255 : 0), (byte) 255 });
			// Puts the position back to zero so the code under test reads the frame from its first
			// byte.
			pixels.clear();
			return null;
		}).when(FakeGdx.gl).glReadPixels(anyInt(), anyInt(), anyInt(), anyInt(), anyInt(), anyInt(), any(Buffer.class));
		File shot = new File(LwjglFiles.externalPath, "Pictures/screenshot.jpg");
		// Deletes any earlier shot so the read below sees only the file this tap writes.
		shot.delete();

		FakeGdx.tap(game, 245, 365);

		verify(callback).share("screenshot.jpg");
		BufferedImage image = ImageIO.read(shot);
		assertEquals(480, image.getWidth());
		assertEquals(800, image.getHeight());
		// Image row 5 comes from the last rows written (red) and row 795 from the first (blue), so
		// this checks the vertical flip.
		assertColour(0xff0000, image.getRGB(5, 5));
		assertColour(0x0000ff, image.getRGB(475, 795));
	}

	@Test
	public void aFailedCaptureIsNotShared() {
		doThrow(new RuntimeException("no frame buffer")).when(FakeGdx.gl)
				.glReadPixels(anyInt(), anyInt(), anyInt(), anyInt(), anyInt(), anyInt(), any(Buffer.class));
		FakeGdx.tap(game, 245, 365);
		// A throwing capture must end without any share call.
		verify(callback, never()).share(any());
	}

	@Test
	public void barButtonsAndBack() {
		FakeGdx.tap(game, 187, 737);
		verify(callback).like();
		FakeGdx.tap(game, 307, 737);
		verify(callback).rate();
		FakeGdx.tap(game, 57, 737);
		assertEquals(MainMenuScreen.class, game.getScreen().getClass());

		game.setScreen(new ShareScreen(game, callback));
		FakeGdx.tap(game, 425, 737);
		assertEquals(MainMenuScreen.class, game.getScreen().getClass());

		game.setScreen(new ShareScreen(game, callback));
		// The back key is held across two frames of 0.3 seconds each before the switch is checked.
		when(Gdx.graphics.getDeltaTime()).thenReturn(0.3f);
		when(FakeGdx.input.isKeyPressed(Keys.BACK)).thenReturn(true);
		game.render();
		game.render();
		assertEquals(MainMenuScreen.class, game.getScreen().getClass());
	}
}
