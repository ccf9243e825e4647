/*
 * Builds one 30 by 20 room: map holds terrain codes (0 empty, cTILE, cSECRETAREA, cSPIKES), and
 * scenemap and secretmap hold sprite-sheet indices derived from it, with -1 meaning nothing is
 * drawn. reinit fills the grid solid; cut, put and setTile carve it; generate then decorates and
 * runs getSource on every cell to pick each sprite. paint, renderSecret and paintMiniMap draw from
 * the derived arrays. They use the shared Render rectangles and bufferCanvas, so generate must
 * rerun after any map edit. Cells are row-major at index x + y*chTileWidth.
 */
package com.galsaria.meganoid2;

import com.badlogic.gdx.graphics.Texture;
import com.galsaria.utils.Rect;
import com.galsaria.utils.Render;

public class Chizel {
	/**
	 * Methods here only address the first chTileWidth*chTileHeight (600) entries.
	 */
	public int[] map = new int[651];		// the actual map data
	/**
	 * A value of 36 marks a cell whose real graphic sits in secretmap.
	 */
	public int[] scenemap = new int[651];	// decorated map
	/**
	 * Set only for cSECRETAREA cells; -1 everywhere else.
	 */
	public int[] secretmap = new int[651];	// secretarea's
	public int worldAge;
	public int playerStartX, playerStartY;
	public boolean foundSecret;
	public boolean isInWater;
	public boolean isInFire;
	public static final int cTILE = 1;
	public static final int cSECRETAREA = 2;
	public static final int cSPIKES = 3;
	public static final int chTileWidth = 30;
	public static final int chTileHeight = 20;



	/**
	 * Must precede carving and generate, because generate only ever writes non-negative values and
	 * never clears old decoration. The pre-decrement visits indices 599 down to 0.
	 */
	public final void reinit() {
		int w=chTileWidth*chTileHeight;
		while (--w>=0) {
			map[w] = cTILE;							// fill map with solid blocks
			scenemap[w] = -1;					// make them all 'outside' the actual visible world
			secretmap[w] = -1;
		}
		worldAge = 0;
		foundSecret = false;
		isInWater = false;
		isInFire = false;
	}

	public final void setPlayer(int nx, int ny) {
		playerStartX = nx;
		playerStartY = ny;
	}

	/**
	 * No bounds check: nx must stay in 0..29, since (30,0) lands on (0,1).
	 */
	public final void setTile(int nx, int ny, int nt) {
		map[nx+(ny*chTileWidth)] = nt;
	}

	public final int getTile(int nx, int ny) {
		return map[nx+(ny*chTileWidth)];
	}

	/**
	 * Turns every cell of the given type into empty (0).
	 */
	public final void clean(int tileType) {
		for (int nx=0;nx<chTileWidth;nx++) {
			for (int ny=0;ny<chTileHeight;ny++) {
				if (map[nx + (ny * chTileWidth)]==tileType) {
					map[nx + (ny * chTileWidth)] = 0;
				}
			}
		}
	}

	public final void cut(int cx, int cy, int w, int h) {
		// Each loop stops at its first out-of-range coordinate, so cut(-1,0,3,3) clears nothing
		// rather than clipping to columns 0..1.
		for (int nx = cx; (nx < cx + w) && (nx >= 0) && (nx < chTileWidth); nx++) {
			for (int ny = cy; (ny < cy + h) && (ny >= 0) && (ny < chTileHeight); ny++) {
				map[nx + (ny * chTileWidth)] = 0;
			}
		}
	}

	/**
	 * Clips exactly as cut does, but writes type instead of 0.
	 */
	public final void put(int cx, int cy, int w, int h, int type) {
		for (int nx = cx; (nx < cx + w) && (nx >= 0) && (nx < chTileWidth); nx++) {
			for (int ny = cy; (ny < cy + h) && (ny >= 0) && (ny < chTileHeight); ny++) {
				map[nx + (ny * chTileWidth)] = type;
			}
		}
	}

	/**
	 * Spikes and empty cells count as open. There is no bounds check, so callers guard neighbour
	 * lookups themselves.
	 */
	private final boolean isSolid(int nx, int ny) {
		if ( (map[nx+(ny*chTileWidth)]==cTILE) || (map[nx+(ny*chTileWidth)]==cSECRETAREA) ){
			return true;
		}
		return false;
	}

