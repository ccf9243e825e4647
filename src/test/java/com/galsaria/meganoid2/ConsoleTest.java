/*
 * Counts the console's glyph draws. consoleGlyphs records the y of each GUI glyph drawn while
 * Render.height is 360 during one frame, and count splits these into the frame-rate line at y 4
 * and the log lines above y 8.
 */
package com.galsaria.meganoid2;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.galsaria.utils.GUI;
import com.galsaria.utils.Render;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ConsoleTest {
	/**
	 * The heights of the glyphs drawn at the console's 360-line resolution (1080x720 window) in the
	 * last render of a frame; each render starts with the frame rate at height 4.
	 */
	static List<Float> consoleGlyphs(GameHarness h) {
		final List<Float> ys = new ArrayList<Float>();
		Render.batch = new SpriteBatch(1200) {
			@Override
			public void draw(Texture texture, float x, float y, float w, float hh, int srcX, int srcY, int srcW, int srcH, boolean flipX, boolean flipY) {
				if (texture == GUI.guiImage && Render.height == 360) {
					// frame() may render several times; a glyph below y 8 that follows one above
					// it marks the next render's frame-rate line, so only the last render is kept.
					if (y < 8 && !ys.isEmpty() && ys.get(ys.size() - 1) > 8) {
						ys.clear();
					}
					ys.add(y);
				}
			}
		};
		h.frame();
		return ys;
	}

	static int count(List<Float> ys, boolean logLines) {
		int n = 0;
		for (float y : ys) {
			if ((y > 8) == logLines) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void consoleDrawsTheFrameRateAndTheLatestLogLines() {
		GameHarness h = GameHarness.start("console", "nocontroller");
		h.frame();
		// Twelve lines fill all LINES rows, two glyphs each.
		for (int i = 0; i < 12; i++) {
			Globals.debug("ab");
		}
		List<Float> before = consoleGlyphs(h);
		assertTrue("fps and its value", count(before, false) >= 4);
		assertEquals(2 * 12, count(before, true));
		// The oldest of the twelve "ab" lines drops out: 24 − 2 + 7 = 29 log glyphs.
		Globals.debug("abcdefg");
		assertEquals("newest line replaces the oldest", 2 * 12 + 5, count(consoleGlyphs(h), true));
	}

	@Test
	public void withoutTheWordNoConsoleIsMadeOrDrawn() {
		GameHarness h = GameHarness.start("nocontroller");
		assertNull(h.game.myConsole);
		h.frame();
		Globals.debug("ab");
		assertEquals(0, consoleGlyphs(h).size());
	}
}
