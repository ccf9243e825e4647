/*
 * Switches the static platform flags to iOS after the game has started; the next frame must link
 * the game's MFi controller to the first gamepad slot. The `@After` turns the iOS flags off again
 * for later tests.
 */
package com.galsaria.meganoid2;

import com.galsaria.controller.GameInput;
import com.galsaria.controller.MFIController;
import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertSame;

public class MfiTest {
	@After
	public void desktopAgain() {
		Globals.isIOS = false;
		GameInput.IS_IOS = false;
	}

	@Test
	public void onIOSTheGameLinksTheMfiControllerToTheFirstPad() {
		GameHarness h = GameHarness.start();
		MFIController mfi = h.game.myMFIController;
		// what ArcadeCanvas.create sets for an iOS application
		Globals.isIOS = true;
		GameInput.IS_IOS = true;
		GameInput.isTouchscreen = true;
		h.frame();
		assertSame(GameInput.gamepads[0], mfi.linkedPad);
	}
}
