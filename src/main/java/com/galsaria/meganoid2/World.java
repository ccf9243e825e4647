/*
 * Keeps game-wide world state in static fields: score, scroll offsets, camera take-over and shake
 * values, and two tile arrays of 1024 by 256 cells each. Creating a World only zeroes the score,
 * through initNewGame.
 */
package com.galsaria.meganoid2;

public class World {

	public static final int tileMapW=1024, tileMapH=256;

	/**
	 * Tile type codes for the cells of tileMap.
	 */
	public static final int tEMPTY=0;
	public static final int tSPIKES=1, tSOLID=2, tFLOOR=3, tDESTROYABLE=4, tDESTROYED=5, tUNUSED=6;
	
	public static final int overworldWidth=6000, overworldHeight=4400;
	
	public static int score;
	public static int offsetX, offsetY, worldAge;
	
	public static boolean CameraTakeOver;
	public static boolean CameraBackOnPlayers;
	public static int CameraTakeOverCountdown;
	public static int CameraTakeOverDelayFrame;
	
	public static int cameraTargetX, cameraTargetY;
	public static int shakeVertical, shakeHorizontal, worldShake;
	public static int steadyOffsetX;
	public static int steadyOffsetY;

	public static final int [] tileMap = new int[tileMapW*tileMapH];
	public static final int [] renderMap = new int[tileMapW*tileMapH];
	
	
	public World(){
		initNewGame();
	}

	public final void initNewGame(){
		score=0;
	}
}
