package com.galsaria.controller;

/**
 * A PlayStation 4 pad on macOS: the same buttons as through DirectInput, the hat after them, and the right stick on axes 2 and 3.
 */
public class PS4OSX extends ControllerMapping {
	public PS4OSX() {
		BUTTON_A = 1;
		BUTTON_B = 2;
		BUTTON_X = 0;
		BUTTON_Y = 3;
		BUTTON_DPAD_UP = 14;
		BUTTON_DPAD_RIGHT = 15;
		BUTTON_DPAD_DOWN = 16;
		BUTTON_DPAD_LEFT = 17;
		AXIS_RX = 2;
		AXIS_RY = 3;
		setVisualKeyMapping();
	}
}
