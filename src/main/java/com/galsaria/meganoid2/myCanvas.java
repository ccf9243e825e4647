/*
 * Runs the game's screens as a state machine on GameState: LogicLoop switches on the current state
 * for loading, splash, menu, settings, level setup, intro animation, pause, level complete, level
 * select and the ending, while GameLoop advances one frame of play. Most state is static and
 * shared between these methods: camera offsets, the fixed pools of monsters, bullets and effects,
 * the fader grid, the hint box, and the slide positions of UI panels. A level is entered through
 * INITMAP, which clears the pools, reloads sheets and the map and switches to INGAME. Each frame
 * renderScene then draws parallax, monsters, player, bullets, effects, tiles and the fader in a
 * fixed order. Progress such as unlocked levels, time and treasure flags, eggs and play time lives
 * in activePlayer and is saved under PROFILEID.
 */
package com.galsaria.meganoid2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.galsaria.controller.GameInput;
import com.galsaria.controller.GameInputGamepadListener;
import com.galsaria.meganoid2.ui.uicontrollersetup;
import com.galsaria.meganoid2.ui.uicore;
import com.galsaria.meganoid2.ui.uisettings;
import com.galsaria.meganoid2.ui.uisplash;
import com.galsaria.meganoid2.ui.uitouchsetup;
import com.galsaria.utils.ArcadeCanvas;
import com.galsaria.utils.Audio;
import com.galsaria.utils.GUI;
import com.galsaria.utils.GUIListener;
import com.galsaria.utils.Local;
import com.galsaria.utils.Render;

import java.util.Calendar;

public class myCanvas extends ArcadeCanvas {
	/**
	 * State ids from 50 up. ININIT, INLOADER, INSPLASH, INMENU and INGAME, used further down, are
	 * inherited rather than declared here.
	 */
	public static final int INSPLASH2 = 50;
	public static final int INITMAP = 51;
	public static final int INPAUSE = 52;
	public static final int INANIMATION = 53;
	public static final int INLEVELCOMPLETE = 54;
	public static final int INEDITOR = 55;
	public static final int INLEVELSELECT = 56;
	public static final int INGAMEEND = 58;

	/**
	 * INSETTINGS through INCONTROLLERSETUPPCSET must stay one contiguous range, because LogicLoop
	 * raises uicore.menuAlpha only while GameState lies between them.
	 */
	public static final int INSETTINGS = 59;
	public static final int INCONTROLLERSETUPPC = 60;
	public static final int INGAMEPADSETUP = 61;	
	public static final int INTOUCHSETUP = 62;
	public static final int INGAMEPADSETUPSET = 63;
	public static final int INCONTROLLERSETUPPCSET = 64;

	
	/**
	 * Start-screen and main values of menuMode. INLEVELCOMPLETE and INLEVELSELECT reuse menuMode
	 * with their own codes (0, 1, 2, 3, 4, 999) for what follows their fade-out.
	 */
	public static final int MENU_STARTSCREEN = 0;
	public static final int MENU_MAIN = 1;
	
	/**
	 * Number of normal levels whose time and treasure flags decide unlocks. Reverse levels take
	 * the range from 101 to 200.
	 */
	private static final int MAXLEVEL = 100;
	
	/**
	 * Key under which activePlayer loads and saves its settings.
	 */
	public static final String PROFILEID = "pitraider";
	
	/**
	 * Frame counter of the static world; INANIMATION and INLEVELSELECT also use it as an animation
	 * and repeat timer. myChizel keeps its own worldAge.
	 */
	static int		worldAge;
	/**
	 * Camera offsets in pixels. GameLoop clamps them to a 480 by 320 world, and renderScene
	 * subtracts them from every object position.
	 */
	static int 		worldOffsetY;
	static int 		worldOffset;
	/**
	 * Frames of camera jitter left. Falling rocks, boulders and walls set it to 4.
	 */
	static int 		shakeCountdown;
	/**
	 * 0 or 1 per level: set to 1 when an mDIAMOND dies, and read at level end to grant the level's
	 * treasure flag.
	 */
	public static int diamonds;
	
	public static Texture imgJoystick;
	public static Texture imgUIFader;
	public static Texture imgLogo;
	public static Texture imgUI;
	public static Texture imgUIDigits;
	
	/**
	 * Slide positions of the menu and pause panels. Each frame the drawing states move the current
	 * value toward its target.
	 */
	static int		uiY;
	static int 		uiY2;
	static int 		uiTargetY2;
	static int 		uiTargetY;
	
	/**
	 * State to enter once the current panel has slid out; -1 means none is pending.
	 */
	public static int 	nextState;

	/**
	 * Vertical offset of the in-game status bar, moved 2 px per frame toward uiStatusTargetY.
	 * INANIMATION also uses it as a frame countdown.
	 */
	static int uiStatusY;
	static int uiStatusTargetY;
	
	/**
	 * High-water marks of the pools: loops visit slots 0 to count-1, and slots below the mark may
	 * be deleted and reused.
	 */
	static int 	bulletCount;
	static int 	monsterCount;
	static int 	fxCount;
	/**
	 * Select the player sprite sheet (sarge.png, rev.png or mnoid.png) each time a level or the
	 * intro animation loads it.
	 */
	boolean		SargeMode	= false;
	boolean		ReverseMode	= false;
	/**
	 * -1 until a level has been entered. After that, the start screen reopens level select at this
	 * level instead of at the frontier.
	 */
	int			lastWorld	= -1;
	public boolean isEggANoid = false;
	/**
	 * subType of the egg collected in the current level, or -1. InitCompleted stores it in
	 * eggsFound, and the status bar shows its icon.
	 */
	public static int levelHadEgg = -1;
	
	/**
	 * Position in fadeRanTable. A fade-in walks it upward from 0, a fade-out walks it back down,
	 * and reaching 0 signals that a fade-out has finished.
	 */
	static int faderX;
	static boolean doFadeIn;
	static boolean doFadeOut;
	static boolean doTargetFade;
	/**
	 * The fader covers the screen with 16 px cells. fadeCubes holds a state from 0 to 4 for each
	 * cell; fadeRanTable is a random permutation of cell indices that sets the order in which
	 * cells start to change.
	 */
	static int fadeCubeW;
	static int fadeCubeH;
	static int fadeCubes[];
	static int fadeRanTable[];
	static int level;
	

	static int	 uiYControl1;
	static int 	 uiYControl2;
	/**
	 * Hint box state: hintY slides toward hintTargetY, hintID picks the text row, hintShowing
	 * blocks a new hint until the box has left, and hintCountdown holds the box in place for a
	 * number of frames.
	 */
	static int		hintY;
	static int 		hintTargetY;
	static int		hintMaxID;
	static int		hintID;
	static boolean 	hintShowing;
	static boolean hintShowBox;
	static boolean hintShowSkip;
	static int hintCountdown;	

	static int uiAlpha;
	static int uiAlphaTarget;

	public static int 	menuMode;
	public static int		menuState;
	public static int	menuSelected;

	/**
	 * Current level, from 1 to 100 for normal levels; 101 to 200 are the reverse versions of 1 to
	 * 100, and most code subtracts 100 to get the map number.
	 */
	static int world;
	public static PlayerProfile activePlayer;
	/**
	 * Seconds left in the level. loadWorldMap starts it at 20, GameLoop decrements it once per
	 * second and stops at 0.
	 */
	public static int time;
	
	/**
	 * Decimal digits of a value, filled by setDigits. The status bar shows the time from it, and
	 * the level-complete and level-select screens show the level number from it.
	 */
	public static int timeboard[];
	
	static Chizel myChizel = new Chizel();
	
	static Player 	myPlayer;
	
	public myCanvas() {
		super();
	}
	

	/**
	 * Digits of the completion percent, written by calculateCompletion and drawn by
	 * renderCompletion.
	 */
	public static int 	scoreboard[];
		
		
	
	/**
	 * Millisecond timestamps. INITMAP sets gameStart, and initPauseMenu adds the elapsed time to
	 * activePlayer.playTime.
	 */
	static Long gameStart;
	static Long gameEnd;


	/**
	 * Fixed pools. init fills every slot once, and the add methods recycle deleted slots rather
	 * than allocating.
	 */
	static FX fxList[] = new FX[256];
	static Monster monsterList[] = new Monster[256];	
	static Bullets bulletList[] = new Bullets[128];


	public Calendar myDate;
	Object myPaint = null;
	/**
	 * Sheet slots used by index: 0 player, 1 tiles, 2 parallax backgrounds, 8 the picture shown in
	 * INANIMATION, 30 title, 31 hint texts; 3 to 7 and 9 are monster and effect sheets.
	 */
	static Texture[] sprites;
	
	
	/**
	 * Scratch screen coordinates shared by the drawing code. Many methods overwrite them, so a
	 * value does not survive a call into another method.
	 */
	static int tx, ty;
	
	/**
	 * Filled by Audio.preLoadassets in init and polled each tick in INLOADER until loading
	 * completes.
	 */
	private AssetManager manager = new AssetManager();
	/**
	 * Loading bar width in pixels while in INLOADER, and the completion percent afterwards.
	 */
	static float percent;
	
	/**
	 * One-time startup, run from LogicLoop in ININIT. It loads the profile, applies the input and
	 * audio settings, loads sheets, fills the pools, builds the fader permutation and ends in
	 * INLOADER.
	 */
	public void init() {
		Globals.initGlobals();
		Local.init();
		uisplash.initSplash();
		
		activePlayer = new PlayerProfile();
		activePlayer.loadSettings(PROFILEID);
		
		scoreboard = new int[6];
		
		// windowedModeID is inherited. A negative stored value means no choice has been saved yet,
		// so mode 2 becomes the default and is saved immediately.
		windowedModeID = activePlayer.storedWindowedModeID;
		if (windowedModeID < 0) {
			windowedModeID = 2;
			activePlayer.storedWindowedModeID = windowedModeID;
			activePlayer.saveSettings(PROFILEID);
		}
		
		GUI.initGui("uipcfont.png");
		
		GameInput.initGameInput();
		// When a new gamepad mapping arrives, the bindings stored in the profile are copied over
		// the fresh config. A negative stored entry leaves that button's default in place.
		GameInput.setListener(new GameInputGamepadListener() {
			
			@Override
			public void onNewGamepadMapping() {
				super.onNewGamepadMapping();
				// re-apply the stored gamepad bindings
				for (int c = 0; c < GameInput.boundButtons; c++) {
					if (activePlayer.controller1[c] >= 0) {
						GameInput.gamepadConfig[0][c] = activePlayer.controller1[c];
					}
				}
			}
		});
		
		// On iOS, a platform controller object, if one exists, is tied to the first gamepad.
		if (Globals.isIOS && myMFIController != null) {
			myMFIController.linkController(GameInput.gamepads[0]);
		}
		
		Audio.preLoadassets(manager);
		Audio.MusicVolume = activePlayer.musicVolume;
		Audio.SoundVolume = activePlayer.soundVolume;
		Audio.useSFX = activePlayer.useSFX;
		Audio.useMusic = activePlayer.useMusic;
		
		// Slots 0 to 10 of the keyboard config. A negative stored key is replaced by the default
		// and written back into the profile, so the next save keeps it.
		for (int c = 0; c <= 10; c++) {
			if (activePlayer.keyboardSettings[c] < 0) {
				activePlayer.keyboardSettings[c] = GameInput.keyboardConfigDefaults[c];
			}
			GameInput.keyboardConfig[c] = activePlayer.keyboardSettings[c];
		}
		
		// reverse mode and all-treasure only when every level is completed
		activePlayer.unlockedReverse = true;
		activePlayer.allTreasure = true;
		// Only the first MAXLEVEL levels count here; reverse levels do not affect either flag.
		for (int c = 0; c < MAXLEVEL; c++) {
			if (!activePlayer.diamondUnlocked[c]) {
				activePlayer.unlockedReverse = false;
				activePlayer.allTreasure = false;
			}
			if (!activePlayer.timeUnlocked[c]) {
				activePlayer.unlockedReverse = false;
			}
		}
		
		scoreboard = new int[9];
		timeboard = new int[3];
		
		// 32 slots; slot 8 is filled later by loadWorldGFX, and slots 0, 1 and 2 are replaced per
		// level. The second Texture argument asks libGDX for mipmaps.
		sprites = new Texture[32];
		imgJoystick = new Texture(Gdx.files.internal("joystick.png"), true);
		imgUIFader = new Texture(Gdx.files.internal("ui_fader.png"), true);
		imgLogo = new Texture(Gdx.files.internal("logo.png"), true);
		imgUIDigits = new Texture(Gdx.files.internal("uigame.png"), true);
		sprites[0] = new Texture(Gdx.files.internal("mnoid.png"), true);
		sprites[1] = new Texture(Gdx.files.internal("t01.png"), true);
		sprites[2] = new Texture(Gdx.files.internal("p01.png"), true);
		sprites[3] = new Texture(Gdx.files.internal("m01.png"), true);
		sprites[4] = new Texture(Gdx.files.internal("fx.png"), true);
		sprites[5] = new Texture(Gdx.files.internal("avatars.png"), true);
		sprites[6] = new Texture(Gdx.files.internal("m02.png"), true);
		sprites[7] = new Texture(Gdx.files.internal("m03.png"), true);
		sprites[9] = new Texture(Gdx.files.internal("m04.png"), true);
		sprites[30] = new Texture(Gdx.files.internal("title.png"), true);
		sprites[31] = new Texture(Gdx.files.internal("uihints.png"), true);
		
		myPlayer = new Player();
		
		// Every slot gets an object up front, so later code can read deleted on any slot without a
		// null check.
		for (int a = fxList.length-1; a>=0; a--) {
			fxList[a] = new FX();
		}
		for (int a = monsterList.length-1; a>=0; a--) {
			monsterList[a] = new Monster();
		}
		for (int a = bulletList.length-1; a>=0; a--) {
			bulletList[a] = new Bullets();
		}
		
		Audio.playSound(Audio.FX_SPLASH);
		
		worldTicks = 0;
		GameState = INSPLASH2;
		
		// The grid has one extra row and column so that partial cells at the right and bottom
		// edges are covered. Example: 480 by 320 gives 31 by 21, or 651 cells.
		fadeCubeW = (Render.width >> 4) + 1;
		fadeCubeH = (Render.height >> 4) + 1;
		fadeCubes = new int[fadeCubeW * fadeCubeH];
		fadeRanTable = new int[fadeCubeW * fadeCubeH];
		
		// -1 marks a slot as still unfilled, so the uniqueness scan below compares new values only
		// against indices already chosen.
		for (int c = (fadeCubeW * fadeCubeH) - 1; c >= 0; c--) {
			fadeRanTable[c] = -1;
		}
		
		// random order of the fader cubes, every cube index only once
		int value = 0;
		// Rejection sampling: each pick is redrawn until no slot holds it. Each pick scans all n
		// slots, and repeats become likelier as the table fills, so this costs at least n times n
		// comparisons.
		for (int c = (fadeCubeW * fadeCubeH) - 1; c >= 0; c--) {
			boolean unique = false;
			while (!unique) {
				value = Globals.getRandom(fadeCubeW * fadeCubeH);
				unique = true;
				for (int d = (fadeCubeW * fadeCubeH) - 1; d >= 0; d--) {
					if (fadeRanTable[d] == value) {
						unique = false;
					}
				}
			}
			// Slots are filled from the last index down, so fadeRanTable[0] is the final pick.
			fadeRanTable[c] = value;
		}
		
		isLightRendering = false;
		// Startup continues in INLOADER, the asset loading bar, which moves to INSPLASH when
		// loading is done.
		GameState = INLOADER;
	}
	
