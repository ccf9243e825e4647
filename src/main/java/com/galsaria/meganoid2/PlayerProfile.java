/*
 * Holds one player's saved settings and progress, and moves them between its fields and a libGDX
 * Preferences store named by the caller. loadSettings reads each key with a default, so an empty
 * store yields a fresh profile. saveSettings writes the same keys back and flushes, and
 * resetSettings empties the store. Audio, display, hint and purchase flags are static, so all
 * instances and the rest of the game share them, while controls, unlocks and eggs belong to the
 * instance. The constructor must size the arrays first, since loading fills them in place.
 */
package com.galsaria.meganoid2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class PlayerProfile {
	/**
	 * Static, so loadSettings on any instance overwrites these for the whole game.
	 */
	public static boolean useMusic;
	public static boolean useSFX;
	public static boolean isPurchased;
	
	public static int storedWindowedModeID;
	public static boolean useFullscreen;
	public static int musicVolume, soundVolume;
	public static int showHints;
	int eggLastDay;
	int lastPlayTime;
	/**
	 * Six on-screen stick positions, where -999 marks an entry with no position set; the
	 * constructor puts it in entry 0 and loading uses it as the default.
	 */
	public int [] stickX=new int[6], stickY=new int[6];

	/**
	 * Sized 12, 12 and 16 by the constructor; loading and saving walk exactly those counts, so a
	 * size change needs the matching loops changed too.
	 */
	public int [] controller1, controller2, keyboardSettings;
	public int gamepadDeadzone, dpadScale, touchSense;

	int lastWhatsNew;
	
	int maxWorldUnlocked;
	/**
	 * 200 flags each, stored one key per index such as timeunlocked0 up to timeunlocked199.
	 */
	boolean[] timeUnlocked, diamondUnlocked;	
		
	boolean [] eggsFound;
	public static boolean unlockedReverse, allTreasure;
		
	boolean haveShownController;
	
	/**
	 * Thirteen platform achievement ids indexed by the A_ constants below; both arrays keep the
	 * same order, so one constant picks the matching entry in either.
	 */
	public static final String[] googleplusAchievements={
		"GOOGLE_ACHIEVEMENT_ID_00", // tooty temple
		"GOOGLE_ACHIEVEMENT_ID_01", // secret passage
		"GOOGLE_ACHIEVEMENT_ID_02", // lost city
		"GOOGLE_ACHIEVEMENT_ID_03", // inca temple
		"GOOGLE_ACHIEVEMENT_ID_04", // dangerous exploration
		"GOOGLE_ACHIEVEMENT_ID_05", // AT HIMALAYA
		"GOOGLE_ACHIEVEMENT_ID_06", // WATER PASSAGE
		"GOOGLE_ACHIEVEMENT_ID_07", // PINATUBO CRATER
		"GOOGLE_ACHIEVEMENT_ID_08", // THE CASTLE
		"GOOGLE_ACHIEVEMENT_ID_09", // ENDOFTHEROAD
		"GOOGLE_ACHIEVEMENT_ID_10", // true treasure
		"GOOGLE_ACHIEVEMENT_ID_11",
		"GOOGLE_ACHIEVEMENT_ID_12"
	};

	public static final String[] amazonAchievements={
		"AMAZON_ACHIEVEMENT_ID_00", // tooty temple
		"AMAZON_ACHIEVEMENT_ID_01", // secret passage
		"AMAZON_ACHIEVEMENT_ID_02", // lost city
		"AMAZON_ACHIEVEMENT_ID_03", // inca temple
		"AMAZON_ACHIEVEMENT_ID_04", // dangerous exploration
		"AMAZON_ACHIEVEMENT_ID_05", // AT HIMALAYA
		"AMAZON_ACHIEVEMENT_ID_06", // WATER PASSAGE
		"AMAZON_ACHIEVEMENT_ID_07", // PINATUBO CRATER
		"AMAZON_ACHIEVEMENT_ID_08", // THE CASTLE
		"AMAZON_ACHIEVEMENT_ID_09", // ENDOFTHEROAD
		"AMAZON_ACHIEVEMENT_ID_10", // true treasure
		"AMAZON_ACHIEVEMENT_ID_11",
		"AMAZON_ACHIEVEMENT_ID_12"
	};

	/**
	 * Indexes into the achievement arrays, running 0 to 12 with no gaps to match the thirteen
	 * entries.
	 */
	public static final int A_TOOTATEMPLE	=0;
	public static final int A_SECRETPASSAGE	=1;
	public static final int A_LOSTCITY	=2;
	public static final int A_INCATEMPLE	=3;
	public static final int A_DANGEROUS	=4;
	public static final int A_HIMALAYA	=5;
	public static final int A_WATERPASSAGE	=6;
	public static final int A_MOUNTPINATUBO	=7;
	public static final int A_CASTLECRYSTAL	=8;
	public static final int A_ENDOFTHEROAD	=9;
	public static final int A_TRUETREASURE	=10;
	public static final int A_FASTRUNNER	=11;
	public static final int A_REALADVENTURE	=12;
	
	int personalBest, playTime;
	
	public PlayerProfile(){
		stickX[0]=-999;
		stickY[0]=-999;
		controller1=new int[12];
		controller2=new int[12];
		keyboardSettings=new int[16];
		timeUnlocked=new boolean[200];
		diamondUnlocked=new boolean[200];
		eggsFound=new boolean[8];
	}
	
	/**
	 * Each getter returns the stored value, or the given default when the key is absent. On an
	 * empty store this turns music and sound on, sets hints to 1, music volume 3, sound volume 7
	 * and deadzone 4, and leaves stick entries at -999 with every unlock and egg false.
	 */
	public final void loadSettings(String prefsName) {
			int j;
			
			Preferences prefs = Gdx.app.getPreferences(prefsName);
			
			useMusic=prefs.getBoolean("usemusic",true);
			useSFX=prefs.getBoolean("usesfx",true);
			showHints=prefs.getInteger("showHints",1);
			isPurchased=prefs.getBoolean("isPurchased",false);
			personalBest=prefs.getInteger("personalBest",0);
			playTime=prefs.getInteger("playTime",0);
			haveShownController=prefs.getBoolean("haveShownController",false);
			j=6;
			// --j>=0 visits indexes from count-1 down to 0; for j=6 that is 5,4,3,2,1,0.
			while(--j>=0){
				stickX[j] = prefs.getInteger("stickx"+j,-999);
				stickY[j] = prefs.getInteger("sticky"+j,-999);
			}
			j=200;
			while(--j>=0){
				timeUnlocked[j]=prefs.getBoolean("timeunlocked"+j,false);
				diamondUnlocked[j]=prefs.getBoolean("diamondunlocked"+j,false);
			}
			maxWorldUnlocked =prefs.getInteger("maxworldunlocked",0);
			
			j=8;
			while(--j>=0){
				eggsFound[j]=prefs.getBoolean("eggsfound"+j,false);
			}
			
			
			eggLastDay=prefs.getInteger("egglastday2011",0);
			useFullscreen=prefs.getBoolean("useFullscreen",false);
			storedWindowedModeID=prefs.getInteger("storedWindowedModeID",-1);
			musicVolume=prefs.getInteger("musicvolume",3);
			soundVolume=prefs.getInteger("soundvolume",7);
			
			j = 6;
			while (--j>=0){
				stickX[j] = prefs.getInteger("stickx"+j,-999);
				stickY[j] = prefs.getInteger("sticky"+j,-999);
			}
			
			j=12;
			while (--j>=0){	
				controller1[j] = prefs.getInteger("controller1" + (j),-999);
				if (controller1[j]!=-999) {
					// A stored first-controller binding becomes the default for the second. If
					// controller13 holds 5 and controller23 is absent, controller2[3] becomes 5.
					controller2[j] = prefs.getInteger("controller2" + (j),controller1[j]);		
				} else {
					controller2[j] = prefs.getInteger("controller2" + (j),-999);		
				}
			}			
			gamepadDeadzone=prefs.getInteger("deadzone",4);
			touchSense=prefs.getInteger("touchsense",1);
			
			// Only negative values are replaced by 1; zero is kept.
			if (touchSense<0){
				touchSense=1;
			}
			
			dpadScale=prefs.getInteger("touchbuttonscale",1);
			j=16;
			while (--j>=0){	
				// -1 is the default, so -1 marks a key with no saved binding.
				keyboardSettings[j] = prefs.getInteger("kbSettings" + (j),-1);		
			}
	}
	
	/**
	 * Writes the keys loadSettings reads, so a save followed by a load returns these values; flush
	 * at the end commits the puts to storage.
	 */
	public final void saveSettings(String prefsName) {
		int j;
	
			Preferences prefs = Gdx.app.getPreferences(prefsName);
			prefs.putBoolean("usemusic",useMusic);
			prefs.putBoolean("usesfx",useSFX);
			prefs.putBoolean("useFullscreen",useFullscreen);
			prefs.putInteger("storedWindowedModeID",storedWindowedModeID);
			prefs.putInteger("musicvolume",musicVolume);
			prefs.putInteger("soundvolume",soundVolume);
			prefs.putInteger("showHints",showHints);
			prefs.putInteger("personalBest",personalBest);
			prefs.putInteger("playTime",playTime);
			prefs.putBoolean("haveShownController",haveShownController);
			
			j=6;			
			while (--j>=0){
				prefs.putInteger("stickx"+j, stickX[j]);
				prefs.putInteger("sticky"+j, stickY[j]);			
			}
			
			j=200;			
			while (--j>=0){
				prefs.putBoolean("timeunlocked"+j, timeUnlocked[j]);	
				prefs.putBoolean("diamondunlocked"+j, diamondUnlocked[j]);			
			}
			
			prefs.putInteger("maxworldunlocked", maxWorldUnlocked);
			
			j=8;
			while (--j>=0){
				prefs.putBoolean("eggsfound"+j, eggsFound[j]);
			}
			
			prefs.putInteger("egglastday2011",eggLastDay);

			
			j=12;
			while (--j>=0){	
				prefs.putInteger("controller1" + (j),controller1[j]);
				prefs.putInteger("controller2" + (j),controller2[j]);
				prefs.putInteger("controller2" + (j),controller2[j]);
			}
			prefs.putInteger("deadzone",gamepadDeadzone);
			prefs.putInteger("touchsense",touchSense);
			prefs.putInteger("touchbuttonscale",dpadScale);
			
			
			j=16;
			while (--j>=0){	
				prefs.putInteger("kbSettings" + (j),keyboardSettings[j]);		
			}
			

			
		prefs.flush();
	}
	
	/**
	 * Clears every key in the named store and flushes. The fields in memory keep their values, and
	 * the next loadSettings sees only defaults.
	 */
	public final void resetSettings(String prefsName) {
		
		Preferences prefs = Gdx.app.getPreferences(prefsName);
		prefs.clear();
		prefs.flush();
	}
	
	/**
	 * Places sticks 0 to 2 from the screen size; with sH=240 sticks 0 and 1 sit at y=202 and stick
	 * 2 at y=192. Entries 3 to 5 are left as they were.
	 */
	public final void resetControls(int sW, int sH){
		stickX[0]=20;
		stickY[0]=sH-38;
		stickX[1]=0+70;
		stickY[1]=sH-38;
		
		stickX[2]=sW-42;
		stickY[2]=sH-48;
	}
}
