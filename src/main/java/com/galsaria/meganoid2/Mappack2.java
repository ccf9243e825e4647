/*
 * Builds one level of worlds 41 to 70 on the grid passed in as chizel, chosen by the world number
 * w. Each case carves open rooms with cut, lays tiles, spikes or secret areas with put, sets the
 * start with setPlayer and registers objects through myCanvas.monsterAdd. It keeps the returned
 * Monster whenever a portal, robot, blob, bouncer or elevator needs a start or target set right
 * after it is added. The profile is only read, to skip eggs already found. A w outside 41 to 70
 * matches no case, so nothing is cut or added.
 */
package com.galsaria.meganoid2;

/**
 * Worlds 41 to 70. 41-50 mix portals, razers, boulders, crushers, lasers, drones, robots, switches
 * and pop platforms; 51-60 are slime worlds, where the player slides until a wall stops it;
 * 61-70 are water worlds with the jetpack, where fuel pick-ups refill the 128 updates of fuel.
 */
public class Mappack2 {

	/**
	 * Coordinates read as x, y, width, height: in world 41, cut(1, 13, 9, 5) opens columns 1 to 9
	 * and rows 13 to 17, and the start (2, 17) stands on its bottom row. Of the parameters, only
	 * w, chizel and profile are read here; chizel is written in place and profile.eggsFound is
	 * only checked.
	 */
	public void loadWorldMap(int w, boolean sargeMode, Chizel chizel, PlayerProfile profile, boolean reverse) {
		// objects come from sheet 3, or its water version 9 in 61-70
		int s = 3;
		// Only objects passed s follow this swap; those added with a literal such as 6, 7 or 1
		// keep that value in every world. Moving a world across the 60/61 line therefore changes
		// only the s objects: w = 60 gives 3, w = 61 gives 9.
		if (w > 60) {
			s = 9;
		}
		// Every case assigns m from monsterAdd before calling setTarget or setStart on it, so a
		// value left over from one case is never used by another.
		Monster m;

		switch (w) {
			case 41:
				// a portal joins the spike room to the exit room
				chizel.cut(1, 13, 9, 5);
				chizel.put(4, 17, 2, 1, Chizel.cSPIKES);
				chizel.put(7, 15, 3, 1, Chizel.cTILE);
				chizel.setPlayer(2, 17);
				myCanvas.monsterAdd(Monster.mDIAMOND, 8, 14, s, 0);
				// The target (13, 12) is the bottom-left cell of the room cut two lines later,
				// columns 13 to 23 and rows 9 to 12, while the portal itself stands at the right
				// end of the start room's floor row 17.
				m = myCanvas.monsterAdd(Monster.mPORTAL, 9, 17, 7, 0);
				m.setTarget(13, 12);
				chizel.cut(13, 9, 11, 4);
				chizel.put(17, 12, 2, 1, Chizel.cSPIKES);
				chizel.put(20, 11, 1, 2, Chizel.cTILE);
				myCanvas.monsterAdd(Monster.mEXIT, 22, 12, s, 0);
				break;
			case 42:
				// razers run along the floor between the bumps, a fixed one guards the exit
				chizel.cut(1, 10, 26, 6);
				chizel.put(6, 15, 1, 1, Chizel.cTILE);
				chizel.put(11, 15, 1, 1, Chizel.cTILE);
				chizel.put(16, 15, 1, 1, Chizel.cTILE);
				chizel.put(21, 15, 1, 1, Chizel.cTILE);
				chizel.put(12, 13, 4, 1, Chizel.cTILE);
				chizel.setPlayer(2, 15);
				// The razers at 8, 14 and 19 get 1 in the last slot and the one at 24, beside the
				// exit, gets 0; the bumps at 6, 11, 16 and 21 on row 15 split the floor between
				// them.
				myCanvas.monsterAdd(Monster.mRAZER, 8, 15, 6, 1);
				myCanvas.monsterAdd(Monster.mRAZER, 14, 15, 6, 1);
				myCanvas.monsterAdd(Monster.mRAZER, 19, 15, 6, 1);
				myCanvas.monsterAdd(Monster.mRAZER, 24, 15, 6, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 13, 12, s, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 15, s, 0);
				break;
			case 43:
				// a boulder drops behind the player and chases it; a second one rolls in the low room
				chizel.cut(1, 8, 19, 3);
				chizel.cut(20, 6, 7, 4);
				chizel.cut(25, 10, 2, 6);
				chizel.cut(10, 13, 15, 3);
				chizel.put(25, 13, 1, 1, Chizel.cTILE);
				chizel.setPlayer(2, 10);
				// The two boulders differ in sign: 1 for the one at (7, 8) in the start corridor
				// and -1 for the one at (18, 13) in the low room. That room, columns 10 to 24 and
				// rows 13 to 15, is reached down the shaft at columns 25 to 26.
				myCanvas.monsterAdd(Monster.mBOULDER, 7, 8, 6, 1);
				myCanvas.monsterAdd(Monster.mBOULDER, 18, 13, 6, -1);
				myCanvas.monsterAdd(Monster.mDIAMOND, 22, 7, s, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 11, 15, s, 0);
				break;
			case 44:
				// four crushers take turns; egg 3 hides in the wall left of the start
				chizel.cut(3, 14, 24, 3);
				// The secret area covers columns 1 to 2 and rows 15 to 16, next to the opened
				// floor that starts at column 3, and the egg at (1, 16) sits inside it.
				chizel.put(1, 15, 2, 2, Chizel.cSECRETAREA);
				chizel.cut(15, 12, 2, 2);
				chizel.setPlayer(4, 16);
				// The egg's last value 3 matches the eggsFound index tested here, so a found egg
				// is not added again; worlds 57 and 66 pair 4 and 5 the same way.
				if (!profile.eggsFound[3]) {
					myCanvas.monsterAdd(Monster.mMEGG, 1, 16, 7, 3);
				}
				// The four crushers differ only in column and third value, 0, 16, 32 and 8, while
				// the fourth stays 5. The 2-by-2 cut above the corridor at columns 15 to 16, rows
				// 12 to 13, holds the diamond.
				myCanvas.monsterAdd(Monster.mWALL, 8, 14, 0, 5);
				myCanvas.monsterAdd(Monster.mWALL, 12, 14, 16, 5);
				myCanvas.monsterAdd(Monster.mWALL, 19, 14, 32, 5);
				myCanvas.monsterAdd(Monster.mWALL, 23, 14, 8, 5);
				myCanvas.monsterAdd(Monster.mDIAMOND, 15, 13, s, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 16, s, 0);
				break;
			case 45:
				// lasers switch on and off in turn, one of them guards the ledge with the treasure
				chizel.cut(1, 9, 26, 7);
				chizel.put(13, 13, 5, 1, Chizel.cTILE);
				chizel.setPlayer(2, 15);
				// The last value alternates 0, 1, 0, 1, 0 from left to right; the laser at column
				// 15 hangs over the ledge at columns 13 to 17, row 13, with the diamond on it at
				// (15, 12).
				myCanvas.monsterAdd(Monster.mLASER, 6, 9, 1, 0);
				myCanvas.monsterAdd(Monster.mLASER, 10, 9, 1, 1);
				myCanvas.monsterAdd(Monster.mLASER, 15, 9, 1, 0);
				myCanvas.monsterAdd(Monster.mLASER, 20, 9, 1, 1);
				myCanvas.monsterAdd(Monster.mLASER, 24, 9, 1, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 15, 12, s, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 15, s, 0);
				break;
			case 46:
				// a robot patrols below, drones wait in the hall above
				chizel.cut(1, 14, 22, 3);
				chizel.cut(21, 5, 3, 9);
				chizel.cut(3, 5, 18, 6);
				chizel.put(23, 14, 1, 1, Chizel.cTILE);
				chizel.setPlayer(2, 16);
				// The robot spawns at column 12, between the start column 8 and the target column
				// 16 set on it, all on floor row 16.
				m = myCanvas.monsterAdd(Monster.mROBOT, 12, 16, 7, 0);
				m.setTarget(16, 16);
				m.setStart(8, 16);
				myCanvas.monsterAdd(Monster.mHOMEDRONE, 14, 5, 3, 0);
				myCanvas.monsterAdd(Monster.mHOMEDRONE, 8, 5, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 19, 16, s, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 4, 10, s, 0);
				break;
			case 47:
				// switches open the door and build the bridge over the spikes; a turret guards the exit
				chizel.cut(1, 12, 26, 4);
				chizel.cut(8, 16, 7, 2);
				chizel.put(8, 17, 7, 1, Chizel.cSPIKES);
				// The player starts at the right end, (25, 15), and works left to the exit at (2,
				// 15), past the door at column 18 and the pit at columns 8 to 14.
				chizel.setPlayer(25, 15);
				myCanvas.monsterAdd(Monster.mSWITCH, 21, 15, 1, 0);
				// The two walls differ in their last value: 1 for the one at column 18 on the
				// ceiling row 12, and 2 for the one at (8, 16), the top-left cell of the pit.
				myCanvas.monsterAdd(Monster.mWALL, 18, 12, 1, 1);
				myCanvas.monsterAdd(Monster.mWALL, 8, 16, 1, 2);
				myCanvas.monsterAdd(Monster.mSWITCH, 5, 15, 1, 0);
				myCanvas.monsterAdd(Monster.mTURRETH, 1, 15, 1, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 11, 13, s, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 2, 15, s, 0);
				break;
			case 48:
				// pop platforms over the spike pit, electros crawl round the blocks
				chizel.cut(1, 10, 26, 6);
				chizel.cut(8, 16, 12, 2);
				chizel.put(8, 17, 12, 1, Chizel.cSPIKES);
				chizel.put(13, 11, 2, 2, Chizel.cTILE);
				chizel.put(23, 13, 1, 3, Chizel.cTILE);
				chizel.cut(25, 8, 2, 2);
				chizel.setPlayer(2, 15);
				// The platforms at columns 9, 13 and 17 sit on row 16, the top of the pit, with
				// last values 2, 0 and 1. The pair of cells at columns 25 to 26, rows 8 to 9,
				// above the room holds the diamond.
				myCanvas.monsterAdd(Monster.mPOPPLATFORM, 9, 16, s, 2);
				myCanvas.monsterAdd(Monster.mPOPPLATFORM, 13, 16, s, 0);
				myCanvas.monsterAdd(Monster.mPOPPLATFORM, 17, 16, s, 1);
				// Each electro is placed on the cell left of a block's top row: the block at
				// columns 13 to 14, rows 11 to 12, and the pillar at column 23, rows 13 to 15.
				myCanvas.monsterAdd(Monster.mELECTRO, 12, 11, 6, 0);
				myCanvas.monsterAdd(Monster.mELECTRO, 22, 13, 6, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 25, 9, s, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 15, s, 0);
				break;
			case 49:
				// rocks drop from the low ceiling, spikes spring from the floor
				chizel.cut(1, 12, 26, 3);
				chizel.cut(13, 9, 3, 3);
				chizel.setPlayer(2, 14);
				// Drop rocks hang from the ceiling row 12 and spikes stand on the floor row 14 of
				// the three-row tunnel; the second spikes get 3 in the last slot, the first 0.
				myCanvas.monsterAdd(Monster.mDROPROCK, 7, 12, s, 0);
				myCanvas.monsterAdd(Monster.mSPIKES, 10, 14, s, 0);
				myCanvas.monsterAdd(Monster.mDROPROCK, 17, 12, s, 0);
				myCanvas.monsterAdd(Monster.mSPIKES, 20, 14, s, 3);
				myCanvas.monsterAdd(Monster.mDROPROCK, 23, 12, s, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 14, 10, s, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 14, s, 0);
				break;
			case 50:
				// two portals, the crushers and razer between them, a laser before the exit
				chizel.cut(1, 12, 3, 3);
				chizel.cut(1, 15, 6, 3);
				// The start room, columns 1 to 6 and rows 15 to 17, opens upward into the diamond
				// nook at columns 1 to 3, rows 12 to 14.
				chizel.setPlayer(3, 17);
				myCanvas.monsterAdd(Monster.mDIAMOND, 1, 13, s, 0);
				// The portal at (6, 17) leads to (8, 11), the bottom-left cell of the crusher
				// hall, columns 8 to 19 and rows 9 to 11, cut right after it.
				m = myCanvas.monsterAdd(Monster.mPORTAL, 6, 17, 7, 0);
				m.setTarget(8, 11);
				chizel.cut(8, 9, 12, 3);
				// The crushers sit on the hall's top row with third values 0 and 24, and the razer
				// between them runs on its floor row 11.
				myCanvas.monsterAdd(Monster.mWALL, 11, 9, 0, 5);
				myCanvas.monsterAdd(Monster.mRAZER, 14, 11, 6, 1);
				myCanvas.monsterAdd(Monster.mWALL, 17, 9, 24, 5);
				// The second portal, at the hall's right end, sends the player to (22, 16) in the
				// exit room, columns 22 to 27 and rows 13 to 16.
				m = myCanvas.monsterAdd(Monster.mPORTAL, 19, 11, 7, 0);
				m.setTarget(22, 16);
				chizel.cut(22, 13, 6, 4);
				myCanvas.monsterAdd(Monster.mLASER, 25, 13, 1, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 27, 16, s, 0);
				break;

			case 51:
				// slide down three terraces, jumping the spikes
				chizel.cut(1, 8, 10, 3);
				chizel.put(5, 10, 2, 1, Chizel.cSPIKES);
				chizel.cut(11, 8, 9, 6);
				chizel.put(14, 13, 2, 1, Chizel.cSPIKES);
				chizel.cut(20, 11, 8, 6);
				chizel.setPlayer(2, 10);
				myCanvas.monsterAdd(Monster.mDIAMOND, 15, 11, s, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 16, s, 0);
				break;
			case 52:
				// green blobs; ammo and an item to deal with them
				chizel.cut(1, 12, 27, 4);
				chizel.put(18, 14, 1, 2, Chizel.cTILE);
				chizel.setPlayer(2, 15);
				// The pick-up at column 5 gets 1 and the one at column 20 gets 0 in the last slot.
				myCanvas.monsterAdd(Monster.mPICKUP, 5, 15, s, 1);
				// Each blob spawns between the start and target columns set on it, 9 < 12 < 16 and
				// 21 < 23 < 25; the two-row tile at column 18 separates the stretches.
				m = myCanvas.monsterAdd(Monster.mGREENBLOB, 12, 15, 6, 0);
				m.setStart(9, 15);
				m.setTarget(16, 15);
				myCanvas.monsterAdd(Monster.mPICKUP, 20, 15, s, 0);
				m = myCanvas.monsterAdd(Monster.mGREENBLOB, 23, 15, 6, 0);
				m.setStart(21, 15);
				m.setTarget(25, 15);
				myCanvas.monsterAdd(Monster.mDIAMOND, 18, 12, s, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 15, s, 0);
				break;
			case 53:
				// pop platforms, big and small, over the spikes
				chizel.cut(1, 11, 27, 5);
				chizel.cut(7, 16, 15, 2);
				chizel.put(7, 17, 15, 1, Chizel.cSPIKES);
				chizel.setPlayer(2, 15);
				// The big platforms sit on row 16, the top of the pit, and the mini ones at 12 and
				// 15 sit a row higher on 15; from left to right their last values go 0, 0, 1, 1.
				myCanvas.monsterAdd(Monster.mPOPPLATFORM, 8, 16, s, 0);
				myCanvas.monsterAdd(Monster.mPOPPLATFORMMINI, 12, 15, s, 0);
				myCanvas.monsterAdd(Monster.mPOPPLATFORMMINI, 15, 15, s, 1);
				myCanvas.monsterAdd(Monster.mPOPPLATFORM, 18, 16, s, 1);
				myCanvas.monsterAdd(Monster.mDIAMOND, 14, 12, s, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 15, s, 0);
				break;
			case 54:
				// bouncers cross the slide
				chizel.cut(1, 10, 27, 6);
				chizel.put(9, 14, 1, 2, Chizel.cTILE);
				chizel.put(19, 14, 1, 2, Chizel.cTILE);
				chizel.setPlayer(2, 15);
				// Each spawn and target pair lies on one column. The bouncers at 6, 16 and 23
				// start high and aim for row 15, and the one at 13 starts on row 15 and aims for
				// row 10.
				m = myCanvas.monsterAdd(Monster.mBOUNCER, 6, 10, s, 0);
				m.setTarget(6, 15);
				m = myCanvas.monsterAdd(Monster.mBOUNCER, 13, 15, s, 0);
				m.setTarget(13, 10);
				m = myCanvas.monsterAdd(Monster.mBOUNCER, 16, 10, s, 0);
				m.setTarget(16, 15);
				m = myCanvas.monsterAdd(Monster.mBOUNCER, 23, 12, s, 0);
				m.setTarget(23, 15);
				myCanvas.monsterAdd(Monster.mDIAMOND, 19, 12, s, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 15, s, 0);
				break;
			case 55:
				// elevators up one shaft and down the other, spikes on the top road
				chizel.cut(1, 14, 8, 2);
				// The shafts at columns 9 to 10 and 19 to 20 run from row 6 to 15 and meet the top
				// road, columns 11 to 18 and rows 5 to 7. The first elevator's target (9, 8) is up
				// its shaft, the second's (19, 15) down the other.
				chizel.cut(9, 6, 2, 10);
				chizel.cut(11, 5, 8, 3);
				chizel.cut(19, 6, 2, 10);
				chizel.cut(21, 14, 6, 2);
				chizel.put(12, 7, 2, 1, Chizel.cSPIKES);
				chizel.put(16, 7, 2, 1, Chizel.cSPIKES);
				chizel.setPlayer(2, 15);
				m = myCanvas.monsterAdd(Monster.mELEVATOR, 9, 15, s, 0);
				m.setTarget(9, 8);
				m = myCanvas.monsterAdd(Monster.mELEVATOR, 19, 8, s, 0);
				m.setTarget(19, 15);
				myCanvas.monsterAdd(Monster.mDIAMOND, 14, 6, s, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 15, s, 0);
				break;
			case 56:
				// crushers over the slide, bumps to stop at
				chizel.cut(1, 13, 27, 3);
				chizel.put(6, 15, 1, 1, Chizel.cTILE);
				chizel.put(13, 15, 1, 1, Chizel.cTILE);
				chizel.put(20, 15, 1, 1, Chizel.cTILE);
				chizel.setPlayer(2, 15);
				// The crushers at 9, 16 and 23 each stand three columns after a bump at 6, 13 and
				// 20, with third values stepping 0, 16, 32.
				myCanvas.monsterAdd(Monster.mWALL, 9, 13, 0, 5);
				myCanvas.monsterAdd(Monster.mWALL, 16, 13, 16, 5);
				myCanvas.monsterAdd(Monster.mWALL, 23, 13, 32, 5);
				myCanvas.monsterAdd(Monster.mDIAMOND, 13, 13, s, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 15, s, 0);
				break;
			case 57:
				// lasers on two floors; egg 4 hides past the exit
				chizel.cut(1, 13, 26, 3);
				chizel.cut(6, 8, 21, 3);
				chizel.cut(25, 11, 2, 2);
				chizel.put(26, 14, 1, 2, Chizel.cTILE);
				chizel.put(6, 15, 1, 1, Chizel.cTILE);
				chizel.put(14, 15, 1, 1, Chizel.cTILE);
				chizel.put(20, 10, 1, 1, Chizel.cTILE);
				chizel.put(13, 10, 1, 1, Chizel.cTILE);
				chizel.put(4, 9, 2, 2, Chizel.cSECRETAREA);
				chizel.setPlayer(2, 15);
				if (!profile.eggsFound[4]) {
					myCanvas.monsterAdd(Monster.mMEGG, 4, 10, 7, 4);
				}
				// On each floor the two lasers alternate 0 and 1 in the last slot.
				myCanvas.monsterAdd(Monster.mLASER, 8, 13, 1, 0);
				myCanvas.monsterAdd(Monster.mLASER, 16, 13, 1, 1);
				myCanvas.monsterAdd(Monster.mLASER, 18, 8, 1, 0);
				myCanvas.monsterAdd(Monster.mLASER, 11, 8, 1, 1);
				myCanvas.monsterAdd(Monster.mDIAMOND, 11, 13, s, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 8, 10, s, 0);
				break;
			case 58:
				// springing spikes, some on a timer
				chizel.cut(1, 12, 27, 4);
				chizel.put(12, 15, 1, 1, Chizel.cTILE);
				chizel.setPlayer(2, 15);
				// The spikes at 6, 16 and 17 get 0, the ones at 9 and 22 get 2 and 4; the pair at
				// 16 and 17 stands under the diamond at (16, 12).
				myCanvas.monsterAdd(Monster.mSPIKES, 6, 15, s, 0);
				myCanvas.monsterAdd(Monster.mSPIKES, 9, 15, s, 2);
				myCanvas.monsterAdd(Monster.mSPIKES, 16, 15, s, 0);
				myCanvas.monsterAdd(Monster.mSPIKES, 17, 15, s, 0);
				myCanvas.monsterAdd(Monster.mSPIKES, 22, 15, s, 4);
				myCanvas.monsterAdd(Monster.mDIAMOND, 16, 12, s, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 15, s, 0);
				break;
			case 59:
				// slide through two portals to the room with the exit
				chizel.cut(1, 15, 10, 2);
				chizel.cut(17, 8, 10, 3);
				chizel.cut(3, 11, 11, 3);
				chizel.put(6, 16, 1, 1, Chizel.cSPIKES);
				chizel.put(22, 10, 2, 1, Chizel.cSPIKES);
				chizel.put(7, 13, 2, 1, Chizel.cSPIKES);
				chizel.setPlayer(2, 16);
				// The portal at (10, 16) leads to (17, 10) in the upper room, columns 17 to 26 and
				// rows 8 to 10. The one at (26, 10) leads to (13, 13), the right end of the middle
				// room, columns 3 to 13 and rows 11 to 13, where the exit waits at (3, 13).
				m = myCanvas.monsterAdd(Monster.mPORTAL, 10, 16, 7, 0);
				m.setTarget(17, 10);
				m = myCanvas.monsterAdd(Monster.mPORTAL, 26, 10, 7, 0);
				m.setTarget(13, 13);
				myCanvas.monsterAdd(Monster.mDIAMOND, 22, 9, s, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 3, 13, s, 0);
				break;
			case 60:
				// a bouncer, a robot and a boulder
				chizel.cut(1, 12, 27, 4);
				chizel.put(10, 14, 1, 2, Chizel.cTILE);
				chizel.put(18, 14, 1, 2, Chizel.cTILE);
				chizel.setPlayer(2, 15);
				m = myCanvas.monsterAdd(Monster.mBOUNCER, 6, 12, s, 0);
				m.setTarget(6, 15);
				// The robot spawns at column 13, between the start column 11 and the target column
				// 16.
				m = myCanvas.monsterAdd(Monster.mROBOT, 13, 15, 7, 0);
				m.setTarget(16, 15);
				m.setStart(11, 15);
				myCanvas.monsterAdd(Monster.mBOULDER, 21, 12, 6, -1);
				myCanvas.monsterAdd(Monster.mDIAMOND, 18, 12, s, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 15, s, 0);
				break;

			case 61:
				// swim up, across and down with the fuel
				chizel.cut(1, 14, 10, 4);
				chizel.cut(8, 4, 3, 10);
				chizel.cut(11, 4, 11, 3);
				chizel.cut(19, 7, 3, 8);
				chizel.cut(22, 12, 6, 4);
				chizel.setPlayer(2, 17);
				myCanvas.monsterAdd(Monster.mPICKUP, 9, 10, s, 2);
				myCanvas.monsterAdd(Monster.mPICKUP, 15, 5, s, 2);
				myCanvas.monsterAdd(Monster.mPICKUP, 20, 11, s, 2);
				myCanvas.monsterAdd(Monster.mDIAMOND, 20, 5, s, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 15, s, 0);
				break;
			case 62:
				// fish in the big pool
				chizel.cut(1, 12, 6, 5);
				chizel.cut(7, 8, 12, 9);
				chizel.cut(19, 8, 8, 3);
				chizel.setPlayer(2, 16);
				myCanvas.monsterAdd(Monster.mFISHY, 10, 10, s, 1);
				myCanvas.monsterAdd(Monster.mFISHY, 15, 13, s, -1);
				myCanvas.monsterAdd(Monster.mFISHY, 22, 9, s, -1);
				myCanvas.monsterAdd(Monster.mPICKUP, 9, 12, s, 2);
				myCanvas.monsterAdd(Monster.mPICKUP, 18, 9, s, 2);
				myCanvas.monsterAdd(Monster.mDIAMOND, 12, 16, s, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 10, s, 0);
				break;
			case 63:
				// lasers across the tunnel
				chizel.cut(1, 10, 27, 4);
				// The two-column notch at columns 13 to 14, rows 7 to 9, above the tunnel holds
				// the diamond; the lasers on the ceiling row 10 alternate 0 and 1.
				chizel.cut(13, 7, 2, 3);
				chizel.setPlayer(2, 13);
				myCanvas.monsterAdd(Monster.mLASER, 6, 10, 1, 0);
				myCanvas.monsterAdd(Monster.mLASER, 11, 10, 1, 1);
				myCanvas.monsterAdd(Monster.mLASER, 16, 10, 1, 0);
				myCanvas.monsterAdd(Monster.mLASER, 21, 10, 1, 1);
				myCanvas.monsterAdd(Monster.mPICKUP, 8, 12, s, 2);
				myCanvas.monsterAdd(Monster.mPICKUP, 14, 12, s, 2);
				myCanvas.monsterAdd(Monster.mPICKUP, 19, 12, s, 2);
				myCanvas.monsterAdd(Monster.mDIAMOND, 13, 7, s, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 13, s, 0);
				break;
			case 64:
				// electros round the blocks on the way up
				chizel.cut(10, 3, 10, 15);
				chizel.put(12, 13, 2, 2, Chizel.cTILE);
				chizel.put(16, 9, 2, 2, Chizel.cTILE);
				chizel.put(12, 5, 2, 2, Chizel.cTILE);
				chizel.put(18, 4, 2, 1, Chizel.cTILE);
				chizel.setPlayer(11, 17);
				myCanvas.monsterAdd(Monster.mELECTRO, 11, 13, 6, 0);
				myCanvas.monsterAdd(Monster.mELECTRO, 15, 9, 6, 0);
				myCanvas.monsterAdd(Monster.mELECTRO, 11, 5, 6, 0);
				myCanvas.monsterAdd(Monster.mPICKUP, 17, 14, s, 2);
				myCanvas.monsterAdd(Monster.mPICKUP, 11, 10, s, 2);
				myCanvas.monsterAdd(Monster.mPICKUP, 17, 6, s, 2);
				myCanvas.monsterAdd(Monster.mDIAMOND, 14, 11, s, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 18, 3, s, 0);
				break;
			case 65:
				// a spiked tunnel
				chizel.cut(1, 15, 20, 3);
				chizel.put(5, 17, 3, 1, Chizel.cSPIKES);
				chizel.put(10, 15, 3, 1, Chizel.cSPIKES);
				chizel.put(14, 17, 3, 1, Chizel.cSPIKES);
				chizel.cut(18, 6, 3, 9);
				chizel.put(18, 11, 1, 1, Chizel.cSPIKES);
				chizel.put(20, 8, 1, 1, Chizel.cSPIKES);
				chizel.cut(5, 6, 13, 3);
				chizel.put(9, 6, 2, 1, Chizel.cSPIKES);
				chizel.put(13, 8, 2, 1, Chizel.cSPIKES);
				chizel.setPlayer(2, 17);
				myCanvas.monsterAdd(Monster.mPICKUP, 9, 16, s, 2);
				myCanvas.monsterAdd(Monster.mPICKUP, 19, 12, s, 2);
				myCanvas.monsterAdd(Monster.mPICKUP, 12, 7, s, 2);
				myCanvas.monsterAdd(Monster.mDIAMOND, 16, 7, s, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 6, 8, s, 0);
				break;
			case 66:
				// crushers under water; egg 5 hides above the exit
				chizel.cut(1, 13, 27, 3);
				// The secret area, columns 24 to 26 and rows 11 to 12, lies directly above the
				// corridor's exit end, and the egg at (26, 11) sits inside it.
				chizel.put(24, 11, 3, 2, Chizel.cSECRETAREA);
				chizel.setPlayer(2, 15);
				if (!profile.eggsFound[5]) {
					myCanvas.monsterAdd(Monster.mMEGG, 26, 11, 7, 5);
				}
				// The crusher third values 0, 20, 10 and 30 do not rise with the column, unlike
				// the even steps in world 56.
				myCanvas.monsterAdd(Monster.mWALL, 7, 13, 0, 5);
				myCanvas.monsterAdd(Monster.mWALL, 12, 13, 20, 5);
				myCanvas.monsterAdd(Monster.mWALL, 17, 13, 10, 5);
				myCanvas.monsterAdd(Monster.mWALL, 22, 13, 30, 5);
				myCanvas.monsterAdd(Monster.mPICKUP, 10, 15, s, 2);
				myCanvas.monsterAdd(Monster.mPICKUP, 15, 14, s, 2);
				myCanvas.monsterAdd(Monster.mPICKUP, 20, 15, s, 2);
				myCanvas.monsterAdd(Monster.mDIAMOND, 14, 15, s, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 15, s, 0);
				break;
			case 67:
				// drones in the pool round the block
				chizel.cut(1, 14, 6, 3);
				// The pool covers columns 7 to 20 and rows 6 to 16, with the block at columns 11
				// to 16, rows 10 to 11, in its middle; one drone is placed above the block and one
				// below it, both at column 14.
				chizel.cut(7, 6, 14, 11);
				chizel.cut(21, 6, 6, 3);
				chizel.put(11, 10, 6, 2, Chizel.cTILE);
				chizel.setPlayer(2, 16);
				myCanvas.monsterAdd(Monster.mHOMEDRONE, 14, 8, s, 0);
				myCanvas.monsterAdd(Monster.mHOMEDRONE, 14, 14, s, 0);
				myCanvas.monsterAdd(Monster.mPICKUP, 8, 12, s, 2);
				myCanvas.monsterAdd(Monster.mPICKUP, 19, 9, s, 2);
				myCanvas.monsterAdd(Monster.mDIAMOND, 8, 7, s, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 8, s, 0);
				break;
			case 68:
				// portals between the pools
				chizel.cut(1, 14, 7, 3);
				chizel.cut(10, 9, 8, 3);
				chizel.cut(20, 13, 7, 4);
				chizel.setPlayer(2, 16);
				myCanvas.monsterAdd(Monster.mPICKUP, 5, 15, s, 2);
				// The portal at (7, 15) leads to (10, 10) in the middle pool, columns 10 to 17 and
				// rows 9 to 11. The one at (17, 10) leads to (20, 14) in the last pool, columns 20
				// to 26 and rows 13 to 16.
				m = myCanvas.monsterAdd(Monster.mPORTAL, 7, 15, 7, 0);
				m.setTarget(10, 10);
				myCanvas.monsterAdd(Monster.mPICKUP, 13, 10, s, 2);
				myCanvas.monsterAdd(Monster.mFISHY, 14, 10, s, 1);
				m = myCanvas.monsterAdd(Monster.mPORTAL, 17, 10, 7, 0);
				m.setTarget(20, 14);
				myCanvas.monsterAdd(Monster.mPICKUP, 23, 14, s, 2);
				myCanvas.monsterAdd(Monster.mDIAMOND, 12, 11, s, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 16, s, 0);
				break;
			case 69:
				// turrets shoot from the pillars, fish in between
				chizel.cut(1, 9, 27, 7);
				// The first pillar rises from the floor, column 9 and rows 12 to 15; the second
				// hangs from the ceiling, column 18 and rows 9 to 12. A turret stands just right
				// of each pillar and a third on the left wall at (1, 10).
				chizel.put(9, 12, 1, 4, Chizel.cTILE);
				chizel.put(18, 9, 1, 4, Chizel.cTILE);
				chizel.setPlayer(2, 15);
				myCanvas.monsterAdd(Monster.mTURRETH, 1, 10, 1, 0);
				myCanvas.monsterAdd(Monster.mTURRETH, 10, 14, 1, 0);
				myCanvas.monsterAdd(Monster.mTURRETH, 19, 11, 1, 0);
				myCanvas.monsterAdd(Monster.mFISHY, 13, 11, s, 1);
				myCanvas.monsterAdd(Monster.mFISHY, 23, 12, s, -1);
				myCanvas.monsterAdd(Monster.mPICKUP, 7, 10, s, 2);
				myCanvas.monsterAdd(Monster.mPICKUP, 14, 14, s, 2);
				myCanvas.monsterAdd(Monster.mPICKUP, 21, 13, s, 2);
				myCanvas.monsterAdd(Monster.mDIAMOND, 17, 10, s, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 15, s, 0);
				break;
			case 70:
				// a laser, an electro, a fish and a crusher
				chizel.cut(1, 15, 9, 3);
				chizel.cut(8, 6, 3, 9);
				chizel.cut(11, 6, 10, 3);
				chizel.cut(19, 9, 3, 7);
				chizel.cut(22, 13, 6, 3);
				chizel.put(15, 8, 1, 1, Chizel.cSPIKES);
				chizel.setPlayer(2, 17);
				myCanvas.monsterAdd(Monster.mLASER, 5, 15, 1, 0);
				myCanvas.monsterAdd(Monster.mPICKUP, 7, 16, s, 2);
				myCanvas.monsterAdd(Monster.mELECTRO, 10, 11, 6, 0);
				myCanvas.monsterAdd(Monster.mPICKUP, 9, 7, s, 2);
				myCanvas.monsterAdd(Monster.mFISHY, 14, 6, s, 1);
				myCanvas.monsterAdd(Monster.mPICKUP, 18, 7, s, 2);
				myCanvas.monsterAdd(Monster.mWALL, 24, 13, 0, 5);
				myCanvas.monsterAdd(Monster.mPICKUP, 20, 13, s, 2);
				myCanvas.monsterAdd(Monster.mDIAMOND, 13, 8, s, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 15, s, 0);
				break;
		}
	}
}
