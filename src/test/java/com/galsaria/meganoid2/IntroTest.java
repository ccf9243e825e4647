/*
 * Follows the start of a new game from the start screen: X opens the world intro, which runs until
 * the map is set up. Along the way, the y of each draw of `sprites[8]` shows the picture starting
 * above the screen and landing at 32, with the landing sound. One more frame enters the game in
 * world 1 with 20 on the timer and the player at the map's start column.
 */
package com.galsaria.meganoid2;

import com.badlogic.gdx.Input.Keys;
import com.galsaria.utils.ArcadeCanvas;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class IntroTest {
	@Test
	public void introBouncesThenTheLevelStarts() {
		GameHarness h = GameHarness.start();
		AudioTest.recordAudio();
		h.toStartScreen();
		h.tap(Keys.X);
		h.until("world intro", 60, () -> ArcadeCanvas.GameState == myCanvas.INANIMATION);
		h.clearDraws();
		h.until("map set up", 300, () -> ArcadeCanvas.GameState == myCanvas.INITMAP);
		List<Integer> heights = new ArrayList<Integer>();
		// `box[1]` is the y of each recorded draw, in draw order, so the first entry is the
		// earliest frame.
		for (int[] box : h.boxesOf(myCanvas.sprites[8])) {
			heights.add(box[1]);
		}
		assertTrue("intro picture falls in from above: " + heights, heights.get(0) < 0);
		assertEquals("and lands", 32, (int) heights.get(heights.size() - 1));
		assertTrue("with the landing sound", AudioTest.sounds.get("audio/fxland.mp3").plays.size() > 0);
		h.frame();
		assertEquals(ArcadeCanvas.INGAME, ArcadeCanvas.GameState);
		assertEquals(1, myCanvas.world);
		assertEquals(20, myCanvas.time);
		// `playerStartX` is in tiles, and the shift by 4 multiplies it by 16 pixels; for example,
		// tile 3 puts the player at x 48.
		assertEquals(myCanvas.myChizel.playerStartX << 4, myCanvas.myPlayer.x);
	}
}
