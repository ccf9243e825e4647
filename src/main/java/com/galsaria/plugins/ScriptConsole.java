package com.galsaria.plugins;

import com.galsaria.meganoid2.Globals;
import com.galsaria.utils.GUI;
import com.galsaria.utils.Render;

/**
 * The in-game console of the "console" start word: the frame rate and the latest lines of the
 * console log, drawn over the game at the console resolution ArcadeCanvas sets up.
 */
public class ScriptConsole {
	public static final int LINES = 12;

	public void update(int framerate) {
		Render.setAlpha(255);
		GUI.renderText("fps " + framerate, 0, 4, 4, Render.width, 1, 0);

		// newest line at the bottom
		int y = 4 + (LINES * 8);
		for (int i = Globals.consoleLog.length - 1; i >= Globals.consoleLog.length - LINES; i--) {
			String line = Globals.getLog(i);
			if (line != null) {
				GUI.renderText(line, 0, 4, y, Render.width - 8, 1, 0);
			}
			y -= 8;
		}
	}
}
