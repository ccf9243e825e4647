package com.galsaria.plugins;

import com.galsaria.meganoid2.Globals;

/**
 * Stand-in for the newsletter sign-up prompt, which is not part of this project. It only logs
 * that the prompt would show.
 */
public class NewsletterPopup {
	public void handlePopup() {
		Globals.debug("newsletter: sign-up prompt would show now");
	}
}
