package com.galsaria.controller;

/**
 * The PowerA Pro Ex pad, an XInput pad: the Xbox layout, its d-pad after the ten buttons.
 */
public class ProExPowerA extends ControllerMapping {
	public ProExPowerA() {
		BUTTON_DPAD_UP = 10;
		BUTTON_DPAD_RIGHT = 11;
		BUTTON_DPAD_DOWN = 12;
		BUTTON_DPAD_LEFT = 13;
		AXIS_RX = 2;
		AXIS_RY = 3;
		setVisualKeyMapping();
	}
}
