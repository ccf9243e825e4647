/*
 * Fills the chizel grid with one level of worlds 71 to 100, picked by w, and registers its objects
 * through myCanvas.monsterAdd. The fire flag on chizel is written first; then the switch cuts
 * rooms, puts tiles, spikes and secret areas, sets the start and adds objects. The returned
 * Monster is kept wherever a portal, robot, blob, bouncer or elevator needs a target. Eggs already
 * marked in profile.eggsFound are skipped. Every object here takes a literal sheet number, and for
 * w outside 71 to 100 only the fire flag changes.
 */
package com.galsaria.meganoid2;

/**
 * Level data for worlds 71-100. 71-80 are the fire worlds (lava, razers, boulders and drop rocks),
 * 81-90 the castle (lasers, pop platforms, elevators, portals, crushers, electro), 91-100 the end
 * of the road, which mixes the walking monsters in with all of it. Each case cuts its rooms out of
 * the solid grid, sets the start and adds its objects; the map must be cut before an object that
 * scans it (razer, laser, wall) is added. The reverse worlds reuse these with the exit as start.
 */
public class Mappack4 {

	/**
	 * Coordinates read as x, y, width, height: in world 71, cut(2, 11, 25, 3) opens columns 2 to
	 * 26 and rows 11 to 13, and both the start (3, 13) and the exit (25, 13) stand on its bottom
	 * row. m is assigned from monsterAdd before each setTarget call.
	 */
	public void loadWorldMap(int w, boolean sargeMode, Chizel chizel, PlayerProfile profile, boolean reverse) {
		Monster m;

		// Boulders and drop rocks pick their fire look while they are added, so the fire flag has
		// to be up before the objects go in.
		chizel.isInFire = (w > 70 && w < 81);

		// The flag is assigned, not only raised, so worlds 81 to 100 reset it: w = 80 gives true,
		// w = 81 gives false.
		switch (w) {
			case 71:
				// Each flame stands on the floor row 13 right above a spike strip set into row 14,
				// the row below the room: (7, 13) over columns 7 to 8, and (18, 13) over columns
				// 17 to 19.
				chizel.cut(2, 11, 25, 3);
				chizel.put(12, 12, 2, 2, Chizel.cTILE);
				chizel.put(7, 14, 2, 1, Chizel.cSPIKES);
				chizel.put(17, 14, 3, 1, Chizel.cSPIKES);
				chizel.setPlayer(3, 13);
				myCanvas.monsterAdd(Monster.mDROPROCK, 22, 11, 3, 0);
				myCanvas.monsterAdd(Monster.mFLAME, 7, 13, 0, 0);
				myCanvas.monsterAdd(Monster.mFLAME, 18, 13, 0, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 18, 12, 3, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 25, 13, 3, 0);
				break;
			case 72:
				// The start corridor, rows 5 to 7, drops through columns 15 to 18 into the lower
				// room. The one-cell cut at (9, 4) opens the cell right above the boulder at (9,
				// 5); worlds 78, 80, 96 and 100 cut the same kind of hole over each boulder.
				chizel.cut(2, 5, 13, 3);
				chizel.cut(9, 4, 1, 1);
				chizel.cut(15, 5, 4, 6);
				chizel.cut(19, 8, 8, 6);
				chizel.put(22, 11, 5, 3, Chizel.cTILE);
				chizel.setPlayer(3, 7);
				myCanvas.monsterAdd(Monster.mBOULDER, 9, 5, 6, 1);
				myCanvas.monsterAdd(Monster.mDROPROCK, 17, 5, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 20, 13, 3, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 25, 10, 3, 0);
				break;
			case 73:
				// Raised blocks at both ends carry the start at (3, 13) and the exit at (24, 13).
				// Two razers run on the floor row 15 between them, and the one with 0 sits on the
				// middle block.
				chizel.cut(2, 12, 24, 4);
				chizel.put(2, 14, 3, 2, Chizel.cTILE);
				chizel.put(13, 14, 2, 2, Chizel.cTILE);
				chizel.put(23, 14, 3, 2, Chizel.cTILE);
				chizel.setPlayer(3, 13);
				myCanvas.monsterAdd(Monster.mRAZER, 8, 15, 6, 1);
				myCanvas.monsterAdd(Monster.mRAZER, 19, 15, 6, 1);
				myCanvas.monsterAdd(Monster.mRAZER, 14, 12, 6, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 19, 12, 3, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 24, 13, 3, 0);
				break;
			case 74:
				// The shaft covers columns 10 to 19 and rows 3 to 16. Shelves alternate right and
				// left on rows 14, 11, 8 and 5, each drop rock hangs just under a shelf, and the
				// spikes lie on row 17, just below the cut.
				chizel.cut(10, 3, 10, 14);
				chizel.put(13, 17, 4, 1, Chizel.cSPIKES);
				chizel.put(16, 14, 4, 1, Chizel.cTILE);
				chizel.put(10, 11, 4, 1, Chizel.cTILE);
				chizel.put(16, 8, 4, 1, Chizel.cTILE);
				chizel.put(10, 5, 4, 1, Chizel.cTILE);
				chizel.setPlayer(11, 16);
				myCanvas.monsterAdd(Monster.mDROPROCK, 18, 9, 3, 0);
				myCanvas.monsterAdd(Monster.mDROPROCK, 12, 6, 3, 0);
				myCanvas.monsterAdd(Monster.mFLAME, 14, 16, 0, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 19, 7, 3, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 11, 4, 3, 0);
				break;
			case 75:
				// The room covers rows 8 to 13, and the spikes sit on row 14 beneath its floor,
				// from column 6 to 23; the flames at 8 and 22 stand over that strip.
				chizel.cut(2, 8, 26, 6);
				chizel.put(6, 14, 18, 1, Chizel.cSPIKES);
				chizel.put(9, 12, 2, 2, Chizel.cTILE);
				chizel.put(14, 11, 2, 3, Chizel.cTILE);
				chizel.put(19, 12, 2, 2, Chizel.cTILE);
				chizel.setPlayer(3, 13);
				myCanvas.monsterAdd(Monster.mRAZER, 12, 8, 6, 1);
				myCanvas.monsterAdd(Monster.mFLAME, 8, 13, 0, 0);
				myCanvas.monsterAdd(Monster.mFLAME, 22, 13, 0, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 16, 9, 3, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 25, 13, 3, 0);
				break;
			case 76:
				// The upper corridor, rows 6 to 8, drops through columns 23 to 26 into the lower
				// one, rows 12 to 14, where the exit sits at the far left, (5, 14). The spring
				// spikes on the upper floor get 2, 4, 6 and 2.
				chizel.cut(2, 6, 24, 3);
				chizel.cut(23, 9, 4, 3);
				chizel.cut(4, 12, 23, 3);
				chizel.put(26, 12, 1, 1, Chizel.cTILE);
				chizel.put(14, 15, 2, 1, Chizel.cSPIKES);
				chizel.put(8, 15, 2, 1, Chizel.cSPIKES);
				chizel.setPlayer(3, 8);
				myCanvas.monsterAdd(Monster.mSPIKES, 8, 8, 3, 2);
				myCanvas.monsterAdd(Monster.mSPIKES, 12, 8, 3, 4);
				myCanvas.monsterAdd(Monster.mSPIKES, 16, 8, 3, 6);
				myCanvas.monsterAdd(Monster.mSPIKES, 20, 8, 3, 2);
				myCanvas.monsterAdd(Monster.mDROPROCK, 18, 12, 3, 0);
				myCanvas.monsterAdd(Monster.mDROPROCK, 11, 12, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 14, 13, 3, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 5, 14, 3, 0);
				break;
			case 77:
				// The room covers columns 3 to 26 and rows 2 to 16. The secret area at columns 27
				// to 28, rows 10 to 11, lies past its right edge, and the shelf at row 12 reaches
				// to column 28, under it.
				chizel.cut(3, 2, 24, 15);
				chizel.put(3, 17, 19, 1, Chizel.cSPIKES);
				chizel.put(3, 5, 5, 1, Chizel.cTILE);
				chizel.put(10, 7, 4, 1, Chizel.cTILE);
				chizel.put(16, 9, 4, 1, Chizel.cTILE);
				chizel.put(21, 12, 8, 1, Chizel.cTILE);
				chizel.put(14, 14, 4, 1, Chizel.cTILE);
				chizel.put(27, 10, 2, 2, Chizel.cSECRETAREA);
				chizel.setPlayer(4, 4);
				myCanvas.monsterAdd(Monster.mRAZER, 15, 5, 6, 0);
				myCanvas.monsterAdd(Monster.mRAZER, 20, 7, 6, 0);
				myCanvas.monsterAdd(Monster.mRAZER, 19, 14, 6, 0);
				myCanvas.monsterAdd(Monster.mFLAME, 9, 16, 0, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 11, 11, 3, 0);
				// The egg's last value 6 matches the eggsFound index tested, as 7 does in world
				// 93.
				if (!profile.eggsFound[6]) {
					myCanvas.monsterAdd(Monster.mMEGG, 28, 11, 7, 6);
				}
				myCanvas.monsterAdd(Monster.mEXIT, 24, 16, 3, 0);
				break;
			case 78:
				chizel.cut(2, 9, 26, 4);
				chizel.cut(10, 8, 1, 1);
				chizel.cut(19, 8, 1, 1);
				chizel.put(14, 11, 2, 2, Chizel.cTILE);
				chizel.setPlayer(3, 12);
				// The boulders at columns 10 and 19 get -1 and 1, each under its own one-cell hole
				// on row 8.
				myCanvas.monsterAdd(Monster.mBOULDER, 10, 9, 6, -1);
				myCanvas.monsterAdd(Monster.mBOULDER, 19, 9, 6, 1);
				myCanvas.monsterAdd(Monster.mDROPROCK, 6, 9, 3, 0);
				myCanvas.monsterAdd(Monster.mDROPROCK, 24, 9, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 22, 9, 3, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 12, 3, 0);
				break;
			case 79:
				// The room covers rows 6 to 13, with spikes on row 14 below its floor; the pillars
				// at 8, 12, 16 and 20 rise 2, 3, 4 and 2 cells from the floor.
				chizel.cut(2, 6, 26, 8);
				chizel.put(6, 14, 18, 1, Chizel.cSPIKES);
				chizel.put(8, 12, 1, 2, Chizel.cTILE);
				chizel.put(12, 11, 1, 3, Chizel.cTILE);
				chizel.put(16, 10, 1, 4, Chizel.cTILE);
				chizel.put(20, 12, 1, 2, Chizel.cTILE);
				chizel.setPlayer(3, 13);
				myCanvas.monsterAdd(Monster.mRAZER, 14, 6, 6, 1);
				myCanvas.monsterAdd(Monster.mDROPROCK, 10, 6, 3, 0);
				myCanvas.monsterAdd(Monster.mFLAME, 10, 13, 0, 0);
				myCanvas.monsterAdd(Monster.mFLAME, 18, 13, 0, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 20, 8, 3, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 25, 13, 3, 0);
				break;
			case 80:
				// The lower room, columns 2 to 13, climbs the shaft at columns 14 to 17 into the
				// upper corridor, rows 5 to 7. The start (2, 14) rests on the block at columns 2
				// to 3, and the hole at (22, 4) is above the boulder at (22, 5).
				chizel.cut(2, 14, 12, 3);
				chizel.cut(14, 8, 4, 9);
				chizel.cut(6, 5, 22, 3);
				chizel.cut(22, 4, 1, 1);
				chizel.put(2, 15, 2, 2, Chizel.cTILE);
				chizel.put(16, 14, 2, 1, Chizel.cTILE);
				chizel.put(14, 11, 2, 1, Chizel.cTILE);
				chizel.put(19, 8, 2, 1, Chizel.cSPIKES);
				chizel.setPlayer(2, 14);
				myCanvas.monsterAdd(Monster.mRAZER, 9, 16, 6, 1);
				myCanvas.monsterAdd(Monster.mRAZER, 10, 7, 6, 0);
				myCanvas.monsterAdd(Monster.mBOULDER, 22, 5, 6, -1);
				myCanvas.monsterAdd(Monster.mDROPROCK, 25, 5, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 7, 7, 3, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 7, 3, 0);
				break;
			case 81:
				chizel.cut(2, 10, 26, 4);
				chizel.put(11, 12, 2, 2, Chizel.cTILE);
				chizel.put(16, 14, 2, 1, Chizel.cSPIKES);
				chizel.setPlayer(3, 13);
				// The lasers alternate 0 and 1 in the last slot; the diamond at (17, 10) is on the
				// top row, between the two right lasers.
				myCanvas.monsterAdd(Monster.mLASER, 8, 10, 1, 0);
				myCanvas.monsterAdd(Monster.mLASER, 14, 10, 1, 1);
				myCanvas.monsterAdd(Monster.mLASER, 20, 10, 1, 0);
				myCanvas.monsterAdd(Monster.mLASER, 23, 10, 1, 1);
				myCanvas.monsterAdd(Monster.mDIAMOND, 17, 10, 3, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 13, 3, 0);
				break;
			case 82:
				chizel.cut(2, 6, 26, 8);
				chizel.put(7, 14, 16, 1, Chizel.cSPIKES);
				chizel.setPlayer(3, 13);
				// The platforms sit on row 12, two rows above the spike strip on row 14 under the
				// room, with last values alternating 0 and 1.
				myCanvas.monsterAdd(Monster.mPOPPLATFORM, 8, 12, 3, 0);
				myCanvas.monsterAdd(Monster.mPOPPLATFORM, 12, 12, 3, 1);
				myCanvas.monsterAdd(Monster.mPOPPLATFORM, 16, 12, 3, 0);
				myCanvas.monsterAdd(Monster.mPOPPLATFORM, 20, 12, 3, 1);
				myCanvas.monsterAdd(Monster.mDIAMOND, 14, 9, 3, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 25, 13, 3, 0);
				break;
			case 83:
				chizel.cut(2, 13, 10, 3);
				chizel.cut(12, 4, 2, 13);
				chizel.cut(14, 3, 12, 3);
				// The two-cell side pocket at columns 10 to 11, row 8, opens off the shaft and
				// holds the diamond.
				chizel.cut(10, 8, 2, 1);
				chizel.put(16, 6, 6, 1, Chizel.cSPIKES);
				chizel.setPlayer(3, 15);
				// In every elevator and bouncer in this document, the last value is 1 when the
				// target shares the row and 0 when it shares the column. Here the first elevator
				// climbs from row 16 to 6, and the second runs from column 16 to 20 along row 6
				// with 1.
				m = myCanvas.monsterAdd(Monster.mELEVATOR, 12, 16, 3, 0);
				m.setTarget(12, 6);
				m = myCanvas.monsterAdd(Monster.mELEVATOR, 16, 6, 3, 1);
				m.setTarget(20, 6);
				myCanvas.monsterAdd(Monster.mDIAMOND, 10, 8, 3, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 24, 5, 3, 0);
				break;
			case 84:
				chizel.cut(2, 12, 12, 3);
				chizel.cut(16, 5, 11, 3);
				chizel.setPlayer(3, 14);
				// The two lasers guard the start corridor, columns 2 to 13 and rows 12 to 14. The
				// portal at its right end leads to (17, 7) in the upper room, columns 16 to 26 and
				// rows 5 to 7.
				myCanvas.monsterAdd(Monster.mLASER, 7, 12, 1, 0);
				myCanvas.monsterAdd(Monster.mLASER, 10, 12, 1, 1);
				m = myCanvas.monsterAdd(Monster.mPORTAL, 13, 14, 7, 0);
				m.setTarget(17, 7);
				myCanvas.monsterAdd(Monster.mSPIKES, 21, 7, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 12, 12, 3, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 25, 7, 3, 0);
				break;
			case 85:
				// The room covers columns 3 to 26 and rows 5 to 15, with spikes on row 16 below it
				// and a 3-by-3 block at columns 24 to 26 carrying the exit at (25, 12).
				chizel.cut(3, 5, 24, 11);
				chizel.put(7, 16, 17, 1, Chizel.cSPIKES);
				chizel.put(12, 12, 3, 1, Chizel.cTILE);
				chizel.put(20, 11, 3, 1, Chizel.cTILE);
				chizel.put(24, 13, 3, 3, Chizel.cTILE);
				chizel.setPlayer(4, 15);
				myCanvas.monsterAdd(Monster.mPOPPLATFORM, 8, 13, 3, 2);
				myCanvas.monsterAdd(Monster.mPOPPLATFORM, 16, 11, 3, 2);
				myCanvas.monsterAdd(Monster.mELECTRO, 13, 11, 6, 0);
				myCanvas.monsterAdd(Monster.mELECTRO, 21, 10, 6, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 17, 7, 3, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 25, 12, 3, 0);
				break;
			case 86:
				chizel.cut(2, 6, 26, 8);
				chizel.put(14, 14, 6, 1, Chizel.cSPIKES);
				chizel.setPlayer(3, 13);
				// The two corner bouncers share a column with their targets and get 0; the one at
				// (11, 6) shares row 6 with its target (18, 6) and gets 1. The mini platforms on
				// row 12 over the spikes get 0, 2 and 1.
				m = myCanvas.monsterAdd(Monster.mBOUNCER, 8, 7, 3, 0);
				m.setTarget(8, 13);
				m = myCanvas.monsterAdd(Monster.mBOUNCER, 22, 13, 3, 0);
				m.setTarget(22, 7);
				m = myCanvas.monsterAdd(Monster.mBOUNCER, 11, 6, 3, 1);
				m.setTarget(18, 6);
				myCanvas.monsterAdd(Monster.mPOPPLATFORMMINI, 15, 12, 3, 0);
				myCanvas.monsterAdd(Monster.mPOPPLATFORMMINI, 17, 12, 3, 2);
				myCanvas.monsterAdd(Monster.mPOPPLATFORMMINI, 19, 12, 3, 1);
				myCanvas.monsterAdd(Monster.mDIAMOND, 15, 7, 3, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 13, 3, 0);
				break;
			case 87:
				chizel.cut(2, 9, 26, 3);
				chizel.put(10, 12, 2, 1, Chizel.cSPIKES);
				chizel.put(20, 12, 2, 1, Chizel.cSPIKES);
				chizel.setPlayer(3, 11);
				// The crusher third values step by 12, 0, 12, 24 and 36, and the fourth stays 5;
				// the spikes on row 12 lie below the floor row 11.
				myCanvas.monsterAdd(Monster.mWALL, 7, 9, 0, 5);
				myCanvas.monsterAdd(Monster.mWALL, 13, 9, 12, 5);
				myCanvas.monsterAdd(Monster.mWALL, 18, 9, 24, 5);
				myCanvas.monsterAdd(Monster.mWALL, 23, 9, 36, 5);
				myCanvas.monsterAdd(Monster.mDIAMOND, 15, 9, 3, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 11, 3, 0);
				break;
			case 88:
				chizel.cut(2, 14, 10, 3);
				// The layout repeats world 83's: a lower room, a shaft at columns 12 to 13 from
				// row 5 to 17, and the top passage on rows 5 to 7, with spikes set into row 8
				// under it. The crusher on the start corridor gets 20.
				chizel.cut(12, 5, 2, 13);
				chizel.cut(14, 5, 13, 3);
				chizel.put(17, 8, 2, 1, Chizel.cSPIKES);
				chizel.put(22, 8, 2, 1, Chizel.cSPIKES);
				chizel.setPlayer(3, 16);
				myCanvas.monsterAdd(Monster.mLASER, 6, 14, 1, 0);
				myCanvas.monsterAdd(Monster.mWALL, 9, 14, 20, 5);
				m = myCanvas.monsterAdd(Monster.mELEVATOR, 12, 17, 3, 0);
				m.setTarget(12, 8);
				myCanvas.monsterAdd(Monster.mPOPPLATFORM, 17, 6, 3, 0);
				myCanvas.monsterAdd(Monster.mPOPPLATFORM, 22, 6, 3, 1);
				myCanvas.monsterAdd(Monster.mLASER, 20, 5, 1, 1);
				myCanvas.monsterAdd(Monster.mDIAMOND, 18, 5, 3, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 25, 7, 3, 0);
				break;
			case 89:
				chizel.cut(2, 14, 9, 3);
				chizel.cut(13, 10, 9, 3);
				chizel.cut(18, 3, 9, 3);
				chizel.put(17, 13, 2, 1, Chizel.cSPIKES);
				chizel.setPlayer(3, 16);
				// The bouncer shares row 14 with its target (9, 14) and gets 1. The portal at (10,
				// 16) leads to (14, 12) in the middle room, columns 13 to 21 and rows 10 to 12,
				// and the one at (21, 11) leads to (19, 5) in the top room, rows 3 to 5.
				m = myCanvas.monsterAdd(Monster.mBOUNCER, 7, 14, 3, 1);
				m.setTarget(9, 14);
				m = myCanvas.monsterAdd(Monster.mPORTAL, 10, 16, 7, 0);
				m.setTarget(14, 12);
				myCanvas.monsterAdd(Monster.mELECTRO, 20, 12, 6, 0);
				m = myCanvas.monsterAdd(Monster.mPORTAL, 21, 11, 7, 0);
				m.setTarget(19, 5);
				myCanvas.monsterAdd(Monster.mLASER, 22, 3, 1, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 17, 10, 3, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 25, 5, 3, 0);
				break;
			case 90:
				chizel.cut(2, 13, 8, 3);
				// The big room covers columns 10 to 26 and rows 5 to 15, with spikes on row 16
				// from column 10 to 23. The block at columns 24 to 26 rises to row 11 and carries
				// the exit at (25, 10), and the crusher sits on the entry corridor's top row.
				chizel.cut(10, 5, 17, 11);
				chizel.put(10, 16, 14, 1, Chizel.cSPIKES);
				chizel.put(24, 11, 3, 5, Chizel.cTILE);
				chizel.put(16, 8, 3, 1, Chizel.cTILE);
				chizel.put(10, 8, 3, 1, Chizel.cTILE);
				chizel.setPlayer(3, 15);
				myCanvas.monsterAdd(Monster.mPOPPLATFORM, 11, 14, 3, 2);
				myCanvas.monsterAdd(Monster.mPOPPLATFORM, 15, 13, 3, 2);
				myCanvas.monsterAdd(Monster.mPOPPLATFORM, 20, 12, 3, 0);
				myCanvas.monsterAdd(Monster.mELECTRO, 17, 7, 6, 0);
				myCanvas.monsterAdd(Monster.mLASER, 22, 5, 1, 0);
				myCanvas.monsterAdd(Monster.mWALL, 7, 13, 10, 5);
				myCanvas.monsterAdd(Monster.mDIAMOND, 11, 7, 3, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 25, 10, 3, 0);
				break;
			case 91:
				chizel.cut(2, 10, 26, 4);
				chizel.put(9, 12, 2, 2, Chizel.cTILE);
				chizel.put(18, 12, 2, 2, Chizel.cTILE);
				chizel.setPlayer(3, 13);
				myCanvas.monsterAdd(Monster.mSPIKES, 6, 13, 3, 0);
				// The robots here get only a target, and no object in these worlds calls setStart;
				// each robot spawns left of its target on the floor row 13.
				m = myCanvas.monsterAdd(Monster.mROBOT, 12, 13, 7, 0);
				m.setTarget(16, 13);
				m = myCanvas.monsterAdd(Monster.mROBOT, 21, 13, 7, 0);
				m.setTarget(24, 13);
				myCanvas.monsterAdd(Monster.mDIAMOND, 14, 10, 3, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 13, 3, 0);
				break;
			case 92:
				// The room covers columns 3 to 26 and rows 4 to 15, with spikes on row 16 from
				// column 8 to 21. The shelves step up to the exit, which rests at (23, 6) on the
				// top one, row 7.
				chizel.cut(3, 4, 22, 12);
				chizel.put(8, 16, 14, 1, Chizel.cSPIKES);
				chizel.put(10, 13, 3, 1, Chizel.cTILE);
				chizel.put(6, 10, 4, 1, Chizel.cTILE);
				chizel.put(15, 10, 3, 1, Chizel.cTILE);
				chizel.put(20, 7, 5, 1, Chizel.cTILE);
				chizel.setPlayer(4, 15);
				myCanvas.monsterAdd(Monster.mHOMEDRONE, 13, 6, 3, 0);
				myCanvas.monsterAdd(Monster.mHOMEDRONE, 19, 13, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 6, 9, 3, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 23, 6, 3, 0);
				break;
			case 93:
				chizel.cut(2, 6, 25, 9);
				chizel.put(11, 15, 6, 1, Chizel.cSPIKES);
				chizel.put(11, 12, 6, 1, Chizel.cTILE);
				chizel.put(24, 12, 3, 1, Chizel.cTILE);
				// The secret area at columns 27 to 28, rows 10 to 11, lies just past the room's
				// right edge at column 26, and the egg at (28, 11) sits inside it.
				chizel.put(27, 10, 2, 2, Chizel.cSECRETAREA);
				chizel.setPlayer(3, 14);
				myCanvas.monsterAdd(Monster.mPICKUP, 6, 13, 3, 1);
				m = myCanvas.monsterAdd(Monster.mGREENBLOB, 12, 11, 6, 0);
				m.setTarget(15, 11);
				m = myCanvas.monsterAdd(Monster.mGREENBLOB, 18, 14, 6, 0);
				m.setTarget(23, 14);
				myCanvas.monsterAdd(Monster.mRAZER, 16, 6, 6, 1);
				myCanvas.monsterAdd(Monster.mDIAMOND, 14, 8, 3, 0);
				if (!profile.eggsFound[7]) {
					myCanvas.monsterAdd(Monster.mMEGG, 28, 11, 7, 7);
				}
				myCanvas.monsterAdd(Monster.mEXIT, 21, 14, 3, 0);
				break;
			case 94:
				chizel.cut(2, 5, 26, 10);
				chizel.put(6, 15, 18, 1, Chizel.cSPIKES);
				chizel.setPlayer(3, 14);
				// The three big platforms get 2 and the two mini ones 0 and 2; the spike strip on
				// row 15 runs under all of them, from column 6 to 23.
				myCanvas.monsterAdd(Monster.mPOPPLATFORM, 7, 12, 3, 2);
				myCanvas.monsterAdd(Monster.mPOPPLATFORM, 11, 11, 3, 2);
				myCanvas.monsterAdd(Monster.mPOPPLATFORM, 15, 12, 3, 2);
				myCanvas.monsterAdd(Monster.mPOPPLATFORMMINI, 19, 12, 3, 0);
				myCanvas.monsterAdd(Monster.mPOPPLATFORMMINI, 21, 11, 3, 2);
				myCanvas.monsterAdd(Monster.mHOMEDRONE, 13, 6, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 13, 8, 3, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 26, 14, 3, 0);
				break;
			case 95:
				// The lower room, columns 2 to 15, reaches the shaft at columns 16 to 17, which
				// rises to the top passage on rows 5 to 7. The two-cell pocket at columns 14 to
				// 15, row 10, off the shaft holds the diamond.
				chizel.cut(2, 14, 14, 3);
				chizel.cut(16, 6, 2, 12);
				chizel.cut(18, 5, 9, 3);
				chizel.cut(14, 10, 2, 1);
				chizel.setPlayer(3, 16);
				myCanvas.monsterAdd(Monster.mSWITCH, 5, 16, 1, 0);
				m = myCanvas.monsterAdd(Monster.mROBOT, 7, 16, 7, 0);
				m.setTarget(11, 16);
				// The door at column 13 has the last value 1, like the door in world 47. The laser
				// in the shaft at (16, 12) gets 2, and so do the lasers in worlds 99 and 100.
				myCanvas.monsterAdd(Monster.mWALL, 13, 14, 1, 1);
				myCanvas.monsterAdd(Monster.mSWITCH, 15, 16, 1, 0);
				m = myCanvas.monsterAdd(Monster.mELEVATOR, 16, 17, 3, 0);
				m.setTarget(16, 8);
				myCanvas.monsterAdd(Monster.mLASER, 16, 12, 1, 2);
				m = myCanvas.monsterAdd(Monster.mROBOT, 21, 7, 7, 0);
				m.setTarget(23, 7);
				myCanvas.monsterAdd(Monster.mDIAMOND, 14, 10, 3, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 25, 7, 3, 0);
				break;
			case 96:
				// The upper corridor, rows 5 to 7, drops through columns 23 to 25 into the lower
				// one, rows 12 to 14, which leads back left to the exit at (4, 14). The one-cell
				// holes at (9, 11) and (17, 11) sit above the two boulders.
				chizel.cut(2, 5, 24, 3);
				chizel.cut(23, 8, 3, 4);
				chizel.cut(3, 12, 23, 3);
				chizel.cut(9, 11, 1, 1);
				chizel.cut(17, 11, 1, 1);
				chizel.put(25, 12, 1, 1, Chizel.cTILE);
				chizel.put(23, 10, 1, 1, Chizel.cTILE);
				chizel.setPlayer(3, 7);
				myCanvas.monsterAdd(Monster.mDROPROCK, 8, 5, 3, 0);
				myCanvas.monsterAdd(Monster.mDROPROCK, 14, 5, 3, 0);
				myCanvas.monsterAdd(Monster.mDROPROCK, 19, 5, 3, 0);
				myCanvas.monsterAdd(Monster.mBOULDER, 17, 12, 6, -1);
				myCanvas.monsterAdd(Monster.mBOULDER, 9, 12, 6, 1);
				myCanvas.monsterAdd(Monster.mHOMEDRONE, 7, 12, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 13, 14, 3, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 4, 14, 3, 0);
				break;
			case 97:
				chizel.cut(2, 13, 10, 3);
				chizel.cut(14, 7, 10, 3);
				chizel.cut(16, 2, 11, 3);
				chizel.setPlayer(3, 15);
				// The crusher on the start corridor has third value 0 and the one in the top room
				// 24. The portal at (11, 15) leads to (15, 9), rows 7 to 9, and the one at (23, 9)
				// leads to (17, 4), rows 2 to 4.
				myCanvas.monsterAdd(Monster.mWALL, 6, 13, 0, 5);
				m = myCanvas.monsterAdd(Monster.mPORTAL, 11, 15, 7, 0);
				m.setTarget(15, 9);
				m = myCanvas.monsterAdd(Monster.mROBOT, 17, 9, 7, 0);
				m.setTarget(21, 9);
				m = myCanvas.monsterAdd(Monster.mPORTAL, 23, 9, 7, 0);
				m.setTarget(17, 4);
				myCanvas.monsterAdd(Monster.mWALL, 21, 2, 24, 5);
				myCanvas.monsterAdd(Monster.mDIAMOND, 19, 7, 3, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 25, 4, 3, 0);
				break;
			case 98:
				chizel.cut(1, 8, 28, 5);
				chizel.put(7, 11, 2, 2, Chizel.cTILE);
				chizel.put(14, 11, 2, 2, Chizel.cTILE);
				chizel.put(20, 13, 5, 1, Chizel.cSPIKES);
				chizel.setPlayer(2, 12);
				// Unlike the other turrets, this one gets -1; it stands at (27, 12), right beside
				// the exit at (28, 12), at the far end of the room.
				myCanvas.monsterAdd(Monster.mTURRETH, 27, 12, 1, -1);
				myCanvas.monsterAdd(Monster.mRAZER, 11, 12, 6, 1);
				myCanvas.monsterAdd(Monster.mLASER, 17, 8, 1, 0);
				myCanvas.monsterAdd(Monster.mLASER, 26, 8, 1, 1);
				myCanvas.monsterAdd(Monster.mPOPPLATFORM, 21, 11, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 11, 8, 3, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 28, 12, 3, 0);
				break;
			case 99:
				// The shaft covers columns 8 to 21 and rows 2 to 17, with spikes along row 18
				// below it. The start (9, 15) rests on the block at rows 16 to 17, and the exit
				// (20, 3) on the shelf at row 4.
				chizel.cut(8, 2, 14, 16);
				chizel.put(8, 18, 14, 1, Chizel.cSPIKES);
				chizel.put(8, 16, 3, 2, Chizel.cTILE);
				chizel.put(12, 14, 3, 1, Chizel.cTILE);
				chizel.put(18, 12, 4, 1, Chizel.cTILE);
				chizel.put(13, 9, 3, 1, Chizel.cTILE);
				chizel.put(8, 6, 4, 1, Chizel.cTILE);
				chizel.put(12, 4, 2, 1, Chizel.cTILE);
				chizel.put(16, 4, 6, 1, Chizel.cTILE);
				chizel.setPlayer(9, 15);
				myCanvas.monsterAdd(Monster.mELECTRO, 13, 13, 6, 0);
				myCanvas.monsterAdd(Monster.mLASER, 15, 11, 1, 2);
				myCanvas.monsterAdd(Monster.mHOMEDRONE, 11, 10, 3, 0);
				myCanvas.monsterAdd(Monster.mELECTRO, 9, 5, 6, 0);
				myCanvas.monsterAdd(Monster.mHOMEDRONE, 17, 7, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 21, 11, 3, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 20, 3, 3, 0);
				break;
			case 100:
				// The lower corridor, rows 13 to 15, climbs the shaft at columns 24 to 26 into the
				// upper one, rows 4 to 6, which leads left to the exit at (4, 6). The hole at (12,
				// 3) sits above the boulder at (12, 4).
				chizel.cut(2, 13, 26, 3);
				chizel.cut(24, 4, 3, 9);
				chizel.cut(3, 4, 21, 3);
				chizel.cut(12, 3, 1, 1);
				chizel.put(8, 16, 3, 1, Chizel.cSPIKES);
				chizel.put(17, 16, 3, 1, Chizel.cSPIKES);
				chizel.put(26, 13, 1, 1, Chizel.cTILE);
				chizel.put(24, 10, 1, 1, Chizel.cTILE);
				chizel.setPlayer(3, 15);
				m = myCanvas.monsterAdd(Monster.mROBOT, 11, 15, 7, 0);
				m.setTarget(15, 15);
				myCanvas.monsterAdd(Monster.mWALL, 21, 13, 0, 5);
				myCanvas.monsterAdd(Monster.mLASER, 24, 11, 1, 2);
				myCanvas.monsterAdd(Monster.mRAZER, 18, 4, 6, 1);
				myCanvas.monsterAdd(Monster.mBOULDER, 12, 4, 6, -1);
				myCanvas.monsterAdd(Monster.mHOMEDRONE, 8, 5, 3, 0);
				myCanvas.monsterAdd(Monster.mDIAMOND, 26, 5, 3, 0);
				myCanvas.monsterAdd(Monster.mEXIT, 4, 6, 3, 0);
				break;
		}
	}
}
