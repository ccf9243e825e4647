package com.galsaria.meganoid2;

import com.badlogic.gdx.Input.Keys;
import com.galsaria.utils.ArcadeCanvas;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static java.util.Arrays.asList;

public class EndingTest {
	/**
	 * Finishes world 100 and reads the hints of the ending, X on each once it is in view, until
	 * the menu is back.
	 */
	private List<Integer> ending(boolean allTreasure) {
		GameHarness h = LevelCompleteTest.finish(100);
		myCanvas.activePlayer.allTreasure = allTreasure;
		h.tap(Keys.RIGHT);
		h.until("ending", 200, () -> ArcadeCanvas.GameState == myCanvas.INGAMEEND);
		List<Integer> hints = new ArrayList<Integer>();
		for (int i = 0; i < 300 && ArcadeCanvas.GameState == myCanvas.INGAMEEND; i++) {
			if (hints.isEmpty() || hints.get(hints.size() - 1) != myCanvas.hintID) {
				hints.add(myCanvas.hintID);
			}
			if (myCanvas.hintY > 0) {
				h.tap(Keys.X);
			}
			h.frame();
		}
		assertEquals(ArcadeCanvas.INMENU, ArcadeCanvas.GameState);
		return hints;
	}

	@Test
	public void hintsChainBackToTheMenu() {
		assertEquals(asList(6, 12, 13), ending(false));
		assertEquals(asList(6, 7), ending(true));
	}
}