	/**
	 * Gives the same result as isSolid.
	 */
	private final boolean isSolidWithSecret(int nx, int ny) {
		if ( (map[nx+(ny*chTileWidth)]==cTILE) || (map[nx+(ny*chTileWidth)]==cSECRETAREA) ){
			return true;
		}
		return false;
	}

	int[] fogMap = new int[2604];

	/**
	 * Draws only secret tiles into a 300x160 area shifted by (xx,yy), 16 pixels per cell. Partly
	 * visible cells (bx+16>0) are included.
	 */
	public final void renderSecret(int xx, int yy, Texture bmp) {
		int tx,ty,t;
		int by, bx;
		bx = -xx;
		Render.src.set(64,64,80,80);
		for (tx=0;tx<chTileWidth;tx++) {
			by = -yy;
			if ( (bx+16>0) && (bx<300) ) {
				for (ty=0;ty<chTileHeight;ty++) {
					if ( (by+16>0) && (by<160) ) {
						if (secretmap[chTileWidth*ty+tx]>=0) {
							Render.dest.set(bx,by,bx+16, by+16);
							t = secretmap[chTileWidth*ty+tx];
							// The sheet is 8 sprites wide with 16-pixel cells: t=17 gives column
							// 1, row 2, so the source is (16,32)-(32,48).
							Render.src.set( (t&7)<<4, (t>>3)<<4, ((t&7)<<4) + 16, ((t>>3)<<4) + 16);
							bufferCanvas.drawBitmap(bmp, Render.src, Render.dest, null);
						}
					}
					by += 16;
				}
			}
			bx += 16;
		}
	}

	/**
	 * Scrolls by the world offsets in myCanvas and skips columns and rows lying fully outside
	 * Render.width/height.
	 */
	public final void paint(Texture bmp, boolean drawSecret) {
		int tx,ty,t;
		int bx,by;

		bx = -myCanvas.worldOffset;
		for (tx=0;tx<chTileWidth;tx++) {
			if ( (bx>=-16) && (bx<Render.width) ) {
				by = -myCanvas.worldOffsetY;
				for (ty=0;ty<chTileHeight;ty++) {
					if ( (by>=-16) && (by<Render.height) ) {
						t = scenemap[chTileWidth*ty+tx];

						// Without drawSecret, the 36 marker sprite itself is drawn, which hides
						// the secret terrain.
						if (t==36 && drawSecret) {
							t = secretmap[chTileWidth*ty+tx];
						}
						if (t>=0) {
							Render.dest.set(bx,by,bx+16, by+16);
							Render.src.set( (t&7)<<4, (t>>3)<<4, ((t&7)<<4) + 16, ((t>>3)<<4) + 16);
							bufferCanvas.drawBitmap(bmp, Render.src, Render.dest, null);
						}
					}
					by += 16;
				}
			}
			bx += 16;
		}
	}

	/**
	 * Draws all cells at 6x5 pixels with no culling. Cells marked 36 or 21 use sprite 9, the
	 * filled block getSource writes.
	 */
	public final void paintMiniMap(Texture bmp, int xx, int yy) {
		int tx,ty,t;
		int bx,by;
		bx = xx;
		for (tx=0;tx<chTileWidth;tx++) {
			by = yy;
			for (ty=0;ty<chTileHeight;ty++) {
				t = scenemap[chTileWidth*ty+tx];
				if (t==36 || t==21) {
					t=9;
				}
				if (t>=0) {
					Render.dest.set(bx,by,bx+6, by+5);
					Render.src.set( (t&7)<<4, (t>>3)<<4, ((t&7)<<4) + 16, ((t>>3)<<4) + 16);
					bufferCanvas.drawBitmap(bmp, Render.src, Render.dest, null);
				}
				by += 5;
			}
			bx += 6;
		}
	}

