/*
 * Plays out shots, switches and turret drops in the corridor that GameHarness.toRoom builds, with
 * the player at column 3 of row 12.
 */
package com.galsaria.meganoid2;

import com.badlogic.gdx.Input.Keys;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Shots, switch signals and turret drops.
 */
public class BulletsTest {
	@Test
	public void playersShotKillsAGreenBlobInItsWay() {
		GameHarness h = GameHarness.start().toRoom();
		// Placed ahead of the player on row 12; the single round of ammo must be spent and the
		// player still alive once the blob is deleted.
		Monster blob = myCanvas.monsterAdd(Monster.mGREENBLOB, 7, 12, 3, 0);
		blob.setTarget(8, 12);
		myCanvas.myPlayer.hasAmmo = 1;
		h.until("blob shot", 80, () -> blob.deleted);
		assertEquals(0, myCanvas.myPlayer.hasAmmo);
		assertFalse(myCanvas.myPlayer.Died);
	}

	@Test
	public void steppingOnASwitchTogglesItsWall() {
		GameHarness h = GameHarness.start().toRoom();
		Monster wall = myCanvas.monsterAdd(Monster.mWALL, 12, 9, 3, 0);
		myCanvas.monsterAdd(Monster.mSWITCH, 5, 12, 3, 0);
		h.frame();
		assertEquals(0, myCanvas.myChizel.getTile(12, 12));
		// Walking right reaches the switch at column 5, which raises the wall: aiState becomes 1
		// and a solid tile appears at 12,12.
		h.press(Keys.RIGHT);
		h.until("wall up", 60, () -> wall.aiState == 1);
		h.release(Keys.RIGHT);
		h.frame();
		assertEquals(Chizel.cTILE, myCanvas.myChizel.getTile(12, 12));
	}

	@Test
	public void turretDropKillsThePlayerButTheWallStopsIt() {
		GameHarness h = GameHarness.start().toRoom();
		myCanvas.monsterAdd(Monster.mTURRET, 3, 8, 3, 0);
		h.until("player hit", 120, () -> myCanvas.myPlayer.Died);

		h = GameHarness.start().toRoom();
		// A tile at column 3, row 10 sits between the turret on row 8 and the player on row 12;
		// the turret still fires, but the player survives.
		myCanvas.myChizel.put(3, 10, 1, 1, Chizel.cTILE);
		myCanvas.monsterAdd(Monster.mTURRET, 3, 8, 3, 0);
		h.frames(120);
		assertFalse(myCanvas.myPlayer.Died);
		assertTrue(myCanvas.bulletCount > 0);
	}
}
