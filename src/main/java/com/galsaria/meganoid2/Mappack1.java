/*
 * Builds one world by hand in tile cells: a switch on the world number carves rooms with
 * chizel.cut, refills blocks, spikes or secret cells with chizel.put, places the start with
 * setPlayer, then adds objects through myCanvas.monsterAdd. monsterAdd hands back the new Monster,
 * and setTarget or setStart configure that object before m is reused for the next one. Grid calls
 * run in order and later ones overwrite earlier cells, so a cut after a put reopens a pocket
 * inside a block. Hint pops depend on the hint setting, and each egg is placed only while the
 * profile has not found it.
 */
package com.galsaria.meganoid2;

/**
 * Level data for worlds 1 to 40. Each world cuts its rooms out of the solid 30x20 grid, sets the
 * start and adds its objects; myCanvas.loadWorldMap adds the start pad and handles reverse.
 * Sheets: 3 for the common objects, 6 for crawlers, switches, razors and boulders, 7 for robots,
 * portals and eggs (the status bar draws a found egg from it), 9 for drones, 1 (the world's
 * tiles) for crushers and blinking blocks.
 * Cells set to 800 only stop a wall's or razor's scan while building; INITMAP clears them.
 */
public class Mappack1 {

	/**
	 * Arguments to cut and put are column, row, width and height. For example, world 1's cut(2,
	 * 11, 24, 6) opens columns 2 to 25 on rows 11 to 16, and the player at row 16 stands on row
	 * 17, the first solid row. There is no default case, so a w outside 1 to 40 changes nothing
	 * here. When setTarget or setStart configure an object, they must come right after that
	 * object's monsterAdd, because m holds only the latest one.
	 */
	public void loadWorldMap(int w, boolean sargeMode, Chizel chizel, PlayerProfile profile, boolean reverse) {
		// Read from the static PlayerProfile.showHints, not from the profile passed in.
		boolean hints = PlayerProfile.showHints > 0;
		Monster m;

		switch (w) {
			// 1-10: running, jumping, spikes, secrets, lifts, items and blobs
			case 1:
				// One corridor with three blocks to hop. The diamond at (19, 12) sits on the block
				// on row 13.
				chizel.cut(2, 11, 24, 6);
				chizel.put(8, 16, 2, 1, Chizel.cTILE);
				chizel.put(13, 15, 3, 2, Chizel.cTILE);
				chizel.put(18, 13, 3, 1, Chizel.cTILE);
				chizel.setPlayer(3, 16);
				myCanvas.monsterAdd(Monster.mEXIT, 24, 16, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 19, 12, 3, 0);
				if (hints) {
					// Within each hint pop, the last two arguments are the same number. They rise
					// through the early worlds: 1 and 2 here, 3 and 4 in world 2, then 5, 9, 10
					// and 11.
					myCanvas.monsterAdd(Monster.mHINTPOP, 5, 16, 1, 1);
					myCanvas.monsterAdd(Monster.mHINTPOP, 11, 16, 2, 2);
				}
				break;
			case 2:
				// A tall room. The block put(16, 11, 10, 6) fills columns 16 to 25 from row 11
				// down, so the exit at row 10 stands on top of it.
				chizel.cut(2, 5, 24, 12);
				chizel.put(10, 14, 3, 3, Chizel.cTILE);
				chizel.put(16, 11, 10, 6, Chizel.cTILE);
				chizel.put(19, 8, 3, 1, Chizel.cTILE);
				chizel.setPlayer(3, 16);
				myCanvas.monsterAdd(Monster.mEXIT, 24, 10, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 20, 7, 3, 0);
				if (hints) {
					myCanvas.monsterAdd(Monster.mHINTPOP, 7, 16, 3, 3);
					myCanvas.monsterAdd(Monster.mHINTPOP, 17, 10, 4, 4);
				}
				break;
			case 3:
				chizel.cut(2, 10, 25, 7);
				// Spikes on row 17 replace floor tiles beneath the walkway, forming spiked pits
				// rather than blocks.
				chizel.put(8, 17, 2, 1, Chizel.cSPIKES);
				chizel.put(13, 17, 3, 1, Chizel.cSPIKES);
				chizel.put(18, 14, 2, 3, Chizel.cTILE);
				chizel.put(20, 16, 1, 1, Chizel.cSPIKES);
				chizel.put(22, 17, 2, 1, Chizel.cSPIKES);
				chizel.setPlayer(3, 16);
				myCanvas.monsterAdd(Monster.mEXIT, 25, 16, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 14, 14, 3, 0);
				if (hints) myCanvas.monsterAdd(Monster.mHINTPOP, 6, 16, 5, 5);
				break;
			case 4:
				chizel.cut(2, 9, 19, 8);
				chizel.put(12, 14, 5, 3, Chizel.cTILE);
				chizel.put(6, 12, 3, 1, Chizel.cTILE);
				// The secret cells close off columns 21 and 22, and the cut after them opens a
				// room behind them at columns 23 to 26. That room holds the only diamond whose
				// last argument is 1.
				chizel.put(21, 14, 2, 3, Chizel.cSECRETAREA);
				chizel.cut(23, 12, 4, 5);
				chizel.setPlayer(3, 16);
				myCanvas.monsterAdd(Monster.mEXIT, 7, 11, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 25, 16, 3, 1);
				if (hints) myCanvas.monsterAdd(Monster.mHINTPOP, 19, 16, 9, 9);
				break;
			case 5:
				// Four cuts: a shaft at columns 2 to 9, a top corridor on rows 4 to 6, a two-cell
				// link at row 7, and a chamber at columns 10 to 20, rows 7 to 9, whose floor on
				// row 10 is all spikes.
				chizel.cut(2, 8, 8, 9);
				chizel.cut(2, 4, 22, 3);
				chizel.cut(7, 7, 2, 1);
				chizel.cut(10, 7, 11, 3);
				chizel.put(10, 10, 11, 1, Chizel.cSPIKES);
				chizel.setPlayer(3, 16);
				m = myCanvas.monsterAdd(Monster.mELEVATOR, 7, 16, 3, 0);
				// Both cells share column 7, from row 16 up to row 7 at the link. The second
				// lift's cells share row 8, from column 10 to 19, above the spiked floor.
				m.setTarget(7, 7);
				m = myCanvas.monsterAdd(Monster.mELEVATOR, 10, 8, 3, 1);
				m.setTarget(19, 8);
				myCanvas.monsterAdd(Monster.mEXIT, 22, 6, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 15, 5, 3, 0);
				if (hints) myCanvas.monsterAdd(Monster.mHINTPOP, 5, 16, 10, 10);
				break;
			case 6:
				chizel.cut(2, 10, 25, 7);
				chizel.put(2, 13, 4, 4, Chizel.cTILE);
				chizel.put(21, 13, 6, 1, Chizel.cTILE);
				chizel.setPlayer(3, 12);
				myCanvas.monsterAdd(Monster.mPICKUP, 8, 16, 3, 0);
				m = myCanvas.monsterAdd(Monster.mGREENBLOB, 16, 16, 3, 0);
				// The blob is given three columns on row 16: 12 as target, 16 where it is added
				// and 20 as start.
				m.setTarget(12, 16);
				m.setStart(20, 16);
				myCanvas.monsterAdd(Monster.mEXIT, 25, 16, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 24, 12, 3, 0);
				if (hints) myCanvas.monsterAdd(Monster.mHINTPOP, 7, 16, 11, 11);
				break;
			case 7:
				chizel.cut(2, 9, 26, 8);
				chizel.put(7, 17, 15, 1, Chizel.cSPIKES);
				chizel.put(2, 14, 5, 3, Chizel.cTILE);
				chizel.put(22, 14, 6, 3, Chizel.cTILE);
				chizel.setPlayer(3, 13);
				// The four platforms alternate 0 and 1 in their last argument. World 9's four all
				// take 2.
				myCanvas.monsterAdd(Monster.mPOPPLATFORM, 8, 14, 3, 0);
				myCanvas.monsterAdd(Monster.mPOPPLATFORM, 12, 13, 3, 1);
				myCanvas.monsterAdd(Monster.mPOPPLATFORM, 16, 14, 3, 0);
				myCanvas.monsterAdd(Monster.mPOPPLATFORM, 19, 12, 3, 1);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 13, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 13, 10, 3, 0);
				break;
			case 8:
				chizel.cut(5, 11, 21, 6);
				// Secret cells at columns 3 and 4, and the cut after them at columns 1 and 2, make
				// a pocket outside the main room, which begins at column 5. The egg for
				// eggsFound[0] sits in that pocket.
				chizel.put(3, 12, 2, 2, Chizel.cSECRETAREA);
				chizel.cut(1, 12, 2, 2);
				chizel.setPlayer(6, 16);
				m = myCanvas.monsterAdd(Monster.mBOUNCER, 10, 16, 3, 0);
				// Each bouncer's second cell is in the same column, four or three rows away.
				m.setTarget(10, 12);
				m = myCanvas.monsterAdd(Monster.mBOUNCER, 14, 12, 3, 0);
				m.setTarget(14, 16);
				m = myCanvas.monsterAdd(Monster.mBOUNCER, 19, 16, 3, 0);
				m.setTarget(19, 13);
				// A ledge on row 13 at columns 16 and 17, under the diamond at (16, 12).
				chizel.put(16, 13, 2, 1, Chizel.cTILE);
				myCanvas.monsterAdd(Monster.mEXIT, 24, 16, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 16, 12, 3, 0);
				if (!profile.eggsFound[0]) myCanvas.monsterAdd(Monster.mMEGG, 1, 13, 7, 0);
				break;
			case 9:
				chizel.cut(2, 8, 26, 9);
				chizel.put(2, 13, 4, 4, Chizel.cTILE);
				chizel.put(6, 17, 17, 1, Chizel.cSPIKES);
				chizel.put(23, 13, 5, 4, Chizel.cTILE);
				chizel.put(12, 10, 3, 1, Chizel.cTILE);
				chizel.setPlayer(3, 12);
				myCanvas.monsterAdd(Monster.mPOPPLATFORM, 7, 13, 3, 2);
				myCanvas.monsterAdd(Monster.mPOPPLATFORM, 11, 14, 3, 2);
				myCanvas.monsterAdd(Monster.mPOPPLATFORM, 15, 14, 3, 2);
				myCanvas.monsterAdd(Monster.mPOPPLATFORM, 19, 13, 3, 2);
				m = myCanvas.monsterAdd(Monster.mGREENBLOB, 12, 9, 3, 0);
				m.setTarget(14, 9);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 12, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 13, 8, 3, 0);
				break;
			case 10:
				chizel.cut(2, 7, 26, 10);
				chizel.put(2, 12, 5, 5, Chizel.cTILE);
				// The spikes cover row 16 between the two blocks. The lift runs along row 13 from
				// column 7 to 19 above them.
				chizel.put(7, 16, 14, 1, Chizel.cSPIKES);
				chizel.put(21, 12, 7, 5, Chizel.cTILE);
				// A single spike on the right block's top. The blob patrols columns 24 to 26 just
				// past it, up to the exit.
				chizel.put(23, 11, 1, 1, Chizel.cSPIKES);
				chizel.setPlayer(3, 11);
				m = myCanvas.monsterAdd(Monster.mELEVATOR, 7, 13, 3, 1);
				m.setTarget(19, 13);
				m = myCanvas.monsterAdd(Monster.mBOUNCER, 11, 7, 3, 0);
				m.setTarget(11, 10);
				m = myCanvas.monsterAdd(Monster.mBOUNCER, 16, 10, 3, 0);
				m.setTarget(16, 7);
				m = myCanvas.monsterAdd(Monster.mGREENBLOB, 24, 11, 3, 0);
				m.setTarget(26, 11);
				myCanvas.monsterAdd(Monster.mPICKUP, 5, 11, 3, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 11, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 13, 9, 3, 0);
				break;

