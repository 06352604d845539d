/*
 * Keeps the player's level-completion flags and the liked and rated flags as static booleans,
 * mirrored in a libGDX Preferences store so they survive restarts. load copies every stored flag
 * into its field. Each setter updates one field and writes it back with an immediate flush. Other
 * classes can read the public fields directly but should change them only through the setters, or
 * the stored copy falls out of step. The class is purely static, and every member reads or writes
 * the same shared prefs object.
 */
package com.obnetra.guessthecar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Settings {
    /**
     * Created in the static initializer the first time the class is touched, so that first access
     * must come after the libGDX application exists, or Gdx.app is still null. The string is the
     * preferences name, and every key below is stored under it; changing it makes existing saved
     * progress invisible.
     */
    static Preferences prefs = Gdx.app.getPreferences(".alk_car_brand");
    /**
     * Each levelN field starts false and becomes true only through load or setLevelN; its key in
     * prefs is the same word, such as "level1", and that key must stay matched to the field name
     * in both load and the setter.
     */
    public static boolean level1 = false;
    public static boolean level2 = false;
    public static boolean level3 = false;
    public static boolean level4 = false;
    public static boolean level5 = false;
    public static boolean level6 = false;
    public static boolean level7 = false;
    public static boolean level8 = false;
    public static boolean level9 = false;
    public static boolean level10 = false;
    public static boolean level11 = false;
    public static boolean level12 = false;
    public static boolean level13 = false;
    public static boolean level14 = false;
    public static boolean level15 = false;
    public static boolean level16 = false;
    public static boolean level17 = false;
    public static boolean level18 = false;
    public static boolean level19 = false;
    public static boolean level20 = false;
    public static boolean level21 = false;
    public static boolean level22 = false;
    public static boolean level23 = false;
    public static boolean level24 = false;
    public static boolean level25 = false;
    public static boolean level26 = false;
    public static boolean level27 = false;
    public static boolean level28 = false;
    public static boolean level29 = false;
    public static boolean level30 = false;
    public static boolean level31 = false;
    public static boolean level32 = false;
    public static boolean level33 = false;
    public static boolean level34 = false;
    public static boolean level35 = false;
    public static boolean level36 = false;
    public static boolean level37 = false;
    public static boolean level38 = false;
    public static boolean level39 = false;
    public static boolean level40 = false;
    public static boolean level41 = false;
    public static boolean level42 = false;
    /**
     * Like the level flags, these two start false and are persisted under the keys "liked" and
     * "rated".
     */
    public static boolean liked = false;
    public static boolean rated = false;
	
	/**
	 * Lives only in memory: load and the setters never read or write it, so it starts at 0 on
	 * every launch.
	 */
	public static float score = 0;

     /**
      * Copies the stored flags into the static fields, one getBoolean per key, with false as the
      * fallback for any key that has never been written. On a fresh install this leaves all 44
      * flags false, matching their initial values. It overwrites the fields unconditionally, so a
      * field changed directly without a setter is lost here. score is left untouched.
      */
     public static void load() {     	
    	 // Keys are read one by one in level order; adding a level needs a field, a line here and
    	 // a setter, all using the same key string.
    	 level1 = prefs.getBoolean("level1", false);	 
    	 level2 = prefs.getBoolean("level2", false);	 
    	 level3 = prefs.getBoolean("level3", false);	 
    	 level4 = prefs.getBoolean("level4", false);	 
    	 level5 = prefs.getBoolean("level5", false);	 
    	 level6 = prefs.getBoolean("level6", false);	 
    	 level7 = prefs.getBoolean("level7", false);	 
    	 level8 = prefs.getBoolean("level8", false);	 
    	 level9 = prefs.getBoolean("level9", false);	 
    	 level10 = prefs.getBoolean("level10", false);	 
    	 level11 = prefs.getBoolean("level11", false);	 
    	 level12 = prefs.getBoolean("level12", false);	 
    	 level13 = prefs.getBoolean("level13", false);	 
    	 level14 = prefs.getBoolean("level14", false);	 
    	 level15 = prefs.getBoolean("level15", false);	 
    	 level16 = prefs.getBoolean("level16", false);	 
    	 level17 = prefs.getBoolean("level17", false);	 
    	 level18 = prefs.getBoolean("level18", false);	 
    	 level19 = prefs.getBoolean("level19", false);	 
    	 level20 = prefs.getBoolean("level20", false);	 
    	 level21 = prefs.getBoolean("level21", false);	 
    	 level22 = prefs.getBoolean("level22", false);	 
    	 level23 = prefs.getBoolean("level23", false);	 
    	 level24 = prefs.getBoolean("level24", false);	 
    	 level25 = prefs.getBoolean("level25", false);	 
    	 level26 = prefs.getBoolean("level26", false);	 
    	 level27 = prefs.getBoolean("level27", false);
    	 level28 = prefs.getBoolean("level28", false);
    	 level29 = prefs.getBoolean("level29", false);
    	 level30 = prefs.getBoolean("level30", false);
    	 level31 = prefs.getBoolean("level31", false);
    	 level32 = prefs.getBoolean("level32", false);
    	 level33 = prefs.getBoolean("level33", false);
    	 level34 = prefs.getBoolean("level34", false);
    	 level35 = prefs.getBoolean("level35", false);
    	 level36 = prefs.getBoolean("level36", false);
    	 level37 = prefs.getBoolean("level37", false);
    	 level38 = prefs.getBoolean("level38", false);
    	 level39 = prefs.getBoolean("level39", false);
    	 level40 = prefs.getBoolean("level40", false);
    	 level41 = prefs.getBoolean("level41", false);
    	 level42 = prefs.getBoolean("level42", false);
    	 liked = prefs.getBoolean("liked", false);
    	 rated = prefs.getBoolean("rated", false);
     }
     
     /**
      * Sets the in-memory flag first so readers see the change at once, then stores it and flushes
      * so it reaches storage immediately. Calling it twice with the same value just rewrites the
      * same key. Every setter below follows this same three-step pattern for its own field and
      * key.
      */
     public static void setLevel1(boolean b) {
    	 level1 = b;
    	 // putBoolean alone only updates the Preferences object in memory; the flush that follows
    	 // is what persists it.
    	 prefs.putBoolean("level1", b);
    	 prefs.flush();
     }
     
     public static void setLevel2(boolean b) {
    	 level2 = b;
    	 prefs.putBoolean("level2", b);
    	 prefs.flush();
     }
     
     public static void setLevel3(boolean b) {
    	 level3 = b;
    	 prefs.putBoolean("level3", b);
    	 prefs.flush();
     }
     
     public static void setLevel4(boolean b) {
    	 level4 = b;
    	 prefs.putBoolean("level4", b);
    	 prefs.flush();
     }
     
     public static void setLevel5(boolean b) {
    	 level5 = b;
    	 prefs.putBoolean("level5", b);
    	 prefs.flush();
     }
     
     public static void setLevel6(boolean b) {
    	 level6 = b;
    	 prefs.putBoolean("level6", b);
    	 prefs.flush();
     }
     
     public static void setLevel7(boolean b) {
    	 level7 = b;
    	 prefs.putBoolean("level7", b);
    	 prefs.flush();
     }
     
     public static void setLevel8(boolean b) {
    	 level8 = b;
    	 prefs.putBoolean("level8", b);
    	 prefs.flush();
     }
     
     public static void setLevel9(boolean b) {
    	 level9 = b;
    	 prefs.putBoolean("level9", b);
    	 prefs.flush();
     }
     
     public static void setLevel10(boolean b) {
    	 level10 = b;
    	 prefs.putBoolean("level10", b);
    	 prefs.flush();
     }
     
     public static void setLevel11(boolean b) {
    	 level11 = b;
    	 prefs.putBoolean("level11", b);
    	 prefs.flush();
     }
     
     public static void setLevel12(boolean b) {
    	 level12 = b;
    	 prefs.putBoolean("level12", b);
    	 prefs.flush();
     }
     
     public static void setLevel13(boolean b) {
    	 level13 = b;
    	 prefs.putBoolean("level13", b);
    	 prefs.flush();
     }
     
     public static void setLevel14(boolean b) {
    	 level14 = b;
    	 prefs.putBoolean("level14", b);
    	 prefs.flush();
     }
     
     public static void setLevel15(boolean b) {
    	 level15 = b;
    	 prefs.putBoolean("level15", b);
    	 prefs.flush();
     }
     
     public static void setLevel16(boolean b) {
    	 level16 = b;
    	 prefs.putBoolean("level16", b);
    	 prefs.flush();
     }
     
     public static void setLevel17(boolean b) {
    	 level17 = b;
    	 prefs.putBoolean("level17", b);
    	 prefs.flush();
     }
     
     public static void setLevel18(boolean b) {
    	 level18 = b;
    	 prefs.putBoolean("level18", b);
    	 prefs.flush();
     }
     
     public static void setLevel19(boolean b) {
    	 level19 = b;
    	 prefs.putBoolean("level19", b);
    	 prefs.flush();
     }
     
     public static void setLevel20(boolean b) {
    	 level20 = b;
    	 prefs.putBoolean("level20", b);
    	 prefs.flush();
     }
     
     public static void setLevel21(boolean b) {
    	 level21 = b;
    	 prefs.putBoolean("level21", b);
    	 prefs.flush();
     }
     
     public static void setLevel22(boolean b) {
    	 level22 = b;
    	 prefs.putBoolean("level22", b);
    	 prefs.flush();
     }
     
     public static void setLevel23(boolean b) {
    	 level23 = b;
    	 prefs.putBoolean("level23", b);
    	 prefs.flush();
     }
     
     public static void setLevel24(boolean b) {
    	 level24 = b;
    	 prefs.putBoolean("level24", b);
    	 prefs.flush();
     }
     
     public static void setLevel25(boolean b) {
    	 level25 = b;
    	 prefs.putBoolean("level25", b);
    	 prefs.flush();
     }
     
     public static void setLevel26(boolean b) {
    	 level26 = b;
    	 prefs.putBoolean("level26", b);
    	 prefs.flush();
     }
     
     public static void setLevel27(boolean b) {
    	 level27 = b;
    	 prefs.putBoolean("level27", b);
    	 prefs.flush();
     }
     
     /**
      * Same pattern for level 28; only the indentation differs from the setters above.
      */
     public static void setLevel28(boolean b) {
   	     level28 = b;
   	     prefs.putBoolean("level28", b);
   	     prefs.flush();
     }
     
     public static void setLevel29(boolean b) {
   	     level29 = b;
   	     prefs.putBoolean("level29", b);
   	     prefs.flush();
     }
     
     public static void setLevel30(boolean b) {
   	     level30 = b;
   	     prefs.putBoolean("level30", b);
   	     prefs.flush();
     }
     
     public static void setLevel31(boolean b) {
   	     level31 = b;
   	     prefs.putBoolean("level31", b);
   	     prefs.flush();
     }
     
     public static void setLevel32(boolean b) {
   	     level32 = b;
   	     prefs.putBoolean("level32", b);
   	     prefs.flush();
     }
     
     public static void setLevel33(boolean b) {
   	     level33 = b;
   	     prefs.putBoolean("level33", b);
   	     prefs.flush();
     }
     
     public static void setLevel34(boolean b) {
   	     level34 = b;
   	     prefs.putBoolean("level34", b);
   	     prefs.flush();
     }
     
     public static void setLevel35(boolean b) {
   	     level35 = b;
   	     prefs.putBoolean("level35", b);
   	     prefs.flush();
     }
     
     public static void setLevel36(boolean b) {
   	     level36 = b;
   	     prefs.putBoolean("level36", b);
   	     prefs.flush();
     }
     
     public static void setLevel37(boolean b) {
   	     level37 = b;
   	     prefs.putBoolean("level37", b);
   	     prefs.flush();
     }
     
     public static void setLevel38(boolean b) {
   	     level38 = b;
   	     prefs.putBoolean("level38", b);
   	     prefs.flush();
     }
     
     public static void setLevel39(boolean b) {
   	     level39 = b;
   	     prefs.putBoolean("level39", b);
   	     prefs.flush();
     }
     
     public static void setLevel40(boolean b) {
   	     level40 = b;
   	     prefs.putBoolean("level40", b);
   	     prefs.flush();
     }
     
     public static void setLevel41(boolean b) {
   	     level41 = b;
   	     prefs.putBoolean("level41", b);
   	     prefs.flush();
     }
     
     /**
      * Last of the level setters; the key "level42" must match the one read in load.
      */
     public static void setLevel42(boolean b) {
   	     level42 = b;
   	     prefs.putBoolean("level42", b);
   	     prefs.flush();
     }
     
     /**
      * Records the liked flag in memory and in storage with an immediate flush, the same way as
      * the level setters.
      */
     public static void setLiked(boolean b) {
  	     liked = b;
  	     prefs.putBoolean("liked", b);
  	     prefs.flush();
     }
     
     /**
      * Records the rated flag the same way; load reads it back under the identical "rated" key.
      */
     public static void setRated(boolean b) {
   	     rated = b;
   	     prefs.putBoolean("rated", b);
   	     prefs.flush();
     }
}
