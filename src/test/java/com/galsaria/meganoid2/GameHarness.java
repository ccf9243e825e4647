package com.galsaria.meganoid2;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.ControllerManager;
import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.controllers.PovDirection;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.galsaria.controller.GameInput;
import com.galsaria.utils.ArcadeCanvas;
import com.galsaria.utils.GUI;
import com.galsaria.utils.Render;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/**
 * Runs the game the way the desktop start does, on libGDX's headless backend: GL is a stand-in
 * that reports shaders compiled and frame buffers complete, the window is 1080x720, and keys go
 * through GameInput.myProcessor.
 */
public class GameHarness {
	public static final Set<Integer> keysHeld = new HashSet<Integer>();
	public static final Array<Controller> pads = new Array<Controller>();
	public static boolean fullscreen;
	public static boolean exitCalled;
	public static int windowWidth = 1080, windowHeight = 720;
	static HeadlessApplication app;

	public myCanvas game;
	public final List<Float> drawAlphas = new ArrayList<Float>();
	public final List<Texture> drawTextures = new ArrayList<Texture>();
	/**
	 * Of each recorded draw: x, y, width and height on the game's screen, and the source x and y.
	 */
	public final List<int[]> drawBoxes = new ArrayList<int[]>();

	/**
	 * Starts a new game with the given start words and a fresh profile, and records every sprite
	 * drawn from then on.
	 */
	public static GameHarness start(String... args) {
		setUp();
		Gdx.app.getPreferences(myCanvas.PROFILEID).clear();
		Gdx.app.getPreferences(myCanvas.PROFILEID).flush();
		ArcadeCanvas.argument_forceWindowed = false;
		ArcadeCanvas.argument_noController = false;
		ArcadeCanvas.argument_hasConsole = false;
		GameInput.ARGUMENT_NOCONTROLLERS = false;
		GameInput.controllersFound = 0;
		keysHeld.clear();
		pads.clear();
		fullscreen = false;
		exitCalled = false;
		// the window, pointer, menu row and input locks of a fresh run: the game keeps those of an
		// earlier test, and a pointer left resting over a menu keeps hovering its rows
		windowWidth = 1080;
		windowHeight = 720;
		ArcadeCanvas.isFullScreen = false;
		resetCursor();
		GUI.menuSelectedItem = 0;
		GameInput.backLocked = false;
		GameInput.mbLeftLocked = false;
		GameHarness h = new GameHarness();
		h.game = DesktopLauncher.createGame(args);
		h.game.create();
		h.recordDraws();
		return h;
	}

	/**
	 * Renders until one logic update has run: ArcadeCanvas runs one only once the frame before
	 * ended 16 ms after the last one started.
	 */
	public void frame() {
		int ticks = ArcadeCanvas.worldTicks;
		game.render();
		while (ticks == ArcadeCanvas.worldTicks) {
			try {
				Thread.sleep(4);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			game.render();
		}
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			frame();
		}
	}

	public void until(String what, int maxFrames, BooleanSupplier done) {
		for (int i = 0; i < maxFrames && !done.getAsBoolean(); i++) {
			frame();
		}
		assertTrue(what, done.getAsBoolean());
	}

	/**
	 * Runs frames until the start screen (GameState 4) is up.
	 */
	public GameHarness toStartScreen() {
		until("start screen", 400, () -> ArcadeCanvas.GameState == ArcadeCanvas.INMENU);
		return this;
	}

	/**
	 * From a new profile: the start screen, X, the intro of world 1, and into its level.
	 */
	public GameHarness toLevel() {
		toStartScreen();
		tap(Input.Keys.X);
		until("in the level", 400, () -> ArcadeCanvas.GameState == ArcadeCanvas.INGAME);
		return this;
	}

	/**
	 * In world 1, its map swapped for a corridor on rows 8-12, built the way the levels build
	 * theirs, with the player standing at column 3 of row 12.
	 */
	public GameHarness toRoom() {
		toLevel();
		myCanvas.destroyMap();
		myCanvas.myChizel.reinit();
		myCanvas.myChizel.cut(1, 8, 26, 5);
		myCanvas.myChizel.generate();
		myCanvas.myPlayer.init(3, 12, true);
		return this;
	}

	public void press(int key) {
		keysHeld.add(key);
		GameInput.myProcessor.keyDown(key);
	}

