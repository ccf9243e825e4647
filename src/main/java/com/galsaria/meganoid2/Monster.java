/*
 * Holds one game object of any of the 25 type codes and drives it step by step on a tile grid read
 * and written through chizel. init places the object at tile coordinates converted to pixels, sets
 * its box size, sprite-sheet offsets and type-specific state, and for some types scans or writes
 * tiles. setTarget and setStart, applied after init, replace the movement bounds that init
 * defaults to the object's own position. Each call to update moves the object, tests it against
 * the player's box and may kill, carry, teleport or reward the player, rewrite tiles, or spawn
 * effects and bullets through myCanvas. bulletHits handles shots, and the do…Sound and doShoot
 * flags are set here but cleared only by init.
 */
package com.galsaria.meganoid2;

public class Monster {
	
	/**
	 * Type codes passed to init and kept in myType; init, update and bulletHits switch on them,
	 * and setTarget and setStart test a few of them.
	 */
	public static final int mELEVATOR=0;
	public static final int mEXIT=1;
	public static final int mDIAMOND=2;
	public static final int mBOUNCER=3;
	public static final int mHINTPOP=4;
	public static final int mPOPPLATFORM=5;
	public static final int mPICKUP=6;
	public static final int mGREENBLOB=7;
	public static final int mTURRET=8;
	public static final int mELECTRO=9;
	public static final int mWALL=10;
	public static final int mSWITCH=11;
	public static final int mLASER=12;
	public static final int mHOMEDRONE=13;
	public static final int mTURRETH=14;
	public static final int mMEGG=15;
	public static final int mPORTAL=16;
	public static final int mROBOT=17;
	public static final int mSPIKES=18;
	public static final int mDROPROCK=19;
	public static final int mBOULDER=20;
	public static final int mRAZER=21;
	public static final int mFISHY=22;
	public static final int mFLAME=23;
	public static final int mPOPPLATFORMMINI=24;
	
	
	/**
	 * Pixel position of the top-left corner and box size; pHit in update compares the player
	 * against this box.
	 */
	int x, y;
	int h, w;
	/**
	 * Sprite-sheet offsets of the current frame; the animation code steps them, for example by 16
	 * per frame.
	 */
	int xOffset, yOffset;
	/**
	 * Units depend on the type: types moved through floatX/floatY (elevator, bouncer, diamond,
	 * home drone, drop rock, boulder, fishy, razer) use sixteenths of a pixel, while green blob,
	 * robot, electro and pickup add them straight to x and y as whole pixels.
	 */
	int xSpeed, ySpeed;
	int myType;
	/**
	 * Movement bounds, in pixels for most types; walls of subType 0 to 3 and lasers keep tile
	 * indices here because switchWall loops over them as tile ranges.
	 */
	int startX, startY;
	
	/**
	 * Position times 16, a fixed-point value with four fractional bits; with ySpeed -32 the float
	 * drops 32 per update, so y moves 2 pixels.
	 */
	int floatX, floatY;
	
	/**
	 * Far end of a patrol or portal exit; wall, boulder and fishy code also reuses these as
	 * scratch tile coordinates.
	 */
	int targetX, targetY;
	
	boolean solid;
	
	int myDirection;
	
	int SpriteSet;
	
	int alpha;
	
	/**
	 * Variant chosen at init; electro overwrites it with a turn marker and the exit changes it
	 * from 0 to 3 once used.
	 */
	int subType;
	
	/**
	 * animDelay counts updates between frame steps; animIncrease and xIncrease are step sizes, and
	 * the elevator reuses xIncrease as the carried player's horizontal offset.
	 */
	int animDelay;
	int animIncrease;
	int xIncrease,yIncrease;
	/**
	 * Angle wrapped at 360, advanced by boulder and razer.
	 */
	int rotate;

	/**
	 * Per-type state machine and its timer; each case in update gives the states their meaning.
	 */
	int aiState;
	int aiCountDown;
	
	boolean visible;
	/**
	 * Set when the object is collected, destroyed or crumbles; init resets it.
	 */
	boolean died;
	boolean hasPlayer;
	/**
	 * Starts at 0 from init and is lowered only by die.
	 */
	int energy;
	int fireDelay;
	
	boolean firstpass;
	/**
	 * Requests raised by update and bulletHits; init is the only place in this class that clears
	 * them.
	 */
	boolean doHitSound,doShoot,doMoveSound,doExplodeSound, doFallSound;
	
	/**
	 * Green-blob cooldown in updates before it may signal the player again.
	 */
	int reSignalPlayer;
	
	boolean onGround;
	
	boolean hasSignaledPlayer;
	
