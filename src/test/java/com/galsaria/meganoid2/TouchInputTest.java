/*
 * Plays world 1 with touch input in place of keys. Fingers are pressed, dragged and lifted through
 * GameInput.myProcessor at game pixels turned into window coordinates. The player's position shows
 * which on-screen button took effect. The tests cover running, jumping, sliding onto left, the
 * wider buttons at dpadScale 2 and the pause icon.
 */
package com.galsaria.meganoid2;

import com.badlogic.gdx.Input.Keys;
import com.galsaria.controller.GameInput;
import com.galsaria.utils.ArcadeCanvas;
import org.junit.Test;

import static com.galsaria.meganoid2.GameHarness.windowX;
import static com.galsaria.meganoid2.GameHarness.windowY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TouchInputTest {
	/**
	 * World 1 of a new player, entered from the start screen; then input comes from a touchscreen
	 * with no finger down.
	 */
	static GameHarness startLevelOnTouchscreen() {
		GameHarness h = GameHarness.start().toStartScreen();
		h.tap(Keys.X);
		h.until("level", 300, () -> ArcadeCanvas.GameState == ArcadeCanvas.INGAME);
		// Input switches to touch only once the level is running, and both pointers are lifted
		// first so that no finger starts out down.
		GameInput.isDesktop = false;
		lift(0);
		lift(1);
		return h;
	}

	/**
	 * Finger number pointer down at game pixel (x, y).
	 */
	static void touch(int pointer, int x, int y) {
		GameInput.myProcessor.touchDown(windowX(x), windowY(y), pointer, 0);
	}

	static void lift(int pointer) {
		GameInput.myProcessor.touchUp(0, 0, pointer, 0);
	}

	@Test
	public void touchingTheOnScreenButtonsRunsAndJumps() {
		GameHarness h = startLevelOnTouchscreen();
		h.frame();
		// The joystick image is drawn only while a finger is down.
		assertFalse(h.drawTextures.contains(myCanvas.imgJoystick));
		int x = myCanvas.myPlayer.x;
		int y = myCanvas.myPlayer.y;
		// (75, 125) lands on the run-right button and (235, 120) on jump; y shrinks as the player
		// rises.
		touch(0, 75, 125);
		h.frames(5);
		assertTrue(h.drawTextures.contains(myCanvas.imgJoystick));
		assertTrue(myCanvas.myPlayer.x > x);
		touch(1, 235, 120);
		h.frames(3);
		assertTrue(myCanvas.myPlayer.y < y);
		lift(0);
		lift(1);
		// After both fingers lift, 20 frames let the player come to rest, and x must then hold
		// still for 5 more.
		h.frames(20);
		x = myCanvas.myPlayer.x;
		h.frames(5);
		assertEquals(x, myCanvas.myPlayer.x);
	}

	@Test
	public void slidingTheFingerOntoLeftTurnsThePlayer() {
		GameHarness h = startLevelOnTouchscreen();
		touch(0, 75, 125);
		h.frames(8);
		int x = myCanvas.myPlayer.x;
		// Dragging finger 0 to (25, 125) without lifting it must turn the run to the left.
		GameInput.myProcessor.touchDragged(windowX(25), windowY(125), 0);
		h.frames(8);
		lift(0);
		assertTrue(myCanvas.myPlayer.x < x);
	}

	@Test
	public void theBigSizeWidensTheButtons() {
		GameHarness h = startLevelOnTouchscreen();
		int x = myCanvas.myPlayer.x;
		// At the default size, (105, 130) lies outside the right button, so the player stays; at
		// dpadScale 2 the same touch runs right.
		touch(0, 105, 130);
		h.frames(5);
		assertEquals(x, myCanvas.myPlayer.x);
		myCanvas.activePlayer.dpadScale = 2;
		h.frames(5);
		lift(0);
		assertTrue(myCanvas.myPlayer.x > x);
	}

	@Test
	public void touchingThePauseIconPauses() {
		GameHarness h = startLevelOnTouchscreen();
		touch(0, 135, 140);
		h.frame();
		lift(0);
		assertEquals(myCanvas.INPAUSE, ArcadeCanvas.GameState);
	}
}