	/**
	 * Order matters: decorations go down first, getSource then overwrites solid and spike cells,
	 * and the 36 marking runs last so it overrides both.
	 */
	public final void generate() {
		int tx, ty;
		// The 1..27 and 1..17 ranges keep the tx-1, ty-1 and tx+1 lookups inside the grid.
		for (tx=1;tx<chTileWidth-2;tx++) {
			for (ty=1;ty<chTileHeight-2;ty++) {
				if (!isSolid(tx,ty)) {
					// and the cell above us is solid!
					if (isSolid(tx,ty-1)) {
						int r = Globals.getRandom(4);
						// A roll of 0 leaves the open cell undecorated; any other roll r stores
						// 43+r.
						if (r>0) {
							scenemap[tx+(ty*chTileWidth)] = 43+r;
						}
					}
				}
			}
		}

		// randomly place decoration tiles 40 and 41 on top of solid ground
		for (int n=150;n>0;n--) {
			tx = Globals.getRandom(chTileWidth-2);
			ty = Globals.getRandom(chTileHeight-2);
			// An open cell includes spikes, but getSource later replaces those values.
			if (isSolid(tx,ty+1) && !isSolid(tx,ty)) {
				scenemap[tx + (chTileWidth*ty)] = 40;
			}

			tx = Globals.getRandom(chTileWidth-2);
			ty = Globals.getRandom(chTileHeight-2);
			if (isSolid(tx,ty+1) && !isSolid(tx,ty)) {
				scenemap[tx + (chTileWidth*ty)] = 41;
			}

		}

		// corner decorations below solid ceilings
		for (tx=1;tx<chTileWidth-2;tx++) {
			for (ty=1;ty<chTileHeight-2;ty++) {
				if (!isSolid(tx,ty)) {
					// solid cell to the left and above us
					if (isSolid(tx-1,ty)) {
						if (isSolid(tx,ty-1)) {
							scenemap[tx+(ty*chTileWidth)] = 43;
						}
					}
					// Runs after the left check, so an open cell walled on both sides ends up as
					// 42.
					if (isSolid(tx+1,ty)) {
						if (isSolid(tx,ty-1)) {
							scenemap[tx+(ty*chTileWidth)] = 42;
						}
					}
				}
			}
		}

		int t;
		for (tx=0;tx<chTileWidth;tx++) {
			for (ty=0;ty<chTileHeight;ty++) {
				t = map[tx+(ty*chTileWidth)];
				// Empty cells (0) match neither branch of getSource and keep their decoration.
				getSource(t,tx,ty);
			}
		}

		// if there's a secretmap, clear the scenary in the main scenemap
		for (tx=0;tx<chTileWidth;tx++) {
			for (ty=0;ty<chTileHeight;ty++) {
				// Any cell holding a secret sprite gets the marker that paint swaps on drawSecret.
				if (secretmap[tx+(ty*chTileWidth)]>=0) {
					scenemap[tx+(ty*chTileWidth)]=36;
				}
			}
		}

	}

