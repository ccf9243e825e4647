/*
 * Drives the gamepad setup screen with taps from a harness pad and checks the game state after
 * each step. It also checks the binding table `GameInput.gamepadConfig`, the active player's
 * stored layout and the saved preferences. Each test starts on the start screen with one pad
 * registered and the controllers set up again. The static pad list is emptied after each test so
 * later tests start without it.
 */
package com.galsaria.meganoid2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.galsaria.controller.GameInput;
import com.galsaria.meganoid2.GameHarness.Pad;
import com.galsaria.utils.ArcadeCanvas;
import com.galsaria.utils.GUI;
import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class GamepadSetupTest {
	/**
	 * A pad whose name no mapping claims, so it gets the generic codes on every system: A 0, B 1,
	 * X 2, Y 3, d-pad down 14.
	 */
	final Pad pad = new Pad("Test Pad");

	/**
	 * The start screen with the pad connected.
	 */
	GameHarness start() {
		GameHarness h = GameHarness.start().toStartScreen();
		// The pad is added after the start screen is reached, and `initControllers` is then called
		// so the pad is found now rather than by a later search.
		GameHarness.pads.add(pad);
		GameInput.initControllers();
		return h;
	}

	GameHarness openGamepadSetup() {
		GameHarness h = start();
		// From the start screen, Y, then d-pad down twice, then A, lead to the gamepad setup
		// screen, as the assert confirms.
		pad.tap(h, 3);
		pad.tap(h, 14);
		pad.tap(h, 14);
		pad.tap(h, 0);
		assertEquals(myCanvas.INGAMEPADSETUP, ArcadeCanvas.GameState);
		return h;
	}

	@After
	public void unplug() {
		// `pads` is static and shared by every test class that uses the harness.
		GameHarness.pads.clear();
	}

	@Test
	public void rebindingAButtonAndStoringTheLayoutSavesIt() {
		GameHarness h = openGamepadSetup();
		// A picks the first row, which is the A button's row, and X (code 2) becomes its binding,
		// so `gamepadConfig[0][gpButtonA]` turns from 0 to 2.
		pad.tap(h, 0);
		assertEquals(myCanvas.INGAMEPADSETUPSET, ArcadeCanvas.GameState);
		pad.tap(h, 2);
		assertEquals(myCanvas.INGAMEPADSETUP, ArcadeCanvas.GameState);
		assertEquals(2, GameInput.gamepadConfig[0][GameInput.gpButtonA]);
		// Stepping down once per bound button moves past the rows; X, now bound as A, then stores
		// the layout into the player's `controller1`.
		for (int i = 0; i < GameInput.boundButtons; i++) {
			pad.tap(h, 14);
		}
		pad.tap(h, 2);
		assertEquals(2, myCanvas.activePlayer.controller1[GameInput.gpButtonA]);
		// B leaves for settings, and the saved key `controller10` holds `controller1`'s A entry.
		pad.tap(h, 1);
		assertEquals(myCanvas.INSETTINGS, ArcadeCanvas.GameState);
		assertEquals(2, Gdx.app.getPreferences(myCanvas.PROFILEID).getInteger("controller10", -1));
	}

	@Test
	public void theStoredLayoutOutlivesThePadBeingFoundAgain() {
		start();
		// The stored layout is set directly, then the pad is found again; A takes the stored 2
		// while B keeps the generic 1.
		myCanvas.activePlayer.controller1[GameInput.gpButtonA] = 2;
		GameInput.initControllers();
		assertEquals(2, GameInput.gamepadConfig[0][GameInput.gpButtonA]);
		assertEquals(1, GameInput.gamepadConfig[0][GameInput.gpButtonB]);
	}

	@Test
	public void theHeldPickButtonIsNotBound() {
		GameHarness h = openGamepadSetup();
		// One step down reaches the B row; A is then held through three frames and released, and
		// that held press must not become the binding.
		pad.tap(h, 14);
		pad.listeners.get(0).buttonDown(pad, 0);
		h.frames(3);
		assertEquals(myCanvas.INGAMEPADSETUPSET, ArcadeCanvas.GameState);
		pad.listeners.get(0).buttonUp(pad, 0);
		assertEquals("the Escape row keeps B", 1, GameInput.gamepadConfig[0][GameInput.gpButtonB]);
		pad.tap(h, 0);
		// Only a fresh tap of A binds code 0 to the B row and returns to the list.
		assertEquals("a new press of A binds it", 0, GameInput.gamepadConfig[0][GameInput.gpButtonB]);
		assertEquals(myCanvas.INGAMEPADSETUP, ArcadeCanvas.GameState);
	}

	@Test
	public void aClickOnBackLeavesForSettingsAfterThePointerCrossedARow() {
		GameHarness h = openGamepadSetup();
		// The pointer moves over a row cell at canvas point 72,24 first, and the click at 250,140
		// on Back must still leave.
		GameInput.myProcessor.mouseMoved(GameHarness.windowX(64 + 8), GameHarness.windowY(16 + 8));
		h.frame();
		h.click(250, 140);
		assertEquals(myCanvas.INSETTINGS, ArcadeCanvas.GameState);
	}

	@Test
	public void rightAndLeftStepBetweenTheColumns() {
		GameHarness h = openGamepadSetup();
		assertEquals(0, GUI.menuSelectedItem);
		h.tap(Keys.RIGHT);
		// Right jumps to the top of the second column at `(boundButtons >> 1) + 1`; for example,
		// with 10 bound buttons that is item 6.
		assertEquals("top of the second column", (GameInput.boundButtons >> 1) + 1, GUI.menuSelectedItem);
		h.tap(Keys.LEFT);
		assertEquals(0, GUI.menuSelectedItem);
	}
}
