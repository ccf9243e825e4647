package com.galsaria.utils;

/**
 * One entry of a SpriteList: where to draw, which cell of which sheet, and how.
 */
public class Sprite {
	public int x;
	public int y;
	public int w;
	public int h;
	public int depth;
	public int bottom;
	public int renderPass;
	public boolean deleted;
	public int alpha = 255;
	public int xOffset;
	public int yOffset;
	public int rotate;
	/**
	 * -1 rotates around the centre of the sprite.
	 */
	public int pivotX = -1;
	public int pivotY = -1;
	public boolean flipX;
	public int spriteSet;

	/**
	 * Copies every field of other into this sprite.
	 */
	public final void clone(Sprite other) {
		x = other.x;
		y = other.y;
		w = other.w;
		h = other.h;
		depth = other.depth;
		bottom = other.bottom;
		renderPass = other.renderPass;
		deleted = other.deleted;
		alpha = other.alpha;
		xOffset = other.xOffset;
		yOffset = other.yOffset;
		rotate = other.rotate;
		pivotX = other.pivotX;
		pivotY = other.pivotY;
		flipX = other.flipX;
		spriteSet = other.spriteSet;
	}
}
