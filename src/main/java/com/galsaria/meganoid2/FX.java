/*
 * Drives one short-lived visual effect: init sets size, starting frame, sprite offset, speeds and
 * timing from fType and SubType, and update then advances it one step per call. Position is held
 * twice. floatX/floatY are fixed-point with 4 fractional bits, so speeds are in sixteenths of a
 * pixel, and x/y are the whole pixels rederived from them at the end of each update. An effect
 * finishes by setting died when its frame passes a per-type limit, when its alpha runs out, or
 * through type-specific logic. init must run before update, since it sets animDelay and the
 * fixed-point position. Some types read tiles from the Chizel passed to update to land or stop.
 */
package com.galsaria.meganoid2;

/**
 * Handles a single
 * visual effect such as
 * dropping dust or rising
 * flames.
 *
 **/

public class FX {
    /**
     * Starts true and is cleared by init; nothing in this class sets it back to true.
     */
    boolean deleted = true;

    public int fType;
    /**
     * Set to 1 by init and not read anywhere in this class.
     */
    public float resize;
    /**
     * update keeps moving the effect after this is set and still returns true, so this flag is the
     * only end signal the class gives.
     */
    public boolean died;
    /**
     * Whole-pixel position, rederived from floatX/floatY at the end of every update, so a direct
     * write is replaced on the next update.
     */
    public int x;
    public int y;
    /**
     * Reused per type: a resting line in pixels for PARTICLE, fSKELETON and fROCKDEBRI, and a tile
     * row for fBUBBLE, with tx as its tile column.
     */
    public int ty;
    public int tx;
    /**
     * Fixed point with 4 fractional bits: x = floatX >> 4, so 16 units make one pixel.
     */
    public int floatX;
    public int floatY;
    /**
     * Added to floatX/floatY each update, so a speed of 16 moves one pixel per update.
     */
    public int ySpeed;
    public int xSpeed;
    /**
     * Per-update change to xSpeed that fFLAME and fBUBBLE use to sway.
     */
    public int ySpeedInc;
    public int xSpeedInc;
    public int w;
    public int h;
    public int alpha;
    public int rotation;

    /**
     * Advanced by animFrameA each time animDelay reaches zero, then compared against a per-type
     * limit in update.
     */
    public int animFrame;
    public int animFrameA;
    /**
     * Updates between animation ticks; animDelay counts down from it.
     */
    public int animSpeed;
    public int animDelay;
    public int SubType;
    public int spriteSet;
    /**
     * 0 for every type except fBPARTICLE, which sets 1.
     */
    public int renderPass;

    public boolean visible;
    public int aOffset;
    /**
     * fBPARTICLE uses aiState 0 while falling and 1 once landed; TINYDIAMOND counts shrink stages
     * in it.
     */
    public int aiState;
    public int aiCountDown;


    /** global animation frames **/
    public final static int fFLAME = 1;
    public final static int PLUME = 2;
    public final static int DUST = 3;
    public final static int DIAMONDDUST = 4;
    public final static int TINYDIAMOND = 5;
    public final static int PARTICLE = 6;
    public final static int EXPLODEPARTICLE = 7;
    public final static int BLUEPARTICLE = 8;
    public final static int DUSTTINY = 9;
    public final static int VAPOR = 10;
    public final static int fSKELETON = 11;
    public final static int fSHINE = 12;
    public final static int fDROPDUST = 13;
    public final static int fROCKDEBRI = 14;
    public final static int fDUSTPLUME=15;
    public final static int fBUBBLE=16;
    public final static int fBPARTICLE=17;
    /** end global animation frames **/

    boolean bounces;