	/**
	 * One frame of play. It reads controls, updates the player, plays the sounds the player
	 * requested, moves the camera, draws the scene, runs the timer, then checks for level end,
	 * death and a back press.
	 */
	@Override
	public final void GameLoop() {

		myChizel.worldAge++;
		
		doControlls();

		myPlayer.update(worldOffset, myChizel);

		if (myPlayer.inSecretArea && !myChizel.foundSecret) {
			myChizel.foundSecret = true;
			Audio.playSound(Audio.FX_SECRET);
		}
		
		// The player raises these do*Sound flags. Each one is played here and then cleared; a flag
		// left set would replay its sound every frame.
		if (myPlayer.doJumpSound) {
			Audio.playSound(Audio.FX_JUMP);
			myPlayer.doJumpSound = false;
		}
		if (myPlayer.doLandSound) {
			Audio.playSound(Audio.FX_LAND);
			myPlayer.doLandSound = false;
		}
		if (myPlayer.doStepSound) {
			Audio.playSound(Audio.FX_STEP);
			myPlayer.doStepSound = false;
		}
		if (myPlayer.doDieSound) {
			Audio.playSound(Audio.FX_BONES);
			myPlayer.doDieSound = false;
		}
		if (myPlayer.doTeleportSound) {
			Audio.playSound(Audio.FX_TELEPORT);
			myPlayer.doTeleportSound = false;
		}		
		if (myPlayer.doThrowSound) {
			Audio.playSound(Audio.FX_THROW);
			myPlayer.doThrowSound = false;
		}		
		if (myPlayer.doShootSound) {
			Audio.playSound(Audio.FX_SHOOT);
			myPlayer.doShootSound = false;
		}		
		
		if (myPlayer.doFuelUpSound) {
			myPlayer.doFuelUpSound = false;

		}		
		if (myPlayer.doFuelDownSound) {
			myPlayer.doFuelDownSound = false;
			Audio.playSound(Audio.FX_FUELDOWN);
		}		
		
		// move camera
		worldOffset = (myPlayer.x - 100);
		worldOffsetY = (myPlayer.y - 64);
		
		if (shakeCountdown > 0) {
			shakeCountdown--;
			// Each axis gets a small random offset around zero for every remaining shake frame.
			worldOffset +=Globals.getRandom(6)-3;
			worldOffsetY +=Globals.getRandom(6)-3;
		}		

		// Cap scrolling
		if (worldOffset < 0) {
			worldOffset = 0;
		}
		if (worldOffset > (480-Render.width)) {
			worldOffset = (480-Render.width);
		}
		
		if (worldOffsetY > (320-Render.height)) {
			worldOffsetY = (320-Render.height);
		}		
		if (worldOffsetY < 0) {
			worldOffsetY = 0;
		}
		renderScene();

		
		worldAge++;
		
		// secondPassed is inherited and is cleared here, so time drops once per second. The timer
		// stays frozen while the player is transporting or dead.
		if (secondPassed && !myPlayer.transport && !myPlayer.Died) {
			secondPassed=false;
			time--;

			if (time < 0) {
				time = 0;
			}
			setDigits(time, timeboard);
		}
		
		// The level ends when the transport countdown reaches 0. The flags use index world-1, and
		// they are set after InitCompleted has already saved; the save in INLEVELCOMPLETE writes
		// them.
		if (myPlayer.transport && myPlayer.transportCount == 0) {
			InitCompleted();
			if (time > 0) {
				activePlayer.timeUnlocked[world-1] = true;
			}
			if (diamonds > 0) {
				activePlayer.diamondUnlocked[world-1] = true;
			}
		}
		
		// After the death animation, fade out; once the screen is covered, INITMAP reloads
		// the same level with a fade-in.
		if (myPlayer.Died && myPlayer.diedCounter == 0) {
			doFadeOut = true;
			doFadeIn = false;
			// doFader steps faderX down by one grid row per frame during a fade-out, so this waits
			// until every cell has been marked.
			if (faderX <= 0) {
				doFadeOut = false;
				GameState = INITMAP;
				doFadeIn = true;
			}
		}
		
		
		if (GameInput.anyBackPressed(true, true)) {
			paused = true;
			initPauseMenu();
		}

	}
	
	/**
	 * Marks every pool slot deleted and resets the counts. The objects stay allocated for the add
	 * methods to reinitialise.
	 */
	public static final void destroyMap() {

		fxCount = 0;
		monsterCount = 0;
		bulletCount = 0;
		
		for (int a = fxList.length-1; a>=0; a--) {
			fxList[a].deleted = true;
		}

		for (int a = monsterList.length-1; a>=0; a--) {
			monsterList[a].deleted = true;
		}
		
		for (int a = bulletList.length-1; a>=0; a--) {
			bulletList[a].deleted = true;
		}
		
		
	}
	
	
	/**
	 * First-fit allocation: it takes the first deleted slot below monsterCount, or else the slot
	 * at monsterCount, which then raises the count. Example: with monsterCount 3 and slot 1
	 * deleted, slot 1 is reused and the count stays 3. Returns null when no slot is free.
	 */
	public static final Monster monsterAdd(int type, int x, int y, int spriteSet, int subType) {
		int id = 0;

		while (!monsterList[id].deleted && id < monsterCount && id < monsterList.length) {
			id++;
		}
		if (id < monsterList.length) {
			monsterList[id].init(type, x, y, spriteSet, subType, myChizel);
			if (id == monsterCount) {
				monsterCount++;
			}
			return monsterList[id];
		}
		return null;
	}
	
	/**
	 * Redraws live mDIAMOND and mPICKUP monsters on top of the secret-area overlay, so they stay
	 * visible after renderScene paints it.
	 */
	public void rerenderTreasure() {
		for (int a = 0; a < monsterCount; a++) {
			if (!monsterList[a].deleted && (monsterList[a].myType == Monster.mDIAMOND || monsterList[a].myType == Monster.mPICKUP)) {
				
				tx = monsterList[a].x-worldOffset;
				ty = monsterList[a].y-worldOffsetY;

				Render.src.set(monsterList[a].xOffset, monsterList[a].yOffset, monsterList[a].xOffset+monsterList[a].w, monsterList[a].yOffset+monsterList[a].h);
				Render.dest.set(tx, ty, tx + monsterList[a].w, ty + monsterList[a].h);
				bufferCanvas.drawBitmap(sprites[monsterList[a].SpriteSet], Render.src, Render.dest, myPaint);
			}

		}
		
	}
	/**
	 * renderScene calls this twice a frame: with true before the player is painted and with false
	 * after. Only the true pass updates monsters and dispatches their sound flags. Each pass draws
	 * only monsters whose firstpass field matches, and handles deaths.
	 */
	public void monsterUpdate(boolean firstPass) {
		for (int a = 0; a < monsterCount; a++) {
			if (!monsterList[a].deleted) {
				
				if (!paused && firstPass) {
					monsterList[a].update(myPlayer, activePlayer, myChizel);
					// An mHINTPOP in aiState 1 shows the hint whose id is its subType. A new
					// id restarts the hint box.
					if (monsterList[a].myType == Monster.mHINTPOP && monsterList[a].aiState == 1) {
						hintTargetY = 20;
						if (hintID != monsterList[a].subType) {
							hintID = monsterList[a].subType;
							hintCountdown = 0;
							getHintBox(hintID);
						}
					}
					
					// Each sound flag is cleared before its sound is picked by type; a type with
					// no matching branch is silenced this frame.
					if (monsterList[a].doHitSound) {
						monsterList[a].doHitSound = false;
						if (monsterList[a].myType == Monster.mSWITCH) {
							Audio.playSound(Audio.FX_SWITCH);
						}
						if (monsterList[a].myType == Monster.mPICKUP) {
							Audio.playSound(Audio.FX_PICKUP);
						}
					}				

					if (monsterList[a].doExplodeSound) {
						monsterList[a].doExplodeSound = false;
						if (monsterList[a].myType == Monster.mGREENBLOB) {
							Audio.playSound(Audio.FX_MDIE);
							myPlayer.hasKilledInLevel = true;
						}
					}				
					// Any shooting type not listed falls through to the turret sound.
					if (monsterList[a].doShoot) {
						monsterList[a].doShoot = false;
						if (monsterList[a].myType == Monster.mTURRETH) {
							Audio.playSound(Audio.FX_SHOOT);
						} else if (monsterList[a].myType == Monster.mMEGG) {
							Audio.playSound(Audio.FX_EGGTJIP);
						} else if (monsterList[a].myType == Monster.mROBOT) {
							Audio.playSound(Audio.FX_DROP);
						} else { 
							Audio.playSound(Audio.FX_TURRET);
						}
					}
					if (monsterList[a].doMoveSound) {
						monsterList[a].doMoveSound = false;
						if (monsterList[a].myType == Monster.mPOPPLATFORM) {
							Audio.playSound(Audio.FX_ARROW);
						} else if (monsterList[a].myType == Monster.mPORTAL) {
							Audio.playSound(Audio.FX_PORTAL);
						} else if (monsterList[a].myType == Monster.mSPIKES || monsterList[a].myType == Monster.mWALL || monsterList[a].myType == Monster.mRAZER) {
							Audio.playSound(Audio.FX_FUELUP);
						} else if (monsterList[a].myType == Monster.mDROPROCK) {
							Audio.playSound(Audio.FX_DROP);
						} else if (monsterList[a].myType == Monster.mBOULDER) {
							Audio.playSound(Audio.FX_ROLLTHUNDER);
						} else {
							Audio.playSound(Audio.FX_HOME);
						}
					}				
					// Only heavy types that fall start the 4-frame camera shake together with the
					// explosion sound.
					if (monsterList[a].doFallSound) {
						monsterList[a].doFallSound = false;
						if (monsterList[a].myType == Monster.mDROPROCK || monsterList[a].myType == Monster.mBOULDER || monsterList[a].myType == Monster.mWALL) {
							shakeCountdown = 4;
							Audio.playSound(Audio.FX_EXPLODE);
						}
					}				
					

				}
				// Death is handled in both passes. An mDIAMOND death sets the level's treasure flag,
				// and an mMEGG death records which egg was found for the status bar.
				if (monsterList[a].died) {
					monsterList[a].deleted = true;
					if (monsterList[a].myType == Monster.mDIAMOND) {
						Audio.playSound(Audio.FX_COIN);
						diamonds = 1;
					}
					if (monsterList[a].myType == Monster.mMEGG) {
						Audio.playSound(Audio.FX_EGG);
						
						hintTargetY = 20;
						hintCountdown = 0;
						levelHadEgg = monsterList[a].subType;
					}

				} else {
					// Monsters further off screen than their own width are skipped unless they are
					// wall or laser columns.
					if (monsterList[a].visible && monsterList[a].firstpass == firstPass) {
						tx = monsterList[a].x-worldOffset;
						ty = monsterList[a].y-worldOffsetY;
						
						
						
						// mWALL and mLASER are drawn even when their first tile is off screen,
						// because they extend over more 16-px tiles, down (subType < 2) or right
						// (subType < 10), up to their target tile.
						if ((tx + monsterList[a].w > 0 && tx < Render.width) || monsterList[a].myType == Monster.mWALL || monsterList[a].myType == Monster.mLASER) {
							Render.setAlpha(monsterList[a].alpha);
							
							// While on the ground and roughly in view, a boulder renews the shake
							// every frame.
							if (monsterList[a].myType == Monster.mBOULDER && monsterList[a].onGround) {
								if (tx > -16 && ty > -16 && tx < (worldOffset+Render.width) && ty < (worldOffsetY+Render.height)) {
									shakeCountdown = 4;
								}
							}
							Render.src.set(monsterList[a].xOffset, monsterList[a].yOffset, monsterList[a].xOffset+monsterList[a].w, monsterList[a].yOffset+monsterList[a].h);
							Render.dest.set(tx, ty, tx + monsterList[a].w, ty + monsterList[a].h);
							if (monsterList[a].rotate != 0) {
								bufferCanvas.drawBitmapRotated(sprites[monsterList[a].SpriteSet], Render.src, Render.dest, monsterList[a].rotate, myPaint);
							} else {
								bufferCanvas.drawBitmap(sprites[monsterList[a].SpriteSet], Render.src, Render.dest, myPaint);
							}
							// Each extra tile is a copy of the same source frame, 16 px further
							// along. Example: startY 3 and targetY 6 add copies at +16, +32 and
							// +48 px.
							if (monsterList[a].myType == Monster.mWALL || monsterList[a].myType == Monster.mLASER) {
								if (monsterList[a].subType < 2) {
									for (int c = monsterList[a].startY+1; c <= monsterList[a].targetY; c++) {
										ty +=16;
										Render.dest.set(tx, ty, tx + monsterList[a].w, ty + monsterList[a].h);
										bufferCanvas.drawBitmap(sprites[monsterList[a].SpriteSet], Render.src, Render.dest, myPaint);
									}
								} else if (monsterList[a].subType < 10) {
									for (int c = monsterList[a].startX+1; c <= monsterList[a].targetX; c++) {
										tx +=16;
										Render.dest.set(tx, ty, tx + monsterList[a].w, ty + monsterList[a].h);
										bufferCanvas.drawBitmap(sprites[monsterList[a].SpriteSet], Render.src, Render.dest, myPaint);
									}
								}
								
							}
						}
						// Restores full alpha after each drawn monster, so the next draw call is
						// not tinted.
						Render.setAlpha(255);
					}
				}
				
				// mPORTAL is also drawn at its start position, in both passes, whether or not it
				// has died.
				if (monsterList[a].myType == Monster.mPORTAL) {
					tx = monsterList[a].startX-worldOffset;
					ty = monsterList[a].startY-worldOffsetY;
					Render.src.set(monsterList[a].xOffset, monsterList[a].yOffset, monsterList[a].xOffset+monsterList[a].w, monsterList[a].yOffset+monsterList[a].h);
					Render.dest.set(tx, ty, tx + monsterList[a].w, ty + monsterList[a].h);
					bufferCanvas.drawBitmap(sprites[monsterList[a].SpriteSet], Render.src, Render.dest, myPaint);
				}
			}
		}
	}
	
