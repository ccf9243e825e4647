package com.galsaria.meganoid2;

import com.galsaria.utils.ArcadeCanvas;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class J1StartTest {
	@Test
	public void startGoesThroughLoadingAndSplashToStartScreen() {
		GameHarness h = GameHarness.start("windowed", "nocontroller");
		assertTrue(ArcadeCanvas.argument_forceWindowed);
		assertEquals(ArcadeCanvas.ININIT, ArcadeCanvas.GameState);
		h.frame();
		assertEquals("loading bar", ArcadeCanvas.INLOADER, ArcadeCanvas.GameState);
		h.until("splash", 200, () -> ArcadeCanvas.GameState == ArcadeCanvas.INSPLASH);
		h.toStartScreen();
		assertEquals(myCanvas.MENU_STARTSCREEN, myCanvas.menuMode);
	}
}
