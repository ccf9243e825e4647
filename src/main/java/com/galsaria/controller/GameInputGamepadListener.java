package com.galsaria.controller;

import com.galsaria.meganoid2.Globals;

/**
 * Told by GameInput.getMapping when a pad has been given its mapping.
 */
public class GameInputGamepadListener {
	public void onNewGamepadMapping() {
		Globals.debug("gamepad mapping set");
	}
}