	/**
	 * The same first-fit scan as monsterAdd, but the new bullet is not returned.
	 */
	public static void bulletAdd(int owner, int type, int x, int y, int speed) {
		int id = 0;

		while (!bulletList[id].deleted && id < bulletCount) {
			id++;
		}

		if (id < bulletList.length) {
			bulletList[id].init(owner, x, y, type, speed);
		}
		if (id == bulletCount) {
			bulletCount++;
		}
	}

	/**
	 * Each live bullet is moved, then tested against every live monster. The monster's bulletHits
	 * decides whether the bullet dies, so one bullet can hit several monsters in the same frame.
	 * While paused, bullets are only drawn.
	 */
	public void bulletUpdate() {
		for (int a = 0; a < bulletCount; a++) {
			
			if (!bulletList[a].deleted) {
				if (!paused) {
					bulletList[a].update(myPlayer, myChizel);

					for (int c = 0; c < monsterCount; c++) {
						if (!monsterList[c].deleted) {
							if (bulletList[a].collidesWith(monsterList[c].x, monsterList[c].y, monsterList[c].w, monsterList[c].h, 0)) {
								if (monsterList[c].bulletHits(bulletList[a], myChizel))
								bulletList[a].died =true;
							}
						}
					}				

				}
				
				// A bullet that died this frame is freed and not drawn.
				if (bulletList[a].died) {
					bulletList[a].deleted = true;
				} else {
					if (bulletList[a].visible) {
						tx = bulletList[a].x-worldOffset;
						ty = bulletList[a].y-worldOffsetY;
						
						Render.setAlpha(bulletList[a].alpha);
						Render.dest.set(tx, ty, tx + bulletList[a].w, ty + bulletList[a].h);
						Render.src.set(bulletList[a].xOffset, bulletList[a].yOffset, bulletList[a].xOffset+bulletList[a].w, bulletList[a].yOffset+bulletList[a].h);
						bufferCanvas.drawBitmap(sprites[bulletList[a].SpriteSet], Render.src, Render.dest, myPaint);

					}
				}
			}
		}

		Render.setAlpha(255);
	}
	
	/**
	 * First-fit allocation like monsterAdd, except that fxCount stops growing once it reaches 127.
	 */
	public static void fxAdd(int x, int y, int type, int subType) {
		int id = 0;

		while (!fxList[id].deleted && id < fxCount) {
			id++;
		}

		if (id < fxList.length) {
			fxList[id].init(x, y, type, subType);
		}
		if (id == fxCount && fxCount < 127) {
			fxCount++;
		}		
	}

	/**
	 * renderPass picks which entries this call handles: 0 runs before the tile layer is painted
	 * and 1 after it, so an effect can sit behind or in front of tiles.
	 */
	public void fxUpdate(int renderPass) {

		for (int a = 0; a < fxCount; a++ ) {
			if (!fxList[a].deleted && fxList[a].renderPass == renderPass) {
				if (!paused) {
					fxList[a].update(myChizel);
				}
				
				if (fxList[a].died) {
					fxList[a].deleted = true;
				} else {
					tx = fxList[a].x-worldOffset;
					ty = fxList[a].y-worldOffsetY;
					// Effects are drawn only within a 24 px margin of the screen.
					if (ty >= -24 && ty < Render.height) {
						if (tx > -24 && tx < Render.width) {
							Render.setAlpha(fxList[a].alpha);
							// Underwater levels take each effect frame from a row 80 px lower on
							// the same sheet.
							if (myChizel.isInWater) {
								Render.dest.set(tx, ty, tx + fxList[a].w, ty + fxList[a].h);
								Render.src.set((fxList[a].animFrame), fxList[a].aOffset+80, (fxList[a].animFrame) + fxList[a].w, (fxList[a].aOffset+80) + fxList[a].h);
								if (fxList[a].rotation != 0) {
									bufferCanvas.drawBitmapRotated(sprites[fxList[a].spriteSet], Render.src, Render.dest, fxList[a].rotation, myPaint);
								} else {
									bufferCanvas.drawBitmap(sprites[fxList[a].spriteSet], Render.src, Render.dest, myPaint);
								}
							} else {
								Render.dest.set(tx, ty, tx + fxList[a].w, ty + fxList[a].h);
								Render.src.set((fxList[a].animFrame), fxList[a].aOffset, (fxList[a].animFrame) + fxList[a].w, (fxList[a].aOffset) + fxList[a].h);
								if (fxList[a].rotation != 0) {
									bufferCanvas.drawBitmapRotated(sprites[fxList[a].spriteSet], Render.src, Render.dest, fxList[a].rotation, myPaint);
								} else {
									bufferCanvas.drawBitmap(sprites[fxList[a].spriteSet], Render.src, Render.dest, myPaint);
								}
							}
						}
					}
				}
			}
		}
		Render.setAlpha(255);
	}
	
	
	/**
	 * Draws one full frame, back to front: two parallax layers, first-pass monsters, the player,
	 * second-pass monsters, bullets, effect pass 0, tiles, effect pass 1, the secret overlay, then
	 * the hint slide, the status bar slide and the fader.
	 */
	public final void renderScene() {
		// The left 120 px column of sprites[2] scrolls at a quarter of the camera speed and is
		// repeated every 120 px across the screen. Example: worldOffset 200 gives 50, so copies
		// start at -50, 70, 190 and so on.
		tx = -(worldOffset >> 2) % 120;
		ty = (worldOffsetY >> 2) % 160;

		Render.src.set(0, ty, 120, ty+160);
		while (tx<Render.width) {
			Render.dest.set(tx, 0, tx+120, 160);
			bufferCanvas.drawBitmap(sprites[2], Render.src, Render.dest, myPaint);
			tx+=120;
		}
		
		
		// The right 120 px column of sprites[2] scrolls at half the camera speed, in front of the
		// slower layer.
		tx = -(worldOffset >> 1) % 120;
		ty = (worldOffsetY >> 1) % 160;
		Render.src.set(120, ty, 240,ty+160);
		while (tx<Render.width) {
			Render.dest.set(tx, 0, tx+120, 160);
			bufferCanvas.drawBitmap(sprites[2], Render.src, Render.dest, myPaint);
			tx+=120;
		}
		

		monsterUpdate(true);	
		
		myPlayer.Paint(sprites[0], worldOffset, worldOffsetY);

		monsterUpdate(false);
		
		bulletUpdate();

		fxUpdate(0);

		myChizel.paint(sprites[1], false);
		fxUpdate(1);
		

		// In a secret area the overlay is drawn at alpha 64; the player and treasure are then
		// drawn again over it at full alpha.
		if (myPlayer.inSecretArea) {
			Render.setAlpha(64);
		}
		myChizel.renderSecret(worldOffset, worldOffsetY, sprites[1]);
		Render.setAlpha(255);
		
		if (myPlayer.inSecretArea) {
			Render.setAlpha(255);
			
			myPlayer.Paint(sprites[0], worldOffset, worldOffsetY);
			rerenderTreasure();
		}
		
		// Sliding out, the step grows each frame (20, 19, 17, 13, 5, ...), so the box accelerates
		// off the top. hintShowing clears once it is within 2 px of the target. The ending slides
		// its hints itself, and chains them as they leave.
		if (hintY > hintTargetY && GameState != INGAMEEND) {
			hintY -= (21-hintY);
			if (hintY <= hintTargetY+2) {
				hintShowing = false;
			}
		} else if (hintY < hintTargetY && GameState != INGAMEEND) {
			// Sliding in halves the gap each frame. Example: from -128 toward 20 it goes -54, -17,
			// 1, 10, 15, 17, 18, 19, and then stays at 19 because a gap of 1 shifts to 0.
			hintY += (hintTargetY - hintY) >>1;
		}
		
		// Once the countdown is spent, the target is set to -78 on every frame, which sends the
		// box up past -20, where renderHint stops drawing it.
		if (hintCountdown > 0) {
			hintCountdown--;
		} else {
			hintTargetY= -78;
		}
		
		
		// The status bar moves 2 px per frame toward its target.
		if (uiStatusY > uiStatusTargetY) {
			uiStatusY -= 2;
		} else if (uiStatusY < uiStatusTargetY) {
			uiStatusY += 2;	
		}
		
		// The menu and the game end draw their own fader, or none.
		if (GameState != INMENU && GameState != INGAMEEND) {
			doFader();
		}
		Render.setAlpha(255);
	}

	/**
	 * Fade-in marks the next grid row's worth of cells in fadeRanTable order with state 1, and
	 * they count up to 4, which is not drawn. Fade-out marks cells with 3, and they count down to
	 * 0, which stays drawn. Example: 651 cells in rows of 31 take 21 calls to mark all.
	 */
	public final void doFader() {
		
		if (doFadeIn) {
			doTargetFade = true;
			for (int c=fadeCubeW-1; c >= 0; c--) {
				fadeCubes[fadeRanTable[faderX]] = 1;
				faderX++;
				// faderX is held at the last index once the table is used up, so later iterations
				// of the same call re-mark that cell.
				if (faderX >= (fadeCubeW*fadeCubeH)) {
					doFadeIn = false;
					faderX--;
				}
			}
		}
		
		if (doFadeOut) {
			doTargetFade = false;
			for (int c=fadeCubeW-1; c >= 0; c--) {
				fadeCubes[fadeRanTable[faderX]] = 3;
				faderX--;
				if (faderX <= 0) {
					doFadeOut = false;
					faderX = 0;
				}
			}
		}
		
		// A fade ends here only when no cell is in states 1 to 3, even if the marking pass above
		// has already finished.
		boolean wasDone = true;
		for (int fx=fadeCubeW-1; fx>=0; fx--) {
			for (int fy=fadeCubeH-1; fy>=0; fy--) {
				if (fadeCubes[fx+(fy*fadeCubeW)] < 4) {
					Render.dest.set((fx)<<4, (fy)<<4, ((fx)<<4)+16, ((fy)<<4)+16);
					Render.src.set((fadeCubes[fx+(fy*fadeCubeW)]<<4), 0, (fadeCubes[fx+(fy*fadeCubeW)]<<4)+16, 16);					
					bufferCanvas.drawBitmap(imgUIFader, Render.src, Render.dest, myPaint);
				}
				
				if (fadeCubes[fx+(fy*fadeCubeW)]>0 && fadeCubes[fx+(fy*fadeCubeW)] < 4) {
					if (doTargetFade) {
						fadeCubes[fx+(fy*fadeCubeW)]++;
					} else {
						fadeCubes[fx+(fy*fadeCubeW)]--;
					}
					wasDone = false;
				}
			}
		}
		if (wasDone) {
			doFadeIn = false;
			doFadeOut = false;
		}
	}
	
	/**
	 * Draws the in-game overlay: jetpack fuel, ammo pips, time, treasure and egg icons, the hint
	 * box and touch controls. While loading, it prepares the touch layout instead.
	 */
	@Override
	public final void renderStatusbar() {
		
		// INLOADER is the loading screen. A first stick x below -8 is taken as unset, and the touch
		// layout is rebuilt for the screen size.
		if (GameState == INLOADER) {
			if (activePlayer.stickX[0] < -8) {
				activePlayer.resetControls(Render.width, Render.height);
			}
		} else if (GameState == INGAME) {
			
			tx = 8;
			ty = uiStatusY + 2;
			
			// The fuel bar is fuelJetpack/2 px wide; when it is shown, everything after it moves
			// right by 72 px.
			if (myPlayer.hasJetpack) {
				Render.dest.set(tx, ty, tx + (myPlayer.fuelJetpack>>1), ty + 6);
				Render.src.set(200, 41, 200 + (myPlayer.fuelJetpack>>1), 47);
				bufferCanvas.drawBitmap(imgUIDigits, Render.src, Render.dest, myPaint);
				tx +=72;
			}

			
			Render.src.set(32, 56, 36, 64);
			// One 4 px pip per round of ammo, drawn in a row.
			for (int a=0; a < myPlayer.hasAmmo; a++) {
				Render.dest.set(tx, ty, tx+4, ty+8);
				bufferCanvas.drawBitmap(sprites[1], Render.src, Render.dest, myPaint);
				tx+=4;
			}	
			
			tx = (Render.width >> 1) - 16;
			ty = uiStatusY + 2;
			Render.dest.set(tx, ty, tx+32, ty+8);
			Render.src.set(80, 12, 112, 20);
			bufferCanvas.drawBitmap(imgUIDigits, Render.src, Render.dest, myPaint);
			
			// Only digits 1 and 2 of the three-digit timeboard are drawn, so the display shows 00
			// to 99.
			tx = (Render.width >> 1) - 3;
			ty += 10;
			for(int a=1; a<3; a++) {
				Render.dest.set(tx, ty, tx+6, ty+6);
				Render.src.set(timeboard[a]*6, 0, (timeboard[a]*6)+6, 6);				
				bufferCanvas.drawBitmap(imgUIDigits, Render.src, Render.dest, myPaint);
				tx+=6;
			}

			if (diamonds > 0) {
				tx = Render.width - 18;
				ty = uiStatusY;
				Render.dest.set(tx, ty, tx+16, ty+16);
				Render.src.set(177, 19, 177+16, 19+16);
				bufferCanvas.drawBitmap(imgUIDigits, Render.src, Render.dest, myPaint);
			}
			
			if (levelHadEgg >= 0) {
				tx = 36;
				ty = uiStatusY+16;
				Render.dest.set(tx, ty, tx+16, ty+16);
				// Egg icons are the egg monsters' own 16 px cells on sheet 7, in rows of four. For
				// example, egg 5 takes x 16, y 16.
				if (levelHadEgg < 4) {
					Render.src.set(levelHadEgg*16, 0, (levelHadEgg*16)+16, 16);
				} else {
					Render.src.set((levelHadEgg-4)*16, 16, ((levelHadEgg-4)*16)+16, 32);
				}
				bufferCanvas.drawBitmap(sprites[7], Render.src, Render.dest, myPaint);
			}
			renderHint();
			renderControls();
		}
	}
	
