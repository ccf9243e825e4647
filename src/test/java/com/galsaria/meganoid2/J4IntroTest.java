package com.galsaria.meganoid2;

import com.badlogic.gdx.Input.Keys;
import com.galsaria.utils.ArcadeCanvas;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class J4IntroTest {
	@Test
	public void introBouncesThenTheLevelStarts() {
		GameHarness h = GameHarness.start().toStartScreen();
		h.tap(Keys.X);
		h.until("world intro", 60, () -> ArcadeCanvas.GameState == myCanvas.INANIMATION);
		h.drawTextures.clear();
		h.until("map set up", 300, () -> ArcadeCanvas.GameState == myCanvas.INITMAP);
		assertTrue("intro picture drawn", h.drawTextures.contains(myCanvas.sprites[8]));
		h.frame();
		assertEquals(ArcadeCanvas.INGAME, ArcadeCanvas.GameState);
		assertEquals(1, myCanvas.world);
		assertEquals(20, myCanvas.time);
		assertEquals(myCanvas.myChizel.playerStartX << 4, myCanvas.myPlayer.x);
	}
}