			// 11-20: pop-up spikes, falling rocks, lasers, switches and walls, drip turrets
			case 11:
				chizel.cut(2, 10, 25, 7);
				chizel.put(14, 13, 3, 1, Chizel.cTILE);
				chizel.setPlayer(3, 16);
				// Pop-up spikes take 0 in the first two groups and 2 in the last group of three.
				myCanvas.monsterAdd(Monster.mSPIKES, 7, 16, 3, 0);
				myCanvas.monsterAdd(Monster.mSPIKES, 11, 16, 3, 0);
				myCanvas.monsterAdd(Monster.mSPIKES, 12, 16, 3, 0);
				myCanvas.monsterAdd(Monster.mSPIKES, 18, 16, 3, 2);
				myCanvas.monsterAdd(Monster.mSPIKES, 19, 16, 3, 2);
				myCanvas.monsterAdd(Monster.mSPIKES, 20, 16, 3, 2);
				myCanvas.monsterAdd(Monster.mEXIT, 25, 16, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 15, 12, 3, 0);
				break;
			case 12:
				// A corridor on rows 13 to 15 with a shaft above it at columns 13 to 15, rows 9 to
				// 12. The one tile at (13, 12) is a step into the shaft.
				chizel.cut(2, 13, 25, 3);
				chizel.cut(13, 9, 3, 4);
				chizel.put(13, 12, 1, 1, Chizel.cTILE);
				chizel.setPlayer(3, 15);
				// All five rocks start on row 13, the corridor's top row, above the player's row
				// 15.
				myCanvas.monsterAdd(Monster.mDROPROCK, 8, 13, 3, 0);
				myCanvas.monsterAdd(Monster.mDROPROCK, 11, 13, 3, 0);
				myCanvas.monsterAdd(Monster.mDROPROCK, 17, 13, 3, 0);
				myCanvas.monsterAdd(Monster.mDROPROCK, 18, 13, 3, 0);
				myCanvas.monsterAdd(Monster.mDROPROCK, 22, 13, 3, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 25, 15, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 14, 10, 3, 0);
				break;
			case 13:
				chizel.cut(2, 9, 25, 8);
				// Fills columns 7 to 23 on rows 9 to 12. The cut that follows reopens columns 14
				// to 16, rows 10 to 12, as the diamond's pocket. Swapping these two calls would
				// leave the pocket solid.
				chizel.put(7, 9, 17, 4, Chizel.cTILE);
				chizel.cut(14, 10, 3, 3);
				chizel.setPlayer(3, 16);
				myCanvas.monsterAdd(Monster.mLASER, 8, 13, 3, 0);
				myCanvas.monsterAdd(Monster.mLASER, 12, 13, 3, 1);
				myCanvas.monsterAdd(Monster.mLASER, 18, 13, 3, 0);
				myCanvas.monsterAdd(Monster.mLASER, 22, 13, 3, 1);
				myCanvas.monsterAdd(Monster.mEXIT, 25, 16, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 15, 11, 3, 0);
				break;
			case 14:
				chizel.cut(2, 11, 25, 6);
				chizel.cut(12, 8, 4, 3);
				chizel.put(11, 13, 2, 1, Chizel.cTILE);
				chizel.setPlayer(3, 16);
				// The two walls differ in their last argument, 1 and 0. A switch lies before each,
				// at columns 7 and 15.
				myCanvas.monsterAdd(Monster.mWALL, 10, 11, 3, 1);
				myCanvas.monsterAdd(Monster.mWALL, 19, 11, 3, 0);
				myCanvas.monsterAdd(Monster.mSWITCH, 7, 16, 6, 0);
				myCanvas.monsterAdd(Monster.mSWITCH, 15, 16, 6, 0);
				myCanvas.monsterAdd(Monster.mSPIKES, 22, 16, 3, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 25, 16, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 14, 10, 3, 0);
				break;
			case 15:
				chizel.cut(2, 6, 26, 11);
				chizel.put(2, 13, 4, 4, Chizel.cTILE);
				chizel.put(6, 16, 22, 1, Chizel.cSPIKES);
				chizel.put(22, 10, 6, 6, Chizel.cTILE);
				chizel.setPlayer(3, 12);
				myCanvas.monsterAdd(Monster.mPOPPLATFORMMINI, 8, 13, 1, 0);
				myCanvas.monsterAdd(Monster.mPOPPLATFORMMINI, 11, 13, 1, 1);
				myCanvas.monsterAdd(Monster.mPOPPLATFORMMINI, 14, 13, 1, 2);
				myCanvas.monsterAdd(Monster.mPOPPLATFORMMINI, 17, 12, 1, 0);
				myCanvas.monsterAdd(Monster.mPOPPLATFORMMINI, 20, 11, 1, 1);
				myCanvas.monsterAdd(Monster.mPOPPLATFORMMINI, 14, 9, 1, 1);
				myCanvas.monsterAdd(Monster.mEXIT, 25, 9, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 14, 7, 3, 0);
				break;
			case 16:
				chizel.cut(2, 8, 25, 9);
				// A marker on row 11, the same row as the wall at column 13.
				chizel.put(16, 11, 1, 1, 800);
				chizel.put(20, 13, 3, 1, Chizel.cTILE);
				chizel.setPlayer(3, 16);
				// Row 8 is the room's top row, so this turret hangs from the ceiling.
				myCanvas.monsterAdd(Monster.mTURRET, 14, 8, 3, 0);
				myCanvas.monsterAdd(Monster.mWALL, 13, 11, 3, 2);
				myCanvas.monsterAdd(Monster.mSWITCH, 8, 16, 6, 0);
				myCanvas.monsterAdd(Monster.mSWITCH, 20, 16, 6, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 25, 16, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 21, 12, 3, 0);
				break;
			case 17:
				chizel.cut(2, 10, 25, 7);
				chizel.put(2, 13, 3, 4, Chizel.cTILE);
				chizel.put(8, 13, 19, 1, Chizel.cTILE);
				// Same pocket pattern as world 8: a secret cell column at 27, then a one-column
				// cut at 28 for the egg at (28, 12).
				chizel.put(27, 11, 1, 2, Chizel.cSECRETAREA);
				chizel.cut(28, 11, 1, 2);
				chizel.setPlayer(3, 12);
				myCanvas.monsterAdd(Monster.mPICKUP, 10, 12, 3, 1);
				m = myCanvas.monsterAdd(Monster.mGREENBLOB, 14, 16, 3, 0);
				m.setTarget(22, 16);
				m = myCanvas.monsterAdd(Monster.mGREENBLOB, 15, 12, 3, 0);
				m.setTarget(21, 12);
				myCanvas.monsterAdd(Monster.mEXIT, 25, 16, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 13, 12, 3, 0);
				if (!profile.eggsFound[1]) myCanvas.monsterAdd(Monster.mMEGG, 28, 12, 7, 1);
				break;
			case 18:
				chizel.cut(2, 14, 10, 3);
				// Three rooms joined in a Z: floor corridor, shaft at columns 12 to 14, top
				// corridor at columns 15 to 24. The lift climbs the shaft from row 16 to 7, past
				// lasers at rows 12 and 9.
				chizel.cut(12, 4, 3, 13);
				chizel.cut(15, 4, 10, 3);
				chizel.put(15, 10, 4, 1, Chizel.cTILE);
				// Row 10 at columns 15 to 18 is filled before row 9 above it is cut, giving a
				// pocket with a floor for the diamond at (17, 9).
				chizel.cut(15, 9, 4, 1);
				chizel.setPlayer(3, 16);
				m = myCanvas.monsterAdd(Monster.mELEVATOR, 12, 16, 3, 0);
				m.setTarget(12, 7);
				myCanvas.monsterAdd(Monster.mLASER, 12, 12, 3, 2);
				myCanvas.monsterAdd(Monster.mLASER, 12, 9, 3, 3);
				myCanvas.monsterAdd(Monster.mLASER, 18, 4, 3, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 23, 6, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 17, 9, 3, 0);
				break;
			case 19:
				chizel.cut(2, 9, 26, 8);
				chizel.put(2, 13, 4, 4, Chizel.cTILE);
				chizel.put(6, 16, 16, 1, Chizel.cSPIKES);
				chizel.put(22, 13, 6, 4, Chizel.cTILE);
				// A solid ceiling two rows deep at columns 6 to 21. The drop rocks start just
				// under it on row 11.
				chizel.put(6, 9, 16, 2, Chizel.cTILE);
				chizel.setPlayer(3, 12);
				myCanvas.monsterAdd(Monster.mPOPPLATFORM, 7, 13, 3, 0);
				myCanvas.monsterAdd(Monster.mPOPPLATFORM, 11, 13, 3, 1);
				myCanvas.monsterAdd(Monster.mPOPPLATFORM, 15, 13, 3, 0);
				myCanvas.monsterAdd(Monster.mPOPPLATFORM, 19, 13, 3, 1);
				myCanvas.monsterAdd(Monster.mDROPROCK, 10, 11, 3, 0);
				myCanvas.monsterAdd(Monster.mDROPROCK, 17, 11, 3, 0);
				myCanvas.monsterAdd(Monster.mLASER, 23, 9, 3, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 12, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 13, 11, 3, 0);
				break;
			case 20:
				chizel.cut(2, 6, 26, 11);
				chizel.put(2, 12, 7, 1, Chizel.cTILE);
				chizel.put(15, 10, 13, 1, Chizel.cTILE);
				// A marker on row 14 beside the wall at (20, 14). The other wall, at (8, 13), has
				// no marker.
				chizel.put(23, 14, 1, 1, 800);
				chizel.setPlayer(3, 16);
				myCanvas.monsterAdd(Monster.mSWITCH, 6, 16, 6, 0);
				myCanvas.monsterAdd(Monster.mWALL, 8, 13, 3, 1);
				myCanvas.monsterAdd(Monster.mLASER, 11, 6, 3, 0);
				// A ledge at columns 12 and 13 on row 13, added after the objects. The turret sits
				// above the shelf row 10 at (21, 11).
				chizel.put(12, 13, 2, 1, Chizel.cTILE);
				myCanvas.monsterAdd(Monster.mTURRET, 21, 11, 3, 0);
				myCanvas.monsterAdd(Monster.mWALL, 20, 14, 3, 2);
				myCanvas.monsterAdd(Monster.mSWITCH, 24, 16, 6, 0);
				myCanvas.monsterAdd(Monster.mDROPROCK, 22, 6, 3, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 16, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 26, 9, 3, 0);
				break;

