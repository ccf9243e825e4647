/*
 * Finishes world 10 through LevelCompleteTest and checks the sign-in made after the splash. It
 * then moves on to world 11 and expects achievement 0 to be the last upload.
 */
package com.galsaria.meganoid2;

import com.badlogic.gdx.Input.Keys;
import com.galsaria.plugins.Social;
import com.galsaria.utils.ArcadeCanvas;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SocialTest {
	@Test
	public void signsInAfterTheSplashAndUploadsTheWorld11Achievement() {
		GameHarness h = LevelCompleteTest.finish(10);
		Social social = ArcadeCanvas.mySocial;
		assertTrue(social.isLoggedIn());
		h.tap(Keys.RIGHT);
		h.until("world 11", 200, () -> myCanvas.world == 11);
		assertEquals(Integer.valueOf(0), social.uploaded.get(social.uploaded.size() - 1));
	}
}
