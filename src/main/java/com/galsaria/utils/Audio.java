/*
 * Keeps all game audio in static state: effect indexes into parallel arrays, effect volumes, and
 * two looping music tracks that cross-fade. preLoadassets queues each effect file in an
 * AssetManager, and once that manager has finished loading, loadSoundPool pulls the sounds out.
 * loadSoundPool can also load the sounds directly from the files, and it flags which indexes are
 * usable. playSound and playSoundPitched play an effect by index. For music, getMusic picks a tune
 * from the game progress; setMusicVolumes sets target volumes, and handleCrossFade moves the
 * current volumes toward those targets and pushes them to the tracks through updateVolumes.
 */
package com.galsaria.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.galsaria.meganoid2.Globals;
import com.galsaria.meganoid2.myCanvas;

public class Audio {
	// positions of sound effects inside the sound pool
	public static int FX_SPLASH = 0;
	public static int FX_LAND = 1;
	public static int FX_STEP = 2;
	public static int FX_JUMP = 3;
	public static int FX_COIN = 4;
	public static int FX_DIE = 5;
	public static int FX_TELEPORT = 6;
	public static int FX_MDIE = 7;		
	public static int FX_PLOP = 8;
	public static int FX_TURRET = 9;
	public static int FX_SWITCH = 10;
	public static int FX_PICKUP = 11;
	public static int FX_SHOOT = 12;
	public static int FX_HOME = 13;
	public static int FX_THROW = 14;
	public static int FX_FUELDOWN = 15;
	public static int FX_FUELUP = 16;
	public static int FX_EGG = 17;
	public static int FX_EGGTJIP = 18;	
	public static int FX_LASER = 19;
	public static int FX_PORTAL = 20;
	public static int FX_BONES = 21;
	public static int FX_DROP = 22;
	public static int FX_EXPLODE = 23;
	public static int FX_ARROW = 24;	
	public static int FX_SECRET = 25;	
	public static int FX_ROLLTHUNDER = 26;	
	/**
	 * Sizes soundEffects and soundEffectLoaded. The loops run to soundEffectFile.length, so FX_MAX
	 * must be at least the 27 names listed.
	 */
	public static int FX_MAX = 27;
	
	// file format extension of the sound files, other formats (even .wav) loading can be used as well.
	public static String soundFormat = ".mp3";
	public static String soundRoot = "audio/";

	/**
	 * Scales stored volumes. SoundVolume/10 gives the effect volume, so 10 plays at full volume.
	 * MusicVolume/1000 is multiplied by a per-track value, so MusicVolume 10 with a track value of
	 * 100 gives 1.0. All three start at 0, which is silent until set.
	 */
	public static int MusicVolume = 0;
	public static int SoundVolume = 0;
	public static int AmbientVolume = 0;

	/**
	 * When false, playSound and playSoundPitched return -1 without playing, and the music methods
	 * do nothing.
	 */
	public static boolean useSFX = false;
	public static boolean useMusic = false;
	// skips the sound effects flagged in soundEffectBlockedOnSamsung
	public static boolean useSamsungSafety = false;

	// sound effects that are not loaded when useSamsungSafety is set
	public static boolean[] soundEffectBlockedOnSamsung = {
						   false
							};
	/**
	 * Base names without extension. A name that contains ".wav" after its first character is used
	 * as-is by the asset-manager path; any other name gets soundFormat appended.
	 */
	public static String[] soundEffectFile = {
						   "fxsplash",		// FX_SPLASH
						   "fxland",		// FX_LAND
						   "fxstep",		// FX_STEP
						   "fxjump",		// FX_JUMP
						   "fxcoin",		// FX_COIN
						   "fxdie",		// FX_DIE
						   "fxteleport", 	// FX_TELEPORT
						   "fxmhit", 		// FX_MDIE
						   "fxplop", 		// FX_PLOP
						   "fxturret", 		// FX_TURRET
						   "fxswitch", 		// FX_SWITCH
						   "fxpickup", 		// FX_PICKUP
						   "fxshoot", 		// FX_SHOOT
						   "fxhome", 		// FX_HOME
						   "fxthrow", 		// FX_THROW
						   "fxfuelempty", 	// FX_FUELDOWN
						   "fxfuelup", 	// FX_FUELUP
						   "fxegg", 		// FX_EGG
						   "fxeggtjip",		// FX_EGGTJIP
						   "fxlaser",		// FX_LASER
						   "fxportal", 		// FX_PORTAL
						   "fxbones", 		// FX_BONES
						   "fxdrop", 		// FX_DROP
						   "fxexplode", 	// FX_EXPLODE						   
						   "fxarrow", 		// FX_ARROW						   
						   "fxsecret", 		// FX_SECRET						   
						   "fxrollthunder" 	// FX_ROLLTHUNDER						   
						   };

