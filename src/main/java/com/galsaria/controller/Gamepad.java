package com.galsaria.controller;

/**
 * The state of one connected pad: which controller it is, its mapping, and one pressed and lock
 * flag per bindable button and per axis.
 */
public class Gamepad {
	public int hashcode = -1;
	public String name;
	public ControllerMapping mapping;
	public boolean[] buttonPressed = new boolean[24];
	public boolean[] buttonLocked = new boolean[24];
	public int[] axis = new int[6];
	public boolean[] axisLocked = new boolean[6];
}
