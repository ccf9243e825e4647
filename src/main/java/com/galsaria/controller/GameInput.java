/*
 * Central static input state for the game, fed by libGDX callbacks and polled by game code.
 * initGameInput must run first: it picks the starting device from the platform, allocates the key
 * tables, binds the default keys and creates two gamepad slots. initControllers then chooses a
 * button and axis mapping for each connected controller by its name, stores it in a free slot and
 * attaches a listener. myProcessor and that listener write pressed/locked flags into shared
 * arrays, and the any*Pressed queries read them; a query can also set a lock so that a held input
 * fires only once until it is released.
 */
package com.galsaria.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.controllers.PovDirection;
import com.badlogic.gdx.math.Vector3;
import com.galsaria.meganoid2.Globals;
import com.galsaria.utils.Render;

import java.util.Locale;

public class GameInput {

	
	/**
	 * Each OS flag tests the lower-cased os.name system property once, when the class loads.
	 */
	public static final boolean IS_MAC = System.getProperty("os.name").toLowerCase().contains("mac");
	public static final boolean IS_WINDOWS = System.getProperty("os.name").toLowerCase().contains("windows");
	public static final boolean IS_LINUX = System.getProperty("os.name").toLowerCase().contains("linux");

	
	/**
	 * When true, initControllers returns at once, so no gamepad slot gets a mapping and every
	 * controller event is ignored.
	 */
	public static boolean ARGUMENT_NOCONTROLLERS=false;	
	
	public static boolean IS_ANDROID=false;
	public static boolean IS_IOS=false;
	public static boolean isDesktop=false;
	public static boolean IS_IOSPRE8=false;
	public static boolean IS_IPHONEWITHGAP=false;

	public static boolean catchCursor=false;
	public static boolean controllersAllowUnknown=true;
	
	/**
	 * The check in initControllers runs for each controller, so while this is true no controller
	 * gets a mapping at all.
	 */
	public static boolean			skipFirst=false;
			
	
	/**
	 * The isKeyboard/isGamepad/isTouchscreen/isMouse methods set one of these four and clear the
	 * rest, so they record the device that produced the most recent input.
	 */
	public static boolean			isTouchscreen=false;
	public static boolean			isKeyboard=false;
	public static boolean			isGamepad=false;
	public static boolean			isMouse=false;
	/**
	 * Set by the first controller event from a registered pad; until then findHashpad moves that
	 * pad into slot 0.
	 */
	private static boolean			firstDeviceSet=false;
	
	/**
	 * Compared against axis values after they are scaled to about -128..128, so 40 covers stick
	 * deflections smaller than 40/128, about 0.31.
	 */
	public static int deadzone1=40;
	public static int deadzone2=40;
	
	
	
	public static int				controllersFound=0;

	// keyboard
	public static boolean			keyTypedNew=false;
	/**
	 * Holds the last typed character; keyTypedNew is raised with it, so a reader can tell a new
	 * character from one already handled.
	 */
	public static Character			keyTyped;
	
	public static boolean			blockControls =false;
	
	/**
	 * Parallel arrays indexed by the slot that bindKey returns, with room for 24 bindings; Locked
	 * means the current press was already used by a query that asked for locking.
	 */
	public static String[]			keyboardConfigNames;
	public static int[]				keyboardConfig;
	public static int[]				keyboardConfigDefaults;
	public static boolean[]			keyboardPressed;
	public static boolean[]			keyboardLocked;

	/**
	 * Raised by the bound Cancel key or by the BACK key, and cleared with its lock when that key
	 * is released.
	 */
	public static boolean			backPressed=false;
	public static boolean			backLocked=false;
	
	// mouse
	private static float			cursorXOrig=-1;
	private static float			cursorYOrig=-1;
	
	/**
	 * Cursor position in render coordinates; -1 until the first accepted mouse event.
	 */
	public static float				cursorX=-1;
	public static float				cursorY=-1;

	
	/**
	 * Two pad slots; the config tables have a row for each slot index, and a column for each index
	 * handed out by the bind methods.
	 */
	public static Gamepad[] 		gamepads;
	public static int[][] 			gamepadConfig;
	public static int[][] 			gamepadConfigDefaults;
	public static String[][] 		gamepadConfigNames;
	
	public static int[][] 			gamepadAxisConfig;
	public static int[][] 			gamepadAxisConfigDefaults;
	public static String[][] 		gamepadAxisConfigNames;
	
	// mouse scroll wheel
	public static boolean			scrollWheelUp=false;
	public static boolean			scrollWheelDown=false;
	
	
	// touch
	public static boolean			touchReleased=true;
	public static float				touchX=-1;
	public static float				touchY=-1;
	
	/**
	 * Per-pointer touch positions converted to render coordinates by convertTouchToScreenCoords.
	 */
	public static int[] mTouchX=new int[6];
	public static int[] mTouchY=new int[6];
	
	/**
	 * Raw per-pointer touch positions; only pointers 0..4 are written, and a lifted pointer is set
	 * back to -1.
	 */
	public static int[] screenTouchX=new int[6];
	public static int[] screenTouchY=new int[6];
	public static int joystick1TouchID;
	public static int joystick1X;
	public static int joystick1Y;
	public static int joystick1CenterX;
	public static int joystick1CenterY;

	// gamepad button mappings
	public static int gpButtonA;
	public static int gpButtonB;
	public static int gpButtonX;
	public static int gpButtonY;
	public static int gpLeft;
	public static int gpRight;
	public static int gpUp;
	public static int gpDown;
	
