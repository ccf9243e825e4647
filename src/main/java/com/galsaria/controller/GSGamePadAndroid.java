package com.galsaria.controller;

/**
 * Any pad on Android, where the backend reports Android's key codes and motion axes.
 */
public class GSGamePadAndroid extends ControllerMapping {
	public GSGamePadAndroid() {
		BUTTON_A = 96;
		BUTTON_B = 97;
		BUTTON_X = 99;
		BUTTON_Y = 100;
		BUTTON_DPAD_UP = 19;
		BUTTON_DPAD_DOWN = 20;
		BUTTON_DPAD_LEFT = 21;
		BUTTON_DPAD_RIGHT = 22;
		AXIS_LX = 0;
		AXIS_LY = 1;
		AXIS_RX = 11;
		AXIS_RY = 14;
		setVisualKeyMapping();
	}
}