	/**
	 * Draws the touch buttons only on touchscreens. dpadScale 0, 1 and 2 give keys of 21, 30 and
	 * 39 px; any other value keeps 30.
	 */
	public final void renderControls() {
    	
    	if (!GameInput.isTouchscreen) {
    		return;
    	}
    	
    	int keySize = 30;
    	float scale = 1.0f;
    	switch(activePlayer.dpadScale) {
    		case 0:
    			scale = 0.7f;
    			break;
    		case 1:
    			scale = 1.0f;
    			break;
    		case 2:
    			scale = 1.3f;
    			break;
    	}
    	
    	keySize = (int) (keySize * scale);
    	
		Render.setAlpha(180);
		
		tx = activePlayer.stickX[0];
		ty = activePlayer.stickY[0];
		Render.dest.set(tx, ty, tx + keySize, ty + keySize);
		Render.src.set(30, 0, 60, 30);
		Render.drawBitmap(imgJoystick, false);
		
		tx = activePlayer.stickX[1];
		ty = activePlayer.stickY[1];
		Render.dest.set(tx, ty, tx + keySize, ty + keySize);
		Render.src.set(60, 0, 90, 30);
		Render.drawBitmap(imgJoystick, false);
		
		tx = activePlayer.stickX[2];
		ty = activePlayer.stickY[2];		
		Render.dest.set(tx, ty, tx + keySize, ty + keySize);
		Render.src.set(0, 0, 30, 30);
		Render.drawBitmap(imgJoystick, false);
		
		
		// The pause button sits at the bottom centre; doControlls tests a box around this same
		// spot.
		tx = (Render.width >> 1)-7;
		ty = Render.height - 30;
		Render.dest.set(tx, ty, tx + (int) (14*scale), ty + (int)(16*scale));
		Render.src.set(90, 0, 90+14, 16);
		Render.drawBitmap(imgJoystick, false);
		
		Render.setAlpha(255);
		
	}

	/**
	 * Draws the hint panel while hintY is above -20, then the text row for hintID from
	 * sprites[31], centred by placing it half its width left of the screen centre. Example: hint 3
	 * is 128 px wide and starts 64 px left of centre. Other ids draw the panel only.
	 */
	public final void renderHint() {
		
		if (hintY > -20) {
			tx = (Render.width >> 1) - 100;
			ty = hintY;
			Render.dest.set(tx, ty, tx + 200, ty+48);
			Render.src.set(0, 52, 200, 100);
			bufferCanvas.drawBitmap(imgUIDigits, Render.src, Render.dest, myPaint);
			
			switch(hintID) {
				case 1:
					tx = (Render.width >> 1) - 80;
					ty = hintY + 24 - 8;
					Render.dest.set(tx, ty, tx + 161, ty+17);
					Render.src.set(0, 0, 161, 17);
					bufferCanvas.drawBitmap(sprites[31], Render.src, Render.dest, myPaint);					
					break;
				case 2:
					tx = (Render.width >> 1) - 48;
					ty = hintY + 24 - 8;
					Render.dest.set(tx, ty, tx + 95, ty+17);
					Render.src.set(0, 17, 95, 34);
					bufferCanvas.drawBitmap(sprites[31], Render.src, Render.dest, myPaint);					
					break;
				case 3:
					tx = (Render.width >> 1) - 64;
					ty = hintY + 24 - 8;
					Render.dest.set(tx, ty, tx + 128, ty+17);
					Render.src.set(0, 34, 128, 51);
					bufferCanvas.drawBitmap(sprites[31], Render.src, Render.dest, myPaint);					
					break;
				case 4:
					tx = (Render.width >> 1) - 50;
					ty = hintY + 24 - 8;
					Render.dest.set(tx, ty, tx + 101, ty+17);
					Render.src.set(0, 51, 101, 68);
					bufferCanvas.drawBitmap(sprites[31], Render.src, Render.dest, myPaint);					
					break;
				case 5:
					tx = (Render.width >> 1) - 55;
					ty = hintY + 24 - 8;
					Render.dest.set(tx, ty, tx + 110, ty+17);
					Render.src.set(0, 68, 110, 85);
					bufferCanvas.drawBitmap(sprites[31], Render.src, Render.dest, myPaint);					
					break;
				case 6:
					tx = (Render.width >> 1) - 83;
					ty = hintY + 24 - 8;
					Render.dest.set(tx, ty, tx + 166, ty+16);
					Render.src.set(0, 85, 166, 101);
					bufferCanvas.drawBitmap(sprites[31], Render.src, Render.dest, myPaint);					
					break;
				case 7:
					tx = (Render.width >> 1) - 83;
					ty = hintY + 24 - 8;
					Render.dest.set(tx, ty, tx + 166, ty+17);
					Render.src.set(0, 101, 166, 101+17);
					bufferCanvas.drawBitmap(sprites[31], Render.src, Render.dest, myPaint);					
					break;
				case 8:
					tx = (Render.width >> 1) - 83;
					ty = hintY + 24 - 8;
					Render.dest.set(tx, ty, tx + 166, ty+17);
					Render.src.set(0, 118, 166, 135);
					bufferCanvas.drawBitmap(sprites[31], Render.src, Render.dest, myPaint);					
					break;
				case 9:
					tx = (Render.width >> 1) - 83;
					ty = hintY + 24 - 8;
					Render.dest.set(tx, ty, tx + 166, ty+16);
					Render.src.set(0, 135, 166, 135+16);
					bufferCanvas.drawBitmap(sprites[31], Render.src, Render.dest, myPaint);					
					break;
				case 10:
					tx = (Render.width >> 1) - 26;
					ty = hintY + 24 - 8;
					Render.dest.set(tx, ty, tx + 52, ty+8);
					Render.src.set(114, 51, 114+52, 51+8);
					bufferCanvas.drawBitmap(sprites[31], Render.src, Render.dest, myPaint);					
					break;
				case 11:
					tx = (Render.width >> 1) - 48;
					ty = hintY + 24 - 8;
					Render.dest.set(tx, ty, tx + 95, ty+16);
					Render.src.set(0, 151, 95, 151+16);
					bufferCanvas.drawBitmap(sprites[31], Render.src, Render.dest, myPaint);					
					break;
				case 12:
					tx = (Render.width >> 1) - 83;
					ty = hintY + 24 - 8;
					Render.dest.set(tx, ty, tx + 166, ty+17);
					Render.src.set(0, 167, 166, 167+17);
					bufferCanvas.drawBitmap(sprites[31], Render.src, Render.dest, myPaint);					
					break;
				case 13:
					tx = (Render.width >> 1) - 83;
					ty = hintY + 24 - 8;
					Render.dest.set(tx, ty, tx + 166, ty+17);
					Render.src.set(0, 184, 166, 184+17);
					bufferCanvas.drawBitmap(sprites[31], Render.src, Render.dest, myPaint);					
					break;
			}
		}
	}
	


	
	/**
	 * Builds a fixed small scene: three mEXIT monsters around the screen-centre column and the
	 * player 4 tiles left, under hint 6. hintCountdown 999 keeps the hint up while the INGAMEEND
	 * state chains the next ones.
	 */
	public final void initGameEnd() {
		uiAlpha = 0;
		uiAlphaTarget = (Render.height >> 1) - 100;

		
		// The pools must be cleared before the fixed scene is built, or monsters from the last
		// level would remain.
		destroyMap();
		

		myChizel.reinit();
		
		myChizel.cut(0, 12, 29, 6);
		myChizel.setPlayer(0, 17);
		myChizel.generate();
		
		myChizel.paint(sprites[1], false);
		// The shifts group left to right: the screen centre in pixels, then in 16 px tiles.
		// Example: width 480 gives 240, then 15.
		tx = Render.width >> 1>>4;
		monsterAdd(Monster.mEXIT, tx + 2, 17, 3, 4);
		monsterAdd(Monster.mEXIT, tx - 2, 17, 3, 4);
		monsterAdd(Monster.mEXIT, tx, 17, 3, 1);
		
		
		myPlayer.init(tx-4, 17, true);
		

		hintID = 6;
		getHintBox(hintID);
		hintCountdown = 999;
		
		GameState = INGAMEEND;

	}
	
	/**
	 * Resets menu panels and modes, saves the profile, recomputes the reverse and all-treasure
	 * flags, updates the completion percent, then enters INMENU and restarts the music for the
	 * current world.
	 */
	public final static void InitMenu() {
		paused = false;
		uiAlpha = 0;
		uiAlphaTarget = (Render.height >> 1) - 100;
		
		destroyMap();
		
		
		// The top panel starts above the screen and the bottom one below it; drawBackground slides
		// them to 32 and 36.
		menuMode = MENU_STARTSCREEN;
		menuState = -1;
		nextState = -1;
		menuSelected = -1;
		uiTargetY = 32;
		uiY = -160;
		uiY2 = Render.height;
		uiTargetY2 = 36;
		
		
		// The profile is saved before the flags below are recomputed; they are derived from the
		// level flags, not loaded.
		activePlayer.saveSettings(PROFILEID);
		
		// reverse mode and all-treasure only when every level is completed
		activePlayer.unlockedReverse = true;
		activePlayer.allTreasure = true;
		
		for (int c = 0; c < MAXLEVEL; c++) {
			if (!activePlayer.diamondUnlocked[c]) {
				activePlayer.unlockedReverse = false;
				activePlayer.allTreasure = false;
			}
			if (!activePlayer.timeUnlocked[c]) {
				activePlayer.unlockedReverse = false;
			}
		}
		
		
		if (activePlayer.unlockedReverse) {
			for (int c = 0; c < 200; c++) {
				if (activePlayer.timeUnlocked[c]) {
					boolean treasure = activePlayer.diamondUnlocked[c];
					
				}
			}
		} else {
			for (int c = 0; c < MAXLEVEL; c++) {
				if (activePlayer.timeUnlocked[c]) {
					boolean treasure = activePlayer.diamondUnlocked[c];
					
				}
			}
		}

		calculateCompletion();
		
		GameState = INMENU;
		Audio.stopBackgroundMusic();		
		Audio.getMusic(world);
		paused = false;
		Audio.playBackgroundMusic(80, 0);
		

	}
	
	/**
	 * The score is maxWorldUnlocked plus one point per time flag and one per treasure flag over
	 * the counted levels, as a percent of 300, or of 600 once reverse is unlocked, capped at 100.
	 * Example: frontier 21 with 15 time and 10 treasure flags gives 46, which is 15.33 %, stored
	 * as 15.
	 */
	public final static void calculateCompletion() {
		int value = activePlayer.maxWorldUnlocked;
		int maxPoints = 300;
		int maxLevel = MAXLEVEL;
		if (activePlayer.unlockedReverse) {
			maxPoints = 600;
			maxLevel = 200;
		}
		
		
		for (int c = 0; c < maxLevel; c++) {
			if (activePlayer.timeUnlocked[c]) {
				value++;
			}
			if (activePlayer.diamondUnlocked[c]) {
				value++;
			}
		}
				

		percent = ((100.0f / maxPoints) * value);
		if (percent > 100) {
			percent = 100;
		}

		setDigits((int) percent, scoreboard);			
		

		// The full-completion achievement is only sent in reverse mode and only to a logged-in
		// social service.
		if (percent >= 100) {
			if (activePlayer.unlockedReverse && mySocial != null && mySocial.isLoggedIn()) {
				mySocial.uploadAchievement(12);	
			}
		}

	}
	
	/**
	 * Draws the last three digits of scoreboard without leading zeros, always keeping the final
	 * digit, then the 66 px label. A skipped zero still advances 6 px, and the start moves left 3,
	 * 6 or 9 px for one, two or three digits to keep the group centred.
	 */
	public final void renderCompletion(int y) {
		
		tx = (Render.width >> 1) - 34;
		if (percent > 99) {
			tx -= 9;
		} else if (percent > 9) {
			tx -= 6;
		} else {
			tx -= 3;
		}
		
		int firstDigit = scoreboard.length - 3;
		boolean showNonZero = false;
		for(int a=firstDigit; a<scoreboard.length; a++) {
			if (!showNonZero && scoreboard[a] == 0 && a < scoreboard.length-1) {
				tx +=6;
			} else {
				showNonZero = true;
				Render.dest.set(tx, y, tx+6, y+6);
				Render.src.set(scoreboard[a]*6, 0, (scoreboard[a]*6)+6, 6);				
				bufferCanvas.drawBitmap(imgUIDigits, Render.src, Render.dest, myPaint);
				tx+=6;
			}
		}
		tx += 2;
		Render.dest.set(tx, y, tx+66, y+6);
		Render.src.set(0, 6, 66, 6+6);				
		bufferCanvas.drawBitmap(imgUIDigits, Render.src, Render.dest, myPaint);
	}
	
	/**
	 * Adds the seconds since gameStart (set in INITMAP, and to now here) to the total play time.
	 * Only non-touch input gets a preselected menu item.
	 */
	public final static void initPauseMenu() {
		GameState = INPAUSE;
		paused = true;
		
		nextState = -1;
		gameEnd = System.currentTimeMillis();
		
		// The elapsed milliseconds are truncated to whole seconds.
		activePlayer.playTime += (int)((gameEnd - gameStart) / 1000);
		gameStart = gameEnd;
		
		uiTargetY = 20;
		uiY = -160;

		if (!GameInput.isTouchscreen) {
			GUI.menuSelectedItem = 0;
		} else {
			GUI.menuSelectedItem = -1;
		}
		Audio.stopBackgroundMusic();
	}

	/**
	 * Called when the transport finishes. It records the egg, raises maxWorldUnlocked only when
	 * this level was the frontier, saves, and enters INLEVELCOMPLETE with menuState as its frame
	 * clock starting at 0.
	 */
	public final void InitCompleted() {
		uiTargetY = 20;
		uiY = -160;		

		menuMode = 0;
		menuState = 0;
		if (levelHadEgg >= 0) {
			activePlayer.eggsFound[levelHadEgg] = true;
		}
		
		if (world == activePlayer.maxWorldUnlocked) {
			activePlayer.maxWorldUnlocked++;
		}
		activePlayer.saveSettings(PROFILEID);
		
		GameState = INLEVELCOMPLETE;
	}
	
	/**
	 * Starts the fade-in and loads the sheets and map of the current world, so the minimap can
	 * show it from the first frame.
	 */
	public final void initLevelSelect() {
		Render.drawPaint(255, 0, 0, 0);
		
		uiY = -160;
		uiTargetY = 40;
		
		faderX = 0;
		doFadeIn = true;
		
		GameState = INLEVELSELECT;
		
		loadWorldGFX();
		
		loadWorldMap();
		
	}
	
