/*
 * Checks that pointInRectangle counts edges as inside, using two answer buttons one unit apart.
 */
package com.obnetra.guessthecar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Rectangle;

import org.junit.Test;

public class OverlapTesterTest {
	@Test
	public void edgesCountAsInsideAndTheGapBetweenAnswersHitsNeither() {
		// Button 1 spans y 118 to 181 and button 2 starts at 182, so y 181.5 falls in the gap and
		// hits neither.
		Rectangle button1 = new Rectangle(55, 118, 384, 63);
		Rectangle button2 = new Rectangle(55, 182, 384, 63);
		assertTrue(OverlapTester.pointInRectangle(button1, 55, 118));
		assertTrue(OverlapTester.pointInRectangle(button1, 439, 181));
		assertTrue(OverlapTester.pointInRectangle(button2, 200, 182));
		assertFalse(OverlapTester.pointInRectangle(button1, 200, 181.5f));
		assertFalse(OverlapTester.pointInRectangle(button2, 200, 181.5f));
		assertFalse(OverlapTester.pointInRectangle(button1, 54.9f, 150));
		assertFalse(OverlapTester.pointInRectangle(button1, 439.1f, 150));
	}
}
