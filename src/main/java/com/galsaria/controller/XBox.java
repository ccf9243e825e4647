package com.galsaria.controller;

/**
 * An Xbox pad on Windows (XInput): the d-pad's hat follows the ten buttons as four more.
 */
public class XBox extends ControllerMapping {
	public XBox() {
		BUTTON_DPAD_UP = 10;
		BUTTON_DPAD_RIGHT = 11;
		BUTTON_DPAD_DOWN = 12;
		BUTTON_DPAD_LEFT = 13;
		AXIS_RX = 2;
		AXIS_RY = 3;
		setVisualKeyMapping();
	}
}