	public static int gpOption;
	public static int gpStart;
	public static int gpButtonLT;
	public static int gpButtonRT;
	
	/**
	 * Mouse button state on desktop; each Locked flag is cleared when its button is released.
	 */
	public static boolean mbLeft;
	public static boolean mbMid;
	public static boolean mbRight;
	public static boolean mbLeftLocked;
	public static boolean mbRightLocked;
	public static boolean mbMidLocked;
	/**
	 * Set to 999 by every mouse event.
	 */
	public static int hideMouse;
	
	/**
	 * Axis slot indices from bindGamepadAxis, used to index Gamepad.axis and axisLocked.
	 */
	public static int gpAxisX1;
	public static int gpAxisY1;
	public static int gpAxisX2;
	public static int gpAxisY2;
	
	/**
	 * Raw code of the key held most recently, or -1 after any key is released; it is recorded even
	 * while controls are blocked.
	 */
	public static int lastKeyCode;
	public static boolean lastKeyLocked;
	public static boolean kbUILeft;
	public static boolean kbUIRight;
	public static boolean kbUIUp;
	public static boolean kbUIDown;
	public static boolean kbUISelect;
	public static boolean kbUILeftLocked;
	public static boolean kbUIRightLocked;
	public static boolean kbUIUpLocked;
	public static boolean kbUIDownLocked;
	public static boolean kbUISelectLocked;
	public static boolean kbUICancel;
	public static boolean kbUICancelLocked;
	/**
	 * Raw code of the last gamepad button pressed on any controller, registered or not, and -1
	 * after any release.
	 */
	public static int lastGamepadButton;
	public static boolean lastGamepadButtonLocked;
	
	
	/**
	 * Number of used keyboard binding slots; this is also the next slot bindKey fills.
	 */
	public static int boundKeys;
	public static int kbLeft;
	public static int kbRight;
	public static int kbUp;
	public static int kbDown;
	public static int kbAction;
	public static int kbCancel;
	public static int kbInventory;
	public static int kbMap;
	public static int kbEnter;
	public static GameInputGamepadListener myGamepadListener;
	/**
	 * Counters for button and axis bindings that all pads share; getMapping sets them back to zero
	 * before it rebinds a pad.
	 */
	public static int boundButtons;
	public static int boundAxis;
	
	/**
	 * Must run before anything else reads the tables, because the keyboard arrays and gamepad
	 * slots are created only here.
	 */
	public static final void initGameInput(){
		// check default platform controls
		isTouchscreen=false;
		isKeyboard=false;
		isGamepad=false;
		isMouse=false;
		
		
		// The default branch covers desktop and every other application type, and starts on
		// keyboard; Android and iOS start on touchscreen.
		switch(Gdx.app.getType()){
			default:
				isDesktop=true;
				isKeyboard=true;
			break;
			
			case Android:
				IS_ANDROID=true;
				isTouchscreen();
			break;
			
			case iOS:
				IS_IOS=true;
				isTouchscreen();
			break;
		}
		
		keyboardConfigNames = new String[24];
		keyboardConfig= new int[24];
		keyboardConfigDefaults = new int[24];
		keyboardPressed = new boolean[24];
		keyboardLocked = new boolean[24];
		
		boundKeys=0;
		
		// Each key is bound with the same initial and default code; the returned slot indices are
		// what keyDown and the queries compare against.
		kbLeft=bindKey("Left", Keys.LEFT, Keys.LEFT);
		kbRight=bindKey("Right", Keys.RIGHT, Keys.RIGHT);
		kbUp=bindKey("Up", Keys.UP, Keys.UP);
		kbDown=bindKey("Down", Keys.DOWN, Keys.DOWN);
		kbAction=bindKey("Action", Keys.X, Keys.X);
		
		kbCancel=bindKey("Cancel", Keys.ESCAPE, Keys.ESCAPE);
		
		// setup gamepads
		gamepads=new Gamepad[2];
		gamepads[0]=new Gamepad();
		gamepads[1]=new Gamepad();

		gamepadConfigNames=new String[4][24];
		gamepadConfig=new int[4][24];
		gamepadConfigDefaults=new int[4][24];
		boundButtons=0;

		gamepadAxisConfigNames=new String[4][6];
		gamepadAxisConfig=new int[4][6];
		gamepadAxisConfigDefaults=new int[4][6];
		boundAxis=0;

		Globals.debug("GameInput initialised");
	}
	
	
	/**
	 * A keyword that is already bound keeps its slot and gets new codes; otherwise the next free
	 * slot is used, so binding "Left" twice gives the same index both times.
	 */
	public static final int bindKey(String keyword, int keyInit, int keyDefault){
		
		for (int k=0; k<boundKeys; k++){
			if (keyboardConfigNames[k].equals(keyword)) {
				keyboardConfigNames[k]=keyword;
				keyboardConfig[k]=keyInit;
				keyboardConfigDefaults[k]=keyDefault;
				return k;
			}
		}
		
		
		keyboardConfigNames[boundKeys]=keyword;
		keyboardConfig[boundKeys]=keyInit;
		keyboardConfigDefaults[boundKeys]=keyDefault;
		boundKeys++;
		
		return (boundKeys-1);
	}
	
