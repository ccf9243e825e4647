package com.galsaria.controller;

/**
 * An Xbox pad through the wireless receiver on Linux, whose driver reports the d-pad as buttons (left, right, up, down) instead of a hat.
 */
public class XBoxLinuxAlt extends ControllerMapping {
	public XBoxLinuxAlt() {
		BUTTON_DPAD_LEFT = 11;
		BUTTON_DPAD_RIGHT = 12;
		BUTTON_DPAD_UP = 13;
		BUTTON_DPAD_DOWN = 14;
		AXIS_RX = 3;
		AXIS_RY = 4;
		setVisualKeyMapping();
	}
}
