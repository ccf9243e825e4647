/*
 * Checks how `GameInput` finds the pads in the harness list and picks a mapping class by pad name
 * and by system. It also checks that the mapping's codes are copied into `gamepadConfig`, and that
 * button, stick and POV events reach the any… checks. The pad list and `IS_ANDROID` are static, so
 * both are reset before and after every test. `connect` replaces the list with a single pad and
 * runs the controller search again at once.
 */
package com.galsaria.meganoid2;

import com.badlogic.gdx.controllers.PovDirection;
import com.galsaria.controller.ControllerMapping;
import com.galsaria.controller.GSGamePadAndroid;
import com.galsaria.controller.GameInput;
import com.galsaria.controller.PS3;
import com.galsaria.controller.PS4;
import com.galsaria.controller.ProExPowerA;
import com.galsaria.controller.XBoxLinux;
import com.galsaria.controller.XBoxLinuxAlt;
import com.galsaria.meganoid2.GameHarness.Pad;
import com.galsaria.utils.ArcadeCanvas;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

public class GamepadTest {
	@Before
	@After
	public void noPads() {
		GameHarness.pads.clear();
		GameInput.IS_ANDROID = false;
	}

	static Pad connect(String name) {
		Pad pad = new Pad(name);
		// Clearing first means only this pad can be found, so slot 0 is always this pad when it is
		// accepted.
		GameHarness.pads.clear();
		GameHarness.pads.add(pad);
		GameInput.initControllers();
		return pad;
	}

	@Test
	public void padConnectedWhileRunningIsFoundAndItsActionStartsTheGame() {
		GameHarness h = GameHarness.start().toStartScreen();
		Pad pad = new Pad("Xbox 360 Controller");
		GameHarness.pads.add(pad);
		// No `initControllers` call is made here, so the pad must be picked up by the game's own
		// repeated search within 90 frames; one listener is then attached.
		h.until("pad found by the search each second", 90, () -> GameInput.controllersFound == 1);
		assertEquals("Xbox 360 Controller", GameInput.gamepads[0].name);
		assertEquals(1, pad.listeners.size());
		// Pressing the mapping's own A code starts the game, which shows the code is read through
		// the mapping.
		pad.button(GameInput.gamepads[0].mapping.BUTTON_A, true);
		h.until("intro of world 1", 200, () -> ArcadeCanvas.GameState == myCanvas.INANIMATION);
	}

	@Test
	public void mappingFollowsNameAndSystem() {
		// The expected classes are the Linux mappings, so the test is skipped on other systems.
		assumeTrue(GameInput.IS_LINUX);
		GameHarness.start().frame();
		// Each case pairs a pad name with the mapping class it must get; an unknown name such as
		// "USB Gamepad" gets the base `ControllerMapping`.
		Object[][] cases = {{"Xbox 360 Controller", XBoxLinux.class}, {"Xbox 360 Wireless Receiver", XBoxLinuxAlt.class},
				{"Sony PLAYSTATION(R)3 Controller", PS3.class}, {"Wireless Controller", PS4.class},
				{"Pro Ex Wired", ProExPowerA.class}, {"USB Gamepad", ControllerMapping.class}};
		for (Object[] c : cases) {
			connect((String) c[0]);
			assertEquals((String) c[0], 1, GameInput.controllersFound);
			assertSame((String) c[0], c[1], GameInput.gamepads[0].mapping.getClass());
			assertEquals("buttons bound from the mapping", GameInput.gamepads[0].mapping.BUTTON_A, GameInput.gamepadConfig[0][GameInput.gpButtonA]);
		}
		// A flight stick name and an empty name are not taken: no slot is counted and no listener
		// is attached.
		for (String skipped : new String[]{"Saitek Flight Stick", ""}) {
			Pad pad = connect(skipped);
			assertEquals(skipped, 0, GameInput.controllersFound);
			assertTrue(pad.listeners.isEmpty());
		}
		// a skipped pad after a known one does not take the known one's mapping
		connect("Xbox 360 Controller");
		GameHarness.pads.add(new Pad("Saitek Flight Stick"));
		GameInput.initControllers();
		assertEquals(1, GameInput.controllersFound);
		// With `IS_ANDROID` set, the same Xbox name gets `GSGamePadAndroid` instead of the Linux
		// mapping.
		GameInput.IS_ANDROID = true;
		connect("Xbox 360 Controller");
		assertSame(GSGamePadAndroid.class, GameInput.gamepads[0].mapping.getClass());
	}

