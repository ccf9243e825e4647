/*
 * Follows a start with the windowed and nocontroller arguments from ININIT, through the loading
 * bar and the splash, to the start screen. Draws are recorded from the splash onward. Splash image
 * boxes with box[2] of 64 are taken as the logo, and more than two distinct box[1] values show it
 * bouncing.
 */
package com.galsaria.meganoid2;

import com.galsaria.meganoid2.ui.uisplash;
import com.galsaria.utils.ArcadeCanvas;
import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest {
	@Test
	public void startGoesThroughLoadingAndSplashToStartScreen() {
		GameHarness h = GameHarness.start("windowed", "nocontroller");
		assertTrue(ArcadeCanvas.argument_forceWindowed);
		assertEquals(ArcadeCanvas.ININIT, ArcadeCanvas.GameState);
		h.frame();
		assertEquals("loading bar", ArcadeCanvas.INLOADER, ArcadeCanvas.GameState);
		h.until("splash", 200, () -> ArcadeCanvas.GameState == ArcadeCanvas.INSPLASH);
		h.clearDraws();
		h.toStartScreen();
		assertEquals(myCanvas.MENU_STARTSCREEN, myCanvas.menuMode);
		Set<Integer> logoHeights = new HashSet<Integer>();
		for (int[] box : h.boxesOf(uisplash.splashImage)) {
			if (box[2] == 64) {
				logoHeights.add(box[1]);
			}
		}
		assertTrue("the splash logo is drawn and bounces: " + logoHeights, logoHeights.size() > 2);
	}
}