	/**
	 * Prepares the intro animation shown at the start of a block of ten levels. It reloads the
	 * player sheet for the current mode and loads the world's sheets. Past the last playable level
	 * it goes back to the menu, though the fields after that are still set.
	 */
	public final void initAnimation() {
		
		
		Audio.stopBackgroundMusic();
		Render.drawPaint(255, 0, 0, 0);
		
		// The open batch may still draw the old player sheet, so it is ended before that texture
		// is disposed.
		Render.endBatch();
		sprites[0].dispose();
		if (ReverseMode) {
			sprites[0] = new Texture(Gdx.files.internal("rev.png"), true);
		} else if (SargeMode) {
			sprites[0] = new Texture(Gdx.files.internal("sarge.png"), true);
		} else {
			sprites[0] = new Texture(Gdx.files.internal("mnoid.png"), true);
		}
		
		
		GameState = INANIMATION;
		loadWorldGFX();
		
		hintShowBox = true;
		if (world >= 100 && !activePlayer.unlockedReverse) {
			InitMenu();
		} else if (world >= 200 && activePlayer.unlockedReverse) {
			InitMenu();
		}
		hintShowSkip = false;
		faderX = 0;
		doFadeIn = false;
		// In INANIMATION, uiY is a position in sixteenths of a pixel (-2560 is -160 px), uiTargetY
		// is the falling speed, uiY2 the next bounce speed, and uiStatusY a 32-frame wait after
		// landing.
		uiY = -80*32;
		uiTargetY = 0;
		uiY2 = -64;
		uiStatusY = 32;
		worldAge = 0;
		
	}

	
	/**
	 * Picks the tile, parallax and picture sheets by block of ten: maps 1 to 10 use set 01, 11 to
	 * 20 set 02, up to 91 to 100 set 10. Reverse levels subtract 100 first. Example: world 153
	 * maps to 53 and loads t06, p06 and a06. w stays above 100 only when world is above 200.
	 */
	public final void loadWorldGFX() {
		
		int w = world;
		
		if (w > 100) {
			w-=100;
		}
		
		// The sheets replaced below are let go, once the open batch that may still draw them is out.
		Render.endBatch();
		if (sprites[8] != null) {
			sprites[8].dispose();
		}
		if (w <= 100) {
			sprites[1].dispose();
			sprites[2].dispose();
		}
		
		if (w > 100) {
			sprites[8] = new Texture(Gdx.files.internal("axx.png"), true);
		} else 
			
		if (w < 11) {
			sprites[1] = new Texture(Gdx.files.internal("t01.png"), true);
			sprites[2] = new Texture(Gdx.files.internal("p01.png"), true);		
			sprites[8] = new Texture(Gdx.files.internal("a01.png"), true);
		} else if (w< 21) {
			sprites[1] = new Texture(Gdx.files.internal("t02.png"), true);
			sprites[2] = new Texture(Gdx.files.internal("p02.png"), true);	
			sprites[8] = new Texture(Gdx.files.internal("a02.png"), true);		
		} else if (w< 31) {
			sprites[1] = new Texture(Gdx.files.internal("t03.png"), true);
			sprites[2] = new Texture(Gdx.files.internal("p03.png"), true);		
			sprites[8] = new Texture(Gdx.files.internal("a03.png"), true);		
		} else if (w< 41) {
			sprites[1] = new Texture(Gdx.files.internal("t04.png"), true);
			sprites[2] = new Texture(Gdx.files.internal("p04.png"), true);
			sprites[8] = new Texture(Gdx.files.internal("a04.png"), true);		
		} else if (w< 51) {
			sprites[1] = new Texture(Gdx.files.internal("t05.png"), true);
			sprites[2] = new Texture(Gdx.files.internal("p05.png"), true);
			sprites[8] = new Texture(Gdx.files.internal("a05.png"), true);		
		} else if (w< 61) {
			sprites[1] = new Texture(Gdx.files.internal("t06.png"), true);
			sprites[2] = new Texture(Gdx.files.internal("p06.png"), true);
			sprites[8] = new Texture(Gdx.files.internal("a06.png"), true);		
		} else if (w< 71) {
			sprites[1] = new Texture(Gdx.files.internal("t07.png"), true);
			sprites[2] = new Texture(Gdx.files.internal("p07.png"), true);
			sprites[8] = new Texture(Gdx.files.internal("a07.png"), true);
		} else if (w< 81) {
			sprites[1] = new Texture(Gdx.files.internal("t08.png"), true);
			sprites[2] = new Texture(Gdx.files.internal("p08.png"), true);
			sprites[8] = new Texture(Gdx.files.internal("a08.png"), true);
		} else if (w< 91) {
			sprites[1] = new Texture(Gdx.files.internal("t09.png"), true);
			sprites[2] = new Texture(Gdx.files.internal("p09.png"), true);
			sprites[8] = new Texture(Gdx.files.internal("a09.png"), true);
		} else if (w< 101) {
			sprites[1] = new Texture(Gdx.files.internal("t10.png"), true);
			sprites[2] = new Texture(Gdx.files.internal("p10.png"), true);
			sprites[8] = new Texture(Gdx.files.internal("a10.png"), true);
		}
	}
	
    /**
     * Starts the box sliding in from -128 toward 20, unless a box is still showing; renderScene
     * clears hintShowing once it has slid out. The caller sets hintID itself.
     */
    public final void getHintBox(int hint) {
    	
    	if (hintShowing) {
    		return;
    	}

    	hintY = -128;
    	hintTargetY = 20;
    	hintShowing = true;
    	
    }

	/**
	 * Clears the pools and the per-level state, then loads map w from one of three packs: 71 and
	 * up from Mappack4, 41 to 70 from Mappack2, the rest from Mappack1. The last argument tells
	 * the pack whether this is a reverse level. It then places the player and the exit and adds
	 * markers.
	 */
	public final void loadWorldMap() {
		int w = world;
		
		if (world > 100) {
			w-=100;
		}
		
		destroyMap();
		
		levelHadEgg = -1;
		// Every level starts with 20 seconds.
		time = 20;
		diamonds = 0;

		myChizel.reinit();
		
		if (w > 70) {
			Mappack4 pack = new Mappack4();
			pack.loadWorldMap(w, SargeMode, myChizel, activePlayer, (world>100));
			
		} else if (w > 40) {
			Mappack2 pack = new Mappack2();
			pack.loadWorldMap(w, SargeMode, myChizel, activePlayer, (world>100));
			
		} else {
			Mappack1 pack = new Mappack1();
			if (world > 100) {
			pack.loadWorldMap(w, SargeMode, myChizel, activePlayer, true);
			} else {
				pack.loadWorldMap(w, SargeMode, myChizel, activePlayer, false);
			}

			
		} 

		// Maps 61 to 70 are underwater and 71 to 80 are fire levels, for normal and reverse alike.
		if (w > 60 && w < 71) {
			myChizel.isInWater = true;
		}
		
		if (w > 70 && w<81 ) {
			myChizel.isInFire = true;
		}
		
		// In reverse worlds the player starts on the tile of the last mEXIT monster in the list,
		// and a new mEXIT takes the normal start.
		if (world > 100) {
			// Scans the whole pool, so tx and ty end up holding the tile of the last mEXIT found.
			for (int a=0; a< monsterList.length; a++) {
				if (!monsterList[a].deleted) {
					if (monsterList[a].myType == Monster.mEXIT) {
						tx = monsterList[a].startX >> 4;
						ty = monsterList[a].startY >> 4;
						monsterList[a].subType = 1;
					}
				}
			}
			// Exits use sheet 9 underwater and sheet 3 otherwise; the exit added at the normal
			// start gets subType 0 in reverse and 1 otherwise.
			if (myChizel.isInWater) {
				monsterAdd(Monster.mEXIT, myChizel.playerStartX, myChizel.playerStartY, 9, 0);
			} else {
				monsterAdd(Monster.mEXIT, myChizel.playerStartX, myChizel.playerStartY, 3, 0);
			}
			myChizel.setPlayer(tx, ty);
			myPlayer.init(myChizel.playerStartX, myChizel.playerStartY, true);
			
		} else {
			myPlayer.init(myChizel.playerStartX, myChizel.playerStartY, true);
			if (myChizel.isInWater) {
				monsterAdd(Monster.mEXIT, myChizel.playerStartX, myChizel.playerStartY, 9, 1);
			} else {
				monsterAdd(Monster.mEXIT, myChizel.playerStartX, myChizel.playerStartY, 3, 1);
			}
		}
		
		// The map is generated only after the exit and player are placed.
		myChizel.generate();
		
		
		// Add some map-features
		for (int a=0; a<monsterCount; a++) {
			if (!monsterList[a].deleted) {
				// Reverse worlds drop all mHINTPOP monsters.
				if (world > 100 && monsterList[a].myType == Monster.mHINTPOP) {
					monsterList[a].died = true;
					monsterList[a].deleted = true;
				}
				if (monsterList[a].myType == Monster.mBOULDER || monsterList[a].myType == Monster.mDROPROCK) {
					tx = monsterList[a].x >> 4;
					ty = (monsterList[a].y >> 4) + 1;
					// scenemap is 30 columns wide. Index tx + ty * 30 is the tile below mDROPROCK
					// and mBOULDER, and the own tile of mSPIKES.
					myChizel.scenemap[tx+ty*30] = -1;
				}
				if (monsterList[a].myType == Monster.mSPIKES) {
					tx = monsterList[a].x >> 4;
					ty = (monsterList[a].y >> 4);
					myChizel.scenemap[tx+ty*30] = -1;
				}
				if (monsterList[a].myType == Monster.mTURRETH) {
					tx = monsterList[a].x >> 4;
					ty = (monsterList[a].y >> 4);
					if (monsterList[a].subType < 0) {
						// The sign of a horizontal turret's subType selects tile value 7 or 15 at
						// its own tile.
						myChizel.scenemap[tx+ty*30] = 7;
					} else {
						myChizel.scenemap[tx+ty*30] = 15;
					}
				}

				
				if (monsterList[a].myType == Monster.mPICKUP || monsterList[a].myType == Monster.mSPIKES || monsterList[a].myType == Monster.mFISHY || monsterList[a].myType == Monster.mHOMEDRONE || monsterList[a].myType == Monster.mROBOT || monsterList[a].myType == Monster.mDROPROCK) {
					// One mFLAME marker per listed monster, placed on the monster's tile.
					monsterAdd( Monster.mFLAME, monsterList[a].x >> 4, monsterList[a].y >> 4, 0, 0);
				}
				// For these moving types the mFLAME marker goes halfway along the start-to-target
				// span, converted to tiles.
				if (monsterList[a].myType == Monster.mRAZER || monsterList[a].myType == Monster.mELEVATOR || monsterList[a].myType == Monster.mGREENBLOB || monsterList[a].myType == Monster.mBOUNCER) {
					tx = monsterList[a].x + ((monsterList[a].targetX - monsterList[a].startX) >>1);
					tx = tx >> 4;
					ty = monsterList[a].y + ((monsterList[a].targetY - monsterList[a].startY) >>1);
					ty = ty >> 4;
					monsterAdd( Monster.mFLAME, tx, ty, 0, 0);
				}
				
			}
		}	
		
	}
	
	
	

	/**
	 * Writes the decimal digits of value right-aligned and zeroes the rest. Higher digits that do
	 * not fit are dropped, and 0 gives all zeros. Examples with three slots: 153 gives 1,5,3; 7
	 * gives 0,0,7; 1234 gives 2,3,4.
	 */
	public static void setDigits(int value, int[] digits) {
		int d;
		for (int a=0; a<digits.length; a++) {
			digits[a] = 0;
		}
		
		d = digits.length-1;
		while (d>=0) {
			digits[d] = value%10;
			value = value/10;
			if (value == 0)		{
				d=-1;
			} else {
				d--;
			}
		}

	}
	
	/**
	 * Builds the player's button state for this frame from touch, keyboard or gamepad. Left, right
	 * and jump are cleared first, and any source can then set them.
	 */
	public final void doControlls() {
		
		
		myPlayer.leftPressed = false;
		myPlayer.rightPressed = false;
		myPlayer.jumpPressed = false;
		
		int keySize = 30;
    	float scale = 1.0f;
    	switch(activePlayer.dpadScale) {
    		case 0:
    			scale = 0.7f;
    			break;
    		case 1:
    			scale = 1.0f;
    			break;
    		case 2:
    			scale = 1.3f;
    			break;
    	}
    	
    	keySize = (int) (keySize * scale);
		
		int px1 = GameInput.mTouchX[0];
		int py1 = GameInput.mTouchY[0];
		
		tx = (Render.width >> 1)-7;
		ty = Render.height - 30;
		
		// A released touch near the on-screen pause button opens the pause menu and skips the rest
		// of the input for this frame.
		if (px1 > tx-4 && px1 < tx+24 && py1 > ty-4 && py1 < ty + 30) {
			if (GameInput.touchReleased) {
				paused = true;
				initPauseMenu();
				GameInput.touchReleased = false;
				return;
			}
		}
		

		for (int c = 0; c < GameInput.mTouchX.length; c++) {
			// Only touch points with positive x and y are tested. Each button accepts a box from 8
			// px above and left of its corner to keySize px past it.
			if (GameInput.mTouchX[c] > 0 && GameInput.mTouchY[c] > 0) {
				px1 = GameInput.mTouchX[c];
				py1 = GameInput.mTouchY[c];

				
				if ((px1) >= activePlayer.stickX[0] - 8 && (px1) <= activePlayer.stickX[0] + (keySize) && (py1) > activePlayer.stickY[0]-8 && (py1) < activePlayer.stickY[0]+(keySize)) {
					myCanvas.myPlayer.leftPressed = true;
				}
				
				if ((px1) > activePlayer.stickX[1] -8 && (px1) <= activePlayer.stickX[1] + (keySize) && (py1) > activePlayer.stickY[1]-8 && (py1) < activePlayer.stickY[1]+(keySize)) {
					myCanvas.myPlayer.rightPressed = true;
				}
				
				if ((px1) > activePlayer.stickX[2] -8 && (px1) < activePlayer.stickX[2] + (keySize) && (py1) > activePlayer.stickY[2]-8 && (py1) < activePlayer.stickY[2]+(keySize)) {
					myCanvas.myPlayer.jumpPressed = true;
				}
			
				if ((px1) > activePlayer.stickX[3] -8 && (px1) < activePlayer.stickX[3] + (keySize) && (py1) > activePlayer.stickY[3]-8 && (py1) < activePlayer.stickY[3]+(keySize)) {
					myCanvas.myPlayer.actionPressed =true;
				}
			}
		}
		
		// Without a touchscreen, a gamepad maps X to jump and A to action. On a keyboard the
		// X-button check gives action, and the kbAction key or gamepad X gives jump.
		if (!GameInput.isTouchscreen) {
			
			if (GameInput.anyLeftPressed(false, false)) {
				myCanvas.myPlayer.leftPressed = true;
			}
			if (GameInput.anyRightPressed(false, false)) {
				myCanvas.myPlayer.rightPressed = true;
			}
			if (GameInput.isGamepad) {
				// Gamepad inputs
				if (GameInput.gamepads[0].buttonPressed[GameInput.gpButtonX]) {
					myCanvas.myPlayer.jumpPressed = true;
				}
				if (GameInput.gamepads[0].buttonPressed[GameInput.gpButtonA]) {
					myCanvas.myPlayer.actionPressed = true;
				}
			} else {
				// Normal Keyboard inputs
				if (GameInput.anyButtonX(false, false)) {
					myCanvas.myPlayer.actionPressed = true;
				}
				if (GameInput.keyboardPressed[GameInput.kbAction] || GameInput.gamepads[0].buttonPressed[GameInput.gpButtonX]) {
					myCanvas.myPlayer.jumpPressed = true;
				}
			}
			
		}
		
	}
	
