/*
 * Tests the utility classes on a started harness. Covered are the sorted sprite pass and its
 * capacity, text lookup, the light pass, the seeded random table and the line-splitting log. The
 * light test swaps `Gdx.gl` for a recording proxy and `Render.batch` for a recording batch. The
 * `@After` puts back the real GL and the static light settings so later tests draw normally.
 */
package com.galsaria.meganoid2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.galsaria.utils.ArcadeCanvas;
import com.galsaria.utils.Light;
import com.galsaria.utils.Local;
import com.galsaria.utils.Render;
import com.galsaria.utils.Sprite;
import com.galsaria.utils.SpriteList;
import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LibraryTest {
	/**
	 * Holds the real GL while a proxy stands in, so `restore` can put it back.
	 */
	static GL20 gl;

	@After
	public void restore() {
		// Restoring happens only once a test has saved the real GL, which keeps other tests' GL
		// untouched.
		if (gl != null) {
			Gdx.gl = gl;
		}
		Light.ambientColor.set(1f, 1f, 1f, 1f);
		ArcadeCanvas.isLightRendering = false;
	}

	/**
	 * Builds a sprite for pass 3 with width 8, so only the set, y, height and depth vary between
	 * sprites.
	 */
	static Sprite sprite(int set, int y, int h, int depth) {
		Sprite s = new Sprite();
		s.renderPass = 3;
		s.spriteSet = set;
		s.y = y;
		s.h = h;
		s.w = 8;
		s.depth = depth;
		return s;
	}

	@Test
	public void sortedPassDrawsByBottomAndDropsWhenFull() {
		GameHarness h = GameHarness.start("nocontroller");
		h.frame();
		SpriteList.initList();
		// `first` is added with x 40 and changed to 0 afterwards, so a stored 40 shows the list
		// copied it.
		Sprite first = sprite(1, 20, 10, 0);
		first.x = 40;
		SpriteList.addSprite(first);
		SpriteList.addSprite(sprite(2, 0, 10, 0));
		SpriteList.addSprite(sprite(3, 10, 10, 0));
		SpriteList.addSprite(sprite(4, 5, 10, 0));
		SpriteList.addSprite(sprite(5, 10, 10, 0));
		SpriteList.addSprite(sprite(6, 0, 10, 100));
		first.x = 0;
		h.clearDraws();
		SpriteList.renderList(3, null, myCanvas.sprites);
		Render.endBatch();
		Texture[] t = myCanvas.sprites;
		// Bottoms (y + h) are 30, 10, 20, 15, 20 and 10 for sets 1 to 6; sets 3 and 5 tie at 20
		// and keep their add order, and set 6, with depth 100, comes after set 1 even though its
		// bottom is 10.
		assertEquals("by bottom, ties in order, depth counts", Arrays.asList(t[2], t[4], t[3], t[5], t[1], t[6]), h.drawTextures);

		// Index 4 in the sorted order is set 1, the sprite named `first`.
		Sprite kept = SpriteList.sortedList[4];
		assertEquals("the list keeps its own copy", 40, kept.x);

		// The list is filled with bottoms 0 to length - 1, then one more sprite with bottom 5 is
		// offered.
		SpriteList.resetList();
		for (int i = 0; i < SpriteList.sortedList.length; i++) {
			SpriteList.addSprite(sprite(1, i, 0, 0));
		}
		SpriteList.addSprite(sprite(2, 5, 0, 0));
		// Index 6 still holds set 1 with y 6, and the last slot still holds length - 1, so the
		// extra sprite was dropped rather than inserted.
		assertEquals(6, SpriteList.sortedList[6].y);
		assertEquals(1, SpriteList.sortedList[6].spriteSet);
		assertEquals(SpriteList.sortedList.length - 1, SpriteList.sortedList[SpriteList.sortedList.length - 1].y);
	}

	@Test
	public void localLooksUpTheBundleText() {
		GameHarness.start("nocontroller").frame();
		assertEquals("localization loaded", Local.get("variablename"));
	}

	@Test
	public void lightPassClearsToAmbientAndMultipliesOverTheScene() {
		GameHarness h = GameHarness.start("nocontroller");
		h.frame();
		final List<float[]> clears = new ArrayList<float[]>();
		gl = Gdx.gl;
		// Every GL call is passed on to the real GL, and only the arguments of `glClearColor` are
		// recorded.
		Gdx.gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, (p, m, a) -> {
			if (m.getName().equals("glClearColor")) {
				clears.add(new float[]{(Float) a[0], (Float) a[1], (Float) a[2], (Float) a[3]});
			}
			return m.invoke(gl, a);
		});
		final List<int[]> regions = new ArrayList<int[]>();
		// The batch records the blend functions and size of each region draw instead of drawing
		// it.
		Render.batch = new SpriteBatch(1200) {
			@Override
			public void draw(TextureRegion r, float x, float y, float w, float hh) {
				regions.add(new int[]{getBlendSrcFunc(), getBlendDstFunc(), (int) w, (int) hh});
			}
		};
		// A multiply draw uses `GL_DST_COLOR` and `GL_ZERO` and covers the full render width and
		// height.
		int[] multiply = {GL20.GL_DST_COLOR, GL20.GL_ZERO, Render.width, Render.height};
		Light.ambientColor.set(0.25f, 0.5f, 0.75f, 1f);
		ArcadeCanvas.isLightRendering = true;
		h.frame();
		boolean cleared = false;
		for (float[] c : clears) {
			cleared |= Arrays.equals(c, new float[]{0.25f, 0.5f, 0.75f, 1f});
		}
		assertTrue("light buffer cleared to the ambient colour", cleared);
		boolean multiplied = false;
		for (int[] r : regions) {
			multiplied |= Arrays.equals(multiply, r);
		}
		assertTrue("light buffer multiplied over the scene", multiplied);

		// With light rendering off, no draw may use the multiply blend over the full screen.
		ArcadeCanvas.isLightRendering = false;
		regions.clear();
		h.frame();
		for (int[] r : regions) {
			assertFalse(Arrays.equals(multiply, r));
		}
	}

	@Test
	public void randomTableRepeatsForTheSameSeedsAndLogSplitsLines() {
		GameHarness.start("nocontroller");
		int[][] runs = new int[3][20];
		// The first two seed sets are equal and the third differs only in its last seed, so the
		// runs show both repeat and change.
		int[][] seeds = {{11, 22, 33}, {11, 22, 33}, {11, 22, 34}};
		for (int r = 0; r < 3; r++) {
			Globals.fillRandomTable(seeds[r][0], seeds[r][1], seeds[r][2]);
			for (int i = 0; i < 20; i++) {
				runs[r][i] = Globals.getRandom(1000);
			}
		}
		assertArrayEquals(runs[0], runs[1]);
		assertFalse(Arrays.equals(runs[0], runs[2]));
		// After 60000 draws since the fill, the next draw equals the first, so the table has
		// wrapped.
		for (int i = 20; i < 60000; i++) {
			Globals.getRandom(1000);
		}
		assertEquals("the table wraps", runs[2][0], Globals.getRandom(1000));

		// The newest log line is at the last index; "first|second|" gives two lines and no empty
		// third line.
		int last = Globals.consoleLog.length - 1;
		Globals.addLog("before");
		Globals.addLog("first|second|");
		assertEquals("second", Globals.getLog(last));
		assertEquals("first", Globals.getLog(last - 1));
		assertEquals("no empty line after the last bar", "before", Globals.getLog(last - 2));
	}
}
