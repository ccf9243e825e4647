/*
 * Finishes a room by walking right over a treasure into an exit, then checks where the
 * level-complete screen's three choices lead. Right must save the marks and unlocked world and
 * move on, left must replay, and Escape must return to the menu. Finishing world 10 leads to the
 * intro of world 11.
 */
package com.galsaria.meganoid2;

import com.badlogic.gdx.Input.Keys;
import com.galsaria.utils.ArcadeCanvas;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LevelCompleteTest {
	/**
	 * Walks into an exit two tiles right of the player, with the treasure on the way.
	 */
	static GameHarness finish(int world) {
		GameHarness h = GameHarness.start().toRoom();
		myCanvas.world = world;
		// `maxWorldUnlocked` is raised to the chosen world so that finishing it can unlock the
		// next; the marks for world n are stored at index n - 1.
		myCanvas.activePlayer.maxWorldUnlocked = world;
		myCanvas.monsterAdd(Monster.mDIAMOND, 4, 12, 3, 0);
		myCanvas.monsterAdd(Monster.mEXIT, 6, 12, 3, 0);
		h.press(Keys.RIGHT);
		h.until("level complete", 200, () -> ArcadeCanvas.GameState == myCanvas.INLEVELCOMPLETE);
		h.release(Keys.RIGHT);
		// The choices are taken only after `menuState` passes 48, the point the wait label calls
		// marks shown.
		h.until("marks shown", 100, () -> myCanvas.menuState > 48);
		return h;
	}

	@Test
	public void marksAreSavedAndRightGoesToTheNextWorld() {
		GameHarness h = finish(3);
		h.tap(Keys.RIGHT);
		h.until("next world", 200, () -> ArcadeCanvas.GameState == ArcadeCanvas.INGAME);
		assertEquals(4, myCanvas.world);
		// A new profile is loaded from the saved preferences, so these asserts check what was
		// written, not the live profile.
		PlayerProfile saved = new PlayerProfile();
		saved.loadSettings(myCanvas.PROFILEID);
		// World 3's time and treasure marks sit at index 2, and world 4 is now unlocked.
		assertTrue(saved.timeUnlocked[2]);
		assertTrue(saved.diamondUnlocked[2]);
		assertEquals(4, saved.maxWorldUnlocked);
	}

	@Test
	public void leftReplaysAndEscapeGoesBackToTheMenu() {
		GameHarness h = finish(3);
		h.tap(Keys.LEFT);
		h.until("replay", 200, () -> ArcadeCanvas.GameState == ArcadeCanvas.INGAME);
		assertEquals(3, myCanvas.world);

		// `finish` starts a new harness, so the replay above does not carry into this run.
		h = finish(3);
		h.tap(Keys.ESCAPE);
		h.until("menu", 200, () -> ArcadeCanvas.GameState == ArcadeCanvas.INMENU);
	}

	@Test
	public void theTenthWorldLeadsToTheIntroOfTheNextBlock() {
		GameHarness h = finish(10);
		h.tap(Keys.RIGHT);
		h.until("intro", 200, () -> ArcadeCanvas.GameState == myCanvas.INANIMATION);
		assertEquals(11, myCanvas.world);
		// Going on from world 10 shows the intro, and world 11 has no time mark yet.
		assertFalse(myCanvas.activePlayer.timeUnlocked[10]);
	}
}
