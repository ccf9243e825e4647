/*
 * Drives the touch setup screen, reached from the start screen through settings by taps at game
 * pixels. Dragging a button moves it, back returns to settings, and leaving saves the positions.
 * The size button cycles dpadScale, and reset puts the buttons back. Each tap and drag spreads its
 * down, move and up over separate frames so the screen sees each step.
 */
package com.galsaria.meganoid2;

import com.badlogic.gdx.Gdx;
import com.galsaria.controller.GameInput;
import com.galsaria.utils.ArcadeCanvas;
import org.junit.Test;

import static com.galsaria.meganoid2.GameHarness.windowX;
import static com.galsaria.meganoid2.GameHarness.windowY;
import static org.junit.Assert.assertEquals;

public class TouchSetupTest {
	/**
	 * One finger down at game pixel (x, y) for a frame, then lifted, as a touchscreen reports it.
	 */
	static void tap(GameHarness h, int x, int y) {
		GameInput.myProcessor.touchDown(windowX(x), windowY(y), 0, 0);
		h.frame();
		GameInput.myProcessor.touchUp(windowX(x), windowY(y), 0, 0);
		h.frame();
	}

	static void drag(GameHarness h, int x, int y, int toX, int toY) {
		GameInput.myProcessor.touchDown(windowX(x), windowY(y), 0, 0);
		h.frame();
		GameInput.myProcessor.touchDragged(windowX(toX), windowY(toY), 0);
		h.frame();
		GameInput.myProcessor.touchUp(windowX(toX), windowY(toY), 0, 0);
		h.frame();
	}

	/**
	 * On a touchscreen: "options" on the start screen, then "Touch setup" in the settings.
	 */
	static GameHarness openTouchSetup() {
		GameHarness h = GameHarness.start().toStartScreen();
		GameInput.isDesktop = false;
		// Finger 0 is lifted so the first tap starts from no touch.
		GameInput.myProcessor.touchUp(0, 0, 0, 0);
		tap(h, 265, 150);
		assertEquals(myCanvas.INSETTINGS, ArcadeCanvas.GameState);
		tap(h, 100, 76);
		assertEquals(myCanvas.INTOUCHSETUP, ArcadeCanvas.GameState);
		return h;
	}

	@Test
	public void draggingAButtonMovesItAndBackSavesIt() {
		GameHarness h = openTouchSetup();
		// Dragging from (30, 130) to (100, 100) moves stickX[0] from 20 to 90, the 70 pixels of
		// the drag.
		drag(h, 30, 130, 100, 100);
		assertEquals(90, myCanvas.activePlayer.stickX[0]);
		assertEquals(92, myCanvas.activePlayer.stickY[0]);
		assertEquals(70, myCanvas.activePlayer.stickX[1]);
		// (30, 16) goes back to settings, and (250, 140) then leaves to the menu, which saves
		// stickx0.
		tap(h, 30, 16);
		assertEquals(myCanvas.INSETTINGS, ArcadeCanvas.GameState);
		tap(h, 250, 140);
		assertEquals(ArcadeCanvas.INMENU, ArcadeCanvas.GameState);
		assertEquals(90, Gdx.app.getPreferences(myCanvas.PROFILEID).getInteger("stickx0", -1));
	}

	@Test
	public void sizeCyclesAndSetsTheGripAndResetPutsTheButtonsBack() {
		GameHarness h = openTouchSetup();
		tap(h, 60, 84);
		assertEquals(2, myCanvas.activePlayer.dpadScale);
		tap(h, 60, 84);
		assertEquals(0, myCanvas.activePlayer.dpadScale);
		// At size 0 a drag from (50, 130) misses stick 0, which stays at 20.
		drag(h, 50, 130, 100, 100);
		assertEquals(20, myCanvas.activePlayer.stickX[0]);
		// Stick 2 is moved by hand so that reset at (220, 16) visibly returns it to (228, 112).
		myCanvas.activePlayer.stickX[2] = 150;
		tap(h, 220, 16);
		assertEquals(228, myCanvas.activePlayer.stickX[2]);
		assertEquals(112, myCanvas.activePlayer.stickY[2]);
	}
}
