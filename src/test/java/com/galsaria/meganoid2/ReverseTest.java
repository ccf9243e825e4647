/*
 * Checks the reverse worlds. They stay locked while any of the 100 worlds lacks its time mark, and
 * open once all 100 have time and treasure. World 101, picked from the level select, puts the
 * player at world 1's exit. World 161 also loads under water.
 */
package com.galsaria.meganoid2;

import com.badlogic.gdx.Input.Keys;
import com.galsaria.utils.ArcadeCanvas;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ReverseTest {
	@Test
	public void allWorldsWithTimeAndTreasureUnlockReverseWorldsThatStartAtTheExit() {
		GameHarness h = GameHarness.start().toStartScreen();
		// where world 1's exit stands
		myCanvas.world = 1;
		h.game.loadWorldMap();
		int exitX = -1, exitY = -1;
		// The last non-deleted exit of subType 0 is kept; PlayTest checks that each world has just
		// one.
		for (Monster m : myCanvas.monsterList) {
			if (!m.deleted && m.myType == Monster.mEXIT && m.subType == 0) {
				exitX = m.x;
				exitY = m.y;
			}
		}

		// Indices 0 to 98 are filled, so world 100's mark at index 99 is left out and reverse must
		// stay locked.
		Arrays.fill(myCanvas.activePlayer.timeUnlocked, 0, 99, true);
		Arrays.fill(myCanvas.activePlayer.diamondUnlocked, true);
		// InitMenu is where unlockedReverse is worked out, so it is called again after each
		// change.
		myCanvas.InitMenu();
		assertFalse("one world without its time mark", myCanvas.activePlayer.unlockedReverse);

		myCanvas.activePlayer.timeUnlocked[99] = true;
		// A maxWorldUnlocked of 101 makes the level select open on world 101.
		myCanvas.activePlayer.maxWorldUnlocked = 101;
		myCanvas.InitMenu();
		assertTrue(myCanvas.activePlayer.unlockedReverse);
		h.tap(Keys.X);
		h.until("level select", 60, () -> ArcadeCanvas.GameState == myCanvas.INLEVELSELECT);
		assertEquals(101, myCanvas.world);
		h.frames(20);
		h.tap(Keys.X);
		h.until("in world 101", 400, () -> ArcadeCanvas.GameState == ArcadeCanvas.INGAME);
		assertEquals(exitX, myCanvas.myPlayer.x);
		assertEquals(exitY, myCanvas.myPlayer.y);

		myCanvas.world = 161;
		h.game.loadWorldMap();
		assertTrue("reverse water worlds are under water too", myCanvas.myChizel.isInWater);
	}
}
