package com.galsaria.meganoid2;

import com.badlogic.gdx.Input.Keys;
import com.galsaria.utils.ArcadeCanvas;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class J3LevelSelectTest {
	private GameHarness toLevelSelect() {
		GameHarness h = GameHarness.start().toStartScreen();
		myCanvas.activePlayer.maxWorldUnlocked = 25;
		myCanvas.activePlayer.timeUnlocked[23] = true;
		h.tap(Keys.X);
		h.until("level select", 60, () -> ArcadeCanvas.GameState == myCanvas.INLEVELSELECT);
		h.frames(20);
		return h;
	}

	@Test
	public void browsesWithinTheUnlockedWorldsAndStartsOne() {
		GameHarness h = toLevelSelect();
		assertEquals(25, myCanvas.world);
		assertEquals("25 unlocked + 1 time mark of 300", 8, myCanvas.scoreboard[8]);
		h.tap(Keys.RIGHT);
		assertEquals("nothing past the furthest", 25, myCanvas.world);
		h.tap(Keys.LEFT);
		assertEquals(24, myCanvas.world);
		h.tap(Keys.UP);
		assertEquals(14, myCanvas.world);
		h.tap(Keys.DOWN);
		assertEquals(24, myCanvas.world);
		h.tap(Keys.DOWN);
		assertEquals(25, myCanvas.world);
		h.tap(Keys.X);
		h.until("in world 25", 100, () -> ArcadeCanvas.GameState == ArcadeCanvas.INGAME);
		assertEquals(25, myCanvas.world);
	}

	@Test
	public void escapeGoesBack() {
		GameHarness h = toLevelSelect();
		h.tap(Keys.ESCAPE);
		h.until("menu", 100, () -> ArcadeCanvas.GameState == ArcadeCanvas.INMENU);
	}
}
