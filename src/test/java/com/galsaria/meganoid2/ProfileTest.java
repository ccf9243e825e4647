/*
 * Checks that PlayerProfile is saved to and loaded from the Preferences store named by
 * myCanvas.PROFILEID. It confirms that the game's first frame reads values written there. A full
 * round trip must restore every field under its key, and a reset must empty the store so the next
 * load falls back to defaults. Some settings are static on PlayerProfile and others belong to the
 * instance. The round trip therefore overwrites the statics before loading and reads instance
 * fields from a second profile.
 */
package com.galsaria.meganoid2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.galsaria.utils.Audio;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ProfileTest {
	static Preferences store() {
		// Opens the store under the same profile id the game saves and loads with.
		return Gdx.app.getPreferences(myCanvas.PROFILEID);
	}

	@Test
	public void startLoadsTheStoredProfileAndTheMenuSavesIt() {
		GameHarness h = GameHarness.start("nocontroller");
		// The values are flushed before the first frame so they are already in place when the game
		// loads its profile on that frame.
		store().putInteger("musicvolume", 9).putInteger("maxworldunlocked", 12).flush();
		h.frame();
		assertEquals(9, Audio.MusicVolume);
		assertEquals(12, myCanvas.activePlayer.maxWorldUnlocked);
		// No windowed mode was stored, so loading writes 2 into the store straight away.
		assertEquals("missing windowed mode stored at once", 2, store().getInteger("storedWindowedModeID", -1));
		myCanvas.activePlayer.timeUnlocked[4] = true;
		// The way to the start screen passes the menu, which saves the profile; timeUnlocked[4],
		// set just above, must then appear as timeunlocked4.
		h.toStartScreen();
		assertTrue(store().getBoolean("timeunlocked4", false));
	}

	@Test
	public void everyFieldSavedIsReadBackUnderItsKey() {
		GameHarness.start("nocontroller").frame();
		PlayerProfile p = new PlayerProfile();
		// Every static is set away from its default so that a field which is not saved, or not
		// read back, makes an assert fail.
		PlayerProfile.useMusic = false;
		PlayerProfile.useSFX = false;
		PlayerProfile.useFullscreen = true;
		PlayerProfile.storedWindowedModeID = 5;
		PlayerProfile.musicVolume = 8;
		PlayerProfile.soundVolume = 2;
		PlayerProfile.showHints = 0;
		p.personalBest = 321;
		p.playTime = 654;
		p.haveShownController = true;
		p.maxWorldUnlocked = 77;
		p.eggLastDay = 11;
		p.gamepadDeadzone = 9;
		p.touchSense = 3;
		p.dpadScale = 2;
		// The j % 3 and j % 5 patterns differ per array (index 3 is true for time and false for
		// treasure), so swapped keys are caught.
		for (int j = 0; j < 200; j++) {
			p.timeUnlocked[j] = j % 3 == 0;
			p.diamondUnlocked[j] = j % 5 == 0;
		}
		// One loop covers arrays of four lengths: 6 stick positions, 8 eggs, 12 buttons per pad
		// and 16 keys.
		for (int j = 0; j < 16; j++) {
			if (j < 6) {
				p.stickX[j] = 10 + j;
				p.stickY[j] = 20 + j;
			}
			if (j < 8) {
				p.eggsFound[j] = j % 2 == 1;
			}
			if (j < 12) {
				p.controller1[j] = 30 + j;
				p.controller2[j] = 50 + j;
			}
			p.keyboardSettings[j] = 70 + j;
		}
		p.saveSettings(myCanvas.PROFILEID);
		// The statics are overwritten after saving, so the asserts below can pass only if
		// loadSettings reads them back.
		PlayerProfile.useMusic = true;
		PlayerProfile.useSFX = true;
		PlayerProfile.useFullscreen = false;
		PlayerProfile.storedWindowedModeID = PlayerProfile.musicVolume = PlayerProfile.soundVolume = PlayerProfile.showHints = -5;

		// A new profile is used so that instance values can only come from the store.
		PlayerProfile q = new PlayerProfile();
		q.loadSettings(myCanvas.PROFILEID);
		assertFalse(PlayerProfile.useMusic);
		assertFalse(PlayerProfile.useSFX);
		assertTrue(PlayerProfile.useFullscreen);
		assertEquals(5, PlayerProfile.storedWindowedModeID);
		assertEquals(8, PlayerProfile.musicVolume);
		assertEquals(2, PlayerProfile.soundVolume);
		assertEquals(0, PlayerProfile.showHints);
		assertEquals(321, q.personalBest);
		assertEquals(654, q.playTime);
		assertTrue(q.haveShownController);
		assertEquals(77, q.maxWorldUnlocked);
		assertEquals(11, q.eggLastDay);
		assertEquals(9, q.gamepadDeadzone);
		assertEquals(3, q.touchSense);
		assertEquals(2, q.dpadScale);
		for (int j = 0; j < 200; j++) {
			assertEquals("time " + j, p.timeUnlocked[j], q.timeUnlocked[j]);
			assertEquals("treasure " + j, p.diamondUnlocked[j], q.diamondUnlocked[j]);
		}
		for (int j = 0; j < 16; j++) {
			if (j < 6) {
				assertEquals("stick " + j, 10 + j, q.stickX[j]);
				assertEquals("stick " + j, 20 + j, q.stickY[j]);
			}
			if (j < 8) {
				assertEquals("egg " + j, j % 2 == 1, q.eggsFound[j]);
			}
			if (j < 12) {
				assertEquals("pad 1 button " + j, 30 + j, q.controller1[j]);
				assertEquals("pad 2 button " + j, 50 + j, q.controller2[j]);
			}
			assertEquals("key " + j, 70 + j, q.keyboardSettings[j]);
		}
	}

	@Test
	public void resetEmptiesTheStoreAndLoadFallsBackToDefaults() {
		GameHarness.start("nocontroller").frame();
		PlayerProfile p = myCanvas.activePlayer;
		p.maxWorldUnlocked = 40;
		p.saveSettings(myCanvas.PROFILEID);
		// Reset empties the store but leaves the fields in memory alone.
		p.resetSettings(myCanvas.PROFILEID);
		assertFalse(store().contains("maxworldunlocked"));
		assertEquals("fields kept until the next load", 40, p.maxWorldUnlocked);

		// Only controller10 (pad 1, index 0) and a negative touchsense are stored. Everything else
		// loads its default: world 0, music 3, sound 7, windowed mode -1, -999 for an unstored pad
		// 1 button, and pad 2 taking pad 1's stored 6.
		store().putInteger("controller10", 6).putInteger("touchsense", -2).flush();
		p.loadSettings(myCanvas.PROFILEID);
		assertEquals(0, p.maxWorldUnlocked);
		assertEquals(3, PlayerProfile.musicVolume);
		assertEquals(7, PlayerProfile.soundVolume);
		assertEquals(-1, PlayerProfile.storedWindowedModeID);
		assertEquals(-999, p.controller1[1]);
		assertEquals("second pad copies an unstored entry of the first", 6, p.controller2[0]);
		assertEquals("negative sense replaced", 1, p.touchSense);
	}
}