	/**
	 * True until init runs, and set false there.
	 */
	boolean deleted = true;

	
	/**
	 * spriteSet is stored as SpriteSet and variant as subType, which picks the variant of each type.
	 * HINTPOP and the auto crusher then reuse SpriteSet for other data.
	 */
	public void init(int type, int x, int y, int spriteSet, int variant, Chizel chizel) {
		deleted = false;
		firstpass = false;
		myType = type;
		subType = variant;
		// Incoming x and y are tile indices; shifting by 4 multiplies by 16, so tile (3, 5) starts
		// at pixel (48, 80).
		this.x = (x<<4);
		this.y = (y<<4);
		startX = this.x;
		startY = this.y;
		// Bounds default to the own position, so patrolling types stay put until setTarget or
		// setStart widen them.
		targetX = this.x;
		targetY = this.y;
		xSpeed = 0;
		ySpeed = 0;
		SpriteSet = spriteSet;
		visible = true;
		
		alpha = 255;
		rotate = 0;
		died = false;
		hasPlayer = false;
		doHitSound = false;
		doShoot = false;
		doMoveSound = false;
		doExplodeSound=false;
		doFallSound=false;
		energy = 0;
		hasSignaledPlayer = false;
		reSignalPlayer = 0;
		
		// Each case sets box size, sprite offsets and the starting state; many cases also use
		// subType to pick a direction or variant.
		switch (myType) {
			case mELEVATOR:
				w = 32;
				h = 11;
				xOffset = 48;
				yOffset = 32;
				startX = this.x;
				startY = this.y;
				aiState = 0;
				ySpeed=0;
				xSpeed=0;
				// subType 0 moves vertically and any other value horizontally, at 32/16 = 2 pixels
				// per update, starting upward or rightward.
				if (subType==0) {
					ySpeed=-32;
				} else {
					xSpeed=32;
				}				
				break;
			case mEXIT:
				firstpass = true;
				h = 16;
				w = 16;
				xOffset = 0;
				yOffset = 64;
				// Exit variant 1 uses the next sprite column; update only acts on subTypes 0, 3
				// and 4.
				if (subType==1) {
					xOffset = 16;
				}
				animDelay=1;
				aiCountDown = 0;
				break;
				
			case mDIAMOND:
				w = 16;
				h = 16;
				xOffset = 80;
				yOffset = 32;
				aiState = 0;
				yIncrease = 8;
				// subType 1 gives a diamond that never bobs; state 0 bobs it through floatY.
				if (subType==1) {
					aiState=1;
				}
				break;
			case mBOUNCER:
				w = 16;
				h = 16;
				xOffset = 0;
				yOffset = 48;
				startX = this.x;
				startY = this.y;
				ySpeed=0;
				xSpeed=0;
				// Bouncers move at 64/16 = 4 pixels per update, vertical for subType 0, otherwise
				// horizontal.
				if (subType==0) {
					ySpeed=-64;
				} else {
					xSpeed=-64;
				}
				break;
			case mHINTPOP:
				firstpass = true;
				w = 16;
				h = 16;
				xOffset = 16;
				yOffset = 48;
				aiState = 0;

				// The hint index arrives in spriteSet, so it is moved to aiCountDown before SpriteSet
				// is overwritten.
				aiCountDown = SpriteSet;
				SpriteSet = 1;				
				break;
			case mPOPPLATFORM:
				w = 32;
				h = 13;
				xOffset = 48;
				yOffset = 48;
				// subType sets the state directly: 0 starts shown, 1 starts hidden, 2 is a
				// crumbling platform that lasts only a few updates under the player.
				aiState = subType;
				
				aiCountDown = 24;
				
				if (aiState == 0) {
					visible = true;
				} else if (aiState==1) {
					visible = false;
				} else if (aiState==2) {
					aiCountDown=4;
				}
				
				break;
			case mPOPPLATFORMMINI:
				w = 16;
				h = 16;
				xOffset = 80;
				yOffset = 16;
				// Only subType 0 starts visible; update cycles aiState 0, 1, 2 and shows the
				// platform in state 0 only.
				if (subType==0) {
					visible = true;
				} else {
					visible = false;
				}
				aiCountDown = 16;
				aiState = subType;
				break;
			case mPICKUP:
				w = 8;
				h = 8;
				// subType 0 is lowered 8 pixels; subTypes 1 and 2 bob, with ySpeed and yIncrease
				// read as whole pixels per update.
				switch (subType) {
					case 0:
						xOffset = 32;
						yOffset = 48;
						this.y += 8;
						break;
					case 1:
						xOffset = 32;
						yOffset = 56;
						ySpeed=-2;
						yIncrease=1;
						break;
					case 2:
						xOffset = 40;
						yOffset = 56;
						ySpeed=-2;
						yIncrease=1;
						break;
				}
				break;
			case mGREENBLOB:
				w = 16;
				h = 16;
				xOffset = 16;
				yOffset = 16;
				startX = this.x;
				startY = this.y;
				
				// Whole pixels per update, so the blob walks 2 pixels left first.
				xSpeed = -2;
				aiState = 0;
				animDelay = 2;
				animIncrease = 16;
				xIncrease=16;
				break;			
			case mTURRET:
				w = 16;
				h = 8;
				xOffset = Globals.getRandom(2)<<4;
				yOffset = 32;
				animIncrease = 16;
				aiState=0;
				aiCountDown = 16;
				break;
			case mELECTRO:
				w = 16;
				h = 16;
				xOffset = 0;
				yOffset = 48;
				animDelay=1;
				aiState = 0;
				// subType is forced to 1 here; update later overwrites it with -1 or 1 at each
				// turn.
				subType = 1;
				break;
			case mWALL:
				switch (subType) {
					case 0:
					case 1:
						w = 16;
						h = 16;
						xOffset = 80;
						yOffset = 48;
						// startY and startX become tile indices while the loop walks down from the
						// wall's own tile to the first nonzero tile; targetY ends one row above
						// it, and startY is then set back to the own row, giving the column range
						// switchWall fills.
						startY=this.y>>4;
						startX=this.x>>4;
						while (chizel.getTile(startX,startY) == 0) {
							startY++;
						}
						targetY=startY-1;
						startY=this.y>>4;
						// subType 1 starts shown (state 1), subType 0 starts hidden (state 0).
						if (subType==1) {
							aiState=1;
						} else {
							aiState=0;
						}
						break;
					case 2:
					case 3:
						h = 16;
						w = 16;
						xOffset = 96;
						yOffset = 48;
						startY=this.y>>4;
						startX=this.x>>4;
						// Same scan sideways: walks right to the first nonzero tile, so targetX is
						// the last free column.
						while (chizel.getTile(startX,startY) == 0) {
							startX++;
						}
						targetX=startX-1;
						startX=this.x>>4;
						if (subType==3) {
							aiState=1;
						} else {
							aiState=0;
						}
						break;
					// subType 4 is a crusher that waits in state 11 until bulletHits triggers it;
					// subType 5 cycles by itself through states 21 to 24.
					case 4:
						w = 16;
						h = 48;
						xOffset = 112;
						yOffset = 32;
						aiState=11;
						break;
					case 5:
						w = 16;
						h = 48;
						xOffset = 112;
						yOffset = 32;
						aiState=24;

						// For the auto crusher spriteSet is the delay before its first cycle, moved out
						// of SpriteSet before that field is overwritten.
						aiCountDown = SpriteSet;
						SpriteSet = 1;						
						break;
				}				

				break;
			case mSWITCH:
				w = 16;
				h = 16;
				xOffset = 0;
				yOffset = 64;
				aiState=0;
				aiCountDown = 0;
				break;
			case mLASER:
				firstpass = true;
				// Same tile scans as walls: subTypes 0 and 1 span a column downward, any other
				// subType a row rightward; only subTypes 1 and 3 start shown.
				switch (subType) {
					case 0:
					case 1:
						w = 16;
						h = 16;
						xOffset = 80;
						yOffset = 64;
						startY=this.y>>4;
						startX=this.x>>4;
						while (chizel.getTile(startX,startY) == 0) {
							startY++;
						}
						targetY=startY-1;
						startY=this.y>>4;
						if (subType==1) {
							aiState=1;
						} else {
							aiState=0;
						}
						break;
					default:
						h = 16;
						w = 16;
						xOffset = 80;
						yOffset = 48;
						startY=this.y>>4;
						startX=this.x>>4;
						while (chizel.getTile(startX,startY) == 0) {
							startX++;
						}
						targetX=startX-1;
						startX=this.x>>4;
						if (subType==3) {
							aiState=1;
						} else {
							aiState=0;
						}
						break;
				}				

				// The laser flips between shown and hidden 17 updates after init and every 33
				// updates after that.
				aiCountDown = 16;
				
				break;
			case mHOMEDRONE:
				w = 16;
				h = 8;
				xOffset = 0;
				yOffset = 0;
				animDelay = 1;
				animIncrease = 8;
				aiState=0;
				aiCountDown = 0;
				startX=this.x;
				startY=this.y;
				break;
			case mTURRETH:
				w = 16;
				h = 16;
				visible = false;
				// Negative subType faces left and is moved 16 pixels right with its first shot
				// held back 48 updates; otherwise it moves 16 pixels left and can fire on the
				// first update.
				if (subType<0) {
					this.x+=16;
					aiCountDown = 48;
				} else {
					this.x-=16;
					aiCountDown = 0;
				}
				aiState=0;
				break;
			case mMEGG:
				w = 16;
				h = 16;
				// subTypes 0 to 3 take columns of the top sprite row, larger values the second
				// row; subType 5 gives xOffset 16 and yOffset 16.
				if (subType<4) {
					xOffset = (subType<<4);
					yOffset = 0;
				} else {
					xOffset = ((subType-4)<<4);
					yOffset = 16;
				}
				aiState = 0;
				aiCountDown = 48;
				break;
			case mPORTAL:
				// The exit end stays at -1 until setTarget places it.
				targetX = -1;
				targetY = -1;
				switch (subType) {
					case 0:
						w=6;
						h=16;
						xOffset = 0;
						yOffset = 0;
						// These calls use the tile-unit parameters, not the shifted fields,
						// writing tile value 2 next to the portal: right for subType 0, left for
						// 1, above for 2, below for 3.
						chizel.setTile(x+1, y, 2);
						// Moves the entry 10 pixels toward the marked tile so its 6-pixel-wide box
						// sits against it.
						this.x+=10;
						break;
					case 1:
						w=6;
						h=16;
						xOffset = 0;
						yOffset = 0;
						chizel.setTile(x-1, y, 2);
						break;
					case 2:
						w=16;
						h=6;
						xOffset = 16;
						yOffset = 0;
						chizel.setTile(x, y-1, 2);
						break;
					case 3:
						w=16;
						h=6;
						xOffset = 16;
						yOffset = 0;
						chizel.setTile(x, y+1, 2);
						this.y+=10;
						break;
				}
				aiCountDown=1;
				break;
			case mROBOT:
				w = 16;
				h = 16;
				xOffset = 0;
				yOffset = 16;
				startX = this.x;
				startY = this.y;
				
				xSpeed = -2;
				aiState = 0;
				animDelay = 2;
				animIncrease = 16;
				xIncrease=16;				
				break;
			case mSPIKES:
				xOffset = 32;
				yOffset = 64;
				w =16;
				// Spikes start lowered by 15 pixels, so h = 16 - 15 = 1 and the box grows as y
				// rises back to startY.
				this.y += 15;
				targetY = this.y;
				h = 16-(targetY-startY);
				aiState=0;
				aiCountDown=0;
				// A positive subType makes the spikes cycle on a timer: state 10 waits subType * 8
				// updates before rising.
				if (subType>0) {
					aiState=10;
					aiCountDown=subType<<3;
				}
				break;
			case mDROPROCK:
				w = 16;
				h = 16;
				xOffset = 48;
				yOffset = 64;
				aiState=0;
				aiCountDown = 0;
				// Lifted 14 pixels, and startY keeps that raised position as the anchor for
				// shaking and for the landing check.
				this.y-=14;
				startY=this.y;
				// chizel.isInFire selects other sprite coordinates for this rock.
				if (chizel.isInFire) {
					xOffset = 16;
					yOffset = 32;					
				}
				break;
			case mBOULDER:
				w = 16;
				h = 16;
				xOffset = 48;
				yOffset = 48;
				aiState=0;

				if (chizel.isInFire) {
					xOffset = 0;
					yOffset = 32;					
				}
				
				// Raised 14 pixels like the drop rock; update compares later positions with startY
				// to avoid landing in the starting tile.
				this.y-=14;
				onGround=false;
				
				break;
			case mRAZER:
				w = 16;
				h = 16;
				xOffset = 48;
				yOffset = 32;
				// Bounds here use the tile-unit parameters; the scans below turn startX and
				// targetX into pixels while startY and targetY remain tile rows.
				startX=x;
				startY=y;
				targetX=x;
				targetY=y;
				if (subType==1) {
					// The rail is the row below when it is cTILE, otherwise the row above; the
					// sprite shifts 8 pixels toward it and targetY keeps that rail row.
					if (chizel.getTile(startX, startY+1) == Chizel.cTILE) {
						this.y+=8;
						targetY=startY+1;
					} else {
						this.y-=8;
						targetY=startY-1;

					}
					
					// Walks left while the own row is free and the rail row holds cTILE under this
					// column or the next one left.
					while (chizel.getTile(startX, startY) == 0){
						if (chizel.getTile(startX,targetY) == Chizel.cTILE || chizel.getTile(startX-1,targetY) == Chizel.cTILE) {
							startX--;
						} else {
							break;
						}
					}
					// Steps back one column and converts to pixels to get the left turning point;
					// the right scan below does the same toward increasing x.
					startX++;
					startX<<=4;
					
					while (chizel.getTile(targetX, startY) == 0){
						if (chizel.getTile(targetX,targetY) == Chizel.cTILE || chizel.getTile(targetX+1,targetY) == Chizel.cTILE) {
							targetX++;
						} else {
							break;
						}
					}
					
					targetX--;
					targetX<<=4;
					
					// Starts toward the left end when it is to the left of the current position,
					// at 96/16 = 6 pixels per update.
					if (this.x>startX) {
						xSpeed=-96;						
					} else {
						xSpeed=96;						
					}
				}
				aiState=0;
				aiCountDown = 0;
				doMoveSound = true;
				break;
			case mFISHY:
				w =16;
				h = 16;
				xOffset = 0;
				
				// Negative subType swims left; the sign of subType picks the direction and
				// ySpeed's sign comes from the tile column's parity.
				if (subType<0) {
					yOffset = 0;
					xSpeed=-16;
				} else {
					yOffset=1;
					xSpeed=16;
				}
				
				if ((x%2==0)) {
					ySpeed = -16;
				} else {
					ySpeed = 16;
				}
				
				break;
				
			case mFLAME:
				w =16;
				h = 16;
				visible = false;
				aiState=0;
				aiCountDown = 0;
				// Invisible flame marker nudged 7 pixels right and 2 down; update only cycles its
				// timer.
				this.y+=2;
				this.x+=7;
				break;
		}					
		
		// Taken after the type-specific shifts so float-driven types start from the adjusted
		// position.
		floatX = (this.x)<<4;
		floatY = (this.y)<<4;
	}
	
