package com.galsaria.utils;

/**
 * Receives the choices of a menu call in GUI. Every method does nothing here; each caller
 * overrides the ones it needs.
 */
public class GUIListener {
	/**
	 * The listener this one was made around, for a wrapper that forwards to it.
	 */
	public GUIListener subListener;

	public GUIListener() {
	}

	public GUIListener(GUIListener subListener) {
		this.subListener = subListener;
	}

	public void onSelected() {
	}

	public void onPrevious() {
	}

	public void onNext() {
	}

	public void onCancel() {
	}

	public void onButtonLeft() {
	}

	public void onButtonMid() {
	}

	public void onButtonRight() {
	}
}
