/*
 * Loads the game's shared images and sounds into public static fields that the rest of the game
 * reads directly. load() must run once, after a graphics and audio context exists, before any
 * screen draws or plays anything; until then every field is null. It reads four PNG atlases and
 * cuts them into TextureRegion rectangles. Each car brand gets a logo from atlas1, atlas2 or
 * atlas3 and a name strip from atlas4, which also holds the buttons, digits and captions.
 * playSound plays one of the two loaded sounds.
 */
package com.obnetra.guessthecar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Holds no instance state: all members are static, so every screen reads the same textures and
 * regions, and reassigning a field affects every reader.
 */
public class Assets {
	/**
	 * Source textures that own the pixel data; each region below only points into one of these, so
	 * an atlas must stay undisposed while its regions are drawn.
	 */
	public static Texture atlas1;
	public static Texture atlas2;
	public static Texture atlas3;
	public static Texture atlas4;
	
	/**
	 * Each brand has a pair of fields: a field ending in Logo is the picture from atlas1, atlas2
	 * or atlas3, and the plain field is the brand's name strip cut from atlas4.
	 */
	public static TextureRegion alfaRomeoLogo;
	public static TextureRegion alfaRomeo;
	public static TextureRegion mercedesBenzLogo;
	public static TextureRegion mercedesBenz;
	public static TextureRegion vauxhallLogo;
	public static TextureRegion vauxhall;
	public static TextureRegion astonMartinLogo;
	public static TextureRegion astonMartin;
	public static TextureRegion miniLogo;
	public static TextureRegion mini;
	public static TextureRegion subaruLogo;
	public static TextureRegion subaru;
	public static TextureRegion audiLogo;
	public static TextureRegion audi;
	public static TextureRegion bmwLogo;
	public static TextureRegion bmw;
	public static TextureRegion mitsubishiLogo;
	public static TextureRegion mitsubishi;
	public static TextureRegion volvoLogo;
	public static TextureRegion volvo;
	public static TextureRegion bentleyLogo;
	public static TextureRegion bentley;
	public static TextureRegion citroenLogo;
	public static TextureRegion citroen;	
	public static TextureRegion roverLogo;
	public static TextureRegion rover;
	public static TextureRegion bugattiLogo;
	public static TextureRegion bugatti;
	public static TextureRegion dodgeLogo;
	public static TextureRegion dodge;
	public static TextureRegion rollsroyceLogo;
	public static TextureRegion rollsroyce;
	public static TextureRegion cadillacLogo;
	public static TextureRegion cadillac;
	public static TextureRegion fiatLogo;
	public static TextureRegion fiat;
	public static TextureRegion saabLogo;
	public static TextureRegion saab;
	public static TextureRegion smartLogo;
	public static TextureRegion smart;	
	public static TextureRegion chevroletLogo;
	public static TextureRegion chevrolet;
	public static TextureRegion nissanLogo;
	public static TextureRegion nissan;	
	public static TextureRegion skodaLogo;
	public static TextureRegion skoda;
	public static TextureRegion ferrariLogo;
	public static TextureRegion ferrari;	
	public static TextureRegion kiaLogo;
	public static TextureRegion kia;	
	public static TextureRegion peugeotLogo;
	public static TextureRegion peugeot;	
	public static TextureRegion volkswagenLogo;
	public static TextureRegion volkswagen;	
	public static TextureRegion fordLogo;
	public static TextureRegion ford;	
	public static TextureRegion hondaLogo;
	public static TextureRegion honda;	
	public static TextureRegion pontiacLogo;
	public static TextureRegion pontiac;	
	public static TextureRegion hyundaiLogo;
	public static TextureRegion hyundai;	
	public static TextureRegion lexusLogo;
	public static TextureRegion lexus;	
	public static TextureRegion porscheLogo;
	public static TextureRegion porsche;	
	public static TextureRegion jaguarLogo;
	public static TextureRegion jaguar;	
	public static TextureRegion lotusLogo;
	public static TextureRegion lotus;	
	public static TextureRegion seatLogo;
	public static TextureRegion seat;	
	public static TextureRegion toyotaLogo;
	public static TextureRegion toyota;	
	public static TextureRegion lamborghiniLogo;
	public static TextureRegion lamborghini;	
	public static TextureRegion renaultLogo;
	public static TextureRegion renault;	
	public static TextureRegion landroverLogo;
	public static TextureRegion landrover;	
	public static TextureRegion mazdaLogo;
	public static TextureRegion mazda;	
	public static TextureRegion suzukiLogo;
	public static TextureRegion suzuki;	
	