	/**
	 * For solid codes 1 and 2 it writes to secretmap if secret, else scenemap. It starts at 9 and
	 * refines in priority order: isolated block 13; open below 17, then 18 if open right, then 16
	 * if open left; open above 1, then 2 or 0; side 10 or 8; diagonal 3, 4, 11, 12. A block open
	 * below, left and right ends as 16, because the left check is last.
	 */
	public final void getSource(int t, int tx, int ty) {
		if ((t>0) && (t<3)) {
			if (t==cSECRETAREA) {
				secretmap[tx+(ty*chTileWidth)]=9;	// place a filled-in block
			} else {
				scenemap[tx+(ty*chTileWidth)]=9;	// place a filled-in block
			}
			// The isolation test reads all four neighbours, so it only runs on interior cells.
			if ( ( tx>0 ) && (ty>0) && (tx<chTileWidth-1) && (ty<chTileHeight-1) ) {
				// are we completely autarc?
				if ( !isSolid(tx-1,ty) && !isSolid(tx,ty-1) && !isSolid(tx,ty+1) && !isSolid(tx+1,ty)) {
					// add just a simple island terrain
					if (t==cSECRETAREA) {
						secretmap[tx+(ty*chTileWidth)]=13;
					} else {
						scenemap[tx+(ty*chTileWidth)]=13;
					}
					return;
				}
			}
			// Bottom-row blocks have no cell below and skip the ceiling case.
			if (ty<chTileHeight-1) {
				if (!isSolid(tx, ty + 1)) {
					// place ceiling tiles for this block
					if (t==cSECRETAREA) {
						secretmap[(ty*chTileWidth)+tx]=17;
					} else {
						scenemap[(ty*chTileWidth)+tx]=17;
					}
					// to the right
					if (tx<chTileWidth-1) {
						if (!isSolid(tx + 1, ty)) {
							if (t==cSECRETAREA) {
								secretmap[(ty*chTileWidth)+tx]=18;
							} else {
								scenemap[(ty*chTileWidth)+tx]=18;
							}
						}
					}
					// and to the left
					if (tx>0) {
						if (!isSolid(tx - 1, ty)) {
							if (t==cSECRETAREA) {
								secretmap[tx+(ty*chTileWidth)]=16;
							} else {
								scenemap[tx+(ty*chTileWidth)]=16;
							}
						}
					}
					return;
				}
			}
			// Reached only when the cell below is solid or off-grid.
			if (ty>0) {
				if (!isSolid(tx, ty - 1)) {
					// place earth cuts on this block
					if (t==cSECRETAREA) {
						secretmap[(ty*chTileWidth)+tx]=1;
					} else {
						scenemap[(ty * chTileWidth) + tx] = 1;
					}
					// to the right
					if (tx<chTileWidth-1) {
						if (!isSolid(tx + 1, ty)) {
							if (t==cSECRETAREA) {
								secretmap[(ty*chTileWidth)+tx]=2;
							} else {
								scenemap[(ty*chTileWidth)+tx]=2;
							}
						}
					}
					// and to the left
					if (tx>0) {
						if (!isSolid(tx - 1, ty)) {
							if (t==cSECRETAREA) {
								secretmap[tx+(ty*chTileWidth)]=0;
							} else {
								scenemap[tx+(ty*chTileWidth)]=0;
							}
						}
					}
					return;
				}
			}
			// side cuts
			if (tx<chTileWidth-1 && !isSolid(tx + 1, ty)) {
				if (t==cSECRETAREA) {
					secretmap[tx+(ty*chTileWidth)]=10;
				} else {
					scenemap[tx+(ty*chTileWidth)]=10;
				}
			} else if (tx>0 && !isSolid(tx - 1, ty)) {
				if (t==cSECRETAREA) {
					secretmap[tx+(ty*chTileWidth)]=8;
				} else {
					scenemap[tx+(ty*chTileWidth)]=8;
				}
			// diagonal corners
			} else if (tx<chTileWidth-1 && ty<chTileHeight-1 && !isSolid(tx + 1, ty + 1)) {
				if (t==cSECRETAREA) {
					secretmap[tx+(ty*chTileWidth)]=3;
				} else {
					scenemap[tx+(ty*chTileWidth)]=3;
				}
			} else if (tx>0 && ty<chTileHeight-1 && !isSolid(tx - 1, ty + 1)) {
				if (t==cSECRETAREA) {
					secretmap[tx+(ty*chTileWidth)]=4;
				} else {
					scenemap[tx+(ty*chTileWidth)]=4;
				}
			} else if (tx<chTileWidth-1 && ty>0 && !isSolid(tx + 1, ty - 1)) {
				if (t==cSECRETAREA) {
					secretmap[tx+(ty*chTileWidth)]=11;
				} else {
					scenemap[tx+(ty*chTileWidth)]=11;
				}
			} else if (tx>0 && ty>0 && !isSolid(tx - 1, ty - 1)) {
				if (t==cSECRETAREA) {
					secretmap[tx+(ty*chTileWidth)]=12;
				} else {
					scenemap[tx+(ty*chTileWidth)]=12;
				}
			}
		} else if (t==cSPIKES) {
			// take up spikes graphic
			if (ty>0) {
				// Spikes pick 22 if solid is above, else 5 if solid is below, else 6 if solid is
				// to the left, else 14. Since t is cSPIKES here, writes land in scenemap.
				if (isSolid(tx,ty-1)) {
					if (t==cSECRETAREA) {
						secretmap[tx + (ty * chTileWidth)] = 22;
					} else {
						scenemap[tx + (ty * chTileWidth)] = 22;
					}
					return;
				}
			}

			if (ty<chTileHeight-1) {
				if (isSolid(tx,ty+1)) {
					if (t==cSECRETAREA) {
						secretmap[tx + (ty * chTileWidth)] = 5;
					} else {
						scenemap[tx + (ty * chTileWidth)] = 5;
					}
					return;
				}
			}

			if (tx>0) {
				if (isSolid(tx-1,ty)) {
					if (t==cSECRETAREA) {
						secretmap[tx + (ty * chTileWidth)] = 6;
					} else {
						scenemap[tx + (ty * chTileWidth)] = 6;
					}
					return;
				}
			}

			if (t==cSECRETAREA) {
				secretmap[tx + (ty * chTileWidth)] = 14;
			} else {
				scenemap[tx + (ty * chTileWidth)] = 14;
			}
		}
	}
}