	/**
	 * The name lookup works like bindKey, but it searches the given pad's row up to the shared
	 * boundAxis count.
	 */
	public static final int bindGamepadAxis(int which, String keyword, int keyInit, int keyDefault){
		
		for (int k=0; k<boundAxis; k++){
			if (gamepadAxisConfigNames[which][k].equals(keyword)) {
				gamepadAxisConfigNames[which][k]=keyword;
				gamepadAxisConfig[which][k]=keyInit;
				gamepadAxisConfigDefaults[which][k]=keyDefault;
				return k;
			}
		}
		
		
		gamepadAxisConfigNames[which][boundAxis]=keyword;
		gamepadAxisConfig[which][boundAxis]=keyInit;
		gamepadAxisConfigDefaults[which][boundAxis]=keyDefault;
		boundAxis++;
		
		return (boundAxis-1);
	}
	
	
	/**
	 * Names are lower-cased with the English locale before they are compared and stored, so
	 * "Action" and "action" map to one slot.
	 */
	public static final int bindGamepadButton(int which, String keyword, int keyInit){
		keyword=keyword.toLowerCase(Locale.ENGLISH);
		
		for (int k=0; k<boundButtons; k++){
			if (gamepadConfigNames[which][k].equals(keyword)) {
				gamepadConfigNames[which][k]=keyword;
				gamepadConfigDefaults[which][k]=keyInit;

				return k;
			}
		}
		
		
		gamepadConfigNames[which][boundButtons]=keyword;
		gamepadConfig[which][boundButtons]=keyInit;
		gamepadConfigDefaults[which][boundButtons]=keyInit;
		boundButtons++;
		
		return (boundButtons-1);
	}
	
	/**
	 * Each of the four setters makes its own device the only active one.
	 */
	public static final void isKeyboard(){
		isTouchscreen=false;
		isGamepad=false;
		isKeyboard=true;
		isMouse=false;

	}


	public static final void isGamepad(){
		isTouchscreen=false;
		isGamepad=true;
		isKeyboard=false;
		isMouse=false;
	}

	public static final void isTouchscreen(){
		isTouchscreen=true;
		isGamepad=false;
		isKeyboard=false;
		isMouse=false;
	}

	public static final void isMouse(){
		isMouse=true;
		isTouchscreen=false;
		isGamepad=false;
		isKeyboard=false;
	}
	
	

