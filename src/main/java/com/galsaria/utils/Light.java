package com.galsaria.utils;

import com.badlogic.gdx.graphics.Color;

/**
 * The light map of ArcadeCanvas' light pass: the light buffer is cleared to ambientColor, render
 * adds the light, and the buffer is multiplied over the scene.
 */
public class Light {
	/**
	 * White leaves the scene as it is; darker colours dim it.
	 */
	public static final Color ambientColor = new Color(1f, 1f, 1f, 1f);

	/**
	 * Draws the lights into the light buffer. The game places no light sources of its own, so the
	 * ambient colour is the whole light map; this only closes a batch left open.
	 */
	public static final void render() {
		Render.endBatch();
	}
}