	/**
	 * Runs the current state once per call. Each case draws its screen, reads input and decides
	 * the next state; some states only initialise and hand over within a single call.
	 */
	@Override
	public final void LogicLoop() {
		// The settings and setup screens fade and slide in as uicore.menuAlpha rises to 255.
		uicore.menuAlpha = (GameState >= INSETTINGS && GameState <= INCONTROLLERSETUPPCSET) ? Math.min(255, uicore.menuAlpha + 16) : 0;

		switch(GameState) {
		case ININIT:
		{
			// After init, the display mode is set from the stored window mode and the fullscreen
			// flag.
			init();
			int modeID = fetchWindowMode(windowedModeID);
			setDisplayMode(windowedModes[modeID][propWinWidth], windowedModes[modeID][propWinHeight], activePlayer.useFullscreen);
			break;
		}
		
		case INLOADER:
			Render.drawPaint(255, 0, 0, 0);
			Render.setAlpha(255);
			
			tx = (Render.width >> 1) - 44;
			ty = (Render.height >> 1) - 8;
			
			Render.dest.set(tx+8, ty, tx + 8 + 68, ty + 6);
			Render.src.set(203, 190, 203+68, 190+6);
			Render.drawBitmap(GUI.guiImage, false);
			
			// Progress from 0 to 1 is cut to whole tenths and scaled by 6.4, so the bar grows in
			// 6.4 px steps up to 64 px inside the 68 px frame. Example: 0.55 gives 5, which is 32
			// px.
			percent = (int) (manager.getProgress()*10) * 6.4f;
		
			Render.dest.set(tx+10, ty+2, tx + 10 + (int)(percent), ty + 4);
			Render.src.set(205, 197, 205+(int)(percent), 199);
			Render.drawBitmap(GUI.guiImage, false);
			
			
			// AssetManager.update returns true once every queued asset has loaded; sounds are then
			// set up and the splash starts.
			if(manager.update()) {
				Audio.initSounds(manager, true);
				Audio.playSound(Audio.FX_SPLASH);
				
				GameState = INSPLASH;
				worldTicks = 0;
			}
			
			break;
			
		case INSPLASH:
			uisplash.tickSplash(worldTicks);
			// The splash lasts at least 33 ticks and until uisplash reports it has finished; the
			// social service is started before the menu.
			if (worldTicks > 32 && uisplash.splashDone) {
				
				if (mySocial != null) {
					mySocial.initSocial();
					mySocial.loginSocial();
				}
				
				InitMenu();
				menuMode = MENU_STARTSCREEN;
			}
			
			break;
			
		case INMENU:
			drawBackground();
			

			if (menuMode == MENU_STARTSCREEN) {
				
				// The prompt blinks: shown for 16 of every 32 ticks.
				if ((worldTicks%32)<16) {
					tx = (Render.width >> 1) - 45;
					ty = 122;
					
					if (GameInput.isTouchscreen) {
						GUI.renderText("touch to continue", 0, GUI.textCenter, ty, 200,0, 2);
					} else if (GameInput.isGamepad) {
						GUI.renderText("press ~0 to continue", 0, GUI.textCenter, ty, 200,0, 2);
					} else {
						GUI.renderText("press ~4 to continue", 0, GUI.textCenter, ty, 200,0, 2);
					} 
				}
				
				// Taps in the bottom 32 px are ignored here, so the options text does not also
				// start the game. A new profile goes straight to level 1's intro; otherwise level
				// select opens at the last played level or the frontier, capped at 100 or 200.
				if ((GameInput.touchReleased && GameInput.touchX>0 && GameInput.touchY>0 && GameInput.touchY < Render.height-32) || GameInput.anyButtonX(true, true)) {
					GameInput.touchReleased = false;
					Audio.playSound(Audio.FX_JUMP);
					uiTargetY = -64;
					uiTargetY2 = Render.height;
					
					myPlayer.gameReset();
					
					if (activePlayer.maxWorldUnlocked < 2) {
						world = 1;
						myPlayer.startLevel = world;
						nextState = INANIMATION;
					} else {
						if (lastWorld == -1) {
							world = activePlayer.maxWorldUnlocked;
						} else {
							world = lastWorld;
						}
						if (world > 100 && !activePlayer.unlockedReverse) {
							world = 100;
						}
						if (world > 200 && activePlayer.unlockedReverse) {
							world = 200;
						}
						
						
						nextState = INLEVELSELECT;
					}
				}
				
				
				
				tx = Render.width-8;
				ty = Render.height-20;
				
				if (GameInput.isTouchscreen) {
					tx -= GUI.calculateWidth("options", 2);
					GUI.renderText("options", 0, tx, ty, 200,0, 2);
					
				} else if (GameInput.isGamepad) {
					tx -= GUI.calculateWidth("~3 : options", 2);
					GUI.renderText("~3 : options", 0, tx, ty, 200,0, 2);
				} else {
					tx -= GUI.calculateWidth("}o : options", 2);
					GUI.renderText("}o : options", 0, tx, ty, 200,0, 2);
				}
				
				// The options screen opens on the O key, a fresh gamepad Y press, or a tap right
				// of and below the options text's start. Y is locked so a held button does not
				// fire again.
				if (GameInput.lastKeyCode == Input.Keys.O || (GameInput.gamepads[0].buttonPressed[GameInput.gpButtonY] && !GameInput.gamepads[0].buttonLocked[GameInput.gpButtonY] )|| (GameInput.touchX >= tx && GameInput.touchY >= ty && GameInput.touchReleased)) {
					
					if (GameInput.isGamepad) {
						GameInput.gamepads[0].buttonLocked[GameInput.gpButtonY] = true;
					}
					
					GameInput.touchReleased = false;
					uiTargetY = -64;
					uiTargetY2 = Render.height;
					GameState = INSETTINGS;
					
				}
				
			}
			// Back on the start screen exits the app except on iOS; from other menu modes it
			// returns to the start screen.
			if (GameInput.anyBackPressed(true, true)) {
				if (menuMode == MENU_STARTSCREEN) {
					if (!Globals.isIOS) {
						Gdx.app.exit();
					}
				} else {
					if (menuMode != MENU_STARTSCREEN) {
						uiTargetY = 32;
						uiY = -160;
						uiY2 = Render.height;
						uiTargetY2 = 36;
						menuMode = MENU_STARTSCREEN;
						menuSelected = -1;
					} else {
						uiY2 = Render.height;
						InitMenu();
						menuMode = MENU_STARTSCREEN;
					}
				}
			}
			
			// nextState only runs once the top panel has slid up to its target and the bottom
			// panel has left the screen.
			if (uiY <= (uiTargetY + 1) && uiY2 > (Render.height-1)) {
				switch(nextState) {
				case INLEVELSELECT:
				
					calculateCompletion();
					initLevelSelect();

					break;
				case INANIMATION:
					initAnimation();
					Audio.getMusic(world);
					break;
				default:
					break;
				}
			}
			break;
			

		// Entered from pause, the frozen scene is drawn dimmed behind the settings; from the menu,
		// the title background is drawn.
		case INSETTINGS:
			if (paused) {
				renderScene();
				Render.drawPaint(180, 0, 0, 0);
				Render.setAlpha(255);
			} else {
				drawBackground();
			}
			uisettings.tickSettings(worldTicks);
					
			break;
			

			
		case INCONTROLLERSETUPPC:
		case INCONTROLLERSETUPPCSET:
			if (paused) {
				renderScene();
				Render.drawPaint(180, 0, 0, 0);
				Render.setAlpha(255);
			} else {
				drawBackground();
			}
			uicontrollersetup.tickControllerSetup(worldTicks);
			
			break;
		case INTOUCHSETUP:
			if (paused) {
				renderScene();
				Render.drawPaint(180, 0, 0, 0);
				Render.setAlpha(255);
			} else {
				drawBackground();
			}
			uitouchsetup.tickTouchsetup();
			break;
		case INGAMEPADSETUP:
		case INGAMEPADSETUPSET:
			if (paused) {
				renderScene();
				Render.drawPaint(180, 0, 0, 0);
				Render.setAlpha(255);
			} else {
				drawBackground();
			}			
			uicontrollersetup.tickGamepadsetup(worldTicks);

			break;

		// Sets up the current level within one call: clears pools, reloads the player and status
		// sheets, loads the map, starts the fade-in and play clock, resets hints and player
		// abilities, then hands over to INGAME.
		case INITMAP:
			paused = false;
			
			destroyMap();
			
			// the player and status bar sheets of the level before are let go
			Render.endBatch();
			sprites[0].dispose();
			imgUIDigits.dispose();
			if (ReverseMode) {
				sprites[0] = new Texture(Gdx.files.internal("rev.png"), true);
			} else if (SargeMode) {
				sprites[0] = new Texture(Gdx.files.internal("sarge.png"), true);
			} else {
				sprites[0] = new Texture(Gdx.files.internal("mnoid.png"), true);
			}
			
			lastWorld = world;
			
			imgUIDigits = new Texture(Gdx.files.internal("uigame.png"), true);
			
			worldAge = 0;
			worldOffset = 0;
			worldOffsetY = 0;
			shakeCountdown = 0;
			diamonds = 0;
			
			myChizel.reinit();
			
			loadWorldMap();
			
			// Play time is measured from here; initPauseMenu adds it up and restarts it.
			gameStart = System.currentTimeMillis();

			
			faderX = 0;
			doFadeIn = true;
			
			// The hint box starts hidden, with a 24-frame countdown before it is sent away.
			hintTargetY = -78;
			hintY = hintTargetY;
			hintID = -1;
			hintShowing = false;
			hintCountdown = 24;
			hintShowBox = true;
			
			
			GameState = INGAME;


			uiStatusY = 0;
			myPlayer.hasJetpack = false;
			myPlayer.hasGravity = false;
			myPlayer.isSlimey = false;
			// Levels 51 to 60 and their reverse versions make the player slimey; 61 to 70 and
			// their reverse versions give the jetpack with its own frame set.
			if (world > 50 && world < 61) {
				myPlayer.isSlimey = true;
			} else if (world > 150 && world < 161) {
				myPlayer.isSlimey = true;
			}
			
			if ((world > 60 && world < 71) || (world > 160 && world < 171)) {
				
				myPlayer.hasJetpack = true;
				myPlayer.Frame = 96;
				myPlayer.FrameAdd = 16;
			}
			
			Audio.playBackgroundMusic(80, 0);
			
			myChizel.clean(800);
			
			break;
		case INANIMATION:
			Render.drawPaint(255, 0, 0, 0);
		
			// Gravity drop: the speed grows by 8 per frame up to 256, and landing is at 512, which
			// is 32 px. Each landing bounces with uiY2 as the new speed and halves it: -64, -32,
			// -16, -8, -4, -2, then -1, which counts as settled and becomes 0.
			uiY += uiTargetY;
			if (uiTargetY< 256) {
				uiTargetY += 8;
			}
			
			if ((uiY>>4) >= 32) {
				// The landing sound plays only for landings faster than 8.
				if (uiTargetY > 8) {
					Audio.playSound(Audio.FX_LAND);
				}
				
				// bounce: uiY2 holds the next bounce speed, halved on every landing
				uiY = 512;
				uiTargetY = uiY2;
				uiY2 = (uiY2>>1);
				if (uiY2>=-1) {
						
					uiY2 = 0;
					
					// After settling, uiStatusY counts down one frame per landing before the level
					// loads or the menu returns.
					if (uiStatusY > 0) {
						uiStatusY--;
					} else {
						if (world < 100 || activePlayer.unlockedReverse) {
							if (world < 200 || !activePlayer.unlockedReverse) {
								GameState = INITMAP;
							} else {
								InitMenu();
							}
						} else {
							InitMenu(); // reverse mode not unlocked
						}
						Audio.getMusic(world);
					}
				}				
			}
			
			tx = (Render.width >> 1) - 36;
			ty = uiY>>4;
			Render.dest.set(tx, ty, tx+72, ty+72);
			Render.src.set(0, 0, 72, 72);
			bufferCanvas.drawBitmap(sprites[8], Render.src, Render.dest, myPaint);
			
			if (world > 100) {
				tx = tx + 68;
				ty = (32*2)+27;
				Render.dest.set(tx, ty, tx+16, ty+16);
				// The small player figure switches between two frames every 4 frames; reverse
				// levels use the row below and sit right of the picture.
				if ((worldAge % 8) < 4) {
					Render.src.set(0, 16, 16,32);
				} else {
					Render.src.set(16, 16, 32, 32);
				}
				bufferCanvas.drawBitmap(sprites[0], Render.src, Render.dest, myPaint);
			} else {
				tx = tx - 10;
				ty = (32*2)+27;
				Render.dest.set(tx, ty, tx+16, ty+16);
				if ((worldAge % 8) < 4) {
					Render.src.set(0, 0, 16,16);
				} else {
					Render.src.set(16, 0, 32, 16);
				}
				bufferCanvas.drawBitmap(sprites[0], Render.src, Render.dest, myPaint);
			}

			tx = (Render.width >> 1) - 42;
			ty = (32*3)+11;
			Render.dest.set(tx, ty, tx+ 85, ty+2);
			Render.src.set(220, 206, 220+ 85, 206+2);
			bufferCanvas.drawBitmap(imgUIDigits, Render.src, Render.dest, myPaint);
			

			worldAge++;
			if (worldAge > 99) {
				worldAge -= 100;
			}
	
			// A tap or button press only sends the hint target away; it does not skip the
			// animation.
			if ((GameInput.touchReleased && GameInput.touchX>=0 && GameInput.touchY>=0) || GameInput.anyButtonX(true, true)) {
				GameInput.touchReleased = false;
				hintTargetY = -78;
			}

			break;
		// The ending drives its own hint slide: it slides in faster, in quarter steps, and each
		// hint leaving picks the next. Hint 6 leads to 8 with all treasure and reverse unlocked, 7
		// with all treasure only, else 12. 12 leads to 13, and 7, 8 and 13 return to the menu.
		case INGAMEEND:
			paused = false;
			renderScene();
			if (hintY > hintTargetY) {
				hintY -= (21-hintY);
				if (hintY <= hintTargetY+2) {
					hintShowing = false;
					
					switch (hintID) {
					case 6:
						if (activePlayer.allTreasure) {
							if (activePlayer.unlockedReverse) {
								hintID = 8;
							} else {
								hintID = 7;
							}
						} else {
							hintID = 12;
						}
						getHintBox(hintID);
						
						break;
					case 7:
						InitMenu();
						break;
					case 8:
						InitMenu();
						break;
					case 13:
						InitMenu();
						break;
					default:
						hintID++;
						getHintBox(hintID);
						break;
					}
					
					
				}
			} else if (hintY < hintTargetY) {
					hintY += (hintTargetY-hintY)>>2;
					
					// Only while a hint is sliding in can a tap or press send it out.
					if ((GameInput.touchReleased && GameInput.touchX>0 && GameInput.touchY>0) || GameInput.anyButtonX(true, true)) {
						GameInput.touchReleased = false;
						
						Audio.playSound(Audio.FX_JUMP);
						
						hintTargetY = -78;
					}

			}
			
			renderHint();
			
			break;
			
		case INPAUSE:
			paused = true;
			
			if (uiY > uiTargetY) {
				// Sliding out accelerates. Example from 20 toward -64: -5, then -55, then -155,
				// which finishes in three frames.
				uiY -= (45-uiY);
			} else if (uiY < uiTargetY) {
				uiY += (uiTargetY - uiY) >>1;
			}			
			
			renderScene();
			 
			Render.drawPaint(180, 0, 0, 0);
			
			tx = (Render.width >> 1) - 24;
			ty = (Render.height >> 1) - 14;
		
					
			GUI.renderText("PAUSED", 0, GUI.textCenter, ty, Render.width, 0, 2);
			
			GUI.menuSelectedItem2 = 0;
			
			tx = 20;
			ty = ty + 20;
			// Continue and Quit only set nextState and start the slide-out; Settings switches
			// state at once, with paused still set so the settings screen draws the scene behind
			// it.
			GUI.renderMenuOptionThin("Continue", tx, ty, new GUIListener() {
				
				@Override
				public void onSelected() {
					Audio.playSound(Audio.FX_JUMP);
					paused = false;
					uiTargetY = -64;
					Audio.playBackgroundMusic(80, 0);
					nextState = INGAME;
				}
			});
			
			ty = ty +20;
			GUI.renderMenuOptionThin("Settings", tx, ty, new GUIListener() {
				
				@Override
				public void onSelected() {
					Audio.playSound(Audio.FX_JUMP);
					
					GameState = INSETTINGS;
				}
			});
			
			ty = ty + 20;
			GUI.renderMenuOptionThin("Quit game", tx, ty, new GUIListener() {
				
				@Override
				public void onSelected() {
					Audio.playSound(Audio.FX_JUMP);
					uiTargetY = -64;
					nextState = INMENU;
				}
			});			
			
			GUI.handleMenuSelection();
			
			// Once the panel has slid up to -64, the pending nextState takes effect and pause is
			// released.
			if (uiY <= (uiTargetY + 1)) {
				if (nextState != -1) {
					paused = false;
					switch (nextState) {
					case INMENU:
						InitMenu();
						break;
					case INGAME:
						GameState = INGAME;
						break;
					}
				}
				
			}
			
			// Back acts like Continue.
			if (GameInput.anyBackPressed(true, true)) {
				paused = false;
				uiTargetY = -64;
				nextState = INGAME;
			}

			break;
		// menuState counts frames up to 100 and times the reveal: the level icon at 24, the time
		// icon at 32 with its sound and all-time achievement check, the treasure icon at 40 with
		// the all-treasure check. Choices appear after 48 once the panel has settled.
		case INLEVELCOMPLETE:
			paused = false;
			renderScene();
			Render.drawPaint(196, 0, 0, 0);
			Render.setAlpha(255);
			

			if (uiY > uiTargetY) {
				uiY -= 45-uiY;
			} else if (uiY < uiTargetY) {
				uiY += (uiTargetY - uiY) >>1;
			}
			tx = (Render.width >> 1) - 42;
			ty = uiY-12;
			Render.dest.set(tx, ty, tx+84, ty+17);
			Render.src.set(0, 20, 84, 20+17);
			bufferCanvas.drawBitmap(imgUIDigits, Render.src, Render.dest, myPaint);
			
			// timeboard is reused here for the three digits of the level number.
			setDigits(world, timeboard);
			
			tx+= 48;
			ty += 6;
			for(int a=0; a<3; a++) {
				Render.dest.set(tx, ty, tx+6, ty+6);
				Render.src.set(timeboard[a]*6, 37, (timeboard[a]*6)+6, 37+8);				
				bufferCanvas.drawBitmap(imgUIDigits, Render.src, Render.dest, myPaint);
				tx+=6;
			}

			// text
			tx = (Render.width >> 1) - 100;
			ty = uiY+16;
			Render.src.set(0, 52, 200, 100);
			Render.dest.set(tx, ty, tx + 200, ty + 48);
			bufferCanvas.drawBitmap(imgUIDigits, Render.src, Render.dest, myPaint);
			
			tx = (Render.width >> 1) - 54;
			ty = uiY+16+8;
			Render.src.set(200, 52, 200+32, 52+32);
			if (menuState>=24) {
				if (menuState == 24) {
					Audio.playSound(Audio.FX_PLOP);
				}
				Render.src.set(200+32, 52, 200+32+32, 52+32);
			}
			Render.dest.set(tx, ty, tx+32, ty+32);
			bufferCanvas.drawBitmap(imgUIDigits, Render.src, Render.dest, myPaint);
			
			
			tx +=38;
			Render.src.set(200, 84, 200+32, 84+32);
			if (menuState >= 32) {
				if (menuState == 32) {
					if (activePlayer.timeUnlocked[world-1]) {
						Audio.playSound(Audio.FX_PLOP);
					} else {
						Audio.playSound(Audio.FX_LAND);
					}
					
					boolean allTime = true;
					for (int c = 0; c < MAXLEVEL; c++) {
						if (!activePlayer.timeUnlocked[c]) {
							allTime = false;
						}
					}
					
					if (allTime && mySocial != null && mySocial.isLoggedIn()) {
						mySocial.uploadAchievement(11);
					}
				}
				
				if (activePlayer.timeUnlocked[world-1]) {
					Render.src.set(200+32, 84, 200+32+32, 84+32);
				}
			}
			Render.dest.set(tx, ty, tx+32, ty+32);
			bufferCanvas.drawBitmap(imgUIDigits, Render.src, Render.dest, myPaint);
			
			
			tx +=38;
			Render.src.set(200, 116, 200+32, 116+32);
			if (menuState >= 40) {
				if (menuState == 40) {
					if (activePlayer.diamondUnlocked[world-1]) {
						Audio.playSound(Audio.FX_PLOP);
					} else {
						Audio.playSound(Audio.FX_LAND);
					}
					
					activePlayer.allTreasure = true;
					
					for (int c = 0; c < MAXLEVEL; c++) {
						if (!activePlayer.diamondUnlocked[c]) {
							activePlayer.allTreasure = false;
						}
					}
					if (mySocial != null && mySocial.isLoggedIn() && activePlayer.allTreasure) {
						mySocial.uploadAchievement(10);	
					}
				}
				
				if (activePlayer.diamondUnlocked[world-1]) {
					Render.src.set(200+32, 116, 200+32+32, 116+32);
				}
				
				
				
			}
			Render.dest.set(tx, ty, tx+32, ty+32);
			bufferCanvas.drawBitmap(imgUIDigits, Render.src, Render.dest, myPaint);
			
			tx +=38;
			if (menuState < 100) {
				menuState++;
			}
			
				
			if (uiY >= (uiTargetY-1) && uiTargetY > 0) {
				
				if (menuState > 48) {
						
					if (GameInput.isGamepad) {	
						tx = 2;
						ty = Render.height-20;
						Render.dest.set(tx, ty, tx + 33, ty+9);
						Render.src.set(91, 118, 91+33, 118+9);
						bufferCanvas.drawBitmap(imgUIDigits, Render.src, Render.dest, myPaint);	
					} else {
						tx = (Render.width >> 1) - 100;
						ty = uiY + 5 + 80;
						Render.dest.set(tx, ty, tx + 64, ty+17);
						Render.src.set(310, 17, 310+64, 17+17);
						bufferCanvas.drawBitmap(imgUIDigits, Render.src, Render.dest, myPaint);
					}
					
					// Left, gamepad A, or a tap on the left button replays the level (menuMode 4).
					// It still raises maxWorldUnlocked to the next level before fading out.
					if ((menuMode == 0 &&  (GameInput.touchReleased && GameInput.touchX >= tx && GameInput.touchY >= ty && GameInput.touchX<tx+64 && GameInput.touchY < ty+17)) || GameInput.anyLeftPressed(true, true) || (GameInput.gamepads[0].buttonPressed[GameInput.gpButtonA] && !GameInput.gamepads[0].buttonLocked[GameInput.gpButtonA])) {
						GameInput.touchReleased = false;
						Audio.playSound(Audio.FX_JUMP);
						diamonds = 0;
						
						if ((world+1) > activePlayer.maxWorldUnlocked) {
							activePlayer.maxWorldUnlocked = world + 1;
						}
						menuMode = 4;
						doFadeOut = true;
						doFadeIn = false;
						uiTargetY = -220;
						
					}
										
					if (GameInput.isGamepad) {
						tx = Render.width - 27;
						ty = Render.height-20;
						Render.dest.set(tx, ty, tx + 25, ty+9);
						Render.src.set(91, 127, 91+25, 127+9);
						bufferCanvas.drawBitmap(imgUIDigits, Render.src, Render.dest, myPaint);
					} else {
						tx = (Render.width>>1)+36;
						ty = uiY + 5 + 80;
						Render.dest.set(tx, ty, tx + 64, ty+17);
						Render.src.set(310, 34, 310+64, 34+17);
						bufferCanvas.drawBitmap(imgUIDigits, Render.src, Render.dest, myPaint);
					}
					
					// Right, gamepad X, or a tap on the right button continues to the next level
					// (menuMode 1).
					if ((menuMode == 0 && (GameInput.touchReleased && GameInput.touchX >= tx && GameInput.touchY >= ty && GameInput.touchX<tx+64 && GameInput.touchY< ty+17))|| (GameInput.gamepads[0].buttonPressed[GameInput.gpButtonX] && !GameInput.gamepads[0].buttonLocked[GameInput.gpButtonX]) || GameInput.anyRightPressed(true, true)) {
						GameInput.touchReleased = false;
						Audio.playSound(Audio.FX_JUMP);
						menuMode = 1;
						time = 0;
						diamonds = 0;
						doFadeOut = true;
						doFadeIn = false;
						uiTargetY = -220;
						
					}
				}
				
				// Back returns to the menu (menuMode 999) after the fade-out.
				if (GameInput.anyBackPressed(true, true)) {
					menuMode = 999;
					doFadeOut = true;
					doFadeIn = false;
					uiTargetY = -110;
				}
				
			}
						
			// Waits until the panel has slid out and the fader has covered the screen. Except on
			// replay, the level is then advanced and an achievement is sent at the start of each
			// block of ten up to 101.
			if (uiY <= (uiTargetY + 1) && faderX <= 0) {
				doFadeOut = false;
				if (menuMode != 4) {
					world++;
					myPlayer.playedLevels++;
					
					if (mySocial != null && mySocial.isLoggedIn()) {
						 if (world == 11) {
							 mySocial.uploadAchievement(0);
						 }
						 if (world == 21) {
							 mySocial.uploadAchievement(1);
						 }
						 if (world == 31) {
							 mySocial.uploadAchievement(2);
						 }
						 if (world == 41) {
							 mySocial.uploadAchievement(3);
						 }
						 if (world == 51) {
							 mySocial.uploadAchievement(4);
						 }
						 if (world == 61) {
							 mySocial.uploadAchievement(5);
						 }
						 if (world == 71) {
							 mySocial.uploadAchievement(6);
						 }
						 if (world == 81) {
							 mySocial.uploadAchievement(7);
						 }
						 if (world == 91) {
							 mySocial.uploadAchievement(8);
						 }
						 if (world == 101) {
							 mySocial.uploadAchievement(9);
						 }
					}
					
					
					if (world > activePlayer.maxWorldUnlocked) {
						activePlayer.maxWorldUnlocked = world;
					}
					
					// (world-1)%10 is 0 at 11, 21 and so on, the first level of a new block:
					// normally the intro animation plays, in Sarge mode only the sheets are
					// reloaded.
					if (((world - 1) % 10) == 0) {
						if (!SargeMode) {
							menuMode = 3;
						} else {
							loadWorldGFX();
						}
					}
					// Past level 100 without reverse, or past 200 with it, the ending plays.
					if ((world > 100 && !activePlayer.unlockedReverse) || (world > 200 && activePlayer.unlockedReverse)) {
						menuMode = 2;
						if (world > 200 && activePlayer.unlockedReverse && mySocial != null && mySocial.isLoggedIn()) {
							mySocial.uploadAchievement(12);
						}
					}
					
				}
				activePlayer.saveSettings(PROFILEID);
				
				if ((myCanvas.menuMode) == 1 || menuMode == 4) {
					GameState = INITMAP;
				} else if (menuMode == 2) {
					
					
					Audio.stopBackgroundMusic();
					initGameEnd();
					
				} else if (menuMode == 3) {
					
					initAnimation();
					Audio.getMusic(world);
				} else if (menuMode == 999) {
					Audio.stopBackgroundMusic();
					InitMenu();				
				}

			}
			
			break;
		// Shows the current level's minimap, completion, level number and three progress ticks
		// (frontier passed, time, treasure), with arrows for one and ten levels, play and back.
		// Diamond positions are drawn on the minimap only once maxWorldUnlocked exceeds 100.
		case INLEVELSELECT:
			paused = false;
				
			tx = (Render.width >> 1) - 80;
			ty = 2;
			Render.src.set(0, 0, 120, 160);
			Render.dest.set(tx, ty, tx+160, ty+92);
			bufferCanvas.drawBitmap(sprites[2], Render.src, Render.dest, myPaint);

			myChizel.paintMiniMap(sprites[1], tx, ty);
			
			if (activePlayer.maxWorldUnlocked > 100) {
				for (int a = 0; a < monsterList.length; a++) {
					if (!monsterList[a].deleted) {
						if (monsterList[a].myType == Monster.mDIAMOND) {
							// The minimap uses 5 px per 16 px tile, which is why tile coordinates
							// are multiplied by 5.
							tx = (Render.width >> 1) - 75 + ((monsterList[a].startX>>4)*5);
							ty = 2 + ((monsterList[a].startY>>4)*5);
							Render.dest.set(tx, ty, tx + 5, ty + 5);
							Render.src.set(monsterList[a].xOffset, monsterList[a].yOffset, monsterList[a].xOffset+16, monsterList[a].yOffset+16);
							bufferCanvas.drawBitmap(sprites[monsterList[a].SpriteSet], Render.src, Render.dest, myPaint);					
						}
					}
				}
			}
			
			renderCompletion(4);
			
			doFader();
			Render.setAlpha(255);
			
			tx = (Render.width >> 1) - 42;
			ty = Render.height-58;
			
			Render.dest.set(tx, ty, tx+84, ty+17);
			Render.src.set(0, 20, 84, 20+17);
			bufferCanvas.drawBitmap(imgUIDigits, Render.src, Render.dest, myPaint);
			
			setDigits(world, timeboard);
			
			tx+= 48-7;
			ty += 6;
			for(int a=0; a<3; a++) {
				Render.dest.set(tx, ty, tx+6, ty+6);
				Render.src.set(timeboard[a]*6, 37, (timeboard[a]*6)+6, 37+8);				
				bufferCanvas.drawBitmap(imgUIDigits, Render.src, Render.dest, myPaint);
				tx+=6;
			}
			
			tx = (Render.width >> 1) + 42 - 7;
			ty -= 1;
			Render.dest.set(tx, ty, tx + 7, ty + 6);
			if (activePlayer.diamondUnlocked[world-1]) {
				Render.src.set(64+6, 37,64+6+7, 37+6);
			} else {
				Render.src.set(64-1, 37, 64+6, 37+6);
			}
			bufferCanvas.drawBitmap(imgUIDigits, Render.src, Render.dest, myPaint);
			
			tx -= 8;
			Render.dest.set(tx, ty, tx + 7, ty + 6);
			if (activePlayer.timeUnlocked[world-1]) {
				Render.src.set(64+6, 37,64+6+7, 37+6);
			} else {
				Render.src.set(64-1, 37, 64+6, 37+6);
			}
			bufferCanvas.drawBitmap(imgUIDigits, Render.src, Render.dest, myPaint);
			
			tx -= 8;
			Render.dest.set(tx, ty, tx + 7, ty + 6);
			if (activePlayer.maxWorldUnlocked > world) {
				Render.src.set(64+6, 37,64+6+7, 37+6);
			} else {
				Render.src.set(64-1, 37, 64+6, 37+6);
			}
			bufferCanvas.drawBitmap(imgUIDigits, Render.src, Render.dest, myPaint);
			
			tx -= 8;

			// previous level
			if (world > 1) {
				tx = (Render.width >> 1) - 75;
				ty = Render.height-54;

				Render.dest.set(tx, ty, tx+11, ty+11);
				Render.src.set(266, 20, 266+22, 20+22);
				bufferCanvas.drawBitmap(imgUIDigits, Render.src, Render.dest, myPaint);	
				
				if ((!doFadeOut && GameInput.touchReleased && GameInput.touchX >= tx-4 && GameInput.touchY >= ty-4 && GameInput.touchX<=tx+19 && GameInput.touchY<=ty+19) || GameInput.anyLeftPressed(true, true)) {
					GameInput.touchReleased = false;
					
					if (worldAge > 16) {
						worldAge = 8;
					} else {
						worldAge = 0;
					}

					Audio.playSound(Audio.FX_LAND);
					
					world--;
					// Stepping back crosses into another block when the new level ends in 0, for
					// example 11 to 10, so the sheets are reloaded.
					if ((world % 10) == 0) {
						loadWorldGFX();
					}
				
					loadWorldMap();
				}
			}
			
			// next level
			if (world < activePlayer.maxWorldUnlocked && (world < 100 || activePlayer.unlockedReverse) && (world < 200 || !activePlayer.unlockedReverse) ) {
				ty = Render.height-54;
				tx = (Render.width >> 1) + 64;

				Render.dest.set(tx, ty, tx+11, ty+11);
				Render.src.set(288, 20, 288+22, 20+22);
				bufferCanvas.drawBitmap(imgUIDigits, Render.src, Render.dest, myPaint);
				
				if ((!doFadeOut && GameInput.touchReleased && GameInput.touchX >= tx-4 && GameInput.touchY >= ty-4 && GameInput.touchX<=tx+19 && GameInput.touchY<=ty+19) || GameInput.anyRightPressed(true, true)) {
					GameInput.touchReleased = false;
					Audio.playSound(Audio.FX_LAND);
					
					if (worldAge > 16) {
						worldAge = 8;
					} else {
						worldAge = 0;
					}
									
					world++;
					// Stepping forward crosses into another block when the new level ends in 1,
					// for example 10 to 11.
					if (((world-1) % 10) == 0) {
						loadWorldGFX();
					}
					loadWorldMap();
				}
			}
			
			// ten levels back
			if (world > 1) {
				ty = Render.height-54;
				tx = (Render.width >> 1) - 106;

				Render.src.set(266, 20, 266+22, 20+22);
				Render.dest.set(tx, ty, tx+11, ty+11);
				bufferCanvas.drawBitmap(imgUIDigits, Render.src, Render.dest, myPaint);	
				
				tx= tx + 5;
				Render.dest.set(tx, ty, tx+11, ty+11);
				bufferCanvas.drawBitmap(imgUIDigits, Render.src, Render.dest, myPaint);	
				tx = tx - 5;
				
				if ((!doFadeOut && GameInput.touchReleased && GameInput.touchX >= tx-4 && GameInput.touchY >= ty-4 && GameInput.touchX<=tx+19 && GameInput.touchY<=ty+19)|| GameInput.anyUpPressed(true, true)) {
					GameInput.touchReleased = false;
					
					if (worldAge > 16) {
						worldAge = 8;
					} else {
						worldAge = 0;
					}

					Audio.playSound(Audio.FX_LAND);
									
					world -= 10;
					if (world < 1) {
						world = 1;
					}
					
					// For non-negative levels, world/10 and (world+10)/10 always differ by one, so
					// every ten-step back reloads the sheets.
					if ((world / 10) != ((world + 10) / 10)) {
						loadWorldGFX();
					}
					
					loadWorldMap();
				}
				
			}
			
			// ten levels forward
			if (world < activePlayer.maxWorldUnlocked && (world < 100 || activePlayer.unlockedReverse) && (world < 200 || !activePlayer.unlockedReverse) ) {
				ty = Render.height-54;
				tx = (Render.width >> 1) + 95;

				Render.dest.set(tx, ty, tx+11, ty+11);
				Render.src.set(288, 20, 288+22, 20+22);
				bufferCanvas.drawBitmap(imgUIDigits, Render.src, Render.dest, myPaint);
				
				tx = tx + 5;
				Render.dest.set(tx, ty, tx+11, ty+11);
				bufferCanvas.drawBitmap(imgUIDigits, Render.src, Render.dest, myPaint);
				tx = tx - 5;
				
				if ((!doFadeOut && GameInput.touchReleased && GameInput.touchX >= tx-4 && GameInput.touchY >= ty-4 && GameInput.touchX<=tx+19 && GameInput.touchY<=ty+19)|| GameInput.anyDownPressed(true, true)) {
					GameInput.touchReleased = false;
					Audio.playSound(Audio.FX_LAND);
					
					if (worldAge > 16) {
						worldAge = 8;
					} else {
						worldAge = 0;
					}
									
					world += 10;
					if (world > activePlayer.maxWorldUnlocked) {
						world = activePlayer.maxWorldUnlocked;
					}
					if (world > 100 && !activePlayer.unlockedReverse) {
						world = 100;
					}
					if (world > 200 && activePlayer.unlockedReverse) {
						world = 200;
					}

					// Java division truncates toward zero, so for a clamped target below 10 both
					// sides are 0 and no reload happens. Example: 3 plus 10, capped at a frontier
					// of 7, stays in the same block.
					if ((world / 10) != ((world - 10) / 10)) {
						loadWorldGFX();
					}
					
					loadWorldMap();
				}
			}
			
			// worldAge counts frames since the last step. After a step it restarts at 8 if more
			// than 16 frames had passed, else at 0, and from 17 on touchReleased is forced true
			// every frame.
			worldAge++;
			if (worldAge > 16) {
				GameInput.touchReleased = true;
			}
			
			if (GameInput.isGamepad) {	
				tx = 2;
				ty = Render.height-14;
				Render.dest.set(tx, ty, tx + 25, ty+9);
				Render.src.set(66, 127, 91, 127+9);
				bufferCanvas.drawBitmap(imgUIDigits, Render.src, Render.dest, myPaint);	
				
			} else {
				tx = 0;
				ty = Render.height - 17;
				
				Render.dest.set(tx, ty, tx + 64, ty+17);
				Render.src.set(241, 0, 241+64, 0+17);
				bufferCanvas.drawBitmap(imgUIDigits, Render.src, Render.dest, myPaint);	
			}
			
			// Play clears Sarge and reverse mode and fades out with menuMode 1.
			if ((!doFadeOut && ((GameInput.touchReleased && GameInput.touchX >= tx && GameInput.touchY >= ty && GameInput.touchX<= tx+64 && GameInput.touchY<= ty+19))) || GameInput.anyButtonX(true, true) || GameInput.anyButtonX(true, true)) {
				GameInput.touchReleased = false;
				Audio.playSound(Audio.FX_JUMP);
				SargeMode = false;
				ReverseMode	= false;
				menuMode = 1;
				doFadeOut = true;
				doFadeIn = false;
			}
			
			if (GameInput.isGamepad) {	
				tx = Render.width - 27;
				ty = Render.height-14;
				Render.dest.set(tx, ty, tx + 25, ty+9);
				Render.src.set(66, 118, 91, 118+9);
				bufferCanvas.drawBitmap(imgUIDigits, Render.src, Render.dest, myPaint);	
			} else {
				tx = Render.width - 64;
				ty = Render.height - 17;
				Render.dest.set(tx, ty, tx + 64, ty+17);
				Render.src.set(0, 182, 64, 182+17);
				bufferCanvas.drawBitmap(imgUIDigits, Render.src, Render.dest, myPaint);
			}
			
			if ((!doFadeOut && GameInput.touchReleased && GameInput.touchX >= tx && GameInput.touchY >= ty && GameInput.touchX<= tx+64 && GameInput.touchY<= ty+19) || GameInput.anyBackPressed(true, true)) {
				GameInput.touchReleased = false;
				Audio.playSound(Audio.FX_JUMP);
				doFadeOut = true;
				doFadeIn = false;
				menuMode = 0;
			}
			
			
			
			// doFader runs earlier in this same call, so the fade-in begun by initLevelSelect has
			// already moved faderX above 0 when this is first checked. After a fade-out, menuMode
			// 0 returns to the menu; 1 starts the level, through the intro at the start of a block
			// unless in Sarge mode.
			if (faderX <= 0) {
				doFadeOut = false;
				if (menuMode == 0) {

					Audio.stopBackgroundMusic();
					
					InitMenu(); 
					
					uiTargetY = 32;
					uiY = -160;
					uiY2 = Render.height;
					uiTargetY2 = 36;
					menuMode = MENU_STARTSCREEN;
				} else if (menuMode == 1) {
					
					myPlayer.startLevel = world;
					if ((((myPlayer.startLevel-1) % 10) == 0) && !SargeMode) {
						initAnimation();
						Audio.getMusic(world);
					} else {
						Audio.stopBackgroundMusic();
						Audio.getMusic(world);
						GameState = INITMAP;
					}
				}
			}

			break;
		}
	}
	

