/*
 * Tests the game's audio against a recording Gdx.audio. recordAudio wraps the headless audio in a
 * proxy whose newSound and newMusic return proxied Sound and Music objects, and each of these
 * writes what it is told into a Clip. Sounds are kept by file path and tunes in the order they are
 * made. Every test starts a game through GameHarness before recording, and restoreAudio puts the
 * saved audio back and clears the iOS flag after each test.
 */
package com.galsaria.meganoid2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.galsaria.utils.ArcadeCanvas;
import com.galsaria.utils.Audio;
import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class AudioTest {
	/**
	 * What a sound or tune was asked to do.
	 */
	static class Clip {
		String file;
		Object proxy;
		boolean playing, looping;
		float volume;
		final List<Float> plays = new CopyOnWriteArrayList<Float>();
	}

	static final Map<String, Clip> sounds = new ConcurrentHashMap<String, Clip>();
	static final List<Clip> tunes = new CopyOnWriteArrayList<Clip>();
	static com.badlogic.gdx.Audio mockAudio;

	/**
	 * Puts a recording audio in front of the headless one.
	 */
	static void recordAudio() {
		sounds.clear();
		tunes.clear();
		// Saved so that calls the proxy does not handle can be forwarded to it, and so that
		// restoreAudio can put it back.
		mockAudio = Gdx.audio;
		Gdx.audio = (com.badlogic.gdx.Audio) Proxy.newProxyInstance(AudioTest.class.getClassLoader(), new Class<?>[]{com.badlogic.gdx.Audio.class}, (p, m, a) -> {
			if (m.getName().equals("newSound")) {
				Clip c = clip(Sound.class, ((FileHandle) a[0]).path());
				sounds.put(c.file, c);
				return c.proxy;
			}
			if (m.getName().equals("newMusic")) {
				Clip c = clip(Music.class, ((FileHandle) a[0]).path());
				tunes.add(c);
				return c.proxy;
			}
			return m.invoke(mockAudio, a);
		});
	}

	static Clip clip(Class<?> type, String file) {
		Clip c = new Clip();
		c.file = file;
		c.proxy = Proxy.newProxyInstance(AudioTest.class.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
			String n = m.getName();
			if (n.equals("play")) {
				c.playing = true;
				// A play with no arguments passes a null array, so only plays that are given a
				// volume are recorded.
				if (a != null) {
					c.plays.add((Float) a[0]);
				}
			} else if (n.equals("pause") || n.equals("stop")) {
				c.playing = false;
			} else if (n.equals("isPlaying")) {
				return c.playing;
			} else if (n.equals("setLooping") && a.length == 1) {
				c.looping = (Boolean) a[0];
			} else if (n.equals("setVolume") && a.length == 1) {
				c.volume = (Float) a[0];
			} else if (n.equals("hashCode")) {
				return System.identityHashCode(p);
			} else if (n.equals("equals")) {
				return p == a[0];
			}
			// Every other call, play included, answers the zero value of its return type, so a
			// recorded Sound.play returns id 0 and a primitive return never unboxes null.
			return m.getReturnType() == long.class ? 0L : m.getReturnType() == boolean.class ? false : m.getReturnType() == float.class ? 0f : null;
		});
		return c;
	}

	static Clip tune() {
		return tunes.get(tunes.size() - 1);
	}

	@After
	public void restoreAudio() {
		if (mockAudio != null) {
			Gdx.audio = mockAudio;
		}
		Globals.isIOS = false;
	}

	@Test
	public void effectsLoadThroughTheAssetManagerAndTheMenuPlaysItsTune() throws ReflectiveOperationException {
		GameHarness h = GameHarness.start("nocontroller");
		// Recording starts before the start screen, so it captures the effects and the menu tune
		// loaded on the way there.
		recordAudio();
		h.toStartScreen();
		Field f = myCanvas.class.getDeclaredField("manager");
		f.setAccessible(true);
		AssetManager manager = (AssetManager) f.get(h.game);
		for (int i = 0; i < Audio.FX_MAX; i++) {
			assertTrue(Audio.soundEffectLoaded[i]);
			assertSame(manager.get("audio/" + Audio.soundEffectFile[i] + ".mp3", Sound.class), Audio.soundEffects[i]);
		}
		assertTrue("splash at sound volume 7", sounds.get("audio/fxsplash.mp3").plays.contains(0.7f));
		Clip menu = tune();
		assertEquals("audio/tune1.ogg", menu.file);
		assertTrue(menu.playing && menu.looping);
		// Music volume 3 of 10 scaled by 80 percent: 0.3 × 0.8 = 0.24.
		assertEquals("music volume 3 at 80", 0.24f, menu.volume, 0.0001f);

		h.tap(Keys.X);
		// X on the start screen leaves the menu tune not playing and loads tune 3 for the intro of
		// world 1.
		h.until("intro of world 1", 200, () -> ArcadeCanvas.GameState == myCanvas.INANIMATION);
		assertFalse(menu.playing);
		assertEquals("audio/tune3.ogg", tune().file);
	}

	@Test
	public void eachTenWorldsHaveTheirTune() {
		GameHarness.start("nocontroller");
		recordAudio();
		// Tune number for each band of ten worlds: band b covers worlds 10b+1 to 10b+10, so worlds
		// 21 and 30 both get tuneOf[2] = 2.
		int[] tuneOf = {3, 5, 2, 4, 3, 2, 4, 5, 3, 2, 1};
		for (int band = 0; band < tuneOf.length; band++) {
			Audio.getMusic(band * 10 + 1);
			assertEquals("world " + (band * 10 + 1), "audio/tune" + tuneOf[band] + ".ogg", tune().file);
			Audio.getMusic(band * 10 + 10);
			assertEquals("world " + (band * 10 + 10), "audio/tune" + tuneOf[band] + ".ogg", tune().file);
		}
		Globals.isIOS = true;
		Audio.getMusic(1);
		assertEquals("audio/tune3.mp3", tune().file);
	}

	@Test
	public void crossfadeStepsTowardTheTargetsWithoutOvershoot() {
		GameHarness.start("nocontroller").frame();
		recordAudio();
		// Full music volume, so a calm target of 100 gives the tune a volume of exactly 1.
		Audio.MusicVolume = 10;
		Audio.getMusic(1);
		Clip calm = tune();
		Audio.setMusicVolumes(100, 0, true);
		assertEquals(1f, calm.volume, 0.0001f);
		// false only sets the targets; handleCrossFade moves the volumes toward them.
		Audio.setMusicVolumes(0, 100, false);
		assertEquals("targets only", 1f, Audio.calmMusicVolume, 0.0001f);
		Audio.handleCrossFade();
		// One step moves each volume 0.082 toward its target: 1 − 0.082 = 0.918.
		assertEquals(0.918f, Audio.calmMusicVolume, 0.0001f);
		assertEquals(0.082f, Audio.fightMusicVolume, 0.0001f);
		// Twelve more steps make thirteen, and 13 × 0.082 = 1.066 is past the full range, so both
		// volumes must stop exactly at their targets.
		for (int i = 1; i < 13; i++) {
			Audio.handleCrossFade();
		}
		assertEquals(0f, Audio.calmMusicVolume, 0f);
		assertEquals(1f, Audio.fightMusicVolume, 0f);
		assertEquals(0f, calm.volume, 0f);
		assertTrue(calm.playing);
	}

	@Test
	public void switchedOffEffectsAndMusicStaySilent() {
		GameHarness h = GameHarness.start("nocontroller");
		recordAudio();
		h.until("effects loaded", 200, () -> ArcadeCanvas.GameState == ArcadeCanvas.INSPLASH);
		Audio.useSFX = false;
		// With effects switched off, playSound returns -1 and the jump sound gets no play call.
		assertEquals(-1, Audio.playSound(Audio.FX_JUMP));
		assertTrue(sounds.get("audio/fxjump.mp3").plays.isEmpty());
		Audio.useMusic = false;
		// Switched-off music must leave this value unchanged, even when setMusicVolumes is told to
		// apply at once.
		Audio.calmMusicVolume = 0.5f;
		Audio.getMusic(1);
		Audio.playBackgroundMusic(80, 0);
		Audio.setMusicVolumes(100, 0, true);
		assertFalse(tune().playing);
		assertEquals(0.5f, Audio.calmMusicVolume, 0f);
	}
}