	/**
	 * Interface pieces, all cut from atlas4: three button backgrounds, a highlight, a cross and a
	 * tick, a level button and the top bar.
	 */
	public static TextureRegion buttonRed;
	public static TextureRegion buttonBlue;
	public static TextureRegion buttonBlack;
	public static TextureRegion shader;
	public static TextureRegion cross;
	public static TextureRegion levelButton;
	public static TextureRegion tick;
	public static TextureRegion actionBar;
	
	/**
	 * Digit tiles, each 50 by 50 pixels in a grid in atlas4, plus caption images for the menu and
	 * result screens.
	 */
	public static TextureRegion one;
	public static TextureRegion two;
	public static TextureRegion three;
	public static TextureRegion four;
	public static TextureRegion five;
	public static TextureRegion six;
	public static TextureRegion seven;
	public static TextureRegion eight;
	public static TextureRegion nine;
	public static TextureRegion zero;
	public static TextureRegion play;
	public static TextureRegion wellDone;
	public static TextureRegion canYou;
	public static TextureRegion guess;
	public static TextureRegion search;
	public static TextureRegion share;
	
	/**
	 * Feedback sounds for a right and a wrong answer, created at the end of load().
	 */
	public static Sound correctSound;
	public static Sound incorrectSound;
	
	/**
	 * Wraps an internal (packaged asset) file in a new Texture; creating a Texture needs a live
	 * graphics context, which is why load() is called from the game's create().
	 */
	public static Texture loadTexture (String file) {
		return new Texture(Gdx.files.internal(file));
	}
	
