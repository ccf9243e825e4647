/*
 * Checks where the start screen leads. X takes a new player to world 1's intro and a returning
 * player to the level select on their highest unlocked world. O opens settings, and escape asks
 * the game to exit.
 */
package com.galsaria.meganoid2;

import com.badlogic.gdx.Input.Keys;
import com.galsaria.utils.ArcadeCanvas;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartScreenTest {
	@Test
	public void newPlayerGoesToTheIntroOfWorldOne() {
		GameHarness h = GameHarness.start().toStartScreen();
		// pressed while the screen's lower panel is still settling
		h.until("panel at 44", 10, () -> myCanvas.uiY2 == 44);
		h.tap(Keys.X);
		h.until("world intro", 60, () -> ArcadeCanvas.GameState == myCanvas.INANIMATION);
		assertEquals(1, myCanvas.world);
	}

	@Test
	public void returningPlayerGoesToTheLevelSelect() {
		GameHarness h = GameHarness.start().toStartScreen();
		// With 7 worlds unlocked, X goes to the level select on world 7 rather than the intro.
		myCanvas.activePlayer.maxWorldUnlocked = 7;
		h.tap(Keys.X);
		h.until("level select", 60, () -> ArcadeCanvas.GameState == myCanvas.INLEVELSELECT);
		assertEquals(7, myCanvas.world);
	}

	@Test
	public void oOpensSettingsAndEscapeQuits() {
		GameHarness h = GameHarness.start().toStartScreen();
		h.tap(Keys.O);
		assertEquals(myCanvas.INSETTINGS, ArcadeCanvas.GameState);

		// A new harness is needed because settings is open on the first one.
		h = GameHarness.start().toStartScreen();
		assertFalse(GameHarness.exitCalled);
		h.tap(Keys.ESCAPE);
		assertTrue(GameHarness.exitCalled);
	}
}
