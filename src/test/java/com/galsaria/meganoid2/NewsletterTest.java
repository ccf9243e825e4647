/*
 * Disposing of a started game writes the sign-up prompt line as the newest log entry.
 */
package com.galsaria.meganoid2;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class NewsletterTest {
	@Test
	public void exitShowsTheNewsletterPrompt() {
		GameHarness h = GameHarness.start("nocontroller");
		h.frame();
		h.game.dispose();
		assertEquals("newsletter: sign-up prompt would show now", Globals.getLog(Globals.consoleLog.length - 1));
	}
}