	/**
	 * Registers at most two controllers, in the order that Controllers.getControllers returns
	 * them.
	 */
	public static final void initControllers(){
		
		if (ARGUMENT_NOCONTROLLERS){
			return;
		}
		ControllerMapping mapping = null;
		
		controllersFound=0;
		// A hashcode of -1 marks a slot as free, so an old pad that is gone does not keep
		// matching.
		gamepads[0].hashcode=-1;
		gamepads[1].hashcode=-1;
		
		for (Controller controller: Controllers.getControllers()) {
			Globals.debug(".....getControllers()");
			mapping = null;

			// Controllers with an empty name get no mapping. On Android every named controller
			// uses the Android mapping and the name checks below are skipped.
			if (!controller.getName().isEmpty() && skipFirst==false) {
				if (IS_ANDROID) {
					mapping = new GSGamePadAndroid();
				} else {
					// The name checks run in this order, so a name that contains both "xbox" and
					// "playstation" gets an Xbox mapping; on Linux a "wireless receiver" name
					// picks the alternate Xbox layout.
					if (controller.getName().toLowerCase().contains("xbox") || controller.getName().toLowerCase().contains("x-box") ||	controller.getName().toLowerCase().contains("gamepad f")) {
						if (IS_MAC) {
							mapping = new XBoxOSX();
						} else if (IS_LINUX) {
							if (controller.getName().toLowerCase().contains("wireless receiver")) {
								mapping = new XBoxLinuxAlt();
							} else {
								mapping = new XBoxLinux();
							}
							
						} else {
							// fallback for Windows.
							mapping = new XBox();
						}
					} else if (controller.getName().toLowerCase().contains("playstation")) {
						mapping = new PS3();
					} else if (controller.getName().contains("Wireless Controller")) {
						if (IS_MAC) {
							mapping = new PS4OSX();
						} else {
							mapping = new PS4();
						}
					} else if (controller.getName().contains("Pro Ex")) {
						mapping = new ProExPowerA();
					} else if (!controller.getName().toLowerCase().contains("flight")) {
						// flight controllers are skipped
						Globals.debug(".....unknown controller:"+controller.getName());

						Gdx.app.log("opdebug", "Unknown controller: "+controller.getName()+" hash:"+controller.hashCode());
						if (controllersAllowUnknown) {
							mapping=new ControllerMapping();
							Globals.debug(".....unknown controller allowed");
						}
					}
				}
			}
			// Controllers beyond the second, and those with no mapping, get no slot and no
			// listener.
			if (mapping != null && controllersFound<2) {
				gamepads[controllersFound].hashcode=controller.hashCode();
				gamepads[controllersFound].mapping=mapping;
				gamepads[controllersFound].name=controller.getName();
				if (controller.getName().toLowerCase().contains("moga")){
					gamepads[controllersFound].name="moga";
				}
				Globals.debug(".....controller set:"+controller.getName()+" controllerID:"+controllersFound);
				// getMapping runs before controllersFound is incremented, so it binds the slot
				// that was just filled.
				getMapping(controllersFound, false);
				controllersFound++;
				// The listener maps each event to a slot through findHashpad, using the
				// controller's hashCode, and then updates the pressed/locked state of that slot.
				controller.addListener(new ControllerListener() {

					@Override
					public void disconnected(Controller controller) {
					}

					@Override
					public void connected(Controller controller) {
					}

					@Override
					public boolean xSliderMoved(Controller controller, int sliderCode, boolean value) {
						return false;
					}

					@Override
					public boolean ySliderMoved(Controller controller, int sliderCode, boolean value) {
						return false;
					}

					@Override
					public boolean accelerometerMoved(Controller controller, int acceleroCode, Vector3 value) {
						return false;
					}

					@Override
					public boolean axisMoved(Controller controller, int axis, float value) {
						if (controller==null) {
							return false;
						}
						
						// findHashpad may swap slots the first time it runs, so the slot index
						// must be looked up on every event and never cached.
						int which=findHashpad(controller.hashCode());
						if (which<0) {
							return false;
						}

						// Scales the raw axis value to about -128..128 and zeroes the dead zone:
						// 0.25 becomes 32 and then 0, while -0.7 becomes -89.6, is stored as -89,
						// and passes the -80 test in anyLeftPressed.
						value*=128;
						if (value>-deadzone1 && value<deadzone1) {
							value=0;				
						}
						isGamepad();
						// A bound axis stores the value and returns; its lock is released only
						// when the stick comes back inside the dead zone, so one push cannot fire
						// twice under locking queries.
						for (int k=0; k<boundAxis; k++) {
							if (axis==gamepadAxisConfig[which][k]) {
								gamepads[which].axis[k]=(int) value;
								
								if (value>-deadzone1 && value<deadzone1) {
									gamepads[which].axisLocked[k]=false;
								}
								return true;
							}
						}

						// Only axes that are not bound get here; on Android, outside the moga name
						// check, the sign drives the d-pad buttons: positive presses right or
						// down, negative presses left or up, and zero releases both directions and
						// unlocks them.
						if (IS_ANDROID) {
							if (gamepads[which].name!="moga") {
								// treat axis as dpad.
								if (axis==8 || axis==4) {
									if (value>0) {
										gamepads[which].buttonPressed[gpRight]=true;
									} else {
										gamepads[which].buttonPressed[gpRight]=false;
										gamepads[which].buttonLocked[gpRight]=false;
									}
									if (value<0) {
										gamepads[which].buttonPressed[gpLeft]=true;
									} else {
										gamepads[which].buttonPressed[gpLeft]=false;
										gamepads[which].buttonLocked[gpLeft]=false;
									}
								}
								if (axis==9 || axis==5) {
									if (value>0) {
										gamepads[which].buttonPressed[gpDown]=true;
									} else {
										gamepads[which].buttonPressed[gpDown]=false;
										gamepads[which].buttonLocked[gpDown]=false;
									}
									if (value<0) {
										gamepads[which].buttonPressed[gpUp]=true;
									} else {
										gamepads[which].buttonPressed[gpUp]=false;
										gamepads[which].buttonLocked[gpUp]=false;
									}
								}
							}
						}

						return false;
					}

					@Override
					public boolean buttonDown(Controller controller, int buttonCode) {
						if (controller==null) {
							return false;
						}

						// Recorded before the slot lookup, so it also captures buttons on
						// controllers that have no slot.
						lastGamepadButton=buttonCode;
						
						int which=findHashpad(controller.hashCode());
						if (which<0) {
							return false;
						}
						
						isGamepad();
						
						// The first binding index whose code matches is set; the raw code is not
						// used as an index.
						for (int k=0; k<boundButtons; k++) {
							if (buttonCode==gamepadConfig[which][k]) {
								gamepads[which].buttonPressed[k]=true;
								return true;
							}
						}
						return false;
					}

					@Override
					public boolean buttonUp(Controller controller, int buttonCode) {
						// Any release clears the last-button record, even one from an unmapped
						// controller.
						lastGamepadButton=-1;
						lastGamepadButtonLocked=false;
						if (controller==null) {
							return false;
						}
						
						int which=findHashpad(controller.hashCode());
						if (which<0) {
							return false;
						}
						
						isGamepad();
						for (int k=0; k<boundButtons; k++) {
							if (buttonCode==gamepadConfig[which][k]) {
								gamepads[which].buttonPressed[k]=false;
								gamepads[which].buttonLocked[k]=false;
								return true;
							}
						}
						return false;
					}

					@Override
					public boolean povMoved(Controller controller, int povCode, PovDirection value) {
						if (controller==null) {
							return false;
						}
						
						int which=findHashpad(controller.hashCode());
						if (which<0) {
							return false;
						}
						isGamepad();
						// Each direction is compared against the mapping's own PovDirection
						// constant, so a diagonal value matches none of them and releases all
						// four; a direction's lock is cleared only when it was pressed before.
						if (value==gamepads[which].mapping.DPAD_UP) {
							gamepads[which].buttonPressed[gpUp]=true;
						} else {
							if (gamepads[which].buttonPressed[gpUp]==true) {
								gamepads[which].buttonPressed[gpUp]=false;
								gamepads[which].buttonLocked[gpUp]=false;
							}
						}
						
						if (value==gamepads[which].mapping.DPAD_DOWN) {
							gamepads[which].buttonPressed[gpDown]=true;
						} else {
							if (gamepads[which].buttonPressed[gpDown]==true) {
								gamepads[which].buttonPressed[gpDown]=false;
								gamepads[which].buttonLocked[gpDown]=false;
							}
						}
						
						if (value==gamepads[which].mapping.DPAD_LEFT) {
							gamepads[which].buttonPressed[gpLeft]=true;
						} else {
							if (gamepads[which].buttonPressed[gpLeft]==true) {
								gamepads[which].buttonPressed[gpLeft]=false;
								gamepads[which].buttonLocked[gpLeft]=false;
							}
						}
						
						if (value==gamepads[which].mapping.DPAD_RIGHT) {
							gamepads[which].buttonPressed[gpRight]=true;
						} else {
							if (gamepads[which].buttonPressed[gpRight]==true) {
								gamepads[which].buttonPressed[gpRight]=false;
								gamepads[which].buttonLocked[gpRight]=false;
							}
						}
						return false;
					}

				});
			}
		}

	}
	
