/*
 * Drives Alt+Enter and the windowed start word against GameHarness' graphics, which record the
 * mode and window size the game asks for.
 */
package com.galsaria.meganoid2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.galsaria.utils.Render;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FullscreenTest {
	@Test
	public void altEnterTogglesFullscreenOncePerPress() {
		GameHarness h = GameHarness.start().toStartScreen();
		// Enter alone does not toggle; Alt together with Enter switches to the 1920x1080 display
		// mode.
		h.press(Keys.ENTER);
		h.frame();
		assertFalse(GameHarness.fullscreen);
		h.press(Keys.ALT_LEFT);
		h.frame();
		assertTrue(GameHarness.fullscreen);
		assertEquals(1920, GameHarness.windowWidth);
		h.game.resize(1920, 1080);
		assertEquals("1920 wide at a scale of 1080 / 160", 320, Render.width);
		// Both keys are still held, and there is no second toggle until Enter is released.
		h.frame();
		assertTrue(GameHarness.fullscreen);
		h.release(Keys.ENTER);
		h.frame();
		h.tap(Keys.ENTER);
		assertFalse(GameHarness.fullscreen);
		assertEquals(1080, GameHarness.windowWidth);
		assertEquals(720, GameHarness.windowHeight);
	}

	@Test
	public void windowedKeepsTheWindowAgainstAltEnterAndTheProfile() {
		GameHarness h = GameHarness.start();
		// Written after the game starts, and still applied on the way to the start screen.
		Gdx.app.getPreferences(myCanvas.PROFILEID).putBoolean("useFullscreen", true).putInteger("storedWindowedModeID", 10).flush();
		h.toStartScreen();
		assertTrue(GameHarness.fullscreen);
		// The same profile under the windowed word stays at 1080x720, and Alt+Enter leaves it
		// windowed.
		h = GameHarness.start("windowed");
		Gdx.app.getPreferences(myCanvas.PROFILEID).putBoolean("useFullscreen", true).putInteger("storedWindowedModeID", 10).flush();
		h.toStartScreen();
		assertFalse(GameHarness.fullscreen);
		assertEquals("Alt+Enter's window, not the fullscreen row's size", 1080, GameHarness.windowWidth);
		assertEquals(720, GameHarness.windowHeight);
		h.press(Keys.ALT_LEFT);
		h.tap(Keys.ENTER);
		assertFalse(GameHarness.fullscreen);
	}
}