	/**
	 * Takes tile indices and stores pixels; call after init, which has already set start and
	 * target to the object's own position.
	 */
	public final void setTarget(int tileX, int tileY) {
		this.targetX=tileX<<4;
		this.targetY=tileY<<4;
		
		// For patrolling types the two corners are swapped per axis so start is never above or
		// left of target, which the clamping in update relies on.
		if (this.myType==mELEVATOR || this.myType == mBOUNCER || this.myType == mGREENBLOB || this.myType == mROBOT) {
			if (this.targetY<this.startY) {
				int oldStartY=this.startY;
				this.startY=this.targetY;
				this.targetY=oldStartY;
			}
			
			if (this.targetX<this.startX) {
				int oldStartX=this.startX;
				this.startX=this.targetX;
				this.targetX=oldStartX;
			}
			
		}
		
		
		// A portal's exit end is placed at the target; subType 1 shifts it 10 pixels right and
		// subType 2 shifts it 10 pixels down.
		if (this.myType==mPORTAL) {
			this.startX=targetX;
			this.startY=targetY;
			switch (subType) {
			case 2:
				this.startY+=10;
				break;
			case 1:
				this.startX+=10;
				break;
			}
		}
	}
	
	/**
	 * Same as setTarget for the start point, but the ordering swap leaves robots out here.
	 */
	public final void setStart(int tileX, int tileY) {
		this.startX=tileX<<4;
		this.startY=tileY<<4;
		
		if (this.myType==mELEVATOR || this.myType == mBOUNCER || this.myType == mGREENBLOB) {
			if (this.targetY<this.startY) {
				int oldStartY=this.startY;
				this.startY=this.targetY;
				this.targetY=oldStartY;
			}
			
			if (this.targetX<this.startX) {
				int oldStartX=this.startX;
				this.startX=this.targetX;
				this.targetX=oldStartX;
			}
			
		}
	}
	
	/**
	 * Returns true when the shot is used up by this monster: bullet types 0, 3 and 4 kill a green
	 * blob or home drone and are absorbed by a boulder. Every other pairing returns false.
	 */
	public final boolean bulletHits(Bullets bullet, Chizel chizel) {
		if (bullet.myType==0 || bullet.myType==3 || bullet.myType==4) {
			if (this.myType==Monster.mGREENBLOB) {
				this.died=true;
				this.doExplodeSound=true;
				int e=10; while(--e>=0) myCanvas.fxAdd(this.x+Globals.getRandom(this.w),this.y+8, FX.PARTICLE, 0);
				return true;
			}else if (this.myType==Monster.mHOMEDRONE) {
				this.died=true;
				this.doExplodeSound=true;
				int e=4; while(--e>=0) myCanvas.fxAdd(this.x+Globals.getRandom(this.w),this.y+Globals.getRandom(this.h), FX.BLUEPARTICLE, 1);
				return true;
				
			} else if (this.myType==Monster.mBOULDER) {
				// do nothing
				return true;
			}
		} 
		
		// A type-2 bullet flips a switchable wall between hidden (0) and shown (1), or triggers an
		// idle crusher (11).
		if (bullet.myType==2 && this.myType == Monster.mWALL) {
			if (this.aiState==0) {
				this.aiState=1;
			} else if (this.aiState==1) {
				this.aiState=0;
			}
			
			if (this.aiState == 11) {
				this.aiState=12;
				if (bullet.targetX>this.x) {
					// The delay grows with the shot's horizontal distance: 4 updates per tile. A
					// target 80 pixels away gives (80>>4)<<2 = 20, which is raised to the minimum
					// 32, then +20 gives 52, or 68 in water.
					aiCountDown = (((bullet.targetX-this.x)>>4)<<2);
				} else {
					aiCountDown = (((this.x-bullet.targetX)>>4)<<2);
				}
				
				if (aiCountDown < 32) aiCountDown = 32;
				aiCountDown+=20;
				if (chizel.isInWater) aiCountDown+=16;
				doMoveSound=true;
			}
		}
		return false;
	}
	
	/**
	 * energy starts at 0 from init, so any positive hurt takes it to zero or below on the first
	 * call.
	 */
	public final void die(int hurt, Player player ) {
		energy-=hurt;
		if (energy<=0) {
			switch (myType) {
				case mFISHY:
					
		
					break;
			}
		}
	}
	