			// 21-30: wall crawlers, drones, razors, boulders, crushers and portals
			case 21:
				chizel.cut(2, 8, 26, 9);
				chizel.put(2, 13, 4, 4, Chizel.cTILE);
				chizel.put(6, 16, 16, 1, Chizel.cSPIKES);
				chizel.put(22, 13, 6, 4, Chizel.cTILE);
				chizel.put(9, 12, 2, 1, Chizel.cTILE);
				chizel.put(15, 12, 2, 1, Chizel.cTILE);
				chizel.put(19, 13, 1, 1, Chizel.cTILE);
				chizel.setPlayer(3, 12);
				// One crawler stands on the ledge at columns 9 and 10. The other, at (16, 13),
				// sits right under the ledge at columns 15 and 16 on row 12.
				myCanvas.monsterAdd(Monster.mELECTRO, 9, 11, 6, 0);
				myCanvas.monsterAdd(Monster.mELECTRO, 16, 13, 6, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 12, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 13, 9, 3, 0);
				break;
			case 22:
				chizel.cut(2, 10, 26, 7);
				chizel.put(14, 15, 3, 2, Chizel.cTILE);
				// A block hanging from the ceiling at rows 10 and 11. The first drone starts
				// beside it.
				chizel.put(8, 10, 3, 2, Chizel.cTILE);
				chizel.setPlayer(3, 16);
				myCanvas.monsterAdd(Monster.mHOMEDRONE, 11, 11, 9, 0);
				myCanvas.monsterAdd(Monster.mHOMEDRONE, 20, 10, 9, 0);
				myCanvas.monsterAdd(Monster.mHOMEDRONE, 24, 12, 9, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 16, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 15, 14, 3, 0);
				break;
			case 23:
				chizel.cut(2, 9, 26, 8);
				chizel.put(10, 15, 6, 2, Chizel.cTILE);
				// Markers at columns 4 and 24 bound the floor row. The two floor razors at columns
				// 7 and 20, and the one on the block at (13, 14), take 1. The razor at row 10
				// takes 0.
				chizel.put(4, 16, 1, 1, 800);
				chizel.put(24, 16, 1, 1, 800);
				chizel.setPlayer(3, 16);
				myCanvas.monsterAdd(Monster.mRAZER, 7, 16, 6, 1);
				myCanvas.monsterAdd(Monster.mRAZER, 13, 14, 6, 1);
				myCanvas.monsterAdd(Monster.mRAZER, 20, 16, 6, 1);
				myCanvas.monsterAdd(Monster.mRAZER, 13, 10, 6, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 16, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 18, 12, 3, 0);
				break;
			case 24:
				// Three cuts: a top corridor on rows 8 to 11, a right hall at columns 18 to 27
				// reaching row 16, and a lower corridor at columns 4 to 17. The exit at (5, 16)
				// lies under the start at (3, 11).
				chizel.cut(2, 8, 20, 4);
				chizel.cut(18, 8, 10, 9);
				chizel.cut(4, 13, 14, 4);
				chizel.put(20, 14, 2, 1, Chizel.cTILE);
				chizel.setPlayer(3, 11);
				myCanvas.monsterAdd(Monster.mBOULDER, 9, 8, 6, 1);
				myCanvas.monsterAdd(Monster.mBOULDER, 12, 13, 6, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 5, 16, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 21, 13, 3, 0);
				break;
			case 25:
				chizel.cut(2, 8, 26, 9);
				chizel.put(9, 10, 3, 4, Chizel.cTILE);
				chizel.put(17, 10, 3, 4, Chizel.cTILE);
				chizel.put(5, 13, 2, 1, Chizel.cTILE);
				chizel.setPlayer(3, 16);
				// Each wall sits at row 14, just under a block filling rows 10 to 13. The switch
				// at 14 is four columns from both walls.
				myCanvas.monsterAdd(Monster.mWALL, 10, 14, 1, 4);
				myCanvas.monsterAdd(Monster.mWALL, 18, 14, 1, 4);
				myCanvas.monsterAdd(Monster.mSWITCH, 5, 16, 6, 0);
				myCanvas.monsterAdd(Monster.mSWITCH, 14, 16, 6, 0);
				myCanvas.monsterAdd(Monster.mSWITCH, 23, 16, 6, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 16, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 10, 9, 3, 0);
				break;
			case 26:
				chizel.cut(2, 9, 26, 8);
				chizel.put(7, 9, 15, 5, Chizel.cTILE);
				chizel.cut(12, 9, 5, 2);
				chizel.setPlayer(3, 16);
				// Three walls four columns apart at 9, 13 and 17. In place of a sheet number they
				// take 0, 16 and 32, so they differ only in that value.
				myCanvas.monsterAdd(Monster.mWALL, 9, 14, 0, 5);
				myCanvas.monsterAdd(Monster.mWALL, 13, 14, 16, 5);
				myCanvas.monsterAdd(Monster.mWALL, 17, 14, 32, 5);
				myCanvas.monsterAdd(Monster.mRAZER, 14, 10, 6, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 16, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 15, 16, 3, 0);
				break;
			case 27:
				chizel.cut(2, 12, 10, 5);
				// The three rooms share no cells: columns 2 to 11 on rows 12 to 16, columns 16 to
				// 26 on rows 6 to 10, and columns 2 to 11 on rows 2 to 5. The only link between
				// them is the portals.
				chizel.cut(16, 6, 11, 5);
				chizel.cut(2, 2, 10, 4);
				chizel.put(6, 14, 2, 1, Chizel.cTILE);
				chizel.setPlayer(3, 16);
				m = myCanvas.monsterAdd(Monster.mPORTAL, 11, 16, 7, 0);
				// The first portal leads into the middle room. The second leads from it into the
				// top room, where the exit is.
				m.setTarget(17, 10);
				m = myCanvas.monsterAdd(Monster.mPORTAL, 26, 10, 7, 0);
				m.setTarget(3, 5);
				myCanvas.monsterAdd(Monster.mDROPROCK, 20, 6, 3, 0);
				myCanvas.monsterAdd(Monster.mHOMEDRONE, 7, 3, 9, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 10, 5, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 6, 13, 3, 0);
				break;
			case 28:
				chizel.cut(2, 8, 26, 9);
				chizel.put(19, 11, 3, 2, Chizel.cTILE);
				chizel.put(11, 13, 3, 1, Chizel.cTILE);
				chizel.setPlayer(3, 16);
				myCanvas.monsterAdd(Monster.mELECTRO, 14, 16, 6, 0);
				myCanvas.monsterAdd(Monster.mELECTRO, 18, 11, 6, 0);
				myCanvas.monsterAdd(Monster.mHOMEDRONE, 10, 9, 9, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 16, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 20, 10, 3, 0);
				break;
			case 29:
				chizel.cut(2, 7, 26, 10);
				// Two shelves on row 11 leave columns 10 and 11 open. The step at row 14 and the
				// markers at 10 and 20 lie below.
				chizel.put(2, 11, 8, 1, Chizel.cTILE);
				chizel.put(12, 11, 16, 1, Chizel.cTILE);
				chizel.put(10, 14, 2, 1, Chizel.cTILE);
				chizel.put(10, 16, 1, 1, 800);
				chizel.put(20, 16, 1, 1, 800);
				chizel.setPlayer(3, 10);
				// The boulder on the top row takes -1. In world 24, boulders take 1 or 0.
				myCanvas.monsterAdd(Monster.mBOULDER, 16, 7, 6, -1);
				myCanvas.monsterAdd(Monster.mDROPROCK, 6, 12, 3, 0);
				myCanvas.monsterAdd(Monster.mRAZER, 15, 16, 6, 1);
				myCanvas.monsterAdd(Monster.mRAZER, 24, 10, 6, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 16, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 22, 9, 3, 0);
				break;
			case 30:
				chizel.cut(2, 12, 12, 5);
				chizel.put(8, 12, 3, 2, Chizel.cTILE);
				// The left room ends at column 13 and the right begins at 17. The portal at (13,
				// 16) is the way across, into the right room's floor at (18, 16).
				chizel.cut(17, 6, 11, 11);
				chizel.put(17, 12, 7, 1, Chizel.cTILE);
				chizel.setPlayer(3, 16);
				myCanvas.monsterAdd(Monster.mWALL, 9, 14, 1, 4);
				myCanvas.monsterAdd(Monster.mSWITCH, 5, 16, 6, 0);
				m = myCanvas.monsterAdd(Monster.mPORTAL, 13, 16, 7, 0);
				m.setTarget(18, 16);
				myCanvas.monsterAdd(Monster.mELECTRO, 20, 13, 6, 0);
				myCanvas.monsterAdd(Monster.mHOMEDRONE, 21, 8, 9, 0);
				myCanvas.monsterAdd(Monster.mSWITCH, 26, 16, 6, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 18, 11, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 26, 8, 3, 0);
				break;

