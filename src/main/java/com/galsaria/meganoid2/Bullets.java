package com.galsaria.meganoid2;

/**
 * A single shot, thrown item or switch signal. myCanvas keeps a pool of them and reuses deleted
 * slots through bulletAdd.
 *
 * myType is the kind: 0 a thrown item, 3 the player's shot, 4 a shot of a horizontal turret or a
 * robot, 6 a drop from a ceiling turret and 2 the signal of a switch. The owner type passed to
 * init is 0 for the player's own bullets and the switch, and 1 or 2 for a monster's, which kill
 * the player on touch.
 */
public class Bullets {
	/**
	 * A new slot starts deleted so that bulletAdd can take it.
	 */
	boolean deleted = true;

	public boolean died;
	public boolean visible;
	public int myType;
	public int owner;
	public int x;
	public int y;
	public int w;
	public int h;
	/**
	 * Fixed-point copies of x and y with 4 fractional bits, as in FX.
	 */
	public int floatX;
	public int floatY;
	public int xSpeed;
	public int ySpeed;
	/**
	 * For the switch signal, the x of the switch that sent it; Monster.bulletHits times a
	 * crusher by its distance from here.
	 */
	public int targetX;
	public int alpha;
	public int xOffset;
	public int yOffset;
	public int SpriteSet;
	public int age;

	/**
	 * speed is pixels per update, its sign the direction. For a thrown item it is the item
	 * number plus one, signed by the direction of the throw.
	 */
	public final void init(int owner, int x, int y, int type, int speed) {
		deleted = false;
		died = false;
		visible = true;
		this.owner = owner;
		myType = type;
		this.x = x;
		this.y = y;
		floatX = x << 4;
		floatY = y << 4;
		targetX = x;
		alpha = 255;
		age = 0;
		SpriteSet = 3;
		w = 8;
		h = 8;
		xOffset = 40;
		yOffset = 48;
		ySpeed = 0;
		xSpeed = speed << 4;

		switch (myType) {
			case 0:
				// thrown items fly three pixels an update on an arc
				xOffset = 32;
				xSpeed = (speed < 0 ? -3 : 3) << 4;
				ySpeed = -40;
				break;
			case 2:
				visible = false;
				break;
			case 3:
				xOffset = 32;
				yOffset = 56;
				h = 4;
				break;
			case 6:
				w = 4;
				ySpeed = 16;
				break;
		}
	}

	/**
	 * Moves the bullet; it dies in a solid tile, past the map's edge or, when a monster shot it,
	 * on meeting the player.
	 */
	public final void update(Player player, Chizel chizel) {
		age++;
		if (myType == 2) {
			// the signal reaches every monster in the update it is sent, then is gone
			if (age > 1) {
				died = true;
			}
			return;
		}

		if (myType == 0 || myType == 6) {
			ySpeed += 4;
			if (ySpeed > 64) {
				ySpeed = 64;
			}
		}
		floatX += xSpeed;
		floatY += ySpeed;
		x = floatX >> 4;
		y = floatY >> 4;

		// the leading edge, so that a shot leaving a wall turret starts in the open cell
		int cx = xSpeed < 0 ? x : x + w - 1;
		int cy = y + (h >> 1);
		if (cx < 0 || cy < 0 || cx >= Chizel.chTileWidth * 16 || cy >= Chizel.chTileHeight * 16) {
			died = true;
			return;
		}
		if (chizel.getTile(cx >> 4, cy >> 4) == Chizel.cTILE) {
			died = true;
			myCanvas.fxAdd(cx, cy, FX.DUST, 0);
			return;
		}

		if (owner != 0 && !player.Died && !player.transport && collidesWith(player.x, player.y, Player.SIZE_W, Player.SIZE_H, 2)) {
			player.die();
			died = true;
		}
	}

	/**
	 * True when the bullet overlaps the box, shrunk by inset on every side. The switch signal
	 * meets every box.
	 */
	public final boolean collidesWith(int bx, int by, int bw, int bh, int inset) {
		if (died || deleted) {
			return false;
		}
		if (myType == 2) {
			return true;
		}
		return x + w > bx + inset && x < bx + bw - inset && y + h > by + inset && y < by + bh - inset;
	}
}
