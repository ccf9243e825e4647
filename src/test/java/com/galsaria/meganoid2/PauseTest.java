/*
 * Tests the pause menu opened with Escape during a level. Escape must freeze the player and toggle
 * back to the game. The menu must continue, open settings or quit to the start screen, and a
 * reopened menu starts on continue again.
 */
package com.galsaria.meganoid2;

import com.badlogic.gdx.Input.Keys;
import com.galsaria.utils.ArcadeCanvas;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PauseTest {
	@Test
	public void escapePausesAndResumes() {
		GameHarness h = GameHarness.start().toLevel();
		h.tap(Keys.ESCAPE);
		assertEquals(myCanvas.INPAUSE, ArcadeCanvas.GameState);
		assertTrue(ArcadeCanvas.paused);
		// While paused, five frames of right must leave the player's x unchanged.
		int x = myCanvas.myPlayer.x;
		h.press(Keys.RIGHT);
		h.frames(5);
		h.release(Keys.RIGHT);
		assertEquals("frozen while paused", x, myCanvas.myPlayer.x);
		h.tap(Keys.ESCAPE);
		h.until("resumed", 30, () -> ArcadeCanvas.GameState == ArcadeCanvas.INGAME);
		assertFalse(ArcadeCanvas.paused);

		// Two steps down reach quit, and Escape still resumes rather than quitting.
		h.tap(Keys.ESCAPE);
		h.tap(Keys.DOWN);
		h.tap(Keys.DOWN);
		h.tap(Keys.ESCAPE);
		h.until("resumed from quit", 30, () -> ArcadeCanvas.GameState == ArcadeCanvas.INGAME);
		h.tap(Keys.ESCAPE);
		// X on a freshly opened menu continues, so the selection starts on continue again.
		h.tap(Keys.X);
		h.until("opened on continue again", 30, () -> ArcadeCanvas.GameState == ArcadeCanvas.INGAME);
	}

	@Test
	public void menuContinuesOpensSettingsOrQuits() {
		GameHarness h = GameHarness.start().toLevel();
		h.tap(Keys.ESCAPE);
		h.tap(Keys.X);
		h.until("continue", 30, () -> ArcadeCanvas.GameState == ArcadeCanvas.INGAME);

		h.tap(Keys.ESCAPE);
		// One step down selects settings, two select quit.
		h.tap(Keys.DOWN);
		h.tap(Keys.X);
		assertEquals(myCanvas.INSETTINGS, ArcadeCanvas.GameState);

		h = GameHarness.start().toLevel();
		h.tap(Keys.ESCAPE);
		h.tap(Keys.DOWN);
		h.tap(Keys.DOWN);
		h.tap(Keys.X);
		h.until("back on the start screen", 30, () -> ArcadeCanvas.GameState == ArcadeCanvas.INMENU);
	}
}