	// audio data loaded
	public static Sound[] soundEffects = new Sound[FX_MAX];
	// if sound was loaded or not
	public static boolean[] soundEffectLoaded = new boolean[FX_MAX];

	/**
	 * Every music method skips a track that is null; getMusic replaces calmGameMusic.
	 */
	public static Music calmGameMusic;
	public static Music fightGameMusic;

	// volume, if crossfade, after converting.	
	public static float calmMusicVolume;
	public static float fightMusicVolume;

	// target volumes
	public static float calmMusicTargetVolume;
	public static float fightMusicTargetVolume;
	
	
	// load all audio, via asset manager.
	public static final void preLoadassets(AssetManager am){

		int soundsLoaded=0;
		for (int i=0; i<soundEffectFile.length; i++){
			// The length check means only indexes covered by the block table can be skipped; here
			// that is just index 0.
			if (useSamsungSafety && i<soundEffectBlockedOnSamsung.length && soundEffectBlockedOnSamsung[i]){
				
			}else{
				if (soundEffectFile[i].indexOf(".wav")>0){
					am.load(soundRoot+soundEffectFile[i], Sound.class);
				}else{
					am.load(soundRoot+soundEffectFile[i]+soundFormat, Sound.class);
				}
				// Counts only the files queued, so blocked effects are left out of the debug
				// total.
				soundsLoaded++;
			}
		}
		Globals.debug("soundeffects loaded:"+soundsLoaded);
	}
	
	// init all audio stuff.
	public static void initSounds(AssetManager am, boolean useAssetManager){
		Globals.debug("Audio initialised");
		loadSoundPool(am,useAssetManager);
	}
	

	// load sound effects from the asset manager or directly from the audio files
	public static final void loadSoundPool(AssetManager am, boolean useAssetManager){

		// The asset-manager path expects preLoadassets to have queued the same names, under the
		// same useSamsungSafety setting, and the manager to have finished loading, because
		// AssetManager.get throws for an asset that is not loaded.
		if (useAssetManager){

			for (int i=0; i<soundEffectFile.length; i++){
				if (useSamsungSafety && i<soundEffectBlockedOnSamsung.length && soundEffectBlockedOnSamsung[i]){
					// A blocked effect is marked unloaded, so both play methods skip it.
					soundEffectLoaded[i]=false;
				}else{
					if (soundEffectFile[i].indexOf(".wav")>0){
						soundEffects[i] = am.get(soundRoot+soundEffectFile[i], Sound.class);
					}else{
						soundEffects[i] = am.get(soundRoot+soundEffectFile[i]+soundFormat, Sound.class);
					}
	
					soundEffectLoaded[i]=true;
				}
			}
		}else{

			for (int i=0; i<soundEffectFile.length; i++){
				if (useSamsungSafety && i<soundEffectBlockedOnSamsung.length && soundEffectBlockedOnSamsung[i]){
					soundEffectLoaded[i]=false;
				}else{
					soundEffects[i] = Gdx.audio.newSound(Gdx.files.internal(soundRoot+soundEffectFile[i]+soundFormat));
					soundEffectLoaded[i]=true;
				}
			}

		}

	}
	
	// dump all sounds
	public static final void dumpSoundPool(){
		for (int i=0; i<soundEffectFile.length; i++){
			// Entries are set to null after dispose, so a second call disposes nothing twice.
			if (soundEffects[i]!=null){
				soundEffects[i].dispose();
				soundEffects[i]=null;
			}
		}
	}

