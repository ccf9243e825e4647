package com.galsaria.controller;

/**
 * An Xbox pad on macOS through its HID driver, with the d-pad as buttons 11 to 14.
 */
public class XBoxOSX extends ControllerMapping {
	public XBoxOSX() {
		BUTTON_DPAD_UP = 11;
		BUTTON_DPAD_DOWN = 12;
		BUTTON_DPAD_LEFT = 13;
		BUTTON_DPAD_RIGHT = 14;
		AXIS_RX = 3;
		AXIS_RY = 4;
		setVisualKeyMapping();
	}
}
