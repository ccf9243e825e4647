/*
 * Keeps four fixed-size pools of preallocated Sprite objects (floor, depth-sorted, unsorted and
 * post) that are filled by copying incoming sprites into free slots and then drawn one pass at a
 * time. initList must run before anything else, because the arrays are null until then. addSprite
 * routes a sprite by its renderPass to one add method. Each add method scans for the first slot
 * flagged deleted and clones into it. resetList empties every pool by flagging all slots deleted,
 * so the same Sprite objects are reused. renderList draws the live slots of the pool for the
 * requested pass, offset by the world scroll.
 */
package com.galsaria.utils;

import com.badlogic.gdx.graphics.Texture;
import com.galsaria.meganoid2.Globals;
import com.galsaria.meganoid2.World;

public class SpriteList {
	/**
	 * Set only by initList and checked only by addSprite; the other public methods do not check
	 * it.
	 */
	private static boolean isInitiliased;
	
	/**
	 * Live entries are packed from index 0 in ascending order of bottom, so later entries draw
	 * over earlier ones.
	 */
	public static Sprite[] sortedList;
	public static Sprite[] floorList;
	public static Sprite[] unsortedList;
	public static Sprite[] postList;
	
	public final static void initList() {
			isInitiliased = true;
		// Capacities are fixed; once a pool has no deleted slot, its add method returns -1 and the
		// sprite is dropped.
		floorList = new Sprite[2048];
			sortedList = new Sprite[1024];
			unsortedList = new Sprite[1024];
			postList = new Sprite[512];

			for (int i = floorList.length-1; i>=0 ; i--) {
				floorList[i] = new Sprite ();
			}
			for (int i = sortedList.length-1; i>=0 ; i--) {
				sortedList[i] = new Sprite ();

			}
			for (int i = unsortedList.length-1; i>=0 ; i--) {
					unsortedList[i] = new Sprite ();
		}
			
			for (int i = (postList.length-1); i>=0 ; i--) {
				postList[i] = new Sprite ();
			}

			// Fresh Sprite objects are flagged deleted here so every pool starts empty.
			resetList();
	}

	public final static int addSprite(Sprite _set) {
		if (!isInitiliased) {
			Globals.debug("list not initialised");
			return -1;
		}

		// render passes: 0 = floor, 3 = sorted entities, 10 = post, anything else unsorted
		switch(_set.renderPass) {
			case 0: addEntityFloor(_set); break;
			case 10: addEntityPost(_set); break;
			case 3: addEntity(_set); break;
			default:
				addEntityUnsorted(_set);
				break;
		}
		// The slot index from the pass-specific add methods is not passed on; this method gives -1
		// on every path.
		return -1;
	}

	public final static void resetList() {
		for(int i = 0 ; i < floorList.length ; i++) {
			floorList[i].deleted = true;
		}
			for(int i = 0 ; i < unsortedList.length ; i++) {
				unsortedList[i].deleted = true;
		}

			for(int i = 0 ; i < sortedList.length ; i++) {
				sortedList[i].deleted = true;
		}

			for(int i = 0 ; i < postList.length ; i++) {
				postList[i].deleted = true;
		}
	}
	
	public final static int addEntity(Sprite _set) {
		// Sort key is the sprite's lower edge plus depth, e.g. y=100, h=32, depth=4 gives 136.
		_set.bottom = _set.y + _set.h + _set.depth;
		int newSpot = -1;
		int i = 0;

		// Stops at the first deleted slot, which assumes live entries are contiguous; only a
		// strictly greater bottom is recorded, so sprites with equal keys keep their insertion
		// order.
		while ((i < sortedList.length) && (!sortedList[i].deleted)) {
			if ((sortedList[i].bottom > _set.bottom) && (newSpot < 0)) {
				newSpot = i;
			}
			i++;
		}

		// Here i is the first free slot; if the pool is full nothing is inserted.
		if (i < sortedList.length) {
			// With stored bottoms [50,80,120] and a new bottom of 100, newSpot is 2 and i is 3,
			// giving [50,80,100,120]; if no larger bottom exists, newSpot stays -1 and the sprite
			// is appended at i.
			if ((i > newSpot) && (newSpot >= 0)) {
				while(i > newSpot) {
					// Copies from the back towards newSpot so each entry is moved before its slot
					// is overwritten.
					sortedList[i].clone(sortedList[i-1]);
					i--;
				}
				i = newSpot;
			}
			sortedList[i].clone(_set);
			return i;
		}

		return -1;
	}


	public final static int addEntityFloor(Sprite _set) {
		int spot = 0;
		// Appends at the first deleted slot; no ordering is kept in this pool.
		while ((spot < floorList.length) && (!floorList[spot].deleted)) { spot++;}

		if (spot < floorList.length) {
			floorList[spot].clone(_set);
			return spot;
		}
		return -1;
	}


	public final static int addEntityUnsorted(Sprite _set) {
			int spot = 0;
			while ((spot < unsortedList.length) && (!unsortedList[spot].deleted)) { spot++;}

			if (spot < unsortedList.length) {
				unsortedList[spot].clone(_set);
				return spot;
			}
			return -1;
	}
	
