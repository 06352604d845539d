/*
 * Desktop launcher: runs the game in a 480 by 800 window without a dialog listener.
 */
package com.obnetra.guessthecar;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;

public class GuessTheCarBrandLogoDesktop {
	public static void main(String[] args) {
		new LwjglApplication(new GuessTheCarBrandLogo(null), "Guess The Car Brand Logo", 480, 800, false);
	}
}
