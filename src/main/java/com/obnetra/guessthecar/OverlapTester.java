package com.obnetra.guessthecar;

import com.badlogic.gdx.math.Rectangle;

/**
 * Hit tests for the screens' touch handling, in world units.
 */
public class OverlapTester {
	/**
	 * Edges count as inside, so a point on a rectangle's border hits it.
	 */
	public static boolean pointInRectangle(Rectangle r, float x, float y) {
		return r.x <= x && r.x + r.width >= x && r.y <= y && r.y + r.height >= y;
	}
}
