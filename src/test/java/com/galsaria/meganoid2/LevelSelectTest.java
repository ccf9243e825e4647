/*
 * Tests the level select screen with worlds up to 25 unlocked and a time mark on world 24. They
 * check the browsing limits and that no textures pile up while browsing. They read the drawn marks
 * and minimap from the recorded draws, and check that Escape returns to the menu.
 */
package com.galsaria.meganoid2;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Texture;
import com.galsaria.utils.ArcadeCanvas;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LevelSelectTest {
	private GameHarness toLevelSelect() {
		GameHarness h = GameHarness.start().toStartScreen();
		// Up to world 25 is unlocked, and index 23, which is world 24, has its time mark.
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
		int textures = Texture.getNumManagedTextures();
		// Right is capped at the furthest world, left steps back by one, up steps back by ten (24
		// to 14) and down forward by ten (14 to 24); the second down, from 24, stops at 25.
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
		// The managed texture count after browsing equals the count before it, so each world's
		// sheet is freed when another is shown.
		assertEquals("the sheets of the worlds browsed are let go", textures, Texture.getNumManagedTextures());
		h.tap(Keys.X);
		h.until("in world 25", 100, () -> ArcadeCanvas.GameState == ArcadeCanvas.INGAME);
		assertEquals(25, myCanvas.world);
	}

	/**
	 * The source x of the three marks drawn in the next frame, right to left: treasure, time and
	 * completed; 70 is a set mark, 63 an empty one.
	 */
	static int[] marks(GameHarness h) {
		// Only one new frame is recorded; its 7×6 digit boxes are the marks, and `box[4]` is their
		// source x.
		h.clearDraws();
		h.frame();
		int[] marks = new int[3];
		int n = 0;
		for (int[] box : h.boxesOf(myCanvas.imgUIDigits)) {
			if (box[2] == 7 && box[3] == 6) {
				// Writing at `n % 3` means that if more than three boxes match, later ones
				// overwrite the earliest.
				marks[n++ % 3] = box[4];
			}
		}
		return marks;
	}

	@Test
	public void showsTheMinimapAndTheMarksOfTheShownWorld() {
		GameHarness h = toLevelSelect();
		// World 25 has no marks; stepping left to world 24 shows its completed and time marks, but
		// no treasure mark.
		assertArrayEquals(new int[]{63, 63, 63}, marks(h));
		boolean minimap = false;
		for (int[] box : h.boxesOf(myCanvas.sprites[1])) {
			// Any 6×5 draw from `sprites[1]` counts as the minimap.
			minimap |= box[2] == 6 && box[3] == 5;
		}
		assertTrue("minimap drawn", minimap);
		h.tap(Keys.LEFT);
		assertArrayEquals(new int[]{63, 70, 70}, marks(h));
		// Setting world 24's treasure mark shows all three on the next frame, with no input
		// needed.
		myCanvas.activePlayer.diamondUnlocked[23] = true;
		assertArrayEquals(new int[]{70, 70, 70}, marks(h));
	}

	@Test
	public void escapeGoesBack() {
		GameHarness h = toLevelSelect();
		h.tap(Keys.ESCAPE);
		h.until("menu", 100, () -> ArcadeCanvas.GameState == ArcadeCanvas.INMENU);
	}
}
