package com.galsaria.controller;

/**
 * A PlayStation 4 pad ("Wireless Controller") through DirectInput: square, cross, circle, triangle, fourteen buttons, then the hat as four more; the right stick is axes 2 and 5.
 */
public class PS4 extends ControllerMapping {
	public PS4() {
		BUTTON_A = 1;
		BUTTON_B = 2;
		BUTTON_X = 0;
		BUTTON_Y = 3;
		BUTTON_DPAD_UP = 14;
		BUTTON_DPAD_RIGHT = 15;
		BUTTON_DPAD_DOWN = 16;
		BUTTON_DPAD_LEFT = 17;
		AXIS_RX = 2;
		AXIS_RY = 5;
		setVisualKeyMapping();
	}
}
