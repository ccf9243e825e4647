package com.galsaria.controller;

import com.badlogic.gdx.controllers.PovDirection;

/**
 * The codes a pad reports through the controller backend. This base is the generic mapping given
 * to an unknown pad: the first four buttons, the first four axes, and the d-pad both on the pov
 * and as the four buttons a twelve-button pad reports its hat as. Each pad's mapping sets the
 * codes that pad reports on its system.
 */
public class ControllerMapping {
	public int BUTTON_A = 0;
	public int BUTTON_B = 1;
	public int BUTTON_X = 2;
	public int BUTTON_Y = 3;
	public int BUTTON_DPAD_UP = 12;
	public int BUTTON_DPAD_RIGHT = 13;
	public int BUTTON_DPAD_DOWN = 14;
	public int BUTTON_DPAD_LEFT = 15;
	public int AXIS_LX = 0;
	public int AXIS_LY = 1;
	public int AXIS_RX = 2;
	public int AXIS_RY = 3;
	public PovDirection DPAD_UP = PovDirection.north;
	public PovDirection DPAD_DOWN = PovDirection.south;
	public PovDirection DPAD_LEFT = PovDirection.west;
	public PovDirection DPAD_RIGHT = PovDirection.east;

	/**
	 * The label GUI draws for a button code: ~0 to ~3 are the A, B, X and Y icons, any other
	 * button its number.
	 */
	public String[] visualKeyMapping;

	public ControllerMapping() {
		setVisualKeyMapping();
	}

	/**
	 * Called again by each mapping once it has set its codes.
	 */
	protected final void setVisualKeyMapping() {
		visualKeyMapping = new String[128];
		for (int i = 0; i < visualKeyMapping.length; i++) {
			visualKeyMapping[i] = Integer.toString(i);
		}
		visualKeyMapping[BUTTON_A] = "~0";
		visualKeyMapping[BUTTON_B] = "~1";
		visualKeyMapping[BUTTON_X] = "~2";
		visualKeyMapping[BUTTON_Y] = "~3";
	}
}
