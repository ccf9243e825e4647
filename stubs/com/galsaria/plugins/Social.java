package com.galsaria.plugins;

import com.galsaria.meganoid2.Globals;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the sign-in and achievements service, which is not part of this project. Signing
 * in always succeeds on this machine; uploaded achievements are kept in a list and logged.
 */
public class Social {
	private boolean loggedIn;
	public final List<Integer> uploaded = new ArrayList<Integer>();

	public void initSocial() {
		Globals.debug("social: ready");
	}

	public void loginSocial() {
		loggedIn = true;
		Globals.debug("social: signed in");
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public void uploadAchievement(int id) {
		uploaded.add(id);
		Globals.debug("social: achievement " + id);
	}

	/**
	 * Called every frame; the real service would hand over its answers here. The stand-in has none.
	 */
	public void processInfo() {
	}

	public void disposeSocial() {
		loggedIn = false;
		Globals.debug("social: signed out");
	}
}
