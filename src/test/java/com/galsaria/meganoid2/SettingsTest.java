/*
 * Drives the settings screen with keys and the mouse, and checks how it is drawn. Applying a
 * resolution sets the window and saves the choice. Back keeps volume changes but drops an
 * unapplied resolution, and settings opened from pause return to pause. The mode list stops at
 * both ends with fullscreen last, and a volume of zero switches music and sound off. Window size,
 * fullscreen and exit are read from fields GameHarness records; saved values are read from the
 * profile store.
 */
package com.galsaria.meganoid2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.galsaria.utils.ArcadeCanvas;
import com.galsaria.utils.Audio;
import com.galsaria.utils.GUI;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingsTest {
	/**
	 * A new game at the start screen.
	 */
	static GameHarness start() {
		return GameHarness.start().toStartScreen();
	}

	/**
	 * Fails at once if O did not open the settings.
	 */
	static GameHarness openSettings() {
		GameHarness h = start();
		h.tap(Keys.O);
		assertEquals(myCanvas.INSETTINGS, ArcadeCanvas.GameState);
		return h;
	}

	static Preferences prefs() {
		return Gdx.app.getPreferences(myCanvas.PROFILEID);
	}

	@Test
	public void applyingAResolutionSetsTheWindowAndSavesIt() {
		GameHarness h = openSettings();
		// Right steps from stored mode 2, 1080 wide, to mode 3, 1152 wide; X applies it, saves id
		// 3 and returns to the menu.
		h.tap(Keys.RIGHT);
		h.tap(Keys.X);
		assertEquals(1152, GameHarness.windowWidth);
		assertFalse(GameHarness.fullscreen);
		assertEquals(3, prefs().getInteger("storedWindowedModeID", -1));
		assertEquals(ArcadeCanvas.INMENU, ArcadeCanvas.GameState);
	}

	@Test
	public void backKeepsTheVolumesAndDropsAnUnappliedResolution() {
		GameHarness h = openSettings();
		// Right picks mode 3 without applying it. Two downs reach music, and left takes it from 3
		// to 2. One more down reaches sound, and left takes it from 7 to 6. Escape keeps both
		// volumes and restores mode 2.
		h.tap(Keys.RIGHT);
		h.tap(Keys.DOWN);
		h.tap(Keys.DOWN);
		h.tap(Keys.LEFT);
		h.tap(Keys.DOWN);
		h.tap(Keys.LEFT);
		h.tap(Keys.ESCAPE);
		assertEquals(ArcadeCanvas.INMENU, ArcadeCanvas.GameState);
		assertEquals(2, prefs().getInteger("musicvolume", -1));
		assertEquals(6, prefs().getInteger("soundvolume", -1));
		assertEquals(2, myCanvas.windowedModeID);
		assertEquals(1080, GameHarness.windowWidth);
	}

	@Test
	public void settingsOpenedFromPauseGoBackToPause() {
		GameHarness h = start();
		// X starts world 1, escape pauses, and down then X picks the pause menu's second entry.
		h.tap(Keys.X);
		h.until("level", 300, () -> ArcadeCanvas.GameState == ArcadeCanvas.INGAME);
		h.tap(Keys.ESCAPE);
		h.tap(Keys.DOWN);
		h.tap(Keys.X);
		assertEquals(myCanvas.INSETTINGS, ArcadeCanvas.GameState);
		h.tap(Keys.ESCAPE);
		assertEquals(myCanvas.INPAUSE, ArcadeCanvas.GameState);
		assertTrue(ArcadeCanvas.paused);
	}

	@Test
	public void onceOpenTheScreenIsDrawnAtFullAlpha() {
		GameHarness h = start();
		h.tap(Keys.O);
		// Opaque draws are counted during the opening frame and again 16 frames later; the open
		// screen must have more of them and no draw at alpha 0.
		int opening = fullAlphaDraws(h);
		h.frames(16);
		int open = fullAlphaDraws(h);
		assertTrue(opening + " then " + open, open > opening);
		assertFalse(h.drawAlphas.contains(0f));
	}

	private static int fullAlphaDraws(GameHarness h) {
		// Draws are cleared first so only this frame's draws count; drawAlphas and drawTextures
		// are read by the same index.
		h.clearDraws();
		h.frame();
		int n = 0;
		for (int i = 0; i < h.drawAlphas.size(); i++) {
			if (h.drawTextures.get(i) == GUI.guiImage && h.drawAlphas.get(i) == 1f) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void theLastResolutionIsFullscreenAndTheListStopsAtBothEnds() {
		GameHarness h = openSettings();
		// Three lefts from mode 2 reach 0 and the third is ignored; twelve rights run past the end
		// and stop at the last mode, which applies as fullscreen 1920 wide.
		for (int i = 0; i < 3; i++) {
			h.tap(Keys.LEFT);
		}
		assertEquals(0, myCanvas.windowedModeID);
		for (int i = 0; i < 12; i++) {
			h.tap(Keys.RIGHT);
		}
		assertEquals(myCanvas.windowedModes.length - 1, myCanvas.windowedModeID);
		h.tap(Keys.X);
		assertTrue(GameHarness.fullscreen);
		assertEquals(1920, GameHarness.windowWidth);
		assertTrue(prefs().getBoolean("useFullscreen", false));
	}

	@Test
	public void volumeZeroSwitchesMusicAndSoundOffAndStepsUpSwitchOn() {
		GameHarness h = openSettings();
		h.tap(Keys.DOWN);
		h.tap(Keys.DOWN);
		// Music at 3 reaches 0 after three lefts, and the fourth checks the floor; sound at 7
		// likewise takes eight lefts.
		for (int i = 0; i < 4; i++) {
			h.tap(Keys.LEFT);
		}
		h.tap(Keys.DOWN);
		for (int i = 0; i < 8; i++) {
			h.tap(Keys.LEFT);
		}
		assertFalse(Audio.useMusic);
		assertFalse(Audio.useSFX);
		assertEquals(0, Audio.MusicVolume);
		// One right brings sound back on at 1, and up then right does the same for music; both the
		// Audio flags and the profile flags must be set.
		h.tap(Keys.RIGHT);
		h.tap(Keys.UP);
		h.tap(Keys.RIGHT);
		assertTrue(Audio.useMusic && myCanvas.activePlayer.useMusic);
		assertTrue(Audio.useSFX && myCanvas.activePlayer.useSFX);
		h.tap(Keys.ESCAPE);
		assertTrue(prefs().getBoolean("usemusic", false));
		assertEquals(1, prefs().getInteger("soundvolume", -1));
	}

	@Test
	public void theMouseStepsTheResolutionAndClicksApply() {
		GameHarness h = openSettings();
		// The screen gets 16 frames to finish opening before (214, 52) steps the resolution to 3
		// and (30, 140) applies it.
		h.frames(16);
		h.click(214, 52);
		assertEquals(3, myCanvas.windowedModeID);
		h.click(30, 140);
		assertEquals(1152, GameHarness.windowWidth);
	}
}