	public void release(int key) {
		keysHeld.remove(key);
		GameInput.myProcessor.keyUp(key);
	}

	/**
	 * Presses the key for one frame and releases it for the next.
	 */
	public void tap(int key) {
		press(key);
		frame();
		release(key);
		frame();
	}

	/**
	 * Window x of game pixel x in the 1080x720 window, which shows 4 window pixels per game pixel
	 * across: the middle of them.
	 */
	public static int windowX(int x) {
		return x * 4 + 2;
	}

	/**
	 * Window y of game pixel y in the 1080x720 window, which shows 4.5 window pixels per game pixel
	 * down.
	 */
	public static int windowY(int y) {
		return (int) (y * 4.5f) + 2;
	}

	/**
	 * Moves the mouse so that GameInput's cursor, which sits 4 game pixels up and left of the
	 * pointer, is at (x, y), and clicks the left button there: down for one frame, up for the next.
	 */
	public void click(int x, int y) {
		int wx = windowX(x + 4);
		int wy = windowY(y + 4);
		GameInput.myProcessor.mouseMoved(wx, wy);
		GameInput.myProcessor.touchDown(wx, wy, 0, Buttons.LEFT);
		frame();
		GameInput.myProcessor.touchUp(wx, wy, 0, Buttons.LEFT);
		frame();
	}

