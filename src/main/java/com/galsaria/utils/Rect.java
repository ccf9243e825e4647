package com.galsaria.utils;

/**
 * An integer rectangle, the source or destination of a draw call.
 */
public class Rect {
	public int left;
	public int top;
	public int width;
	public int height;

	/**
	 * Takes the far corner, not the size: set(10, 20, 26, 36) is 16x16 at 10,20.
	 */
	public final void set(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.width = right - left;
		this.height = bottom - top;
	}
}
