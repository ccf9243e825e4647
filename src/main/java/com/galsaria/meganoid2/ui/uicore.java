/*
 * Shared static menu state for the UI screens, plus a logo routine that draws the version text
 * faintly near the bottom-left.
 */
package com.galsaria.meganoid2.ui;

import com.galsaria.utils.GUI;
import com.galsaria.utils.Render;

public class uicore {
    public static boolean menuUserPickedIt;
    public static int menuSelectedItem, menuSelectedItem2, menuSelectedItem3, menuAlpha;
    public static int menuMaxItems;

    public final static void renderLogo(int tick) {
    	// Drawn at alpha 64, then full alpha is restored so later drawing is unaffected.
    	Render.setAlpha(64);
        GUI.renderText("v3.0.1", 0, 8, Render.height - 8, 45, 0, 0);
        Render.setAlpha(0xFF);
    }
}
