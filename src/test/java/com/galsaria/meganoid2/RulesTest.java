/*
 * Tests rules of myCanvas that need no play. Monsters, bullets and effects reuse a deleted slot
 * before growing their lists, and effects stop counting at 127. setDigits fills a fixed board of
 * digits. Completion is worked out from the profile, and a windowed mode id is looked up in
 * windowedModes.
 */
package com.galsaria.meganoid2;

import com.galsaria.utils.ArcadeCanvas;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

public class RulesTest {
	/**
	 * Starts the game, runs one frame and destroys the map, so the counts checked below start from
	 * zero.
	 */
	static GameHarness inGame() {
		GameHarness h = GameHarness.start("nocontroller");
		h.frame();
		myCanvas.destroyMap();
		return h;
	}

	@Test
	public void monstersAndBulletsReuseADeletedSlotAndGrowOnlyAtTheEnd() {
		inGame();
		for (int i = 0; i < 3; i++) {
			myCanvas.monsterAdd(Monster.mPICKUP, 4 + i, 12, 3, 0);
			myCanvas.bulletAdd(0, 3, 10 * i, 40, 2);
		}
		myCanvas.monsterList[1].deleted = true;
		myCanvas.bulletList[1].deleted = true;
		// Slot 1 was deleted, so the new monster takes it and monsterCount stays at 3.
		assertSame(myCanvas.monsterList[1], myCanvas.monsterAdd(Monster.mPICKUP, 9, 12, 3, 0));
		myCanvas.bulletAdd(0, 3, 99, 40, 2);
		assertFalse(myCanvas.bulletList[1].deleted);
		assertEquals(99, myCanvas.bulletList[1].x);
		assertEquals(3, myCanvas.monsterCount);
		assertEquals(3, myCanvas.bulletCount);
		// With no deleted slot left, the next monster goes at index 3 and the count grows to 4.
		assertSame(myCanvas.monsterList[3], myCanvas.monsterAdd(Monster.mPICKUP, 10, 12, 3, 0));
		myCanvas.bulletAdd(0, 3, 77, 40, 2);
		assertEquals(4, myCanvas.monsterCount);
		assertEquals(4, myCanvas.bulletCount);
		assertEquals(77, myCanvas.bulletList[3].x);
	}

	@Test
	public void effectsReuseSlotsAndStopCountingAt127() {
		inGame();
		for (int i = 0; i < 3; i++) {
			myCanvas.fxAdd(10 * i, 40, FX.DUSTTINY, 0);
		}
		myCanvas.fxList[1].deleted = true;
		myCanvas.fxAdd(99, 40, FX.DUSTTINY, 0);
		assertEquals(99, myCanvas.fxList[1].x);
		assertEquals(3, myCanvas.fxCount);
		// These 200 adds would need 202 slots in all, but the count stops at 127.
		for (int i = 0; i < 200; i++) {
			myCanvas.fxAdd(i, 40, FX.DUSTTINY, 0);
		}
		assertEquals(127, myCanvas.fxCount);
	}

	@Test
	public void setDigitsRightAlignsAndDropsWhatDoesNotFit() {
		int[] board = {9, 9, 9};
		// 57 in three digits gives 0, 5, 7; 1234 keeps only its last three digits, 2, 3, 4.
		myCanvas.setDigits(57, board);
		assertArrayEquals(new int[]{0, 5, 7}, board);
		myCanvas.setDigits(1234, board);
		assertArrayEquals(new int[]{2, 3, 4}, board);
	}

	@Test
	public void completionCountsUnlocksTimesAndTreasuresClampedAndOutOf600WithReverse() {
		inGame();
		PlayerProfile p = myCanvas.activePlayer;
		p.maxWorldUnlocked = 21;
		for (int c = 0; c < 15; c++) {
			p.timeUnlocked[c] = true;
			p.diamondUnlocked[c] = c < 10;
		}
		// 21 unlocks, 15 times and 10 treasures make 46 of 300, which is 15.33 and truncates to
		// 15; scoreboard digits 6 to 8 show 0, 1, 5.
		myCanvas.calculateCompletion();
		assertEquals(15, (int) myCanvas.percent);
		assertArrayEquals(new int[]{0, 1, 5}, java.util.Arrays.copyOfRange(myCanvas.scoreboard, 6, 9));

		// 150 of each make 450 of 300, which clamps to 100; with reverse the total becomes 600,
		// giving 75.
		p.maxWorldUnlocked = 150;
		for (int c = 0; c < 150; c++) {
			p.timeUnlocked[c] = true;
			p.diamondUnlocked[c] = true;
		}
		myCanvas.calculateCompletion();
		assertEquals("clamped", 100, (int) myCanvas.percent);
		PlayerProfile.unlockedReverse = true;
		myCanvas.calculateCompletion();
		assertEquals("450 of 600", 75, (int) myCanvas.percent);
	}

	@Test
	public void windowModeIdFindsItsRowOrTheLast() {
		// Id 4 finds its row of 1280 by 720; id 42 has no row and gives the last index.
		assertArrayEquals(new int[]{4, 1280, 720}, ArcadeCanvas.windowedModes[ArcadeCanvas.fetchWindowMode(4)]);
		assertEquals(ArcadeCanvas.windowedModes.length - 1, ArcadeCanvas.fetchWindowMode(42));
	}
}