    /** sets up this effect for the given type and subtype **/
    public void init(int _x, int _y, int _type, int _subtype) {
        // Fields reset here hold for every type; fields set only in some cases below, such as w,
        // h, aOffset or xSpeedInc, keep whatever value the object held before.
        deleted = false;
        renderPass = 0;
        spriteSet = 4;

        x = _x;
        y = _y;

        fType = _type;
        SubType = _subtype;
        ySpeed = 0;
        xSpeed = 0;
        animSpeed = 2;
        animFrameA = 0;
        alpha = 255;
        rotation = 0;
        visible = true;
        resize = 1;
        bounces = false;

        switch (fType) {
            case fFLAME:
                w = 8;
                h = 8;
                animFrame = 0;
                aOffset = 16;
                animSpeed = 5;
                // xSpeed is -2..1 and xSpeedInc is 0 or 1, with 0 turned into -1 below so the sway
                // starts in one direction or the other.
                xSpeed = Globals.getRandom(4) - 2;
                ySpeed = -8;
                xSpeedInc = Globals.getRandom(2);

                if (xSpeedInc == 0) {
                    xSpeedInc--;
                }

                animFrameA = 8;
                alpha = 255;
                break;
            case PLUME:
                h = 10;
                ySpeed = 3;
                // With animFrameA at 0 and no PLUME limit in update, the default case ends this
                // effect on its first animation tick, 16 updates after init; until then update
                // speeds it upward until ySpeed reaches -6.
                animSpeed = 16;

                switch (SubType) {
                    case 1:
                        animFrame = 10;
                        aOffset = 16;
                        w = 12;
                        break;
                    case 0:
                        animFrame = 0;
                        aOffset = 16;
                        w = 10;
                        break;
                }
                break;
            case DUST:
                w = 8;
                h = 8;
                animFrame = 0;
                animFrameA = 8;

                // Subtypes 1, 2 and 3 pick a drift direction and sprite offset; any other value
                // takes the left-drifting default.
                if (SubType == 2) {
                    xSpeed = -1;
                    aOffset = 72;
                } else if (SubType == 3) {
                    xSpeed = 1;
                    aOffset = 64;
                } else {
                    if (SubType == 1) {
                        aOffset = 0;
                        xSpeed = 1;
                    } else {
                        aOffset = 8;
                        xSpeed = -1;
                    }
                }
                // One update per tick at +8 a tick gives frames 0, 8 … 48, so the limit of 40 in
                // update ends it after 6 updates.
                animSpeed = 1;
                break;
            case DIAMONDDUST:
                w = 16;
                h = 16;
                animFrame = 0;
                animFrameA = 16;
                aOffset = 32;
                animSpeed = 2;
                // Rises half a pixel per update at first, and update slows it by one unit each
                // step until -1. Frames step by 16 every 2 updates, so the > 64 limit ends it
                // after 10 updates.
                ySpeed = -8;
                break;
            case TINYDIAMOND:
                w = 8;
                h = 8;
                animFrame = 48;
                animFrameA = 0;
                aOffset = 0;
                animSpeed = 4;
                aiState = 0;
                // aiState and aiCountDown drive the shrink-then-die sequence in update.
                aiCountDown = 2;
                xSpeed = 0;
                ySpeed = 3;
                break;
            case PARTICLE:
                w = 8;
                h = 8;
                // ty is the landing line: the start y, or 16 pixels lower for nonzero subtypes.
                ty = y;
                if (SubType == 0) {
                    animFrame = 48;
                    aOffset = 8;
                } else {
                    animFrame = 32;
                    aOffset = 56;
                    ty += 16;
                }
                xSpeed = Globals.getRandom(8) - 4;
                ySpeed = -(2 + Globals.getRandom(4));
                // Lifts the start by up to 15 pixels before floatY is taken from y. If the random
                // value is 0 and SubType is 0, y already equals ty and the first update sets died.
                y -= Globals.getRandom(16);
                // 999 keeps the animation timer from ending the particle before it lands.
                animSpeed = 999;
                aiCountDown = 2;
                break;
            case EXPLODEPARTICLE:
                switch (SubType) {
                    case 0:
                        w = 2;
                        h = 2;
                        break;
                    case 1:
                        w = 1;
                        h = 1;
                        break;
                    case 2:
                        w = 1;
                        h = 1;
                        break;
                }
                // One of four starting frames: 61, 65, 69 or 73.
                animFrame = 61 + Globals.getRandom(4) * 4;
                xSpeed = Globals.getRandom(12) - 6;
                ySpeed = -(1 + Globals.getRandom(6));
                aOffset = 0;
                // With no limit for this type in update, the default case ends it on the 8th
                // update.
                animSpeed = 8;
                break;
            case BLUEPARTICLE:
                w = 8;
                h = 8;
                animFrame = 60;
                aOffset = 4;
                animSpeed = 2;
                animFrameA = 8;
                break;
            case DUSTTINY:
                w = 8;
                h = 8;
                animFrame = 60;

                if (SubType == 0) {
                    aOffset = 48;
                } else {
                    aOffset = 56;
                }
                animSpeed = 2;
                animFrameA = 8;
                break;
            case VAPOR:
                w = 8;
                h = 8;
                animFrame = 0;
                aOffset = 56;
                animFrameA = 8;
                ySpeed = -2;
                animSpeed = 2;
                break;
            case fSKELETON:
                switch (SubType) {
                    case 0:
                        w = 11;
                        h = 8;
                        animFrame = 32;
                        aOffset = 16;
                        // Each subtype is one piece with its own size, frame and pixel offset from
                        // the given x,y.
                        x += 3;
                        y += 2;
                        break;
                    case 1:
                        w = 11;
                        h = 8;
                        animFrame = 21;
                        aOffset = 24;
                        x += 3;
                        y += 2;
                        break;
                    case 2:
                        w = 2;
                        h = 3;
                        animFrame = 44;
                        aOffset = 16;
                        x += 7;
                        y += 10;
                        break;
                    case 3:
                        w = 4;
                        h = 2;
                        animFrame = 32;
                        aOffset = 25;
                        x += 3;
                        y += 11;
                        break;
                    case 4:
                        w = 4;
                        h = 2;
                        animFrame = 37;
                        aOffset = 25;
                        x += 9;
                        y += 11;
                        break;
                    case 5:
                        w = 4;
                        h = 3;
                        animFrame = 32;
                        aOffset = 28;
                        x += 3;
                        y += 13;
                        break;
                    case 6:
                        w = 4;
                        h = 3;
                        animFrame = 37;
                        aOffset = 28;
                        x += 9;
                        y += 13;
                        break;
                }
                // Bottom of the 16-pixel cell minus the piece height; for subtype 0, h = 8, so ty
                // = y + 8.
                ty = y + 16 - h;

                // An upward kick of 0, 16, 32 or 48 units, that is 0 to 3 pixels per update.
                ySpeed = -(Globals.getRandom(4) * 16);
                alpha = 255;
                animSpeed = 999;
                break;
            case fSHINE:
                w = 8;
                h = 8;
                animFrame = 0;
                aOffset = 64;
                animSpeed = 2;
                animFrameA = 8;
                break;
            case fDROPDUST:
                w = 1;
                h = 1;
                animFrame = 48 + Globals.getRandom(3);
                aOffset = 17;
                animSpeed = 99;
                alpha = 255;
                // Falls 1 to 4 pixels per update. Alpha loses 8 per update from 255, so it reaches
                // -1 on the 32nd update, well before the 99-update timer.
                ySpeed = (Globals.getRandom(4) + 1) * 16;
                break;
            case fROCKDEBRI:
                switch (SubType) {
                    case 0:
                        w = 9;
                        h = 8;
                        animFrame = 80;
                        aOffset = 32;
                        // Subtypes 0 and 2 fly left and 1 and 3 fly right, by 0 to 3 steps of 8
                        // units; 0 and 1 get the stronger upward kick.
                        xSpeed = -(Globals.getRandom(4) * 8);
                        ySpeed = -(Globals.getRandom(6) + 1) * 16;
                        break;
                    case 1:
                        w = 7;
                        h = 8;
                        animFrame = 89;
                        aOffset = 32;
                        xSpeed = Globals.getRandom(4) * 8;
                        ySpeed = -(Globals.getRandom(6) + 1) * 16;
                        break;
                    case 2:
                        w = 7;
                        h = 7;
                        animFrame = 80;
                        aOffset = 40;
                        xSpeed = -(Globals.getRandom(4) * 8);
                        ySpeed = -(Globals.getRandom(4) + 1) * 8;
                        break;
                    case 3:
                        w = 7;
                        h = 8;
                        animFrame = 89;
                        aOffset = 40;
                        xSpeed = Globals.getRandom(4) * 8;
                        ySpeed = -(Globals.getRandom(4) + 1) * 8;
                        break;
                }
                animSpeed = 99;
                // Resting line at the bottom of the 16-pixel cell; update clamps y to it and stops
                // all motion there.
                ty = y + 16 - h;
                break;
            case fDUSTPLUME:
                w = 8;
                h = 8;
                animFrame = 44;
                aOffset = 23;
                animFrameA = 8;
                animSpeed = 2;
                alpha = 255;
                break;
            case fBUBBLE:
                {
                w = 4;
                h = 4;
                animFrame = 56;
                aOffset = 12;
                animSpeed = 99;
                ySpeed = -16;
                // xSpeed is -32, -16, 0 or 16, and xSpeedInc points back toward the other side so
                // the bubble sways.
                xSpeed = (Globals.getRandom(4)-2)*16;
                if (xSpeed<0) xSpeedInc = 16; else xSpeedInc = -16;
                }
                break;
            case fBPARTICLE: // 2-wide particles
                {
                    aiState = 0;
                    renderPass = 1;
                    w = 2;
                    h = 2;
                    animFrame = 60 + Globals.getRandom(4) * 2;
                    aOffset = 64;
                    // Unary minus binds before <<, so this is -(r * 16) with r in 0..7, an upward
                    // speed of 0 to 112 units.
                    ySpeed = -Globals.getRandom(8)<<4;
                    // A positive SubType throws it right and a negative one left; zero gives -64
                    // to 48 units either way.
                    if (SubType>0){
                        xSpeed = Globals.getRandom(4)<<4;
                    } else
                        if (SubType<0){
                            xSpeed = -Globals.getRandom(4)<<4;
                        } else {
                            xSpeed = (Globals.getRandom(8)-4)<<4;
                        }
                    // With no limit for this type, the default case ends it after 96 updates.
                    animSpeed = 96;
                }
                break;
        }

        // Taken after the switch, so the per-type x/y shifts above are included; x = 5 gives
        // floatX = 80.
        floatX = x << 4;
        floatY = y << 4;//fixed point, 4 fractional bits

        animDelay = animSpeed;
        died = false;
    }