	/**
	 * Keyboard, mouse and touch callbacks; all of them return false except key events that match a
	 * binding or BACK, and keyTyped.
	 */
	public static InputProcessor	myProcessor=new InputProcessor(){

		@Override
		public boolean keyDown(int inputKeyCode){

			// lastKeyCode is set before the block check, so key-capture code can still read keys
			// while game controls are blocked.
			lastKeyCode=inputKeyCode;
			
			if (blockControls==true || keyboardConfig==null){
				return false;
			}		
			
			// The arrow keys always set the UI direction flags, whatever they are bound to, and
			// this happens before the binding search.
			if (inputKeyCode==Keys.LEFT){	kbUILeft=true;	}
			if (inputKeyCode==Keys.RIGHT){	kbUIRight=true;	}
			if (inputKeyCode==Keys.UP){		kbUIUp=true;	}
			if (inputKeyCode==Keys.DOWN){	kbUIDown=true;	}
			
			// Only the first binding whose code matches is pressed; binding Cancel also raises
			// backPressed, so the back query sees it.
			for (int k=0; k<boundKeys; k++){
				if (inputKeyCode==keyboardConfig[k]){
					isKeyboard();
					keyboardPressed[k]=true;
					if (k==kbCancel){
						backPressed=true;
					}
					return true;
				}
			}
			
			// BACK is reached only when no binding uses it, and it raises back on its own.
			if (inputKeyCode==Input.Keys.BACK){
				backPressed=true;
				return true;
			}
			return false;
		}

		@Override
		public boolean keyTyped(char character){
			// Every typed character is consumed, and it replaces any character that has not been
			// read yet.
			keyTyped=character;
			keyTypedNew=true;
			return true;
		}

		@Override
		public boolean keyUp(int inputKeyCode){
			// Clearing lastKeyCode comes before the block check, so releases are still seen while
			// controls are blocked.
			lastKeyCode=-1;
			lastKeyLocked=false;
			
			if (blockControls==true || keyboardConfig==null){	return false;	}
			
			if (inputKeyCode==Keys.LEFT){ 	kbUILeft=false;		kbUILeftLocked=false;	}
			if (inputKeyCode==Keys.RIGHT){	kbUIRight=false;	kbUIRightLocked=false;	}
			if (inputKeyCode==Keys.UP){ 	kbUIUp=false;		kbUIUpLocked=false;		}
			if (inputKeyCode==Keys.DOWN){	kbUIDown=false;		kbUIDownLocked=false;	}
			
			for (int k=0; k<boundKeys; k++) {
				if (inputKeyCode==keyboardConfig[k]) {
					keyboardPressed[k]=false;
					keyboardLocked[k]=false;
					if (k==kbCancel) {
						backPressed=false;
						backLocked=false;
					}
					return true;
				}
			}
			if (inputKeyCode==Input.Keys.BACK) {
				backPressed=false;
				backLocked=false;
				return true;
			}
			return false;
		}

		@Override
		public boolean mouseMoved(int screenX, int screenY) {
			isMouse();
			// Cursor catching is applied again on every mouse move, so a change to catchCursor
			// takes effect the next time the mouse moves.
			Gdx.input.setCursorCatched(catchCursor);
			
			hideMouse=999;
			processMouse(screenX,screenY);
			return false;
		}

		@Override
		public boolean scrolled(float amountX, float amountY) {
			isMouse();
			scrollWheelUp=false;
			scrollWheelDown=false;			
			
			if (amountY<0) {
				scrollWheelUp=true;
			} else if (amountY>0) {
				scrollWheelDown=true;
			}
			return false;
		}

		@Override
		public boolean touchDown(int touchX, int touchY, int pointer, int button){

			// On desktop a touch is a mouse click; on other platforms pointers 0..4 are stored as
			// raw screen touches.
			if (isDesktop) {
				isMouse();
				if (button==Buttons.LEFT) { 	mbLeft=true;	}
				if (button==Buttons.RIGHT) { 	mbRight=true;	}
				if (button==Buttons.MIDDLE) { 	mbMid=true;		}
				
				hideMouse=999;
				processMouse(touchX,touchY);

			} else {
				isTouchscreen();
				if (pointer<5) {
					// On iOS before 8 the rotation decides the result: at 90 the stored y becomes
					// fullScreenHeight minus x, at 270 the stored x becomes fullScreenWidth minus
					// y, and for other rotations x and y are kept.
					if (IS_IOSPRE8) {
						// button down.
						int rotation = Gdx.input.getRotation();
						//iOS 7
						if (rotation == 90) {
							touchX = ((Render.fullScreenHeight)-touchX);
						} else if (rotation == 270) {
							touchY = ((Render.fullScreenWidth)-touchY);
						} else {
							int temp = touchX;
							touchX = touchY;
							touchY = temp;
						}
					} else {
						//if In iOS 8+ or Android the touch coordinates don't need to be rotated.
						int temp = touchX;
						touchX = touchY;
						touchY = temp;

	
					}
					// The stores are crosswise to the swap above, so outside iOS before 8
					// screenTouchX/Y end up equal to the incoming x and y.
					screenTouchX[pointer]=touchY;
					screenTouchY[pointer]=touchX;
				}
			}
			return false;
		}

		@Override
		public boolean touchDragged(int touchX, int touchY, int pointer){
			if (isDesktop) {
				isMouse();
				hideMouse=999;
				processMouse(touchX,touchY);
			} else {
				isTouchscreen();
				if (pointer<5) {
					if (IS_IOSPRE8) {
						// iOS 7
						int rotation = Gdx.input.getRotation();
						if (rotation == 90) {
							touchX = ((Render.fullScreenHeight)-touchX);
						} else if (rotation == 270) {
							touchY = ((Render.fullScreenWidth)-touchY);
						} else {
							int temp = touchX;
							touchX = touchY;
							touchY = temp;
						}
					} else {
						// Android or iOS 8+
						int temp = touchX;
						touchX = touchY;
						touchY = temp;
					}
					screenTouchX[pointer]=touchY;
					screenTouchY[pointer]=touchX;
				}
			}
			return false;
		}

		@Override
		public boolean touchUp(int touchX, int touchY, int pointer, int button){
			// On desktop a release clears the button and its lock; on other platforms it frees the
			// pointer slot and resets the converted primary touch.
			if (isDesktop) {
				hideMouse=999;
				if (button==Buttons.LEFT) { 	mbLeft=false;	mbLeftLocked=false;		}
				if (button==Buttons.RIGHT) { 	mbRight=false;	mbRightLocked=false;	}
				if (button==Buttons.MIDDLE) { 	mbMid=false;	mbMidLocked=false;		}

			} else {
				// button up.
				if (pointer<5) {
					screenTouchX[pointer]=-1;
					screenTouchY[pointer]=-1;
				}
				// The class fields are written through GameInput because the parameters hide them.
				GameInput.touchX=-1;
				GameInput.touchY=-1;
				touchReleased=true;
			}
			return false;
		}

	};

	
	/**
	 * Takes a window position, stores it, and converts it to render coordinates in cursorX/Y.
	 */
	private static final void processMouse(int touchX, int touchY) {
		
		// With a caught cursor the position is clamped into the 1..size-2 range, so it is always
		// accepted below.
		if (Gdx.input.isCursorCatched()) {
			if (touchX<1) { touchX=1;	}
			if (touchY<1) { touchY=1;	}
			if (touchX > Render.fullScreenWidth-2) 	{ touchX=Render.fullScreenWidth-2; 	}
			if (touchY > Render.fullScreenHeight-2) { touchY=Render.fullScreenHeight-2;	}
		}
		// A free cursor in the outer one-pixel border, or outside the window, is ignored and the
		// last position is kept.
		if (touchX<1 ||  touchY<1 || touchX>Render.fullScreenWidth-2 || touchY>Render.fullScreenHeight-2) {	return;	}
		
		cursorXOrig = touchX;
		cursorYOrig = touchY;

		convertMouseToScreenCoords();
		
		if (cursorX<1) { cursorX=1;	}
		if (cursorY<1) { cursorY=1;	}
	}
	
	
	public static final void convertMouseToScreenCoords() {
		// The percentage steps reduce to render size times window position over window size, minus
		// 4: with a window 1920 wide and a render width of 480, x=960 gives 4.8*50=240, and the
		// stored x is 236.
		cursorX=(int)(Render.width/100f*(100f/Render.fullScreenWidth*cursorXOrig))-4;
		cursorY=(int)(Render.height/100f*(100f/Render.fullScreenHeight*cursorYOrig))-4;
	}

	
	/**
	 * Uses the same scaling as the mouse, without the -4; touchX/Y follow pointer 0.
	 */
	public static final void convertTouchToScreenCoords(){
		// convert device touch coordinates to render coordinates.
		touchX=Render.width/100f*(100f/Render.fullScreenWidth*screenTouchX[0]);
		touchY=Render.height/100f*(100f/Render.fullScreenHeight*screenTouchY[0]);

		// All six entries are converted, so a lifted pointer stored as -1 comes out as a small
		// negative value, not -1.
		for (int pointer=0; pointer<screenTouchX.length; pointer++){
			mTouchX[pointer]=(int)(Render.width/100f*(100f/Render.fullScreenWidth*screenTouchX[pointer]));
			mTouchY[pointer]=(int)(Render.height/100f*(100f/Render.fullScreenHeight*screenTouchY[pointer]));
		}
	}
	