	// play sound effect, doesnt loop
	public static final long playSound(int soundNumber){
		// -1 is returned when effects are off or the index was not loaded. With SoundVolume 7 the
		// effect plays at 0.7.
		long soundId=-1;
		if (useSFX){
			if (soundEffectLoaded[soundNumber]){
				soundId = soundEffects[soundNumber].play(SoundVolume/10F);
			}
		}
		return soundId;
	}

	public static final long playSoundPitched(int soundNumber){
		long soundId=-1;
		if (useSFX){
			if (soundEffectLoaded[soundNumber]){
				soundId = soundEffects[soundNumber].play(SoundVolume/10F);
				// The pitch is (r+70)/100 for the random value r, so r=10 gives 0.8.
				soundEffects[soundNumber].setPitch(soundId, (Globals.getRandomForcedUnseeded(32)+70)/100F);
			}
		}
		return soundId;
	}

	
	/**
	 * Stops only the two music tracks; sound effects already playing carry on.
	 */
	public static final void stopAllSounds(){
		if (calmGameMusic!=null){
			calmGameMusic.stop();
		}
		if (fightGameMusic!=null){
			fightGameMusic.stop();
		}
	}
	
	public static final void playBackgroundMusic(int initialCalmVolume, int initialFightVolume){
		if (useMusic){
			if (calmGameMusic!=null){
				calmGameMusic.play();
				// Example: MusicVolume 8 with initialCalmVolume 50 gives 0.4. calmMusicVolume is
				// not updated here, so the next updateVolumes applies the stored value instead.
				calmGameMusic.setVolume(MusicVolume/1000F*initialCalmVolume);
				calmGameMusic.setLooping(true);
			}
			if (fightGameMusic!=null){
				fightGameMusic.play();
				fightGameMusic.setVolume(MusicVolume/1000F*initialFightVolume);
				fightGameMusic.setLooping(true);
			}
		}
	}
	
	public static final void setMusicVolumes(int newCalmTargetVolume, int newFightTargetVolume, boolean setImmediately){
		if (useMusic){
			// Targets use the same scaling as playBackgroundMusic. Without setImmediately they are
			// reached gradually through handleCrossFade.
			calmMusicTargetVolume=MusicVolume/1000F*newCalmTargetVolume;
			fightMusicTargetVolume=MusicVolume/1000F*newFightTargetVolume;
			if (setImmediately){
				calmMusicVolume=calmMusicTargetVolume;
				fightMusicVolume=fightMusicTargetVolume;
				updateVolumes();
			}
		}
	}	
	
	public static final void handleCrossFade(){
		// Calm falls by 0.082 and rises by 0.062, while fight falls by 0.062 and rises by 0.082,
		// so the track coming in and the one going out move at different rates. Example: calm 0.5
		// with target 0 takes 7 calls, the last one clamped.
		if (calmMusicVolume>calmMusicTargetVolume){
			calmMusicVolume-=0.082F;
			// Clamping to the target stops the value from overshooting and then swinging back and
			// forth on later calls.
			if (calmMusicVolume<=calmMusicTargetVolume){
				calmMusicVolume=calmMusicTargetVolume;
			}
		}else if (calmMusicVolume<calmMusicTargetVolume){
			calmMusicVolume+=0.062F;
			if (calmMusicVolume>=calmMusicTargetVolume){
				calmMusicVolume=calmMusicTargetVolume;
			}
		}
		if (fightMusicVolume>fightMusicTargetVolume){
			fightMusicVolume-=0.062F;
			if (fightMusicVolume<=fightMusicTargetVolume){
				fightMusicVolume=fightMusicTargetVolume;
			}
		}else if (fightMusicVolume<fightMusicTargetVolume){
			fightMusicVolume+=0.082F;
			if (fightMusicVolume>=fightMusicTargetVolume){
				fightMusicVolume=fightMusicTargetVolume;
			}
		}		
		// Runs on every call, even when both volumes already equal their targets, so a paused
		// track is started again.
		updateVolumes();
	}