	/**
	 * Clears the screen, slides the menu panels and draws the title background and logo. When the
	 * bottom panel arrives from below while menuState holds a value, that value becomes menuMode
	 * and the bottom panel restarts from the screen bottom toward 48.
	 */
	public final void drawBackground() {
		Render.drawPaint(255, 0, 0, 0);
		
		if (uiY > uiTargetY) {
			uiY-=(22-uiY);
		} else if (uiY < uiTargetY) {
			uiY += (uiTargetY - uiY)>>1;
		}
		if (uiY2 > uiTargetY2) {
			// From above, the bottom panel halves its gap each frame; from below it moves by its
			// distance from 48, at least 1 px.
			uiY2 -= (uiY2 - uiTargetY2)>>1;
		} else if (uiY2 < uiTargetY2) {
			uiY2 += Math.max(1, Math.abs(uiY2-48));
			if (uiY2 >= uiTargetY2) {
				if (menuState != -1) {
					menuMode = menuState;
					menuState = -1;
					
					uiTargetY2 = 48;
					uiY2 = Render.height;
				}
			}
		}		

					
			tx = (Render.width >> 1) - 167;

			Render.src.set(0, 0, Render.width, 160);
			Render.dest.set(tx, 0, Render.width, Render.height);
			bufferCanvas.drawBitmap(sprites[30], Render.src, Render.dest, myPaint);
			
			Render.drawPaint(64, 0, 0, 0);

			if (menuMode == MENU_STARTSCREEN) {
				tx = (Render.width >> 1) - 99;
				ty = uiY-12;
					
				
				Render.dest.set(tx, ty, tx + 199, ty+44);
				Render.src.set(0, 0, 199, 44);
				bufferCanvas.drawBitmap(imgLogo, Render.src, Render.dest, myPaint);
				
				tx = (Render.width >> 1) - 59;
				ty = ty+50;
				
				Render.dest.set(tx, ty, tx + 118, ty+12);
				Render.src.set(0, 165, 118, 165+12);
				bufferCanvas.drawBitmap(imgUIDigits, Render.src, Render.dest, myPaint);	
			
			}

	}
	
}