	/**
	 * Returns the slot whose mapped pad has the given hashCode, or -1 when there is none.
	 */
	private static final int findHashpad(int hashcode) {
		for (int k = 0; k < gamepads.length; k++) {
			if (gamepads[k]!=null && gamepads[k].mapping!=null && gamepads[k].hashcode == hashcode) {
				// The first registered pad to send an event is moved into slot 0, together with
				// its button and axis code rows; slot 0 is returned and the move never happens
				// again.
				if (!firstDeviceSet) {

					if (k != 0) {
						Gamepad swap = gamepads[0];
						gamepads[0]=gamepads[k];
						gamepads[k]=swap;
						// each pad takes its own button and axis codes along to its new slot
						int[] swapConfig = gamepadConfig[0];
						gamepadConfig[0]=gamepadConfig[k];
						gamepadConfig[k]=swapConfig;
						swapConfig = gamepadAxisConfig[0];
						gamepadAxisConfig[0]=gamepadAxisConfig[k];
						gamepadAxisConfig[k]=swapConfig;
					}
					firstDeviceSet=true;
					return 0;
				}
				// matching hash
				return k;
			}
		}
		return -1;
	}
	
	/**
	 * ignoreEdge=true reports only a press that no locking query has used yet; lockInput=true
	 * marks the press as used. Called each frame with (true, true), a held key fires once and
	 * fires again only after keyUp clears the lock.
	 */
	public static final boolean	anyLeftPressed(boolean ignoreEdge, boolean lockInput){
		// The arrow-key UI flag is checked first; a locking hit also locks the bound Left key, so
		// the same physical press cannot fire twice through the binding.
		if (kbUILeft==true && (!kbUILeftLocked || !ignoreEdge)) {
			if (lockInput) {	kbUILeftLocked=true;	keyboardLocked[kbLeft]=true;	}
			return true;			
		} else {
			if (keyboardPressed[kbLeft]==true && !(keyboardLocked[kbLeft] && ignoreEdge)) {
				if (lockInput) {	kbUILeftLocked=true;	keyboardLocked[kbLeft]=true;	}
				return true;
			}
		}

		// Each pad slot is checked in turn, d-pad first and then the left stick past -80 of about
		// 128.
		for (int q=0; q<gamepads.length; q++) {
			if (gamepads[q].buttonPressed[gpLeft]==true && !(gamepads[q].buttonLocked[gpLeft] && ignoreEdge)) {
				if (lockInput) {	gamepads[q].buttonLocked[gpLeft]=true;	}
				return true;
			}
			// A stick lock is shared by both directions of its axis, and it is released only
			// inside the dead zone.
			if (gamepads[q].axis[gpAxisX1]<-80 && !(gamepads[q].axisLocked[gpAxisX1] && ignoreEdge)) {
				if (lockInput) {	gamepads[q].axisLocked[gpAxisX1]=true;	}
				return true;
			}
		}
		return false;
	}
	
	
	public static final boolean	anyRightPressed(boolean ignoreEdge, boolean lockInput){
		if (kbUIRight==true && (!kbUIRightLocked || !ignoreEdge)) {
			if (lockInput) {	kbUIRightLocked=true;	keyboardLocked[kbRight]=true;	}
			return true;			
		} else {
			if (keyboardPressed[kbRight]==true && !(keyboardLocked[kbRight] && ignoreEdge)) {
				if (lockInput) {	kbUIRightLocked=true;	keyboardLocked[kbRight]=true;	}
				return true;
			}
		}

		for (int q=0; q<gamepads.length; q++) {
			if (gamepads[q].buttonPressed[gpRight]==true && !(gamepads[q].buttonLocked[gpRight] && ignoreEdge)) {
				if (lockInput) {	gamepads[q].buttonLocked[gpRight]=true;	}
				return true;
			}
			if (gamepads[q].axis[gpAxisX1]>80 && !(gamepads[q].axisLocked[gpAxisX1] && ignoreEdge)) {
				if (lockInput) {	gamepads[q].axisLocked[gpAxisX1]=true;	}
				return true;
			}
		}
		return false;
	}
	
