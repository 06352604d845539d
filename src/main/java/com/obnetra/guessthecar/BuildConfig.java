package com.obnetra.guessthecar;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