	/**
	 * Runs one step for this object; the player's fields may be changed directly, and tiles are
	 * rewritten through chizel.
	 */
	public void update(Player player, PlayerProfile profile, Chizel chizel) {
		boolean pHit = false;
		// Touch test against a player box about 16 pixels square, trimmed by 2 pixels on the far
		// sides of this object; a dead or transporting player never counts.
		if (!player.Died && !player.transport && player.x+14>=this.x && player.x<(this.x+this.w-2) && player.y+14>this.y && player.y<(this.y+this.h-2)) pHit=true;
			switch (myType) {
				// elevator
				case mELEVATOR:
					// Moves in fixed point, clamps y to the start/target range and reverses at
					// either end; the x axis does the same, so a single-axis elevator keeps the
					// other speed at 0.
					if (aiState == 0) {
						
						floatY += ySpeed;
						y = floatY>>4;
						if (y<startY) {
							y = startY;
							floatY = (y<<4);
							ySpeed=32;
						} else if (y>targetY) { 
							y = targetY;
							floatY = (y<<4);
							ySpeed=-32;
						}
						
						floatX += xSpeed;
						x = floatX>>4;
						if (x<startX) {
							x = startX;
							floatX = (x<<4);							
							xSpeed=32;
						} else if (x>targetX) { 
							x = targetX;
							floatX = (x<<4);							
							xSpeed=-32;
						}						
					}

					// if player's feet on it's top, move!
					if ((player.x+8)> this.x && player.x<(this.x+w)) {
					
						// The player is carried only while falling or resting on the top edge; a
						// rising player passes through.
						if (player.ySpeed>=0 && (player.y+16)>=this.y && player.y < this.y) {
							player.y = (this.y-16);
							player.floatY = (player.y<<4);
							
							// Only downward motion is passed on, so a descending elevator pulls
							// the player down with it.
							if (ySpeed>0) {
								player.ySpeed = ySpeed;
							} else {
								player.ySpeed = 0;
							}
							
							// The first frame records the player's offset from the platform; later
							// frames add the player's own movement to that offset and place the
							// player relative to the platform, so the player rides along
							// horizontally.
							if (!hasPlayer) {
								hasPlayer = true;
								xIncrease = player.x - this.x;
							} else {
								xIncrease += player.xSpeed>>4;
								player.x = this.x+xIncrease;
								player.floatX = player.x<<4;
							}
							
							player.setOnGround();
							player.onElevator = true;
						} else {
							hasPlayer = false;
						}
					} else {
						hasPlayer = false;
					}
					
		
					break;
					// exit
				case mEXIT:
					switch (subType) {
	
						// Used exits (subType 3 or 4) emit a flame effect every third update
						// unless chizel.isInWater.
						case 3:
							if (aiCountDown>0) {
								--aiCountDown;
							} else {
								
								if (!chizel.isInWater) myCanvas.fxAdd(this.x+4+Globals.getRandom(2), this.y-6, FX.fFLAME, 0);
								aiCountDown = 2;
							}
	
							break;
						case 4:
							if (aiCountDown>0) {
								--aiCountDown;
							} else {
								if (!chizel.isInWater) myCanvas.fxAdd(this.x+4+Globals.getRandom(2), this.y-6, FX.fFLAME, 0);
								aiCountDown = 2;
							}
	
							break;
						case 0:
							if (chizel.isInWater) xOffset = 16;
						
							// The player must overlap the exit vertically, be grounded or in
							// water, and have its box cross the exit's left or right edge.
							if (!player.Died && (player.y+14)>this.y && player.y<(this.y+this.h-2) && (player.onGround || chizel.isInWater) &&
									( 
											(
											(player.x+16)>this.x && player.x<this.x
											) 
											|| 
											(player.x<(this.x+16) && (player.x+16) > (this.x+16)) 
									)) {
							
								// Switching to subType 3 makes the exit fire the teleport once and
								// then only emit flames.
								this.subType = 3;
								player.teleport(chizel);
								aiCountDown = 2;
							}
							break;
					}
					break;
				case mPOPPLATFORMMINI:
					// Each mini state lasts 17 updates; after state 2 it returns to 0 and shows
					// again, so the platform is solid one third of the time.
					if (aiCountDown>0) {
						--aiCountDown;
					} else {
						aiState++;
						if (aiState==3) {
							aiState=0;
							visible=true;
						} else {
							visible=false;
						}
						aiCountDown=16;
					}
					
					if (aiState==0) {
						if ((player.x+8)> this.x && player.x<(this.x+w)) {
							if (player.ySpeed>=0 && (player.y+16)>=this.y && player.y < this.y) {
								player.y = (this.y-16);
								player.floatY = (player.y<<4);
								player.ySpeed = 0;
								player.setOnGround();
								player.onElevator = true;
								myCanvas.fxAdd(this.x+Globals.getRandom(this.w),this.y+16, FX.fDROPDUST, 0);
							} else {
								hasPlayer = false;
							}
						} else {
							hasPlayer = false;
						}
					}
					break;
				case mPOPPLATFORM:
					
					// Crumbling platform: each update with the player on it shakes it around its
					// start position and counts down; at zero it is marked died.
					if (aiState==2) {
						if ((player.x+8)> this.x && player.x<(this.x+w)) {
							if (player.ySpeed>=0 && (player.y+16)>=this.y && player.y < this.y) {
								player.y = (this.y-16);
								player.floatY = (player.y<<4);
								player.ySpeed = 0;
								player.setOnGround();
								player.onElevator = true;
								this.x = this.startX + (Globals.getRandom(6) -3);
								this.y= this.startY + (Globals.getRandom(6) -3);
								myCanvas.fxAdd(this.x+Globals.getRandom(this.w),this.y+16, FX.fDROPDUST, 0);
								
								if (aiCountDown>0) {
									--aiCountDown;
								} else {
									this.died=true;
									this.doMoveSound=true;
								}
							} else {
								hasPlayer = false;
							}
						} else {
							hasPlayer = false;
						}
					} else if (aiCountDown>0) {
						--aiCountDown;
					} else {
						aiCountDown=24;
						aiState=1-aiState;
						if (aiState == 0) {
							visible=true;
						} else {
							visible=false;
						}
					}
					
					// Only the shown state holds the player up; the crumbling state was handled
					// above.
					if (aiState==0) {
						if ((player.x+8)> this.x && player.x<(this.x+w)) {
							if (player.ySpeed>=0 && (player.y+16)>=this.y && player.y < this.y) {
								player.y = (this.y-16);
								player.floatY = (player.y<<4);
								player.ySpeed = 0;
								
								player.setOnGround();
								player.onElevator = true;
							} else {
								hasPlayer = false;
							}
						} else {
							hasPlayer = false;
						}
					}
					break;
					// diamond
				case mDIAMOND:
					switch (aiState) {
						case 0:
							// Bob in fixed point: ySpeed rises or falls by 8 per update and the
							// acceleration reverses once ySpeed passes 24 either way.
							floatY += ySpeed;
							ySpeed += yIncrease;
							if (ySpeed>24) {
								yIncrease=-8;
							} else if (ySpeed<-24) {
								yIncrease=8;
							}
							y = floatY>>4;
							
							if (pHit) {
								died = true;
								myCanvas.fxAdd(this.x,this.y, FX.DIAMONDDUST, 0);
							}
							break;
						case 1:
							if (pHit) {
								died = true;
								myCanvas.fxAdd(this.x,this.y, FX.DIAMONDDUST, 0);
							}
							break;
					}
					break;
					// bouncer
				case mBOUNCER:
					// Same clamped back-and-forth as the elevator at 4 pixels per update, but
					// touching it kills the player.
					floatY += ySpeed;
					y = floatY>>4;
					if (y<startY) {
						y = startY;
						floatY = (y<<4);
						ySpeed=64;
					} else if (y>targetY) { 
						y = targetY;
						floatY = (y<<4);
						ySpeed=-64;
					}
					
					floatX += xSpeed;
					x = floatX>>4;
					if (x<startX) {
						x = startX;
						floatX = (x<<4);							
						xSpeed=64;
					} else if (x>targetX) { 
						x = targetX;
						floatX = (x<<4);							
						xSpeed=-64;
					}						
					
					if (pHit) {
						player.die();
					}
	
					break;
				case mHINTPOP:
					// State 1 holds while the player stands in the hint box; the stored hint index
					// sits in aiCountDown.
					switch (aiState) {
						case 0:
							if (pHit) {
								aiState = 1;
							}
							break;
						case 1:
							if (!pHit) {
								aiState = 0;
							}
	
							break;
					}
					break;
				case mPICKUP:
					// Any pickup is taken only while player.hasItem is negative; subType 0 gives
					// an item, 1 adds 2 ammo, 2 sets jetpack fuel to 128.
					if (pHit && player.hasItem<0) {
						switch (subType) {
							case 0:
								player.hasItem=subType;
								doHitSound = true;
								break;
							case 1:
								player.hasAmmo+=2;	
								doHitSound = true;
								break;
							case 2:
								player.fuelJetpack = 128;
								doHitSound = true;
								break;
						}
						myCanvas.fxAdd(this.x,this.y, FX.VAPOR, 0);
						died = true;
					}
					
					// Whole-pixel bob: ySpeed goes -2, -1, 0, 1, 2, 3, then the step reverses, so
					// ySpeed stays between -3 and 3.
					if (subType==1 || subType == 2) {
						y += ySpeed;
						ySpeed += yIncrease;
						if (ySpeed<-2 && yIncrease<0) yIncrease=1;
						else if (ySpeed>2 && yIncrease>0) yIncrease=-1;
					}
					
					break;
				case mGREENBLOB:
					
					if (aiState == 0) {
						if (animDelay>0) {
							--animDelay;
						} else {
							animDelay=1;
							// xOffset bounces between 0 and 32 in steps of 16, one step every
							// second update.
							xOffset+=xIncrease;
							
							if (xOffset==0 || xOffset == 32) xIncrease=-xIncrease;
							
							
						}
						
		
						// Walks 2 pixels per update between startX and targetX, turning at either
						// bound; yOffset picks the facing sprite row.
						x += xSpeed;
						if (x<startX) {
							x = startX;
							xSpeed=2;
						} else if (x>targetX) { 
							x = targetX;
							xSpeed=-2;
						} 

						if (xSpeed<0) {
							yOffset=0;
						} else {
							yOffset=16;
						}
					}
					
					// player carries an item and faces the blob close by: signal a throw
					if (player.hasItem >=0) {
						// The blob must be within 64 pixels in front of the facing player and
						// nearly level with them.
						if (player.y>=(y-8) && player.y<(y+4) &&
								( (player.myDirection>0 && player.x>(x-64) && player.x<x) || 	(player.myDirection<0 && player.x<(x+64) && player.x>x) ) ) {
							player.shouldThrow=true;
						}
					}
					
					// After a signal, reSignalPlayer blocks new signals for 16 updates and keeps
					// hasSignaledPlayer false.
					if (reSignalPlayer>0) {
						--reSignalPlayer;
						hasSignaledPlayer=false;
					} else if (player.hasAmmo > 0) {
						if ((player.y>=y && (player.y+7)<(y+h)) || ((player.y+ySpeed)>=y && ((player.y+7)+ySpeed)<(y+h))) {
							if ( (player.myDirection>0 && player.x>(x-72) && player.x<x) || 
									(player.myDirection<0 && player.x<(x+72) && player.x>x) ) {
								// Tile coordinates are passed; shouldThrow is set only with a
								// clear tile line, but the cooldown starts either way.
								if (noObstruction((x>>4),(y>>4), (player.x>>4),(player.y>>4), chizel)) {
									player.shouldThrow=true;
								}
								hasSignaledPlayer=true;
								reSignalPlayer=16;
							} else {
								hasSignaledPlayer=false;
							}
						}
					}
					
					if (pHit) {
						player.die();
					}
					
					break;
				case mTURRET:
					
					if (animDelay>0) {
						--animDelay;
					} else {
						// Ping-pongs xOffset between 0 and 32 by animIncrease.
						xOffset+=animIncrease;
						if (xOffset==32 || xOffset == 0) animIncrease=-animIncrease;
					}
					
					if (aiCountDown>0) {
						--aiCountDown;
					} else {
						// Fires from startX and startY every 5 updates once the first 17 have
						// passed.
						aiCountDown=4;
						myCanvas.bulletAdd(1, 6, this.startX, this.startY, 0);
					}
					break;
				case mELECTRO:
					
					// Three-frame loop: xOffset goes 0, 16, 32, then back to 0.
					if (animDelay>0) {
						--animDelay;
					} else {
						animDelay=1;
						xOffset+=16;
						
						if (xOffset>32) xOffset=0;
					}
					
					switch (aiState) {
						// Picks the first adjacent wall in the order left, up, right, down and
						// starts along it at 4 pixels per update, aiming at the next tile
						// boundary.
						case 0: // find a wall to follow
							ySpeed=0;
							xSpeed=0;
							int xx = x>>4;
							int yy = y>>4;
							if (tileOnLeft(chizel)) {
								ySpeed=4;
								aiState=1;
								targetY=yy+1<<4;
							} else if (tileOnUp(chizel)) {
								xSpeed=-4;
								aiState=2;
								targetX=xx-1<<4;
							} else if (tileOnRight(chizel)) {
								ySpeed=-4;
								aiState=3;
								targetY=yy-1<<4;
							} else if (tileOnDown(chizel)) {
								xSpeed=4;
								aiState=4;
								targetX=xx+1<<4;
							}
							break;
						case 1: // moving down
							y+=ySpeed;
							// At each boundary: if the wall continues, aim one tile further, and
							// if the way ahead is also blocked, turn and mark subType -1; if the
							// wall has ended, turn around its corner and mark subType 1. The other
							// three directions follow the same pattern.
							if (y>=targetY) {
								if (tileOnLeft(chizel)) {
									targetY+=16;
									if (tileOnDown(chizel)) {
										subType=-1;
										aiState=4;
										targetX=x+16;
										xSpeed=4;
									}
								} else {
									subType=1;
									targetX=x-16;
									xSpeed=-4;
									aiState=2;
								}
							}
							break;
						case 2: // moving left
							x+=xSpeed;
							if (x<=targetX) {
								if (tileOnUp(chizel)) {
									targetX-=16;
									if (tileOnLeft(chizel)) {
										subType=-1;
										targetY=y+16;
										ySpeed=4;
										aiState=1;
									}
								} else {
									subType=1;
									targetY=y-16;
									ySpeed=-4;
									aiState=3;
								}
							}
	
							break;
						case 3: // moving up
							y+=ySpeed;
							if (y<=targetY) {
								if (tileOnRight(chizel)) {
									targetY-=16;
									if (tileOnUp(chizel)) {
										subType=-1;
										targetX=x-16;
										xSpeed=-4;
									aiState=2;
									}
								} else {
									subType=1;
									targetX=x+16;
									xSpeed=4;
									aiState=4;
								}
							}
							break;
						case 4: // moving right
							x+=xSpeed;
							if (x>=targetX) {
								if (tileOnDown(chizel)) {
									targetX+=16;
									if (tileOnRight(chizel)) {
										subType=-1;
										aiState=3;
										targetY=y-16;
										ySpeed=-4;
									}
								} else {
									subType=1;
									targetY=y+16;
									ySpeed=4;
									aiState=1;
								}
							}
	
							break;
					}
					
					// The kill box is 2 pixels smaller per side than pHit and does not check
					// player.Died.
					if (player.x+12>=this.x && player.x+2<(this.x+this.w-2) && player.y+12>this.y && player.y+2<(this.y+this.h-2) && !player.transport) {
						player.die();
					}
					
					break;
				case mWALL:
					switch (aiState) {
						case 0:
							// Hidden or shown walls rewrite their tile span every update, not only
							// when the state changes.
							switchWall(false, false, chizel);
							visible=false;
							break;
						case 1:
							switchWall(true, false, chizel);
							visible=true;
							break;
						case 11:
							
							// Idle crusher held at its spawn y.
							y=startY;
							break;
						case 12:
							// Retracts 2 pixels per update down to h 4, with yOffset moving the
							// other way; from 48 that takes 22 updates.
							if (h>4) {
								h-=2;
								yOffset+=2;
							} else {
								aiState=13;
							}
							break;
						case 13:
							// Waits out the delay set in bulletHits while dropping dust.
							myCanvas.fxAdd(this.x+Globals.getRandom(this.w),this.y+16, FX.fDROPDUST, 0);
							if (aiCountDown>0) {
								--aiCountDown;
							} else {
								aiState=14;
							}
							break;
						case 14:
							
							
							if (pHit) {
								player.die();
							}							
							
							
							// Slams down 8 pixels per update and kills on touch; from 4, h goes
							// 12, 20, 28, 36, 44, 52 before the crusher returns to idle.
							if (h<48) {
								h+=8;
								yOffset-=8;
							} else {
								aiState=11;
								// Sound requests here and below fire only within 80 pixels
								// vertically and 142 horizontally of the player.
								if ((y>(player.y-80) && y<(player.y+80) && x>(player.x-142) && x<(player.x+142)) ) doFallSound=true;
							}
							break;
						// The auto crusher repeats states 21 to 24 without a trigger: retract,
						// wait 17 updates, slam, then hold 5 updates.
						case 21:
							if (h>4) {
								h-=2;
								yOffset+=2;
							} else {
								aiCountDown=16;
								aiState=22;
							}
							break;
						case 22:
							myCanvas.fxAdd(this.x+Globals.getRandom(this.w),this.y+16, FX.fDROPDUST, 0);
							if (aiCountDown>0) {
								--aiCountDown;
							} else {
								aiState=23;
							}
							break;
						case 23:
							
							if (pHit) {
								player.die();
							}														
							
							if (h<48) {
								h+=8;
								yOffset-=8;
							} else {
								aiState=24;
								aiCountDown=4;
								if ((y>(player.y-80) && y<(player.y+80) && x>(player.x-142) && x<(player.x+142)) ) doFallSound=true;
							}
							break;
						case 24:
							if (aiCountDown>0) {
								--aiCountDown;
							} else {
								aiState=21;
								if ((y>(player.y-80) && y<(player.y+80) && x>(player.x-142) && x<(player.x+142)) ) doMoveSound=true;
							}
							break;
					}
					// Crusher states keep collision tiles in step with the current height: the top
					// tile is solid from h 14, the next from 28, the third from 40. For example, h
					// 30 makes the first two tiles solid and clears the third.
					if (aiState>10) {
						targetY=y>>4;
						targetX=x>>4;
						
						if (h>=14) {
							chizel.setTile(targetX,targetY, Chizel.cTILE);
						} else {
							chizel.setTile(targetX,targetY, 0);
						} 
						
						if (h>=28) {
							chizel.setTile(targetX,targetY+1, Chizel.cTILE);
						} else {
							chizel.setTile(targetX,targetY+1, 0);
						}
						
						if (h>=40) {
							chizel.setTile(targetX,targetY+2, Chizel.cTILE);
						} else {
							chizel.setTile(targetX,targetY+2, 0);
						}
					}
					break;
				case mSWITCH:
					switch (aiState) {
						case 0: // waiting 
							// Pressing fires bulletAdd at the switch; state 1 holds 17 updates,
							// then state 2 waits until the player steps off so the switch cannot
							// retrigger while stood on.
							if (pHit) {
								aiState = 1;
								xOffset=16;
								aiCountDown=16;
								myCanvas.bulletAdd(0, 2, this.x, this.y, 0);
								
								doHitSound=true;
							}
							break;
						case 2:
							if (!pHit) {
								aiState=0;
							}
							break;
						case 1:
							if (aiCountDown>0) {
								--aiCountDown;
							} else {
								aiState=2;
								xOffset=0;
							}
							break;
					}
					break;
				case mLASER:
					// Toggles every 33 updates; switchWall is asked for cSPIKES tiles when shown
					// and clears them when hidden.
					if (aiCountDown>0) {
						--aiCountDown;
					} else {
						aiCountDown=32;
						aiState=1-aiState;						
					}
					switch (aiState) {
						case 0:
							switchWall(false,true, chizel);
							xOffset=96;
							break;
						case 1:
							switchWall(true,true, chizel);
							xOffset=80;
							break;
					}
					break;
				case mHOMEDRONE:
					
					boolean nearPlayer=false;
					// The drone reacts within a 96-pixel square around itself.
					if (!player.Died && !player.transport && player.x>(x-96) && player.x<(x+96) &&	(player.y>(y-96) && player.y<(y+96))) {
						nearPlayer=true;
					}
					
					switch (aiState) {
						case 0: // idle
							// Idle, then a 9-update alert pause, then the chase.
							if (nearPlayer) {
								aiState=1;
								aiCountDown=8;
								doMoveSound=true;
							}
							break;
						case 1: // alert wait
							if (aiCountDown>0) {
								--aiCountDown;
							} else {
								aiState=2;
							}
							break;
						case 2:
							
							// Accelerates toward the player by 4 horizontally and 2 vertically per
							// update, up to 32, which is 2 pixels per update.
							if (player.x<x && xSpeed>-32) {
								xSpeed-=4;
							} else if (player.x>x && xSpeed<32) {
								xSpeed+=4;
							}
							
							if (player.y<y && ySpeed>-32) {
								ySpeed-=2;
							} else if (player.y>y && ySpeed<32) {
								ySpeed+=2;
							}
							
							floatX+=xSpeed;
							floatY+=ySpeed;
							
							x = floatX>>4;
							y = floatY>>4;

							
							// Probes the tile at the horizontal centre, at the top edge when
							// rising or 14 pixels down otherwise, offset by ySpeed, and halts
							// vertical motion when it is nonzero.
							int ex = (x+8)>>4;
							int yExt = 14;
							if (ySpeed<0) yExt=0;
							int ey=(y+yExt+ySpeed)>>4;

							
							if (chizel.getTile(ex,ey)!=0) {
								ySpeed=0;
							}
							
							// While still moving vertically and more than 4 pixels off the
							// player's height, horizontal motion is dropped, so the drone matches
							// height first; otherwise the leading edge's tile stops it.
							if (ySpeed!=0 && (y<=(player.y-4) || y>=(player.y+4)))xSpeed=0;
							else 
								if (chizel.getTile(((xSpeed<0)?x:x+14)>>4,y>>4)!=0) xSpeed=0;
							
							if (player.Died) aiState=3;
							else if (!nearPlayer) aiState=3;
							
							
							break;
						case 3: // returning to start
							// Drifts home with acceleration 1 and no tile checks, and goes idle
							// with its animation reset once within 2 pixels of the start.
							if (startX<x && xSpeed>-32) {
								xSpeed-=1;
							} else if (startX>x && xSpeed<32) {
								xSpeed+=1;
							}
							
							if (startY<y && ySpeed>-32) {
								ySpeed-=1;
							} else if (startY>y && ySpeed<32) {
								ySpeed+=1;
							}
							
							floatX+=xSpeed;
							floatY+=ySpeed;
							
							x = floatX>>4;
							y = floatY>>4;
							
							
							if (x>(startX-2) && x<(startX+2) && y>(startY-2) && y<(startY+2)) {
								aiState=0;
								xOffset=0;
								yOffset=0;
								animDelay=1;
								animIncrease=16;
							}
							break;
					}
					

					if (animDelay>0) {
						--animDelay;
					} else {
						// yOffset steps by animIncrease every second update and reverses at 0 and
						// 16.
						animDelay=1;
						yOffset+=animIncrease;
						if (yOffset==16 || yOffset==0) {
							animIncrease=-animIncrease;
						}
					}
					
					if (pHit) {
						player.die();
					}
					
					break;
				case mTURRETH:
					if (aiState==0) {
						// Fires sideways every 33 updates from the edge it faces.
						if (aiCountDown>0) {
							--aiCountDown;
						} else {
							if (subType<0) {
								myCanvas.bulletAdd(2, 4, this.x-2, this.y+4, -2);
							} else {
								myCanvas.bulletAdd(2, 4, this.x+10, this.y+4, 2);
							}
		
							if (y>(player.y-80) && y<(player.y+80) && x>(player.x-142) && x<(player.x+142)) doShoot=true;
							aiCountDown=32;
						}
					}				
					break;
				case mMEGG:
					if (pHit) {
						died=true;
						myCanvas.fxAdd(this.x,this.y, FX.DIAMONDDUST, 0);
					}
					
					
					// Collected on touch; after 49 updates, and then every 197, it raises doShoot.
					if (aiCountDown>0) {
						--aiCountDown;
					} else {
						aiCountDown=196;
						doShoot = true;
					}
					
					break;
				case mPORTAL:
					// Touching the entry sends the player to the exit only when moving into the
					// marked side for the subType.
					if (pHit) {
						switch (subType) {
							case 0:
								if (player.xSpeed>0) {
									player.x=targetX;
									player.floatX=player.x<<4;
									player.y=targetY;
									player.floatY=player.y<<4;
									doMoveSound=true;
								}
								break;
							case 1:
								if (player.xSpeed<0) {
									player.x=targetX;
									player.floatX=player.x<<4;
									player.y=targetY;
									player.floatY=player.y<<4;
									doMoveSound=true;
								}
								break;
							case 2:
								if (player.ySpeed<0) {
									player.x=targetX;
									player.floatX=player.x<<4;
									player.y=targetY;
									player.floatY=player.y<<4;
									doMoveSound=true;
								}
								break;
							case 3:
								if (player.ySpeed>0) {
									player.x=targetX;
									player.floatX=player.x<<4;
									player.y=targetY;
									player.floatY=player.y<<4;
									doMoveSound=true;
								}
								break;
						}
					} else {
						// Touching the exit end sends the player back to the entry, but only when
						// moving in the opposite direction.
						if ((player.x+14>=startX && player.x<(startX+w-2) && player.y+14>startY && player.y<(startY+h-2))) pHit=true;
						
						if (pHit) {
							switch (subType) {
								case 0:
									if (player.xSpeed<0) {
										player.x=this.x;
										player.floatX=player.x<<4;
										player.y=this.y;
										player.floatY=player.y<<4;
										doMoveSound=true;									
									}
									break;
								case 1:
									if (player.xSpeed>0) {
										player.x=this.x;
										player.floatX=player.x<<4;
										player.y=this.y;
										player.floatY=player.y<<4;
										doMoveSound=true;									
									}
									break;
								case 2:
									if (player.ySpeed>0) {
										player.x=this.x;
										player.floatX=player.x<<4;
										player.y=this.y;
										player.floatY=player.y<<4;
										doMoveSound=true;									
									}
									break;
								case 3:
									if (player.ySpeed<0) {
										player.x=this.x;
										player.floatX=player.x<<4;
										player.y=this.y;
										player.floatY=player.y<<4;
										doMoveSound=true;									
									}
									break;
							}
						}
					}
					break;
				case mROBOT:
					if (aiState == 0) {
						if (animDelay>0) {
							--animDelay;
						} else {
							animDelay=1;
							
							// Two-frame walk toggling xOffset every second update; movement and
							// turning match the green blob.
							if (xOffset==0) {
								xOffset=16;
							} else { 
								xOffset=0;
							}						
						}
						
		
						x += xSpeed;
						if (x<startX) {
							x = startX;
							xSpeed=2;
						} else if (x>targetX) { 
							x = targetX;
							xSpeed=-2;
						} 

						if (xSpeed<0) {
							yOffset=16;
						} else {
							yOffset=32;
						}
					}					

					// Shoots every 21 updates in the walking direction.
					if (aiCountDown>0) {
						--aiCountDown;
					} else {
						aiCountDown=20;
						if (xSpeed<0) {
							myCanvas.bulletAdd(1, 4, this.x, this.y+7, -2);
						} else {
							myCanvas.bulletAdd(1, 4, this.x, this.y+7, 2);
						}
		
						if (y>(player.y-80) && y<(player.y+80) && x>(player.x-142) && x<(player.x+142)) doShoot=true;
					}

					if (pHit) {
						player.die();
					}
					break;
				case mSPIKES:
					
	
					switch (aiState) {
						case 1:
							// Rising 4 pixels per update; h is recomputed from y so the box grows
							// as the spikes come up.
							if (y>startY) {
								y-=4;
							} else {
								y=startY;
								aiState=2;
								aiCountDown=16;
							}
							h=16-(y-startY);
							break;
						case 3:
							
							// Lowering back to targetY; timed spikes then wait 48 updates in state
							// 10 before rising again.
							if (y<targetY) {
								y+=4;
							} else {
								y=targetY;
								aiState=0;
								if (subType>0) {
									aiCountDown=48;
									aiState=10;
								}
							}
							h=16-(y-startY);
							
							break;
						case 0:
							// Triggered spikes rise when the player is within a box above and
							// around them; while waiting they glint every 33 updates.
							if ((player.y+56)>=startY && player.y<=(startY+16) && (player.x+16)>=(x-8) && player.x<(x+24)) {
								aiState=1;
								doMoveSound=true;
							} else if (aiCountDown>0) {
								--aiCountDown;
							} else {
								myCanvas.fxAdd(this.x+2,this.y-6, FX.fSHINE, 0);
								aiCountDown=32;
							}							
							break;
						case 2:
							
							// Untimed spikes stay up while the player remains close above them,
							// then drop.
							if (subType==0 && (player.y+24)>=startY && player.y<(startY+16) && (player.x+16)>=(x-8) && player.x<(x+24)) {
								aiState=2;
							} else {
								aiState=3;
							}
							break;
						case 10:
							if (aiCountDown>0) {
								--aiCountDown;
							} else {
								aiState=1;
								if ((y>(player.y-80) && y<(player.y+80) && x>(player.x-142) && x<(player.x+142)) ) doMoveSound=true;
							}
							
							break;
					}
					
					if (pHit) {
						player.die();
					}
					
					break;
				case mDROPROCK:
					switch (aiState) {
						case 0:
							// A player below within 80 pixels and near the rock's column makes it
							// fall.
							if (player.y>=y && (player.x+16)>=(x-8) && player.x<(x+24) && (player.y)<=(y+80)) {
								aiState=1;
								doMoveSound=true;
							} else if (player.y>=y && (player.x+16)>=(x-24) && player.x<(x+48)) {
								myCanvas.fxAdd(this.x+Globals.getRandom(this.w),this.y+16, FX.fDROPDUST, 0);
								x=startX+Globals.getRandom(4)-2;
								y=startY+Globals.getRandom(2)-1;
							} else if (aiCountDown>0) {
									--aiCountDown;
							} else {
								myCanvas.fxAdd(this.x+Globals.getRandom(this.w),this.y+16, FX.fDROPDUST, 0);
								aiCountDown=12;
							}
							
							break;
						case 1:
							if (pHit) {
								player.die();
							}
							
							// x is rebuilt from floatX, which the shaking never changes, so the
							// fall starts from the original column.
							floatY += ySpeed;
							y = floatY>>4;
							x = floatX>>4;
							// Gravity adds 16 per update until ySpeed reaches 128, which is 8
							// pixels per update.
							if (ySpeed<128) {
								ySpeed+=16;
							}
							
							// Lands on a cTILE under its bottom edge once below startY + 1, snaps
							// to the tile row and breaks into 4 debris effects.
							if (y>(startY+1) && chizel.getTile(x>>4, (y+14)>>4)==Chizel.cTILE) {
								y=(y>>4)<<4;
								died=true;
								doFallSound=true;
								int i=4; while(--i>=0) myCanvas.fxAdd(x,y, FX.fROCKDEBRI, i);
							}							
							break;
					}
					break;
				case mBOULDER:
					switch (aiState) {
						case 0:
							// The boulder wakes when the player is under it within 64 pixels, and
							// keeps waiting while the player stays there.
							if ((player.x+16)>x && player.x<(x+16) && player.y>y && player.y<(y+64)) {
								aiState=1;
								doMoveSound=true;
							}
							break;
						case 1:
							// keep waiting while the player stays below, otherwise start falling
							if ((player.x+16)>x && player.x<(x+16) && player.y>y && player.y<(y+64)) {
								aiState=1;
							} else {
								aiState=2;
								onGround=false;
							}
							break;
						case 2:
							onGround = false;
							// Falls with gravity 16 up to 96, checking the tile under its centre
							// bottom.
							if (ySpeed<96) ySpeed+=16;
							floatY += ySpeed;
							y = floatY>>4;
							targetX = (x+8)>>4;
							targetY = (y+15)>>4;
							if (y>startY && chizel.getTile(targetX, targetY)==Chizel.cTILE) {
								// On landing it snaps onto the tile and startY becomes 0 so later
								// falls may land at any height; it rolls at subType * 48, for
								// example 48/16 = 3 pixels per update for subType 1, and subType 0
								// does not roll.
								y = (targetY<<4)-h;					
								startY=0;
								ySpeed = 0;
								floatY = (y<<4);
								aiState = 3;
								xSpeed = (subType*3)<<4;
								doFallSound = true;
							}							
							
							break;
						case 3:
							onGround = true;
							if ((chizel.worldAge%8)==0 && !player.transport) doMoveSound = true;							
							// Rolling: rotation follows the direction, and dust and a rumble
							// request are tied to chizel.worldAge.
							floatX+=xSpeed;
							x = floatX>>4;
							y = floatY>>4;
							targetY = (y + 8)>>4;
							if (xSpeed<0) {
								if ((chizel.worldAge%2)==0) myCanvas.fxAdd(this.x+12, this.y+8, FX.fDUSTPLUME, 1);
								rotate-=8;
								if (rotate<0) {
									rotate+=360;
								}
								
								targetX = x>>4;
								
								// A wall at mid height in front makes it bounce back, snapped
								// against the wall.
								if (chizel.getTile(targetX,targetY) == Chizel.cTILE ) {
									x = (targetX<<4)+16;
									floatX = x<<4;
									xSpeed=-xSpeed;
								}
								
							} else {
								if ((chizel.worldAge%2)==0) myCanvas.fxAdd(this.x-4, this.y+8, FX.fDUSTPLUME, 1);
								rotate+=8;
								if (rotate>359) {
									rotate-=360;
								}
								
								targetX = (x+16)>>4;
								if (chizel.getTile(targetX,targetY) == Chizel.cTILE ) {
									x = (targetX<<4)-16;
									floatX = x<<4;
									xSpeed=-xSpeed;
								}
							}
							
							// Checks the column at its rear edge (x + 16 when moving left, x when
							// moving right) for ground and falls again when it is not cTILE.
							if (xSpeed<0) {
								targetX = (x+16)>>4;
							} else {
								targetX = x>>4;
							}
							
							targetY = (y+18)>>4;
							if (chizel.getTile(targetX,targetY) != Chizel.cTILE ) {
								aiState=2;
								ySpeed=0;
							}
							break;
					}
					
					if (pHit) {
						player.die();
					}
					break;					
				case mFISHY:

					// Bounces off any tile above zero: the top edge is checked when rising and the
					// bottom edge otherwise, at the centre column.
					floatY += ySpeed;
					y = floatY>>4;
					x = floatX>>4;
					
					int ex = (x+8)>>4;
					
					
					if (ySpeed<0) {
						targetY = y>>4;
						if (chizel.getTile(ex,targetY) >0 ) {
							y = (targetY<<4)+16;
							floatY=(y<<4);
							ySpeed=-ySpeed;
						}
					} else {
						targetY = (y+h)>>4;
						if (chizel.getTile(ex,targetY) >0 ) {
							y = (targetY<<4)-h;
							floatY=(y<<4);
							ySpeed=-ySpeed;
						}
					}
					

					// Horizontal bounce against tiles at mid height, snapping the leading edge
					// back to the tile border.
					floatX += xSpeed;
					x = floatX>>4;
					
					targetY = (y+8)>>4;
					if (xSpeed<0) {
						targetX = x>>4;
						if (chizel.getTile(targetX,targetY) >0 ) {
							x = (targetX<<4)+16;
							floatX=(x<<4);
							xSpeed=-xSpeed;
						}
					} else {
						targetX = (x+w)>>4;
						if (chizel.getTile(targetX,targetY) >0 ) {
							x = (targetX<<4)-w;
							floatX=(x<<4);
							xSpeed=-xSpeed;
						}
					}
					
					if (animDelay>0) {
						--animDelay;
					} else {
						// Two-frame swim cycle, one frame every 5 updates; yOffset follows the
						// swim direction.
						animDelay=4;
						xOffset+=16;
						if (xOffset>16) xOffset=0;
					}
					
					if (this.xSpeed<0) {
						yOffset=0;
					} else {
						yOffset=16;
					}
					
					if (pHit) {
						player.die();
					}
					
					break;
					
				case mFLAME:
					// Counts down from 3 and restarts; nothing else happens for a flame here.
					if (aiCountDown>0) {
						--aiCountDown;
					} else {
						aiCountDown=3;
					}
					
					break;
					
					
				case mRAZER:
					switch(aiState) {
						case 1:
							// Pauses 17 updates at each end before moving again.
							if (aiCountDown>0) {
								--aiCountDown;
							} else {
								aiState=0;
								if ((y>(player.y-80) && y<(player.y+80) && x>(player.x-142) && x<(player.x+142)) ) doMoveSound=true;
							}
							
							break;
						case 0:
							floatX+=xSpeed;
							floatY+=ySpeed;
							x=floatX>>4;
							y=floatY>>4;
							
							// Only rail razers (subType 1) turn at the pixel bounds found in init;
							// other razers have zero speed and just spin.
							if (subType==1) {
								if (x<=startX) {
									x=startX;
									xSpeed=96;
									
									aiState=1;
									aiCountDown=16;
								} else if (x>=targetX) {
									x=targetX;
									xSpeed=-96;
									
									aiState=1;
									aiCountDown=16;
								}
							}

							
							break;
					}
					
					
					
					// Spins 32 per update and wraps once above 360.
					rotate+=32;
					if (rotate>360) {
						rotate-=360;
					}
					
					if (pHit) {
						player.die();
					}
					
					break;
					
					
			}
		
	}
	