	public static final boolean	anyUpPressed(boolean ignoreEdge, boolean lockInput){
		if (kbUIUp==true && (!kbUIUpLocked || !ignoreEdge)) {
			if (lockInput) {	kbUIUpLocked=true;	keyboardLocked[kbUp]=true;	}
			return true;			
		} else {
			if (keyboardPressed[kbUp]==true && !(keyboardLocked[kbUp] && ignoreEdge)) {
				if (lockInput) {	kbUIUpLocked=true;	keyboardLocked[kbUp]=true;	}
				return true;
			}
		}

		for (int q=0; q<gamepads.length; q++) {
			if (gamepads[q].buttonPressed[gpUp]==true && !(gamepads[q].buttonLocked[gpUp] && ignoreEdge)) {
				if (lockInput) {	gamepads[q].buttonLocked[gpUp]=true;	}
				return true;
			}
			if (gamepads[q].axis[gpAxisY1]<-80 && !(gamepads[q].axisLocked[gpAxisY1] && ignoreEdge)) {
				if (lockInput) {	gamepads[q].axisLocked[gpAxisY1]=true;	}
				return true;
			}
		}
		return false;
	}
	
	public static final boolean	anyDownPressed(boolean ignoreEdge, boolean lockInput){
		if (kbUIDown==true && (!kbUIDownLocked || !ignoreEdge)) {
			if (lockInput) {	kbUIDownLocked=true;	keyboardLocked[kbDown]=true;	}
			return true;			
		} else {
			if (keyboardPressed[kbDown]==true && !(keyboardLocked[kbDown] && ignoreEdge)) {
				if (lockInput) {	kbUIDownLocked=true;	keyboardLocked[kbDown]=true;	}
				return true;
			}
		}

		for (int q=0; q<gamepads.length; q++) {
			if (gamepads[q].buttonPressed[gpDown]==true && !(gamepads[q].buttonLocked[gpDown] && ignoreEdge)) {
				if (lockInput) {	gamepads[q].buttonLocked[gpDown]=true;	}
				return true;
			}
			if (gamepads[q].axis[gpAxisY1]>80 && !(gamepads[q].axisLocked[gpAxisY1] && ignoreEdge)) {
				if (lockInput) {	gamepads[q].axisLocked[gpAxisY1]=true;	}
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks the UI select flag, the bound Action key, the left mouse button and then button A on
	 * each pad; the first one that is pressed and passes the edge test wins.
	 */
	public static final boolean	anyButtonX(boolean ignoreEdge, boolean lockInput){
		if (kbUISelect==true && (!kbUISelectLocked || !ignoreEdge)) {
			if (lockInput) {	kbUISelectLocked=true;	}
			return true;			
		} else {
			if (keyboardPressed[kbAction]==true && !(keyboardLocked[kbAction] && ignoreEdge)) {
				if (lockInput) {	keyboardLocked[kbAction]=true;	}
				return true;
			}
		}

		if (mbLeft==true && (!mbLeftLocked || !ignoreEdge)) {
			if (lockInput) {	mbLeftLocked=true;	}
			return true;
		}

		for (int q=0; q<gamepads.length; q++) {
			if (gamepads[q].buttonPressed[gpButtonA]==true && !(gamepads[q].buttonLocked[gpButtonA] && ignoreEdge)) {
				if (lockInput) {	gamepads[q].buttonLocked[gpButtonA]=true;	}
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Back comes from backPressed (the Cancel key or BACK) or from button B on either pad.
	 */
	public static final boolean	anyBackPressed(boolean ignoreEdge, boolean lockInput){
		if (backPressed==true && (!backLocked || !ignoreEdge)) {
			if (lockInput) {	backLocked=true;	}
			return true;			
		} 

		for (int q=0; q<gamepads.length; q++) {
			if (gamepads[q].buttonPressed[gpButtonB]==true && !(gamepads[q].buttonLocked[gpButtonB] && ignoreEdge)) {
				if (lockInput) {	gamepads[q].buttonLocked[gpButtonB]=true;	}
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Clears every keyboard binding and the arrow UI flags, but leaves the select and cancel UI
	 * flags, the mouse and the gamepads as they are.
	 */
	public static final void resetKeypressed() {
		for (int k=0; k<keyboardPressed.length; k++){
			keyboardPressed[k]=false;
			keyboardLocked[k]=false;
		}
		kbUILeft=false;
		kbUIRight=false;
		kbUIUp=false;
		kbUIDown=false;

	}
	
	/**
	 * Rebinds the buttons and sticks of one slot from its mapping, always in the same order, so
	 * every pad gets the same binding indices.
	 */
	public static final void getMapping(int which, boolean ignoreListener){
		// Restarting the shared counters keeps the indices stable, so the gp* fields hold the same
		// values after any pad is remapped.
		boundButtons=0; //reset iteration
		boundAxis=0; //reset iteration
		gpButtonA=bindGamepadButton(which, "Action", gamepads[which].mapping.BUTTON_A);
		gpButtonB=bindGamepadButton(which, "Escape", gamepads[which].mapping.BUTTON_B);
		gpButtonX=bindGamepadButton(which, "jump", gamepads[which].mapping.BUTTON_X);
		gpButtonY=bindGamepadButton(which, "options", gamepads[which].mapping.BUTTON_Y);
		gpDown=bindGamepadButton(which, "dpad-down", gamepads[which].mapping.BUTTON_DPAD_DOWN);
		gpRight=bindGamepadButton(which, "dpad-right", gamepads[which].mapping.BUTTON_DPAD_RIGHT);
		gpLeft=bindGamepadButton(which, "dpad-left", gamepads[which].mapping.BUTTON_DPAD_LEFT);
		gpUp=bindGamepadButton(which, "dpad-up", gamepads[which].mapping.BUTTON_DPAD_UP);
		
		gpAxisX1=bindGamepadAxis(which, "left stick-x",gamepads[which].mapping.AXIS_LX, gamepads[which].mapping.AXIS_LX );
		gpAxisY1=bindGamepadAxis(which, "left stick-y",gamepads[which].mapping.AXIS_LY, gamepads[which].mapping.AXIS_LY );
		
		gpAxisX2=bindGamepadAxis(which, "right stick-x", gamepads[which].mapping.AXIS_RX, gamepads[which].mapping.AXIS_RX );
		gpAxisY2=bindGamepadAxis(which, "right stick-y", gamepads[which].mapping.AXIS_RY, gamepads[which].mapping.AXIS_RY );
				
		
		// ignoreListener lets a caller remap a pad without notifying the listener.
		if (myGamepadListener!=null && ignoreListener==false) {
			myGamepadListener.onNewGamepadMapping();
		}
	}
	
	/**
	 * Releases and unlocks every button of slot 0 only.
	 */
	public static final void resetGamepad(){
		for (int b=0; b<gamepads[0].buttonLocked.length;b++) {
			gamepads[0].buttonPressed[b]=false;
			gamepads[0].buttonLocked[b]=false;
		}
	}
	
	public static final void setListener(GameInputGamepadListener listener){
		myGamepadListener=listener;
	}

	/**
	 * Returns the default when the pad's mapping has no labels, the button index as text when its
	 * code is negative, and otherwise the label stored under the raw button code.
	 */
	public static final String getVisualMapping(int pad, int button, String defaultString) {
		if (gamepads[pad].mapping.visualKeyMapping == null) {
			return defaultString;
		}
		if (gamepadConfig[pad][button]<0) {
			return Integer.toString(button);
		} else {
			return gamepads[pad].mapping.visualKeyMapping[gamepadConfig[pad][button]];
		}
	}
}
