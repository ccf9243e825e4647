/*
 * Tests the keyboard setup screen reached from the start screen's settings. They check that a
 * picked key lands in `GameInput.keyboardConfig`, is copied to the profile and saved when leaving.
 * They also check that reset default puts the left key back, and that a held pick key, modifiers
 * and symbols are not taken as bindings. Mouse tests check that a held click opens the screen
 * without picking and that Back leaves.
 */
package com.galsaria.meganoid2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.galsaria.controller.GameInput;
import com.galsaria.utils.ArcadeCanvas;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class KeyboardSetupTest {
	/**
	 * Keyboard setup opened from the start screen's settings.
	 */
	static GameHarness openKeyboardSetup() {
		GameHarness h = GameHarness.start().toStartScreen();
		// O opens settings, and down then X opens the keyboard setup, as the assert checks.
		h.tap(Keys.O);
		h.tap(Keys.DOWN);
		h.tap(Keys.X);
		assertEquals(myCanvas.INCONTROLLERSETUPPC, ArcadeCanvas.GameState);
		return h;
	}

	@Test
	public void rebindingAKeyAndGoingBackSavesIt() {
		GameHarness h = openKeyboardSetup();
		// X picks the first row, which is left, and A becomes the new left key.
		h.tap(Keys.X);
		assertEquals(myCanvas.INCONTROLLERSETUPPCSET, ArcadeCanvas.GameState);
		h.tap(Keys.A);
		assertEquals(myCanvas.INCONTROLLERSETUPPC, ArcadeCanvas.GameState);
		assertEquals(Keys.A, GameInput.keyboardConfig[GameInput.kbLeft]);
		// Escape leaves for settings, and the saved key `kbSettings0` holds the left binding.
		h.tap(Keys.ESCAPE);
		assertEquals(myCanvas.INSETTINGS, ArcadeCanvas.GameState);
		assertEquals(Keys.A, Gdx.app.getPreferences(myCanvas.PROFILEID).getInteger("kbSettings0", -1));
	}

	@Test
	public void resetDefaultRestoresTheKeys() {
		GameHarness h = openKeyboardSetup();
		h.tap(Keys.X);
		h.tap(Keys.A);
		// Two steps down and one right reach reset default, and X puts `LEFT` back in both the
		// live table and the player's settings.
		h.tap(Keys.DOWN);
		h.tap(Keys.DOWN);
		h.tap(Keys.RIGHT);
		h.tap(Keys.X);
		assertEquals(Keys.LEFT, GameInput.keyboardConfig[GameInput.kbLeft]);
		assertEquals(Keys.LEFT, myCanvas.activePlayer.keyboardSettings[GameInput.kbLeft]);
	}

	@Test
	public void theHeldPickKeyModifiersAndSymbolsAreNotBound() {
		GameHarness h = openKeyboardSetup();
		// X is held through three frames after opening the setup; its release, Shift and comma
		// must all leave the screen waiting and left unchanged.
		h.press(Keys.X);
		h.frames(3);
		h.release(Keys.X);
		h.tap(Keys.SHIFT_LEFT);
		h.tap(Keys.COMMA);
		assertEquals(myCanvas.INCONTROLLERSETUPPCSET, ArcadeCanvas.GameState);
		assertEquals(Keys.LEFT, GameInput.keyboardConfig[GameInput.kbLeft]);
		// F1 is taken, so function keys are accepted.
		h.tap(Keys.F1);
		assertEquals(Keys.F1, GameInput.keyboardConfig[GameInput.kbLeft]);
	}

	@Test
	public void aClickHeldOnTheSettingsRowOpensTheSetupWithoutPickingAKey() {
		GameHarness h = GameHarness.start().toStartScreen();
		h.tap(Keys.O);
		h.frames(16);
		// The pointer and a held left click rest on the settings row at canvas point 74,65 for
		// three frames; the setup opens, but the state must not move on to key picking.
		int x = GameHarness.windowX(70 + 4), y = GameHarness.windowY(61 + 4);
		GameInput.myProcessor.mouseMoved(x, y);
		GameInput.myProcessor.touchDown(x, y, 0, Buttons.LEFT);
		h.frames(3);
		GameInput.myProcessor.touchUp(x, y, 0, Buttons.LEFT);
		assertEquals(myCanvas.INCONTROLLERSETUPPC, ArcadeCanvas.GameState);
	}

	@Test
	public void aClickOnBackLeavesForSettings() {
		GameHarness h = openKeyboardSetup();
		// The click at canvas point 250,140 hits Back.
		h.click(250, 140);
		assertEquals(myCanvas.INSETTINGS, ArcadeCanvas.GameState);
	}
}
