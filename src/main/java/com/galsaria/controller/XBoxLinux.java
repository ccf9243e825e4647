package com.galsaria.controller;

/**
 * A wired Xbox pad on Linux (xpad): eleven buttons, then the hat as four more; the left trigger is axis 2.
 */
public class XBoxLinux extends ControllerMapping {
	public XBoxLinux() {
		BUTTON_DPAD_UP = 11;
		BUTTON_DPAD_RIGHT = 12;
		BUTTON_DPAD_DOWN = 13;
		BUTTON_DPAD_LEFT = 14;
		AXIS_RX = 3;
		AXIS_RY = 4;
		setVisualKeyMapping();
	}
}