			// 31-40: robots and wall turrets, then everything together
			case 31:
				chizel.cut(2, 9, 26, 8);
				chizel.put(11, 14, 7, 3, Chizel.cTILE);
				chizel.setPlayer(3, 16);
				// Each robot's target is on its own row, three or four columns away.
				m = myCanvas.monsterAdd(Monster.mROBOT, 9, 16, 7, 0);
				m.setTarget(6, 16);
				m = myCanvas.monsterAdd(Monster.mROBOT, 12, 13, 7, 0);
				m.setTarget(16, 13);
				m = myCanvas.monsterAdd(Monster.mROBOT, 23, 16, 7, 0);
				m.setTarget(19, 16);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 16, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 14, 10, 3, 0);
				break;
			case 32:
				// One room at columns 8 to 21. In the turrets' last argument, 1 is used at the
				// left wall (column 8 here, 2 in worlds 34 to 36) and -1 at the right wall (21
				// here and in 39, 27 in 35), so the sign faces into the room.
				chizel.cut(8, 3, 14, 14);
				chizel.put(8, 14, 5, 1, Chizel.cTILE);
				chizel.put(17, 11, 5, 1, Chizel.cTILE);
				chizel.put(8, 8, 5, 1, Chizel.cTILE);
				chizel.setPlayer(9, 16);
				myCanvas.monsterAdd(Monster.mTURRETH, 8, 16, 7, 1);
				myCanvas.monsterAdd(Monster.mTURRETH, 21, 13, 7, -1);
				myCanvas.monsterAdd(Monster.mTURRETH, 8, 10, 7, 1);
				myCanvas.monsterAdd(Monster.mEXIT, 10, 7, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 20, 10, 3, 0);
				break;
			case 33:
				chizel.cut(2, 6, 26, 11);
				// The shelf covers columns 2 to 21 and leaves columns 22 to 27 open. There the
				// lift runs from row 16 to the shelf's row 11, the way up to the exit at (3, 10).
				chizel.put(2, 11, 20, 1, Chizel.cTILE);
				chizel.put(24, 9, 4, 1, Chizel.cTILE);
				chizel.setPlayer(3, 16);
				m = myCanvas.monsterAdd(Monster.mROBOT, 12, 16, 7, 0);
				m.setTarget(18, 16);
				// Robots here get a start cell as well, on the opposite side of the added cell
				// from the target.
				m.setStart(8, 16);
				m = myCanvas.monsterAdd(Monster.mROBOT, 12, 10, 7, 0);
				m.setTarget(17, 10);
				m.setStart(7, 10);
				m = myCanvas.monsterAdd(Monster.mELEVATOR, 22, 16, 3, 0);
				m.setTarget(22, 11);
				myCanvas.monsterAdd(Monster.mEXIT, 3, 10, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 26, 8, 3, 0);
				break;
			case 34:
				chizel.cut(2, 10, 26, 7);
				chizel.put(9, 14, 2, 3, Chizel.cTILE);
				chizel.put(17, 13, 2, 4, Chizel.cTILE);
				chizel.put(25, 16, 1, 1, 800);
				// Secret cells at column 28, rows 15 and 16, beyond the room's last column 27. The
				// egg for eggsFound[2] is added inside them at (28, 16).
				chizel.put(28, 15, 1, 2, Chizel.cSECRETAREA);
				chizel.setPlayer(3, 16);
				myCanvas.monsterAdd(Monster.mRAZER, 13, 16, 6, 1);
				myCanvas.monsterAdd(Monster.mRAZER, 21, 16, 6, 1);
				myCanvas.monsterAdd(Monster.mTURRETH, 2, 12, 7, 1);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 16, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 18, 12, 3, 0);
				if (!profile.eggsFound[2]) myCanvas.monsterAdd(Monster.mMEGG, 28, 16, 7, 2);
				break;
			case 35:
				chizel.cut(2, 4, 26, 13);
				chizel.put(18, 8, 10, 1, Chizel.cTILE);
				chizel.put(13, 10, 2, 1, Chizel.cTILE);
				chizel.setPlayer(3, 16);
				m = myCanvas.monsterAdd(Monster.mROBOT, 10, 16, 7, 0);
				m.setTarget(14, 16);
				m.setStart(6, 16);
				m = myCanvas.monsterAdd(Monster.mELEVATOR, 16, 16, 3, 0);
				m.setTarget(16, 8);
				myCanvas.monsterAdd(Monster.mTURRETH, 27, 12, 7, -1);
				myCanvas.monsterAdd(Monster.mTURRETH, 2, 6, 7, 1);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 7, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 13, 9, 3, 0);
				break;
			case 36:
				chizel.cut(2, 8, 26, 9);
				chizel.put(2, 13, 4, 4, Chizel.cTILE);
				chizel.put(6, 16, 18, 1, Chizel.cSPIKES);
				chizel.put(24, 13, 4, 4, Chizel.cTILE);
				chizel.setPlayer(3, 12);
				myCanvas.monsterAdd(Monster.mPOPPLATFORMMINI, 8, 13, 1, 0);
				myCanvas.monsterAdd(Monster.mPOPPLATFORMMINI, 11, 12, 1, 1);
				myCanvas.monsterAdd(Monster.mPOPPLATFORMMINI, 14, 13, 1, 2);
				myCanvas.monsterAdd(Monster.mPOPPLATFORMMINI, 17, 12, 1, 0);
				myCanvas.monsterAdd(Monster.mPOPPLATFORMMINI, 20, 13, 1, 1);
				// A full pop platform on row 15, under the minis and just above the spiked row 16.
				myCanvas.monsterAdd(Monster.mPOPPLATFORM, 12, 15, 3, 0);
				myCanvas.monsterAdd(Monster.mTURRETH, 2, 10, 7, 1);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 12, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 14, 10, 3, 0);
				break;
			case 37:
				chizel.cut(2, 8, 26, 9);
				chizel.put(17, 13, 2, 2, Chizel.cTILE);
				chizel.setPlayer(3, 16);
				myCanvas.monsterAdd(Monster.mLASER, 7, 8, 3, 0);
				myCanvas.monsterAdd(Monster.mLASER, 12, 8, 3, 1);
				myCanvas.monsterAdd(Monster.mLASER, 22, 8, 3, 0);
				// The boulder starts on the room's top row, among lasers also on row 8.
				myCanvas.monsterAdd(Monster.mBOULDER, 15, 8, 6, 1);
				myCanvas.monsterAdd(Monster.mELECTRO, 16, 13, 6, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 16, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 18, 11, 3, 0);
				break;
			case 38:
				chizel.cut(2, 10, 26, 7);
				chizel.put(8, 13, 14, 1, Chizel.cTILE);
				chizel.setPlayer(3, 16);
				// Two pickups in column 5, one on the floor and one on the shelf row above.
				myCanvas.monsterAdd(Monster.mPICKUP, 5, 16, 3, 1);
				myCanvas.monsterAdd(Monster.mPICKUP, 5, 12, 3, 1);
				m = myCanvas.monsterAdd(Monster.mGREENBLOB, 12, 16, 3, 0);
				m.setTarget(19, 16);
				m = myCanvas.monsterAdd(Monster.mROBOT, 14, 12, 7, 0);
				m.setTarget(20, 12);
				m.setStart(9, 12);
				myCanvas.monsterAdd(Monster.mHOMEDRONE, 24, 11, 9, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 16, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 21, 11, 3, 0);
				break;
			case 39:
				// One room at columns 6 to 21 from row 2. The rock drops from the top row onto the
				// exit ledge on row 5.
				chizel.cut(6, 2, 16, 15);
				chizel.put(18, 14, 4, 1, Chizel.cTILE);
				chizel.put(6, 11, 4, 1, Chizel.cTILE);
				chizel.put(17, 5, 5, 1, Chizel.cTILE);
				chizel.setPlayer(7, 16);
				myCanvas.monsterAdd(Monster.mPOPPLATFORM, 12, 13, 3, 2);
				myCanvas.monsterAdd(Monster.mPOPPLATFORM, 11, 8, 3, 2);
				myCanvas.monsterAdd(Monster.mPOPPLATFORM, 15, 7, 3, 0);
				myCanvas.monsterAdd(Monster.mTURRETH, 21, 9, 7, -1);
				myCanvas.monsterAdd(Monster.mDROPROCK, 19, 2, 3, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 20, 4, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 7, 9, 3, 0);
				break;
			case 40:
				chizel.cut(2, 6, 26, 11);
				// The shelf on row 11 covers columns 2 to 25. The only way down to the exit
				// beneath the start is its gap at columns 26 and 27, onto the ledge on row 14.
				chizel.put(2, 11, 24, 1, Chizel.cTILE);
				chizel.put(14, 12, 3, 2, Chizel.cTILE);
				chizel.put(26, 14, 2, 1, Chizel.cTILE);
				chizel.setPlayer(3, 10);
				myCanvas.monsterAdd(Monster.mLASER, 8, 6, 3, 1);
				m = myCanvas.monsterAdd(Monster.mROBOT, 19, 10, 7, 0);
				m.setTarget(23, 10);
				m.setStart(13, 10);
				myCanvas.monsterAdd(Monster.mSWITCH, 25, 10, 6, 0);
				// A wall at row 14 under the block filling rows 12 and 13 at columns 14 to 16,
				// between the floor switches at 11 and 21.
				myCanvas.monsterAdd(Monster.mWALL, 15, 14, 1, 4);
				myCanvas.monsterAdd(Monster.mSWITCH, 11, 16, 6, 0);
				myCanvas.monsterAdd(Monster.mSWITCH, 21, 16, 6, 0);
				myCanvas.monsterAdd(Monster.mELECTRO, 6, 12, 6, 0);
				myCanvas.monsterAdd(Monster.mBOULDER, 23, 12, 6, -1);
				myCanvas.monsterAdd(Monster.mEXIT, 3, 16, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 12, 8, 3, 0);
				break;
		}
	}
}