	/**
	 * Each atlas is loaded and filtered before the regions that reference it are built, because a
	 * TextureRegion needs its texture object when constructed. Calling load() twice creates new
	 * textures and sounds and replaces the fields without disposing the earlier ones.
	 */
	public static void load() {
		atlas4 = loadTexture("data/atlas4.png");
		// Linear filtering for both minification and magnification, so regions drawn at a scale
		// different from their pixel size look smooth rather than blocky.
		atlas4.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Region arguments are x, y, width, height in texture pixels, with y measured down from
		// the top edge of the image, so actionBar is the 500 by 140 block in the top-left corner.
		actionBar = new TextureRegion(atlas4, 0, 0, 500, 140);
		buttonRed = new TextureRegion(atlas4, 0, 140, 390, 65);
		buttonBlue = new TextureRegion(atlas4, 0, 205, 390, 60);
		buttonBlack = new TextureRegion(atlas4, 0, 265, 390, 65);
		shader = new TextureRegion(atlas4, 432, 162, 104, 130);
		cross = new TextureRegion(atlas4, 514, 12, 68, 80);
		levelButton = new TextureRegion(atlas4, 600, 5, 90, 90);
		tick = new TextureRegion(atlas4, 700, 0, 310, 300);
		// Name strips are laid out in rows 50 pixels high starting at y = 350, packed left to
		// right: the first row holds widths 300, 400 and 250 at x = 0, 300 and 700, each x being
		// the previous x plus the previous width.
		alfaRomeo = new TextureRegion(atlas4, 0, 350, 300, 50);
		mercedesBenz = new TextureRegion(atlas4, 300, 350, 400, 50);
		vauxhall = new TextureRegion(atlas4, 700, 350, 250, 50);
		astonMartin = new TextureRegion(atlas4, 0, 400, 350, 50);
		mini = new TextureRegion(atlas4, 350, 400, 100, 50);
		subaru = new TextureRegion(atlas4, 450, 400, 200, 50);
		audi = new TextureRegion(atlas4, 0, 450, 150, 50);
		bmw = new TextureRegion(atlas4, 150, 450, 150, 50);
		mitsubishi = new TextureRegion(atlas4, 300, 450, 250, 50);
		volvo = new TextureRegion(atlas4, 550, 450, 150, 50);
		bentley = new TextureRegion(atlas4, 0, 500, 200, 50);
		citroen = new TextureRegion(atlas4, 200, 500, 200, 50);
		rover = new TextureRegion(atlas4, 400, 500, 150, 50);
		bugatti = new TextureRegion(atlas4, 0, 550, 200, 50);
		dodge = new TextureRegion(atlas4, 200, 550, 200, 50);
		rollsroyce = new TextureRegion(atlas4, 400, 550, 300, 50);
		cadillac = new TextureRegion(atlas4, 0, 600, 250, 50);
		fiat = new TextureRegion(atlas4, 250, 600, 100, 50);
		saab = new TextureRegion(atlas4, 350, 600, 150, 50);
		smart = new TextureRegion(atlas4, 500, 600, 150, 50);
		chevrolet = new TextureRegion(atlas4, 0, 650, 300, 50);
		nissan = new TextureRegion(atlas4, 300, 650, 200, 50);
		skoda = new TextureRegion(atlas4, 500, 650, 150, 50);
		ferrari = new TextureRegion(atlas4, 0, 700, 200, 50);
		kia = new TextureRegion(atlas4, 200, 700, 100, 50);
		peugeot = new TextureRegion(atlas4, 300, 700, 250, 50);
		volkswagen = new TextureRegion(atlas4, 550, 700, 300, 50);
		ford = new TextureRegion(atlas4, 0, 750, 150, 50);
		honda = new TextureRegion(atlas4, 150, 750, 200, 50);
		pontiac = new TextureRegion(atlas4, 350, 750, 200, 50);
		hyundai = new TextureRegion(atlas4, 0, 800, 200, 50);
		lexus = new TextureRegion(atlas4, 200, 800, 150, 50);
		porsche = new TextureRegion(atlas4, 350, 800, 250, 50);
		jaguar = new TextureRegion(atlas4, 0, 850, 200, 50);
		lotus = new TextureRegion(atlas4, 200, 850, 150, 50);
		seat = new TextureRegion(atlas4, 350, 850, 150, 50);
		toyota = new TextureRegion(atlas4, 500, 850, 200, 50);
		lamborghini = new TextureRegion(atlas4, 0, 900, 300, 50);
		renault = new TextureRegion(atlas4, 300, 900, 250, 50);
		landrover = new TextureRegion(atlas4, 0, 950, 300, 50);
		mazda = new TextureRegion(atlas4, 300, 950, 200, 50);
		suzuki = new TextureRegion(atlas4, 500, 950, 200, 50);
		// Digit grid: columns at x = 550, 600, 650 and rows at y = 100, 150, 200, so one to three
		// fill the first row, four to six the second, seven to nine the third, and zero sits alone
		// at (550, 250).
		one = new TextureRegion(atlas4, 550, 100, 50, 50);
		two = new TextureRegion(atlas4, 600, 100, 50, 50);
		three = new TextureRegion(atlas4, 650, 100, 50, 50);
		four = new TextureRegion(atlas4, 550, 150, 50, 50);
		five = new TextureRegion(atlas4, 600, 150, 50, 50);
		six = new TextureRegion(atlas4, 650, 150, 50, 50);
		seven = new TextureRegion(atlas4, 550, 200, 50, 50);
		eight = new TextureRegion(atlas4, 600, 200, 50, 50);
		nine = new TextureRegion(atlas4, 650, 200, 50, 50);
		zero = new TextureRegion(atlas4, 550, 250, 50, 50);
		// Caption images along the right side of atlas4; the widest ones end at x = 1024 (550 +
		// 474 for guess, 700 + 324 for canYou and search).
		play = new TextureRegion(atlas4, 700, 400, 250, 116);
		wellDone = new TextureRegion(atlas4, 714, 523, 286, 166);
		canYou = new TextureRegion(atlas4, 700, 750, 324, 154);
		share = new TextureRegion(atlas4, 700, 300, 215, 50);
		guess = new TextureRegion(atlas4, 550, 903, 474, 50);
		search = new TextureRegion(atlas4, 700, 950, 324, 50);
		
		// Logo atlases hold rectangles of differing sizes, mostly up to 300 by 300, placed at
		// hand-chosen offsets rather than on a regular grid, so each rectangle must match the
		// image file exactly.
		atlas1 = loadTexture("data/atlas1.png");
		atlas1.setFilter(TextureFilter.Linear, TextureFilter.Linear); 
		// atlas1 supplies 14 brand logos.
		alfaRomeoLogo = new TextureRegion(atlas1, 0, 0, 285, 300);
		bugattiLogo = new TextureRegion(atlas1, 305, 20, 298, 164);
		ferrariLogo = new TextureRegion(atlas1, 600, 0, 200, 300);
		bmwLogo = new TextureRegion(atlas1, 0, 300, 300, 300);
		cadillacLogo = new TextureRegion(atlas1, 300, 200, 300, 300);
		fiatLogo = new TextureRegion(atlas1, 600, 300, 300, 300);
		fordLogo = new TextureRegion(atlas1, 600, 650, 300, 125);
		hondaLogo = new TextureRegion(atlas1, 600, 800, 300, 225);
		dodgeLogo = new TextureRegion(atlas1, 300, 700, 300, 300);
		astonMartinLogo = new TextureRegion(atlas1, 0, 600, 300, 100);
		audiLogo = new TextureRegion(atlas1, 0, 700, 300, 100);
		chevroletLogo = new TextureRegion(atlas1, 0, 900, 300, 124);
		citroenLogo = new TextureRegion(atlas1, 350, 500, 250, 200);
		bentleyLogo = new TextureRegion(atlas1, 0, 800, 300, 100);
 		
		atlas2 = loadTexture("data/atlas2.png");
		atlas2.setFilter(TextureFilter.Linear, TextureFilter.Linear); 
		// atlas2 supplies 13 brand logos.
		hyundaiLogo = new TextureRegion(atlas2, 0, 0, 288, 200);
		lexusLogo = new TextureRegion(atlas2, 300, 0, 200, 200);
		mercedesBenzLogo = new TextureRegion(atlas2, 600, 0, 300, 300);
		lotusLogo = new TextureRegion(atlas2, 300, 200, 300, 300);
		jaguarLogo = new TextureRegion(atlas2, 0, 200, 300, 118);
		kiaLogo = new TextureRegion(atlas2, 0, 313, 300, 166);
		mitsubishiLogo = new TextureRegion(atlas2, 800, 300, 224, 200);
		nissanLogo = new TextureRegion(atlas2, 600, 500, 300, 250);
		mazdaLogo = new TextureRegion(atlas2, 300, 500, 300, 250);
		lamborghiniLogo = new TextureRegion(atlas2, 0, 500, 270, 283);
		landroverLogo = new TextureRegion(atlas2, 0, 800, 278, 200);
		miniLogo = new TextureRegion(atlas2, 300, 800, 300, 170);
		volkswagenLogo = new TextureRegion(atlas2, 700, 750, 324, 274);
		
		atlas3 = loadTexture("data/atlas3.png");
		atlas3.setFilter(TextureFilter.Linear, TextureFilter.Linear); 
		// atlas3 supplies the remaining 15, making 42 logos in all, one for each of the 42 name
		// strips cut from atlas4.
		peugeotLogo = new TextureRegion(atlas3, 0, 0, 300, 288);
		renaultLogo = new TextureRegion(atlas3, 300, 0, 200, 300);
		roverLogo = new TextureRegion(atlas3, 500, 0, 300, 287);
		suzukiLogo = new TextureRegion(atlas3, 800, 0, 224, 200);
		pontiacLogo = new TextureRegion(atlas3, 0, 300, 200, 300);
		rollsroyceLogo = new TextureRegion(atlas3, 200, 300, 200, 300);
		saabLogo = new TextureRegion(atlas3, 400, 300, 300, 300);
		skodaLogo = new TextureRegion(atlas3, 700, 300, 300, 300);
		porscheLogo = new TextureRegion(atlas3, 0, 600, 300, 300);
		seatLogo = new TextureRegion(atlas3, 300, 600, 300, 300);
		toyotaLogo = new TextureRegion(atlas3, 600, 600, 300, 200);
		smartLogo = new TextureRegion(atlas3, 0, 900, 300, 100);
		subaruLogo = new TextureRegion(atlas3, 300, 900, 285, 124);
		vauxhallLogo = new TextureRegion(atlas3, 600, 800, 200, 200);
		volvoLogo = new TextureRegion(atlas3, 800, 800, 224, 224);
		
		// Sounds are created from OGG files packaged with the app; the returned Sound objects stay
		// loaded and can be played any number of times.
		correctSound = Gdx.audio.newSound(Gdx.files.internal("data/true.ogg"));
		incorrectSound = Gdx.audio.newSound(Gdx.files.internal("data/false.ogg"));
	}
	
	/**
	 * Plays the given sound once at full volume, 1 being the top of the 0 to 1 range; passing
	 * null, or calling before load(), throws a NullPointerException.
	 */
	public static void playSound(Sound sound) {
	    sound.play(1);
	}
}
