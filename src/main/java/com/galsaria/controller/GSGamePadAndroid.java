package com.galsaria.controller;

import com.badlogic.gdx.Input.Keys;

/**
 * Any pad on Android, where the backend reports Android's key codes and motion axes.
 */
public class GSGamePadAndroid extends ControllerMapping {
	public GSGamePadAndroid() {
		BUTTON_A = Keys.BUTTON_A;
		BUTTON_B = Keys.BUTTON_B;
		BUTTON_X = Keys.BUTTON_X;
		BUTTON_Y = Keys.BUTTON_Y;
		BUTTON_DPAD_UP = Keys.DPAD_UP;
		BUTTON_DPAD_DOWN = Keys.DPAD_DOWN;
		BUTTON_DPAD_LEFT = Keys.DPAD_LEFT;
		BUTTON_DPAD_RIGHT = Keys.DPAD_RIGHT;
		AXIS_LX = 0;
		AXIS_LY = 1;
		AXIS_RX = 11;
		AXIS_RY = 14;
		setVisualKeyMapping();
	}
}
