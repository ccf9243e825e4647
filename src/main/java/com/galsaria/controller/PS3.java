package com.galsaria.controller;

/**
 * A PlayStation 3 pad (hid-sony): cross, circle, triangle, square first, the d-pad as buttons 13 to 16.
 */
public class PS3 extends ControllerMapping {
	public PS3() {
		BUTTON_A = 0;
		BUTTON_B = 1;
		BUTTON_X = 3;
		BUTTON_Y = 2;
		BUTTON_DPAD_UP = 13;
		BUTTON_DPAD_DOWN = 14;
		BUTTON_DPAD_LEFT = 15;
		BUTTON_DPAD_RIGHT = 16;
		AXIS_RX = 3;
		AXIS_RY = 4;
		setVisualKeyMapping();
	}
}