	public final static int addEntityPost(Sprite _set) {
		int spot = 0;
		
		while ((spot < postList.length) && (!postList[spot].deleted)) { spot++;}

		if (spot < postList.length) {
			postList[spot].clone(_set);
			return spot;
		}
		
		return -1;
	}
	
	public final static void renderList(int _pass, World _world, Texture tex[]) {
		int sx, sy;
		Sprite set;


		switch(_pass) {
			case 0:
				for(int i = 0 ; i < floorList.length ; i++) {
					set = floorList[i];
					if (!set.deleted) {
						// Converts world coordinates to screen coordinates using the shared scroll
						// offset.
						sx = set.x - World.offsetX;
						sy = set.y - World.offsetY;

						// Render.src and Render.dest are shared rectangles, so they are set for
						// each sprite before its draw call.
						Render.setAlpha(set.alpha);
						Render.dest.set(sx, sy, sx + set.w, sy + set.h);
						Render.src.set(set.xOffset, set.yOffset, set.xOffset + set.w, set.yOffset + set.h);

						if (set.rotate != 0) {
							// A pivot of -1 on either axis selects the rotate overload without an
							// explicit pivot.
							if ((set.pivotX == -1) || (set.pivotY == -1)) {
								Render.drawBitmapRotated(tex[set.spriteSet], Render.src, Render.dest, set.rotate, set.flipX);
							 } else {
								Render.drawBitmapRotated(tex[set.spriteSet], Render.src, Render.dest, set.rotate, set.pivotX, set.pivotY, set.flipX);
							}
						} else {
							Render.drawBitmap(tex[set.spriteSet], set.flipX);
						}



					}

				}
			break;

			case 3:
				for(int i = 0 ; i < sortedList.length ; i++) {
					set = sortedList[i];
					if (!set.deleted) {
						
						sx = set.x - World.offsetX;
						sy = set.y - World.offsetY;

						Render.setAlpha(set.alpha);
						Render.dest.set(sx, sy, sx + set.w, sy + set.h);
						Render.src.set(set.xOffset, set.yOffset, set.xOffset + set.w, set.yOffset + set.h);

						if (set.rotate != 0) {
							if ((set.pivotX == -1) || (set.pivotY == -1)) {
								Render.drawBitmapRotated(tex[set.spriteSet], Render.src, Render.dest, set.rotate, set.flipX);
							} else {
								Render.drawBitmapRotated(tex[set.spriteSet], Render.src, Render.dest, set.rotate, set.pivotX, set.pivotY, set.flipX);
							}
						} else {
							Render.drawBitmap(tex[set.spriteSet], set.flipX);
						}
					}
				}
			break;

			case 10:
				for(int i = 0 ; i < postList.length ; i++) {
					set = postList[i];
					if (!set.deleted) {

						// Both coordinates at -9999 mark a screen-anchored sprite. With
						// Render.width 800 and w 200, sx is 300. Its top sits 48 pixels above the
						// vertical centre, and the world offset is ignored.
						if ((set.x == -9999) && (set.y == -9999)) {
							// center on screen
							sx = (Render.width>>1) - (set.w>>1);
							sy = (Render.height>>1) - 48;

						} else {
							sx = set.x - World.offsetX;
							sy = set.y - World.offsetY;
						}

						Render.setAlpha(set.alpha);
						Render.dest.set(sx, sy, sx + set.w, sy + set.h);
						Render.src.set(set.xOffset, set.yOffset, set.xOffset + set.w, set.yOffset + set.h);

						if (set.rotate != 0) {
							if ((set.pivotX == -1) || (set.pivotY == -1)) {
								Render.drawBitmapRotated(tex[set.spriteSet], Render.src, Render.dest, set.rotate, set.flipX);
							} else {
								Render.drawBitmapRotated(tex[set.spriteSet], Render.src, Render.dest, set.rotate, set.pivotX, set.pivotY, set.flipX);
							}
						} else {
							Render.drawBitmap(tex[set.spriteSet], set.flipX);
						}
					}
				}
			break;
			default:
				for(int i = 0 ; i < unsortedList.length ; i++) {
					set = unsortedList[i];
					// The unsorted pool holds every pass other than 0, 3 and 10, so each slot is
					// filtered by its own renderPass.
					if ((!set.deleted) && (set.renderPass==_pass)) {
						sx = set.x - World.offsetX;
						sy = set.y - World.offsetY;

						Render.setAlpha(set.alpha);
						Render.dest.set(sx, sy, sx + set.w, sy + set.h);
						Render.src.set(set.xOffset, set.yOffset, set.xOffset + set.w, set.yOffset + set.h);

						if (set.rotate != 0) {
							if ((set.pivotX == -1) || (set.pivotY == -1)) {
								Render.drawBitmapRotated(tex[set.spriteSet], Render.src, Render.dest, set.rotate, set.flipX);
							} else {
								Render.drawBitmapRotated(tex[set.spriteSet], Render.src, Render.dest, set.rotate, set.pivotX, set.pivotY, set.flipX);
							}
						} else {
							Render.drawBitmap(tex[set.spriteSet], set.flipX);
						}
					}
				}
			break;
		}
	}
}