    public boolean update(Chizel chizel) {
        // Every animSpeed updates the frame moves by animFrameA and is checked against the type's
        // limit; types without a case here end on their first tick.
        animDelay--;
        if (animDelay == 0) {
            animDelay = animSpeed;
            animFrame += animFrameA;
            switch (fType) {
                case fFLAME:
                    // Frames 0, 8, 16, 24, 32 at 5 updates each, so fFLAME ends on the 20th
                    // update, before its 4-per-update alpha fade would.
                    if (animFrame > 24) died = true;
                    break;
                case DUST:
                    if (animFrame > 40) died = true;
                    break;
                case DIAMONDDUST:
                    if (animFrame > 64) died = true;
                    break;
                case BLUEPARTICLE:
                case DUSTTINY:
                    // Both start at frame 60 and step 8 every 2 updates (68, 76, 84, 92), ending
                    // on the 8th update.
                    if (animFrame > 84) died = true;
                    break;
                case VAPOR:
                    if (animFrame > 24) died = true;
                    break;
                case fSHINE:
                    if (animFrame > 32) died = true;
                    break;
                case fDUSTPLUME:
                    // Frames 44 to 76 in steps of 8, ending on the 8th update with alpha at 127
                    // after its 16-per-update fade.
                    if (animFrame > 68) died = true;
                    break;
                default:
                    died = true;
                    break;
            }
        }

        switch (fType) {
            case fFLAME:
                // xSpeedInc flips sign once xSpeed leaves -4..4, so xSpeed swings back and forth a
                // little past that range.
                xSpeed += xSpeedInc;
                if (xSpeed > 4) {
                    xSpeedInc = -1;
                } else if (xSpeed < -4) {
                    xSpeedInc = 1;
                }
                alpha -= 4;
                if (alpha < 0) {
                    died = true;
                    alpha = 0;
                }
                break;
            case PLUME:
                if (ySpeed>-6)ySpeed--;
                break;
            case DUST:
                // Only fades here; the frame limit ends DUST after 6 updates, at alpha 207.
                alpha -= 8;
                break;
            case DIAMONDDUST:
                if (ySpeed < -1) ySpeed++;
                break;
            case TINYDIAMOND:
                // Trace from ySpeed 3: it reaches -1 on the 4th update and two countdown steps
                // follow. The 6th update shrinks it to 4x4, with x += 2 keeping it centred, and
                // the 9th sets died.
                if (ySpeed > -4) ySpeed--;
                if (ySpeed < 0 && aiCountDown > 0) {
                    aiCountDown--;
                } else {
                    if (ySpeed < 0) {
                        aiCountDown = 2;
                        aiState++;
                        if (aiState == 2) {
                            died = true;
                        } else {
                            w = 4;
                            h = 4;
                            x += 2;
                            animFrame = 56;
                        }
                    }
                }

                // Resetting to 40 after each decrement stops the animation timer from ever
                // reaching zero, so only the aiState sequence ends this type.
                animDelay = 40;
                break;
            case PARTICLE:
                // Gravity is capped at 12, and xSpeed decays by one toward zero on updates where
                // ySpeed is even.
                if (ySpeed < 12) {
                    ySpeed++;
                }
                if (ySpeed % 2 == 0) {
                    if (xSpeed < 0) {
                        xSpeed++;
                    } else if (xSpeed > 0) {
                        xSpeed--;
                    }
                }
                // Compares the y from the previous update's move against the landing line set by
                // init.
                if (y >= ty) {
                    died = true;
                }

                // After two updates the particle switches to the smaller 4x4 frame 56.
                if (aiCountDown > 0) {
                    aiCountDown--;
                } else {
                    w = 4;
                    h = 4;
                    animFrame = 56;
                }
                animSpeed = 999;
                break;
            case EXPLODEPARTICLE:
                if (ySpeed < 12) {
                    ySpeed++;
                }
                // Fades only once falling, at 16 per update; from 255 that needs 16 steps, so the
                // 8-update animation timer ends it first.
                if (ySpeed >= 0) {
                    alpha -= 16;
                    if (alpha < 0) {
                        alpha = 0;
                        died = true;
                    }
                }
                break;
            case BLUEPARTICLE:
                break;
            case DUSTTINY:
                alpha -= 16;
                if (alpha < 0) {
                    alpha = 0;
                    died = true;
                }
                break;
            case VAPOR:
                break;
            case fSKELETON:
                // Wrapped by one turn per update to stay within 0..360.
                rotation += xSpeed;
                if (rotation > 360) {
                    rotation -= 360;
                } else if (rotation < 0) {
                    rotation += 360;
                }

                if (ySpeed < 64) ySpeed += 8;
                if (xSpeed < 0) {
                    xSpeed += 8;
                } else if (xSpeed > 0) {
                    xSpeed -= 8;
                }

                // Uses the position from the last move, then checks the tile under the piece's
                // bottom edge in 16-pixel cells.
                y = floatY >> 4;
                if (chizel.getTile(x >> 4, (y + h) >> 4) == Chizel.cTILE) {
                    // Snaps the bottom edge to the top of that tile: y = 30 and h = 8 give row 2,
                    // top 32, so y = 24. Zeroed speeds keep it there.
                    y = ((((y + h) >> 4) << 4) - h);
                    ySpeed = 0;
                    floatY = y << 4;
                    xSpeed = 0;
                }

                break;
            case fROCKDEBRI:
                // Gravity of 8 units per update, capped at 6 pixels per update.
                if (ySpeed < 96) ySpeed += 8;

                y = floatY >> 4;
                // On landing, y is clamped to ty and both speeds are zeroed; the 99-update timer
                // then ends it.
                if (y >= ty) {
                    y = ty;
                    floatY = y << 4;
                    xSpeed = 0;
                    ySpeed = 0;
                }
                break;
            case fSHINE:
                break;
            case fDROPDUST:
                alpha -= 8;
                if (alpha <= 0) {
                    alpha = 0;
                    died = true;
                }
                break;
            case fDUSTPLUME:
                alpha -= 16;
                if (alpha <= 0) {
                    alpha = 0;
                    died = true;
                }
                break;
            case fBUBBLE:
                // Reverses the sway in steps of 8 once xSpeed reaches ±24.
                if (xSpeed <= -24) xSpeedInc = 8; else if (xSpeed>=24) xSpeedInc = -8;
                xSpeed +=xSpeedInc;

                if (animDelay%4==0){
                    if (ySpeed>-8) ySpeed--;
                }


                // ty/tx become tile coordinates, and any tile value above zero ends the bubble.
                ty = y>>4;
                tx = x>>4;
                if (chizel.getTile(tx,ty)>0){
                    died = true;
                }
                break;
            case fBPARTICLE:
                {
                x = floatX>>4;
                y = floatY>>4;

                // State 0 falls under gravity of up to 12 pixels per update; state 1 has landed
                // and only slides to a stop.
                if (aiState==0){
                    if (ySpeed<192) ySpeed+=16;

                    // Skips the top two tile rows and spike tiles; any other nonzero tile stops
                    // the fall.
                    if (y>>4>1 && chizel.getTile(x>>4,y>>4)>0 && chizel.getTile(x>>4,y>>4)!=Chizel.cSPIKES){
                        y = (y>>4)<<4;//tile top
                        // Moving up means it hit from below, so it is placed 14 pixels into the
                        // tile instead of on its top.
                        if (ySpeed<0) y+=14;
                        floatY = y<<4;
                        ySpeed = 0;
                        aiState=1;
                    }

                } else {
                    // Halves the slide each update: 48 goes to 24, 12, 6, 3, 1 and then 0, since 1
                    // is not above 1. The arithmetic shift takes -3 to -2, then -1, then 0.
                    if (xSpeed>1) xSpeed = xSpeed>>1; else if (xSpeed<-1) xSpeed = xSpeed>>1; else xSpeed = 0;
                }
                }
                break;

        }

        // Applies every type's speeds to the fixed-point position and rederives pixels; types that
        // zeroed their speeds above stay put.
        floatX += xSpeed;
        floatY += ySpeed;
        x = floatX >> 4;
        y = floatY >> 4;
        // Always true; died is the only end signal.
        return true;
    }

}
