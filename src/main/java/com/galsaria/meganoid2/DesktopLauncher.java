package com.galsaria.meganoid2;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.galsaria.controller.MFIController;
import com.galsaria.plugins.NewsletterPopup;
import com.galsaria.plugins.ScriptConsole;
import com.galsaria.plugins.Social;
import com.galsaria.utils.ArcadeCanvas;

/**
 * The desktop start. The words windowed, nocontroller and console on the command line keep the
 * game in a window, skip the gamepad search and show the in-game console.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Platform Game");
		config.setWindowedMode(1080, 720);
		new Lwjgl3Application(createGame(args), config);
	}

	/**
	 * The game with the start words applied and the plugins handed in.
	 */
	public static myCanvas createGame(String[] args) {
		for (String arg : args) {
			if (arg.equals("windowed")) {
				ArcadeCanvas.argument_forceWindowed = true;
			} else if (arg.equals("nocontroller")) {
				ArcadeCanvas.argument_noController = true;
			} else if (arg.equals("console")) {
				ArcadeCanvas.argument_hasConsole = true;
			}
		}
		myCanvas game = new myCanvas();
		if (ArcadeCanvas.argument_hasConsole) {
			game.myConsole = new ScriptConsole();
		}
		ArcadeCanvas.mySocial = new Social();
		game.myNewsLetter = new NewsletterPopup();
		game.myMFIController = new MFIController();
		return game;
	}
}
