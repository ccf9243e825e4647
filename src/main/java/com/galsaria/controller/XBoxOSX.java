package com.galsaria.controller;

/**
 * An Xbox pad on macOS through its HID driver: the d-pad as buttons 0 to 3, A, B, X and Y as 11 to
 * 14, the left stick on axes 2 and 3 and the right stick on 4 and 5.
 */
public class XBoxOSX extends ControllerMapping {
	public XBoxOSX() {
		BUTTON_A = 11;
		BUTTON_B = 12;
		BUTTON_X = 13;
		BUTTON_Y = 14;
		BUTTON_DPAD_UP = 0;
		BUTTON_DPAD_DOWN = 1;
		BUTTON_DPAD_LEFT = 2;
		BUTTON_DPAD_RIGHT = 3;
		AXIS_LX = 2;
		AXIS_LY = 3;
		AXIS_RX = 4;
		AXIS_RY = 5;
		setVisualKeyMapping();
	}
}