	/**
	 * These four probes test the tile next to the object's tile, counting any value other than 0
	 * and below 3 as wall.
	 */
	public final boolean tileOnLeft(Chizel chizel) {
		int xx = this.x  >> 4;
		int yy = this.y >> 4;
		if ((chizel.getTile(xx-1, yy) != 0 && chizel.getTile(xx-1, yy)<3)) return true;
		return false;		
	}

	public final boolean tileOnRight(Chizel chizel) {
		int xx = this.x  >> 4;
		int yy = this.y >> 4;
		if ((chizel.getTile(xx+1, yy) != 0 && chizel.getTile(xx+1, yy) <3)) return true;
		return false;		
	}
	
	public final boolean tileOnUp(Chizel chizel) {
		int xx = this.x  >> 4;
		int yy = (this.y >> 4)-1;
		if ((chizel.getTile(xx, yy) != 0 && chizel.getTile(xx, yy)<3)) return true;
		return false;		
	}
	
	public final boolean tileOnDown(Chizel chizel ) {
		int xx = this.x  >> 4;
		int yy = (this.y >> 4)+1;
		if ((chizel.getTile(xx, yy) != 0 && chizel.getTile(xx, yy) <3) ) return true;
		return false;		
	}
	
	
	/**
	 * Walks tiles along one axis only, from the monster's tile inclusive toward the player's tile
	 * exclusive, bounded by the map edges. Returns false on the first nonzero tile.
	 */
	public final boolean noObstruction(int sx, int sy, int ex, int ey, Chizel chizel ) {
			// is there a wall inbetween?
			
			byte dir=0;
			// Vertical walk when the rows differ, otherwise horizontal; the same tile gives
			// direction 1 and an empty loop, so the result is true.
			if (ey<sy) {
				dir=0;
			} else if (ey>sy) {
				dir=2;
			} else if (ex<sx) {
				dir=3;
			} else {
				dir=1;
			} 
				
			switch (dir) {
				case 0: // player is above the monster
					while (sy>ey && sy>0) {
						if (chizel.getTile(sx,sy) != 0) {
							return false;
						}
						--sy;
					}
					break;
				case 1: // player is right of the monster
					// Example: sx 5 and ex 9 in one row check columns 5, 6, 7 and 8.
					while (sx<ex && sx<Chizel.chTileWidth) {
						if (chizel.getTile(sx,sy) != 0) {
							return false;
						}
						++sx;
					}	
					break;
				case 2: // player is below the monster
					while (sy<ey && sy<Chizel.chTileHeight) {
						if (chizel.getTile(sx,sy) != 0) {
							return false;
						}
						++sy;
					}
					break;
					
				case 3: // player is left of the monster
					while (sx>ex && sx>0) {
						if (chizel.getTile(sx,sy) != 0) {
							return false;
						}
						--sx;
					}	
					break;
			}
			
			return true;
	}
	
