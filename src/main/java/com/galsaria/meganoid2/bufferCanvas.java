/*
 * Static helpers that forward texture draws to Render, filling its shared src and dest rectangles
 * when a caller gives only a position.
 */
package com.galsaria.meganoid2;

import com.badlogic.gdx.graphics.Texture;
import com.galsaria.utils.Rect;
import com.galsaria.utils.Render;

public class bufferCanvas {
	
	/**
	 * Draws the whole texture unscaled with its top-left at x, y; a 32x16 texture at (10,5) fills
	 * (10,5) to (42,21).
	 */
	public final static void drawBitmap(Texture image, int x, int y, Object paint){
		Render.dest.set(x, y, x+image.getWidth(), y+image.getHeight());
		Render.src.set(0,0, image.getWidth(), image.getHeight());
		
		Render.drawBitmap(image, false);
	
	}
	
	public final static void drawBitmap(Texture image, Rect src, Rect dest, Object paint){
		Render.drawBitmap(image, src, dest, false);
	}
	
	
	public final static void drawBitmapRotated(Texture image, Rect src, Rect dest, int angle, Object paint){
		// rotate around the centre of the source area
		Render.drawBitmapRotated(image, src, dest, angle, src.width>>1, src.height>>1, false);
	}
	
}