	public static final void updateVolumes(){
		if (!useMusic){
			return;
		}
		if (calmGameMusic!=null){
			// Restarts a track that is not playing; after stopBackgroundMusic, the next
			// handleCrossFade or setMusicVolumes(..., true) resumes it.
			if (!calmGameMusic.isPlaying()){
				calmGameMusic.play();
			}	
			calmGameMusic.setVolume(calmMusicVolume);
		}
		if (fightGameMusic!=null){
			if (!fightGameMusic.isPlaying()){
				fightGameMusic.play();
			}
			fightGameMusic.setVolume(fightMusicVolume);
		}
	}
	
	public static final void stopBackgroundMusic(){
		if (useMusic){
			if (calmGameMusic!=null && calmGameMusic.isPlaying()){
				// Pauses rather than stops, so play continues from the same position.
				calmGameMusic.pause();
			}
			if (fightGameMusic!=null && fightGameMusic.isPlaying()){
				fightGameMusic.pause();
			}
		}
	}

	
	// select a music according to game progress
	public static final void getMusic(int currentGameProgress){
		// Stays 0, giving tune1, for progress 101 and above. Progress runs in bands of ten: for
		// example, 35 falls under <41, giving whichTune 3, which loads tune4.
		int whichTune=0;

		// INMENU always gets tune1, whatever the progress.
		if (myCanvas.GameState==myCanvas.INMENU){
			whichTune=0;
		}else{
			if (currentGameProgress<11){				// catacombs
				whichTune=2;	// piano
			}else if (currentGameProgress<21){				// city
				whichTune=4;	// energize
			}else if (currentGameProgress<31){				// jungle
				whichTune=1;	// music box
			}else if (currentGameProgress<41){				// volcano
				whichTune=3;	// dark theme
			}else if (currentGameProgress<51){				// castle
				whichTune=2;	// piano
			}else if (currentGameProgress<61){				// underground
				whichTune=1;	// music box
			}else if (currentGameProgress<71){				// black
				whichTune=3;	// dark theme
			}else if (currentGameProgress<81){				// spiky
				whichTune=4;	// energize
			}else if (currentGameProgress<91){				// factory
				whichTune=2;	// piano
			}else if (currentGameProgress<101){				// court
				whichTune=1;	// music box
			}
		}

		// Only calmGameMusic is set here; iOS loads the .mp3 and other platforms the .ogg file of
		// the same tune. The tune it replaces is disposed, which frees its audio source.
		if (calmGameMusic!=null){
			calmGameMusic.dispose();
		}
		// Case n loads tune(n+1). The new track is neither played nor given a volume here;
		// playBackgroundMusic or updateVolumes does that.
		switch (whichTune){
			// tune 1;
			case 0:
				if (Globals.isIOS){
					calmGameMusic = Gdx.audio.newMusic(Gdx.files.internal("audio/tune1.mp3"));
				}else{
					calmGameMusic = Gdx.audio.newMusic(Gdx.files.internal("audio/tune1.ogg"));
				}
				break;
			// tune 2;
			case 1:
				if (Globals.isIOS){
					calmGameMusic = Gdx.audio.newMusic(Gdx.files.internal("audio/tune2.mp3"));
				}else{
					calmGameMusic = Gdx.audio.newMusic(Gdx.files.internal("audio/tune2.ogg"));
				}
				break;
			// piano;
			case 2:
				if (Globals.isIOS){
					calmGameMusic = Gdx.audio.newMusic(Gdx.files.internal("audio/tune3.mp3"));
				}else{
					calmGameMusic = Gdx.audio.newMusic(Gdx.files.internal("audio/tune3.ogg"));
				}
				break;
			// dark theme;
			case 3:
				if (Globals.isIOS){
					calmGameMusic = Gdx.audio.newMusic(Gdx.files.internal("audio/tune4.mp3"));
				}else{
					calmGameMusic = Gdx.audio.newMusic(Gdx.files.internal("audio/tune4.ogg"));
				}
				break;
			// tune 5;
			case 4:
				if (Globals.isIOS){
					calmGameMusic = Gdx.audio.newMusic(Gdx.files.internal("audio/tune5.mp3"));
				}else{
					calmGameMusic = Gdx.audio.newMusic(Gdx.files.internal("audio/tune5.ogg"));
				}
				break;
		}
	}

	public static final void playUIDeselect(){
	}

	public static final void playUISelect(){
	}

}