	@Test
	public void buttonStickAndPovReachTheAnyChecks() {
		GameHarness.start().frame();
		// The generic codes used here are 0 for A, 1 for B, 12 for d-pad up and 15 for d-pad left.
		Pad pad = connect("USB Gamepad");
		pad.button(0, true);
		assertTrue(GameInput.isGamepad);
		// With both flags true, a held button is reported once; the next call returns false until
		// it is released and pressed again.
		assertTrue(GameInput.anyButtonX(true, true));
		assertFalse("one report per press", GameInput.anyButtonX(true, true));
		pad.button(0, false);
		assertFalse(GameInput.anyButtonX(false, false));
		pad.button(1, true);
		assertTrue(GameInput.anyBackPressed(false, false));
		pad.button(15, true);
		assertTrue("d-pad reported as buttons", GameInput.anyLeftPressed(false, false));
		pad.button(15, false);

		// Full left on axis 0 counts as left once; moving to -0.25, inside the dead zone, re-arms
		// it so the next push to -1 reports again.
		pad.axis(0, -1f);
		assertTrue(GameInput.anyLeftPressed(true, true));
		assertFalse("one report per push", GameInput.anyLeftPressed(true, true));
		pad.axis(0, -0.25f);
		pad.axis(0, -1f);
		assertTrue("again once back inside the dead zone", GameInput.anyLeftPressed(true, true));
		pad.axis(0, 0f);

		// POV west reads as left and center clears it; east reports right and clears the earlier
		// north.
		pad.pov(PovDirection.west);
		assertTrue(GameInput.anyLeftPressed(false, false));
		pad.pov(PovDirection.center);
		assertFalse(GameInput.anyLeftPressed(false, false));
		pad.pov(PovDirection.north);
		assertTrue(GameInput.anyUpPressed(false, false));
		pad.pov(PovDirection.east);
		assertTrue(GameInput.anyRightPressed(false, false));
		assertFalse(GameInput.anyUpPressed(false, false));
	}

	@Test
	public void theSecondPadUsedFirstTakesSlotZeroWithItsOwnCodes() throws ReflectiveOperationException {
		GameHarness.start().frame();
		// The private `firstDeviceSet` is cleared by reflection so that the first pad to send
		// input can take slot 0.
		Field first = GameInput.class.getDeclaredField("firstDeviceSet");
		first.setAccessible(true);
		first.setBoolean(null, false);
		Pad ps3 = new Pad("Sony PLAYSTATION(R)3 Controller");
		Pad generic = new Pad("USB Gamepad");
		GameHarness.pads.add(ps3);
		GameHarness.pads.add(generic);
		GameInput.initControllers();
		// The generic pad is pressed first, so it takes slot 0 ahead of the PS3 pad, which was
		// added first; its d-pad up is code 12, while the PS3 pad's is 13, so each pad keeps its
		// own codes.
		generic.button(12, true);
		assertEquals("USB Gamepad", GameInput.gamepads[0].name);
		assertTrue("the generic pad's d-pad up", GameInput.anyUpPressed(false, false));
		generic.button(12, false);
		ps3.button(13, true);
		assertTrue("the PS3 pad's d-pad up", GameInput.anyUpPressed(false, false));
	}

	@Test
	public void nocontrollerWordStopsTheSearch() {
		// With the "nocontroller" word, 80 frames pass without the pad being found or given a
		// listener.
		GameHarness h = GameHarness.start("nocontroller");
		Pad pad = new Pad("Xbox 360 Controller");
		GameHarness.pads.add(pad);
		h.frames(80);
		assertEquals(0, GameInput.controllersFound);
		assertTrue(pad.listeners.isEmpty());
	}
}