	/**
	 * GameInput's pointer as before any mouse event: its window position is private, so set by
	 * reflection.
	 */
	private static void resetCursor() {
		try {
			for (String n : new String[]{"cursorXOrig", "cursorYOrig"}) {
				Field f = GameInput.class.getDeclaredField(n);
				f.setAccessible(true);
				f.setFloat(null, -1);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * A pad as the controller manager reports it; events go to the listeners the game added.
	 */
	public static class Pad implements Controller {
		final String name;
		public final List<ControllerListener> listeners = new ArrayList<ControllerListener>();

		public Pad(String name) {
			this.name = name;
		}

		public boolean getButton(int code) {
			return false;
		}

		public float getAxis(int code) {
			return 0;
		}

		public PovDirection getPov(int code) {
			return PovDirection.center;
		}

		public boolean getSliderX(int code) {
			return false;
		}

		public boolean getSliderY(int code) {
			return false;
		}

		public Vector3 getAccelerometer(int code) {
			return Vector3.Zero;
		}

		public void setAccelerometerSensitivity(float s) {
		}

		public String getName() {
			return name;
		}

		public void addListener(ControllerListener l) {
			listeners.add(l);
		}

		public void removeListener(ControllerListener l) {
			listeners.remove(l);
		}

		public void button(int code, boolean down) {
			for (ControllerListener l : listeners) {
				if (down) {
					l.buttonDown(this, code);
				} else {
					l.buttonUp(this, code);
				}
			}
		}

		public void axis(int code, float value) {
			for (ControllerListener l : listeners) {
				l.axisMoved(this, code, value);
			}
		}

		public void pov(PovDirection d) {
			for (ControllerListener l : listeners) {
				l.povMoved(this, 0, d);
			}
		}

		/**
		 * Presses the button for one frame and releases it for the next.
		 */
		public void tap(GameHarness h, int code) {
			button(code, true);
			h.frame();
			button(code, false);
			h.frame();
		}
	}

	public void clearDraws() {
		drawTextures.clear();
		drawAlphas.clear();
		drawBoxes.clear();
	}

	/**
	 * The recorded draws of the texture, in order.
	 */
	public List<int[]> boxesOf(Texture t) {
		List<int[]> boxes = new ArrayList<int[]>();
		for (int i = 0; i < drawTextures.size(); i++) {
			if (drawTextures.get(i) == t) {
				boxes.add(drawBoxes.get(i));
			}
		}
		return boxes;
	}

	private void recordDraws() {
		Render.batch = new SpriteBatch(1200) {
			@Override
			public void draw(Texture texture, float x, float y, float w, float h, int srcX, int srcY, int srcW, int srcH, boolean flipX, boolean flipY) {
				drawTextures.add(texture);
				drawAlphas.add(getColor().a);
				drawBoxes.add(new int[]{(int) x, (int) y, (int) w, (int) h, srcX, srcY});
			}

			@Override
			public void draw(Texture texture, float x, float y, float ox, float oy, float w, float h, float sx, float sy, float rot, int srcX, int srcY, int srcW, int srcH, boolean flipX, boolean flipY) {
				drawTextures.add(texture);
				drawAlphas.add(getColor().a);
				drawBoxes.add(new int[]{(int) x, (int) y, (int) w, (int) h, srcX, srcY});
			}
		};
	}

	static synchronized void setUp() {
		if (app != null) {
			return;
		}
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.renderInterval = -1;
		// below the home folder, one per run, so that runs side by side keep their own profile
		config.preferencesDirectory = ".prefs-test/" + System.nanoTime() + "/";
		final java.io.File prefs = new java.io.File(System.getProperty("user.home"), config.preferencesDirectory);
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			for (java.io.File f : prefs.listFiles() == null ? new java.io.File[0] : prefs.listFiles()) {
				f.delete();
			}
			prefs.delete();
		}));
		final MockGraphics mockGraphics = new MockGraphics() {
			final DisplayMode desktop = new DisplayMode(1920, 1080, 60, 32) {
			};

			@Override
			public int getWidth() {
				return windowWidth;
			}

			@Override
			public int getHeight() {
				return windowHeight;
			}

			@Override
			public DisplayMode getDisplayMode() {
				return desktop;
			}

			@Override
			public DisplayMode[] getDisplayModes() {
				return new DisplayMode[]{desktop};
			}

			@Override
			public boolean setFullscreenMode(DisplayMode mode) {
				fullscreen = true;
				windowWidth = mode.width;
				windowHeight = mode.height;
				return true;
			}

			@Override
			public boolean setWindowedMode(int width, int height) {
				fullscreen = false;
				windowWidth = width;
				windowHeight = height;
				return true;
			}

			@Override
			public boolean isFullscreen() {
				return fullscreen;
			}
		};
		final MockInput mockInput = new MockInput() {
			@Override
			public boolean isKeyPressed(int key) {
				return keysHeld.contains(key);
			}
		};
		app = new HeadlessApplication(new ApplicationAdapter() {
		}, config) {
			@Override
			public void exit() {
				exitCalled = true;
			}

			@Override
			public Graphics getGraphics() {
				return mockGraphics;
			}

			@Override
			public Input getInput() {
				return mockInput;
			}
		};
		Gdx.graphics = mockGraphics;
		Gdx.input = mockInput;
		Gdx.gl = Gdx.gl20 = mockGL();
		try {
			Field f = Controllers.class.getDeclaredField("managers");
			f.setAccessible(true);
			@SuppressWarnings("unchecked")
			ObjectMap<Object, ControllerManager> managers = (ObjectMap<Object, ControllerManager>) f.get(null);
			managers.put(app, new ControllerManager() {
				final Array<ControllerListener> listeners = new Array<ControllerListener>();

				public Array<Controller> getControllers() {
					return pads;
				}

				public void addListener(ControllerListener l) {
					listeners.add(l);
				}

				public void removeListener(ControllerListener l) {
					listeners.removeValue(l, true);
				}

				public Array<ControllerListener> getListeners() {
					return listeners;
				}

				public void clearListeners() {
					listeners.clear();
				}
			});
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * GL that draws nothing: it hands out ids, reports every shader compiled, every program linked
	 * and every frame buffer complete, and answers zero otherwise.
	 */
	static GL20 mockGL() {
		final int[] ids = {1};
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, (proxy, m, a) -> {
			String n = m.getName();
			if ((n.equals("glGetShaderiv") && (Integer) a[1] == GL20.GL_COMPILE_STATUS)
					|| (n.equals("glGetProgramiv") && (Integer) a[1] == GL20.GL_LINK_STATUS)) {
				((IntBuffer) a[2]).put(0, 1);
			}
			if (n.equals("glGetIntegerv") && (Integer) a[0] == GL20.GL_MAX_TEXTURE_SIZE) {
				((IntBuffer) a[1]).put(0, 4096);
			}
			Class<?> r = m.getReturnType();
			if (n.equals("glCheckFramebufferStatus")) {
				return GL20.GL_FRAMEBUFFER_COMPLETE;
			}
			if (r == int.class) {
				return n.startsWith("glGen") || n.startsWith("glCreate") ? ids[0]++ : 0;
			}
			if (r == boolean.class) {
				return false;
			}
			if (r == String.class) {
				return "";
			}
			return null;
		});
	}
}
