package com.galsaria.controller;

/**
 * Stand-in for the link to Apple's MFi game controllers, which only the iOS build has. It keeps
 * the pad it is linked to.
 */
public class MFIController {
	public Gamepad linkedPad;

	public void linkController(Gamepad pad) {
		linkedPad = pad;
	}
}
