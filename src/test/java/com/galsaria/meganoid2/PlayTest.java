/*
 * Plays the game end to end through GameHarness, reading and writing the static state of myCanvas
 * directly. It loads each of the 100 worlds and checks for an open start tile, one exit and one
 * treasure. It plays world 1 with key presses. In a room it watches the timer, a death and
 * restart, and the collecting of an egg.
 */
package com.galsaria.meganoid2;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Texture;
import com.galsaria.utils.ArcadeCanvas;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PlayTest {
	@Test
	public void everyWorldLoadsWithAnOpenStartOneExitAndOneTreasure() {
		GameHarness h = GameHarness.start().toStartScreen();
		for (int w = 1; w <= 100; w++) {
			myCanvas.world = w;
			h.game.loadWorldMap();
			Chizel map = myCanvas.myChizel;
			// A start tile of 0 counts as open, so the player does not begin inside a block.
			assertEquals("start of world " + w, 0, map.getTile(map.playerStartX, map.playerStartY));
			int exits = 0, treasures = 0;
			for (int a = 0; a < myCanvas.monsterCount; a++) {
				Monster m = myCanvas.monsterList[a];
				// Deleted slots are skipped because monsterList keeps them for reuse; only exits
				// of subType 0 are counted.
				if (!m.deleted && m.myType == Monster.mEXIT && m.subType == 0) {
					exits++;
				}
				if (!m.deleted && m.myType == Monster.mDIAMOND) {
					treasures++;
				}
			}
			assertEquals("exits of world " + w, 1, exits);
			assertEquals("treasures of world " + w, 1, treasures);
		}
	}

	@Test
	public void worldOneIsPlayedFromItsStartToItsExit() {
		GameHarness h = GameHarness.start().toLevel();
		h.press(Keys.RIGHT);
		// The loop stops as soon as the state leaves INGAME, so 400 frames is only a ceiling; if
		// the exit is never reached, the asserts below fail.
		for (int i = 0; i < 400 && ArcadeCanvas.GameState == ArcadeCanvas.INGAME; i++) {
			// hops over the blocks, then walks onto the exit
			if (i % 12 == 0 && myCanvas.myPlayer.x < 320) {
				// The jump is pressed on every 12th frame (0, 12, 24, …) while x is below 320.
				h.press(Keys.X);
			}
			h.frame();
			// X is released after each frame, so every jump is a fresh press rather than a held
			// key.
			h.release(Keys.X);
		}
		h.release(Keys.RIGHT);
		assertEquals(myCanvas.INLEVELCOMPLETE, ArcadeCanvas.GameState);
		assertFalse(myCanvas.myPlayer.hasDiedInGame);
		// World 1's time mark sits at index 0.
		assertTrue("in time", myCanvas.activePlayer.timeUnlocked[0]);
	}

	@Test
	public void timerCountsDownAndADeathRestartsTheLevel() {
		GameHarness h = GameHarness.start().toRoom();
		// The timer starts at 20, as the restart below shows, and one second later reads 19;
		// setDigits right-aligns 19 into the board as 0, 1, 9, so digit 2 is 9.
		h.until("a second", 120, () -> myCanvas.time == 19);
		assertEquals(9, myCanvas.timeboard[2]);

		// Managed textures are counted before the death so the restart can be checked against this
		// number.
		int textures = Texture.getNumManagedTextures();
		// cSPIKES is placed into the map so that running right ends in a death.
		myCanvas.myChizel.put(12, 12, 1, 1, Chizel.cSPIKES);
		h.press(Keys.RIGHT);
		h.until("died", 100, () -> myCanvas.myPlayer.Died);
		h.release(Keys.RIGHT);
		h.until("level restarted", 200, () -> ArcadeCanvas.GameState == myCanvas.INITMAP);
		// One frame after INITMAP the level is back in INGAME with the timer reset to 20.
		h.frame();
		assertEquals(ArcadeCanvas.INGAME, ArcadeCanvas.GameState);
		assertFalse(myCanvas.myPlayer.Died);
		assertEquals(20, myCanvas.time);
		assertEquals("the sheets of the try before are let go", textures, Texture.getNumManagedTextures());
	}

	@Test
	public void aCollectedEggIsMarkedFoundAndPlayGoesOn() {
		GameHarness h = GameHarness.start().toRoom();
		// The egg's last argument, 5, is the number that levelHadEgg and eggsFound[5] are checked
		// against.
		myCanvas.monsterAdd(Monster.mMEGG, 5, 12, 7, 5);
		myCanvas.monsterAdd(Monster.mEXIT, 8, 12, 3, 0);
		h.press(Keys.RIGHT);
		h.until("egg taken", 100, () -> myCanvas.levelHadEgg == 5);
		h.until("level complete", 200, () -> ArcadeCanvas.GameState == myCanvas.INLEVELCOMPLETE);
		h.release(Keys.RIGHT);
		assertTrue(myCanvas.activePlayer.eggsFound[5]);
	}
}