	/**
	 * Writes the wall's span inclusively in tile units: a column at x>>4 for subType below 2,
	 * otherwise a row at y>>4. Hiding clears it to 0; showing writes cSPIKES when fullSize, else
	 * cTILE.
	 */
	public final void switchWall(boolean showing, boolean fullSize, Chizel chizel) {
		if (!showing) {
			if (subType<2) {
				// When init's scan found a solid tile at the wall's own position, targetY is
				// startY - 1 and this loop writes nothing.
				for (int yy=this.startY;yy<=(this.targetY);yy++) {
					chizel.setTile(x>>4, yy,0);
				}					
			} else {
				for (int xx=this.startX;xx<=(this.targetX);xx++) {
					chizel.setTile(xx,y>>4,0);
				}					
			} 
		} else {
			if (subType<2) {
				for (int yy=this.startY;yy<=(this.targetY);yy++) {
					if (fullSize) {
						chizel.setTile(x>>4, yy,Chizel.cSPIKES);
					} else {
						chizel.setTile(x>>4, yy,Chizel.cTILE);
					}
				}					
			} else {
				for (int xx=this.startX;xx<=(this.targetX);xx++) {
					if (fullSize) {
						chizel.setTile(xx,y>>4,Chizel.cSPIKES);
					} else {
						chizel.setTile(xx,y>>4,Chizel.cTILE);
					}
				}					
			} 
		}
	}

}
