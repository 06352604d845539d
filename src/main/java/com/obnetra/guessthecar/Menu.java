/*
 * Declares an empty Menu class with no fields or methods.
 */
package com.obnetra.guessthecar;

public class Menu {
}
