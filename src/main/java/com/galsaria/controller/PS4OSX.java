package com.galsaria.controller;

/**
 * A PlayStation 4 pad on macOS: the same buttons and hat as through DirectInput, with the right
 * stick on axes 2 and 3.
 */
public class PS4OSX extends PS4 {
	public PS4OSX() {
		AXIS_RY = 3;
	}
}
