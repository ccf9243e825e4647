/*
 * Simulates and draws the player sprite of a tile-based platformer. init places the player on a
 * tile and resets per-life state, while gameReset clears state kept across a whole game. update
 * runs once per tick with the level (Chizel): it applies input flags, throws, jetpack, jumps and
 * gravity flips, then moves in 1/16-pixel fixed point and resolves cTILE, cSPIKES and cSECRETAREA
 * tiles. Effects and bullets leave through myCanvas calls, and sounds are requested through
 * do*Sound flags that init clears. Paint draws the sprite-sheet cell picked by Frame and
 * MirrorFrame, plus an item or ammo icon.
 */
package com.galsaria.meganoid2;

import com.badlogic.gdx.graphics.Texture;
import com.galsaria.utils.Render;

public class Player {
    /**
     * Sprite cell size in pixels, which equals one tile, since tile and pixel coordinates convert
     * by shifting 4 bits.
     */
    public static final int SIZE_W=16;
    public static final int SIZE_H=16;
    /**
     * Pixel position of the sprite's top-left corner, derived from floatX and floatY by a 4-bit
     * shift, or written together with them by collision snaps.
     */
    int x,y;
    /**
     * Fixed-point position with 4 fractional bits (pixels times 16), so speeds below 16 still add
     * up to motion over several ticks.
     */
    int floatX,floatY;
    /**
     * Velocities in 1/16 pixel per tick: 48, the walking cap, moves 3 pixels; 192, the falling
     * cap, moves 12.
     */
    int xSpeed,ySpeed;
    /**
     * FrameAdd is +16 or -16 and makes the jetpack animation bounce between frames 96 and 128.
     */
    int FrameStep,FrameAdd;
    int playedLevels;
    boolean isMoving,hasDiedInGame,isSlimey,onSlime;
    boolean hasJetpack;
    int startLevel;
    int fuelJetpack;
    /**
     * Added to ySpeed on each airborne tick by the collision code and set to 16 on landing; init
     * does not set it.
     */
    int yIncrease;
    /**
     * Grows by one each tick and is reset to 0 by move, thrust or jump input, so it counts idle
     * ticks.
     */
    int noMoveCount;
    /**
     * Set to 12 by teleport and only counted down once the teleport animation sits on its last
     * frame.
     */
    int transportCount;
    boolean transport;

    boolean inSecretArea;

    boolean onElevator;

    /**
     * With hasGravity a jump press toggles reverseGravity instead of jumping; reverseGravity
     * negates the vertical integration step.
     */
    boolean hasGravity,reverseGravity;
    int gravityDelay;
    boolean actionPressed;

    /**
     * Set on landing to the ground tile's column and the tile row just above it.
     */
    int lastSafeX,lastSafeY;

    boolean hasKilledInLevel;

    /**
     * Clears per-game state; position and per-life state are left to init.
     */
    public void gameReset() {

        this.hasDiedInGame=false;
        this.playedLevels=0;

        this.hasJetpack=false;

        this.reverseGravity=false;
        this.hasGravity=false;

        this.isSlimey=false;
        this.isMoving=false;
    }

    /**
     * -1 means no item; otherwise the index selects the icon column (80 + hasItem*8) and is thrown
     * as hasItem+1.
     */
    int hasItem=-1;
    /**
     * Shots fire only while above 0; init sets 0 only when asked, so -1 marks a player without an
     * ammo count.
     */
    int hasAmmo=-1;

    /**
     * Puts the player on tile (lx, ly): tile (3,5) gives pixel (48,80) and fixed point (768,1280).
     * Without withAmmo the old hasAmmo value carries over.
     */
    public void init(int lx,int ly,boolean withAmmo) {
        this.x=lx<<4;
        this.y=ly<<4;

        this.floatX=this.x<<4;
        this.floatY=this.y<<4;

        this.xSpeed=1;
        this.ySpeed=0;
        this.onGround=true;
        this.onElevator=false;
        // Two jumps: one from the ground plus one in the air, refilled by setOnGround.
        this.jumpCount=2;
        this.onGroundCountdown=0;
        this.wallGrab=false;

        this.Frame=0;
        this.FrameAdd=16;
        this.FrameDelay=0;
        this.MirrorFrame=0;
        this.myDirection=1;

        this.Died=false;
        this.diedCounter=0;
        // 24 ticks of immunity after spawning: die() returns while this is above 0, and Paint
        // blinks the sprite meanwhile.
        this.invincableCounter=24;
        this.hitCounter=0;
        this.visible=true;

        this.leftPressed=false;
        this.rightPressed=false;

        this.doJumpSound=false;
        this.doBigJumpSound=false;
        this.doHitSound=false;
        this.doStepSound=false;
        this.doDieSound=false;
        this.doTeleportSound=false;
        this.doLandSound=false;
        this.doShootSound=false;
        this.doThrowSound=false;
        this.doFuelDownSound=false;
        this.doFuelUpSound=false;

        this.shouldThrow=false;
        this.throwDelay=0;

        this.hasItem=-1;

        if (withAmmo) {
            this.hasAmmo=0;
        }
        // With a jetpack this falls by one every tick, so a full tank lasts 128 ticks.
        this.fuelJetpack=128;

        this.lastSafeX=this.x;
        this.lastSafeY=this.y;

        this.transport=false;

        this.hasKilledInLevel=false;

        this.reverseGravity=false;
        this.gravityDelay=0;

        this.leftPressed=false;
        this.rightPressed=false;
        this.jumpPressed=false;
        this.isMoving=false;

    }

    /**
     * Does nothing while invincible or already dead. Otherwise it starts a 32-tick death sequence
     * that update plays out, picks the death row (32 facing right, 48 facing left) and hides the
     * sprite so only the effects show.
     */
    public void die() {
        if (this.invincableCounter>0) {
            return;
        }
        if (!this.Died) {
            this.Died=true;
            this.diedCounter=32;
            this.hasDiedInGame=true;

            this.doDieSound=true;

            if (this.myDirection<0) {
                this.MirrorFrame=48;
            } else {
                this.MirrorFrame=32;
            }

            this.visible=false;
        }
    }


    boolean visible;
    int invincableCounter;



    int diedCounter;
    int myDirection;
    int FrameDelay;
    int MirrorFrame;
    int Frame;
    boolean wallGrab;

    int throwDelay;
    boolean shouldThrow;


    int onGroundCountdown;

    boolean jumpReleased;
    boolean jumpPressed;
    boolean leftPressed;
    boolean rightPressed;
    int jumpCount;
    boolean Died;
    boolean onGround;

    boolean doJumpSound,doBigJumpSound,doHitSound,doStepSound,doDieSound,doTeleportSound,doLandSound,doShootSound,doThrowSound;
    boolean doFuelDownSound,doFuelUpSound;
    int hitCounter;

    /**
     * Starts the teleport animation unless one is running. While transport is set, update only
     * advances that animation and returns early, so the player is frozen. The row is 64 in water
     * and 32 otherwise, plus 16 when facing left.
     */
    public void teleport(Chizel chizel) {
        if (this.transport) {
            return;
        }

        this.transport=true;
        this.doTeleportSound=true;
        this.transportCount=12;

        if (chizel.isInWater) {
            if (this.myDirection<0) {
                this.MirrorFrame=64+16;
            } else {
                this.MirrorFrame=64;
            }
        } else {
            if (this.myDirection<0) {
                this.MirrorFrame=32+16;
            } else {
                this.MirrorFrame=32;
            }
        }

        this.Frame=0;
        // Holds frame 0 for 14 ticks before the animation advances.
        this.FrameDelay=14;
    }

    /**
     * Advances the player one tick. The order matters: teleport and death return early, then come
     * timers and throwing, horizontal input, jetpack or jump, frame choice, fixed-point
     * integration, vertical and wall collisions, spikes, base gravity, dust and the secret-area
     * test. onElevator is cleared last, so it stays true only if it is set again before the next
     * call.
     */
    public void update(int tick, Chizel chizel) {
        this.inSecretArea=false;

        if (this.transport) {
            // After the hold, Frame steps by 16 every second tick up to 64; each step past that
            // clamps it and takes one from transportCount, so 12 such steps bring it to 0.
            if (this.FrameDelay>0) {
                this.FrameDelay=this.FrameDelay-1;
            } else {
                this.FrameDelay=1;

                this.Frame=this.Frame+16;
                if (this.Frame>64) {
                    this.Frame=64;
                    if (this.transportCount>0) {
                        this.transportCount=this.transportCount-1;
                    }
                }
            }

            return;
        }

        if (this.Died) {
            // diedCounter is still 32 only on the first dead tick, so the skeleton pieces spawn
            // once; the first piece's variant follows the facing.
            if (this.diedCounter==32) {
                if (this.myDirection>0) {
                    myCanvas.fxAdd(this.x, y, FX.fSKELETON, 0);
                } else {
                    myCanvas.fxAdd(this.x, y, FX.fSKELETON, 1);
                }

                myCanvas.fxAdd(this.x, y, FX.fSKELETON, 2);
                myCanvas.fxAdd(this.x, y, FX.fSKELETON, 3);
                myCanvas.fxAdd(this.x, y, FX.fSKELETON, 4);
                myCanvas.fxAdd(this.x, y, FX.fSKELETON, 5);
                myCanvas.fxAdd(this.x, y, FX.fSKELETON, 6);

            }
            // Particles spawn for the 8 ticks while the counter runs from 32 down to 25.
            if (this.diedCounter>24) {
                for (int pi=0;pi<4;pi++) {
                    myCanvas.fxAdd(this.x+Globals.getRandom(16)-8,y+Globals.getRandom(16)-8,FX.fBPARTICLE,Globals.getRandom(3)-1);
                }
            }
            // The counter stops at 0, and update keeps returning here while Died is set, so only
            // init brings the player back.
            if (this.diedCounter>0) {
                this.diedCounter=this.diedCounter-1;

            }
            return;
        }
            this.visible=true;

        // reduce counters
        if (this.invincableCounter>0) {
            this.invincableCounter=this.invincableCounter-1;
        }
        // While the throw cooldown runs, throw requests are dropped, not queued.
        if (this.throwDelay>0) {
            this.throwDelay=this.throwDelay-1;
            this.shouldThrow=false;
        }

        if (this.shouldThrow) {
            if (this.throwDelay==0) {
                this.shouldThrow=false;
                // With ammo, a shot starts at hand height (y+7), at x+9 when facing right, and its
                // last argument's sign follows the facing. Without ammo the held item is thrown
                // with hasItem+1, signed the same way, and a 4-tick cooldown starts.
                if (this.hasAmmo>0) {
                    if (this.myDirection>0) {

                        myCanvas.bulletAdd(0,3,this.x+9,this.y+7,2);
                    } else {
                        if (this.myDirection<0) {
                            myCanvas.bulletAdd(0,3,this.x,this.y+7,-2);
                        }
                    }

                    this.hasAmmo--;

                    this.doShootSound=true;
                } else {

                    // throw item;
                    if (this.myDirection>0) {
                        myCanvas.bulletAdd(0,0,this.x+9,this.y+7,this.hasItem+1);
                    } else {
                        if (this.myDirection<0) {
                            myCanvas.bulletAdd(0,0,this.x,this.y+7,0-(this.hasItem+1));
                        }
                    }

                    this.hasItem=-1;
                    this.throwDelay=4;
                    this.doThrowSound=true;

                }
            }
        }



        int mx,my;
        int mxRight;

        this.noMoveCount=this.noMoveCount+1;
        this.onSlime=false;
        // Land acceleration is 16 per tick up to 48, and in water 8 up to 32. From rest, holding
        // left gives -16, -32, -48, which is full speed in three ticks. The facing changes only
        // once speed has crossed zero, so reversing from +48 keeps the old facing for a few ticks.
        if (this.leftPressed) {
            if (chizel.isInWater) {
                this.xSpeed=this.xSpeed-8;
                if (this.xSpeed<-32) {
                    this.xSpeed=-32;
                }
            } else {
                this.xSpeed=this.xSpeed-16;
                if (this.xSpeed<-48) {
                    this.xSpeed=-48;
                }
            }
            if (this.xSpeed<0) {
                this.myDirection=-1;
            }
            this.noMoveCount=0;
            isMoving=true;
        } else if (this.rightPressed) {
            if (chizel.isInWater) {
                this.xSpeed=this.xSpeed+8;
                if (this.xSpeed>32) {
                    this.xSpeed=32;
                }
            } else {
                this.xSpeed=this.xSpeed+16;
                if (this.xSpeed>48) {
                    this.xSpeed=48;
                }
            }
            if (this.xSpeed>0) {
                this.myDirection=1;
            }
            this.noMoveCount=0;
            isMoving=true;
        } else {
                // With no input the player stops at once, unless slimey, on the ground and moving;
                // then speed is forced to 48 in the facing direction, and the slide goes on until
                // a wall clears isMoving.
                if (isSlimey) {
                    if (onGround && isMoving) {
                        if (this.myDirection<0) {
                            this.xSpeed=-48;
                        } else {
                            this.xSpeed=48;
                        }
                        onSlime=true;
                    } else {
                        this.xSpeed=0;
                    }
                } else {
                    this.xSpeed=0;
                }


            this.FrameStep=0;
            this.wallGrab=false;
        }
        // Fuel burns every tick whether or not the player is thrusting, and reaching exactly 0
        // calls die(), which still respects invincibility.
        if (this.hasJetpack) {
            this.fuelJetpack--;
            if (this.fuelJetpack==0) {
                die();
            }
            if (this.jumpPressed) {
                if (this.fuelJetpack==0) this.doFuelDownSound=true;
                if (this.fuelJetpack>0) {
                    // Thrust subtracts 16 only while ySpeed is above -48, so upward speed tops out
                    // just past -48.
                    if (this.ySpeed>-48) {
                        this.ySpeed=this.ySpeed-16;
                    }

                    this.onGround=false;
                    this.onGroundCountdown=0;
                    this.noMoveCount=0;
                } else {
                    this.fuelJetpack=0;
                }
            }
        } else if (this.jumpPressed) {
            // jumpReleased makes jumps and flips edge-triggered: it is cleared when one fires and
            // set again only on a tick without jump pressed.
            if (this.jumpReleased) {

                if (this.hasGravity) {
                    // The press is used up even when gravityDelay blocks the flip, so the key must
                    // be released and pressed again after the 6-tick delay.
                    this.jumpReleased=false;
                    if (this.gravityDelay==0) {
                        this.onGround=false;
                        this.onGroundCountdown=0;
                        this.reverseGravity=!this.reverseGravity;

                        myCanvas.fxAdd(this.x,y,FX.DUSTTINY,0);

                        this.gravityDelay=6;
                    }

                } else {
                    // A jump is allowed on the ground, during the onGroundCountdown grace ticks,
                    // with jumps left, or while wallGrab is set. The jump made from a full count
                    // of 2 gets -136; later ones get -120.
                    if (this.onGroundCountdown>0 || this.onGround || this.jumpCount>0 || wallGrab) {
                        this.jumpReleased = false;
                        this.jumpCount = this.jumpCount - 1;
                        if (this.jumpCount == 1) {
                            this.ySpeed = -120 - 16;

                        } else {
                            this.ySpeed = -120;
                        }

                        this.onGroundCountdown = 0;
                        this.onGround = false;

                        myCanvas.fxAdd(this.x,y,FX.DUSTTINY,0);
                        this.noMoveCount = 0;
                    }
                }
            }
        } else {
            this.jumpReleased=true;
        }


        // Default rows are 0 facing right and 16 facing left; the jetpack code below can replace
        // them.
        if (this.myDirection>0) {
            this.MirrorFrame=0;
        } else {
            if (this.myDirection<0) {
                this.MirrorFrame=16;
            }
        }
        if (this.gravityDelay>0) {
            this.gravityDelay=this.gravityDelay-1;
        }


        if (this.hasJetpack) {
            this.onGround=false;

            // Frame goes 96, 112, 128, 112, 96 and so on, changing every fifth tick, and bubbles
            // rise from behind the player.
            if (this.FrameDelay>0) {
                this.FrameDelay=this.FrameDelay-1;
            } else {
                this.FrameDelay=4;

                this.Frame=this.Frame+this.FrameAdd;
                if (this.Frame>=128) {
                    this.Frame=128;
                    this.FrameAdd=-16;
                } else {
                    if (this.Frame<=96) {
                        this.Frame=96;
                        this.FrameAdd=16;
                    }
                }

                if (Globals.getRandom(6)>3) {
                    if (this.myDirection > 0) {
                        myCanvas.fxAdd(this.x + 14 + Globals.getRandom(2), y + Globals.getRandom(3), FX.fBUBBLE, 0);
                    } else {
                        myCanvas.fxAdd(this.x + Globals.getRandom(2), y + Globals.getRandom(3), FX.fBUBBLE, 0);
                    }
                }
            }

            if (this.myDirection>0) {
                this.MirrorFrame=32;
            } else {
                if (this.myDirection<0) {
                    this.MirrorFrame=48;
                }
            }



        } else {

            // Frame follows the vertical state: 96 rising, 128 falling faster than 16 off an
            // elevator, 112 otherwise airborne. On the ground, walking cycles 32, 48, 64, 80 every
            // third tick, and standing toggles 0 and 16 every fifth tick.
            if (this.ySpeed<0) {
                this.Frame = 96;
                if (this.ySpeed<-96) {
                    myCanvas.fxAdd(this.x, y, FX.DUSTTINY, 0);
                }
            } else {
                if (this.ySpeed>16 && !this.onElevator) {
                    this.Frame=128;
                } else {
                    if (!onGround) {
                        this.Frame=112;
                    } else {

                        if (this.xSpeed!=0 && !onSlime) {

                            if (this.FrameDelay>0) {
                                this.FrameDelay=this.FrameDelay-1;
                            } else {
                                this.Frame=this.Frame+16;
                                if (this.Frame>80) {
                                    this.Frame=32;
                                }
                                this.FrameDelay=2;
                            }

                        } else {
                            // Coming from a walk or air frame resets to idle frame 16 with a fresh
                            // 4-tick delay.
                            if (this.FrameDelay>4 || this.Frame>16) {
                                this.FrameDelay=4;
                                this.Frame=16;
                            }
                            if (this.FrameDelay>0) {
                                this.FrameDelay=this.FrameDelay-1;
                            } else {
                                if (this.Frame==0) {
                                    this.Frame=16;
                                } else {
                                    this.Frame=0;
                                }
                                this.FrameDelay=4;
                            }
                        }
                    }
                }

            }
        }

        // Example: floatX 1000 plus xSpeed 48 gives 1048, so x becomes 65; the fraction stays in
        // floatX.
        this.floatX=this.floatX+this.xSpeed;
        this.x=this.floatX>>4;

        if (this.reverseGravity) {
            // Reversed gravity subtracts ySpeed, so the later collision code checks the ySpeed
            // sign together with this flag.
            this.floatY=this.floatY-this.ySpeed;
        } else {
            this.floatY=this.floatY+this.ySpeed;
        }
        this.y=this.floatY>>4;



        if (this.x<0) {
            this.x=0;
            this.floatX=this.x<<4;
        }


        // Up on screen means negative ySpeed in normal gravity, or positive when reversed. Probes
        // at x+4 and x+12 test the tile row of the head.
        if ((this.ySpeed<0 && !this.reverseGravity) || (this.ySpeed>0 && this.reverseGravity) ) {
            // moving UP
            mx=(this.x+4)>>4;
            mxRight=(this.x+12)>>4;
            my=(this.y)>>4;
            if (my>=0 && my<=31 && mx>=0 && mxRight<=31) {
                    // A ceiling tile stops vertical motion and snaps the top under it: tile row 3
                    // gives y 64 reversed, or 65 in normal gravity. Under reverseGravity that
                    // ceiling acts as the floor, so the player lands.
                    if (chizel.getTile(mx,my)==Chizel.cTILE || chizel.getTile(mxRight,my)==Chizel.cTILE) {
                        this.ySpeed = 0;
                        if (this.reverseGravity) {
                            this.y=((my<<4)+16);
                        } else {
                            this.y=((my<<4)+16)+1;
                        }
                        this.floatY=this.y<<4;

                        if (this.reverseGravity) {
                            setOnGround();
                        }


                    } else if (!this.onElevator) {
                        this.onGround=false;
                        if (this.wallGrab) {
                            if (this.ySpeed<48) {
                                this.ySpeed = this.ySpeed + this.yIncrease;
                            } else {
                                if (this.ySpeed>48) {
                                    this.ySpeed=48;
                                }
                            }
                        } else {
                            if (this.hasJetpack) {
                                if (this.ySpeed<48) {
                                    this.ySpeed=this.ySpeed+8;
                                }
                            } else {
                                if (this.ySpeed<192) {
                                    this.ySpeed = this.ySpeed + this.yIncrease;
                                }
                            }
                        }
                    }
            } else {
                    // Off the tile grid, a right probe beyond column 30 snaps the player as for a
                    // ceiling hit and lands it.
                    if (mxRight>30) {
                        this.ySpeed = 0;

                        this.y=((my<<4)+16)+1;
                        this.floatY=this.y<<4;
                        setOnGround();

                    } else if (!this.onElevator) {
                        this.onGround=false;
                        if (this.wallGrab) {
                            if (this.ySpeed<48) {
                                this.ySpeed = this.ySpeed + this.yIncrease;
                            } else {
                                if (this.ySpeed>48) {
                                    this.ySpeed=48;
                                }
                            }
                        } else {
                            if (this.hasJetpack) {
                                if (this.ySpeed<48) {
                                    this.ySpeed=this.ySpeed+8;
                                }
                            } else {
                                if (this.ySpeed<192) {
                                    this.ySpeed = this.ySpeed + this.yIncrease;
                                }
                            }
                        }
                    }
            }
        } else {
                // moving DOWN
                mx=(this.x+4)>>4;
                // The feet probe reads the row at y+16, just below the sprite, and only inside 20
                // rows and 30 columns.
                my=(this.y+16)>>4;
                mxRight=(this.x+12)>>4;
                if (my>=0 && my<20) {
                    if (mx>=0 && mx<30) {

                        // Only cTILE counts as solid. Two probes at x+4 and x+12 let the
                        // player stand with either edge over the ledge.
                        if (chizel.getTile(mx, my) == Chizel.cTILE  || chizel.getTile(mxRight, my) == Chizel.cTILE) {
                            // Landing snaps the top one tile above the ground row: y=75 gives
                            // my=91>>4=5, so y becomes 64.
                            this.ySpeed = 0;
                            this.yIncrease = 16;
                            this.y = ((my << 4) - 16);
                            this.floatY = this.y << 4;

                            // is our left sensor (on the x now) on the ground?
                            lastSafeY = my - 1;
                            // The left probe's column is kept when it stands on ground with tile
                            // value 0 above it; otherwise the right probe's column is used.
                            if (chizel.getTile(mx, my) == Chizel.cTILE && chizel.getTile(mx, lastSafeY) == 0) {
                                lastSafeX = mx;
                            } else {
                                lastSafeX = mxRight;
                            }

                            setOnGround();

                        } else if (!this.onElevator) {
                            this.onGround = false;

                            if (this.wallGrab) {
                                // While grabbing a wall, downward speed grows only while it is
                                // below 3, and anything above 48 is cut to 48.
                                if (this.ySpeed < 3) {
                                    this.ySpeed = this.ySpeed + this.yIncrease;
                                } else {
                                    if (this.ySpeed > 48) {
                                        this.ySpeed = 48;
                                    }
                                }
                            } else {
                                if (this.hasJetpack) {
                                    if (this.ySpeed < 48) {
                                        this.ySpeed = this.ySpeed + 8;
                                    }
                                } else {
                                    if (this.ySpeed < 192) {
                                        this.ySpeed = this.ySpeed + this.yIncrease;
                                    }
                                }
                            }
                        }
                    } else {
                        // Outside the tested columns or rows nothing can land the player, so the
                        // usual airborne rules apply.
                        if (!this.onElevator) {
                            this.onGround = false;
                            if (this.wallGrab) {
                                if (this.ySpeed < 48) {
                                    this.ySpeed = this.ySpeed + this.yIncrease;
                                } else {
                                    if (this.ySpeed > 48) {
                                        this.ySpeed = 48;
                                    }
                                }
                            } else {
                                if (this.hasJetpack) {
                                    if (this.ySpeed < 48) {
                                        this.ySpeed = this.ySpeed + 8;
                                    }
                                } else {

                                    if (this.ySpeed < 192) {
                                        this.ySpeed = this.ySpeed + this.yIncrease;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (!this.onElevator) {
                        this.onGround = false;
                        if (this.wallGrab) {
                            if (this.ySpeed < 48) {
                                this.ySpeed = this.ySpeed + this.yIncrease;
                            } else {
                                if (this.ySpeed > 48) {
                                    this.ySpeed = 48;
                                }
                            }
                        } else {
                            if (this.hasJetpack) {
                                if (this.ySpeed < 48) {
                                    this.ySpeed = this.ySpeed + 8;
                                }
                            } else {

                                if (this.ySpeed < 192) {
                                    this.ySpeed = this.ySpeed + this.yIncrease;
                                }
                            }
                        }
                    }
                }
        }

        // walls
        my=((this.y+8)>>4);
        // A single mid-height probe on the facing side snaps the sprite flush to a solid tile and
        // stops it. Facing left at x=47 probes column 2, and x becomes 48. Clearing isMoving also
        // ends a slime slide.
        if (this.myDirection<0) {
            // left
            mx=this.x>>4;
            if (my>=0 && my<20) {
                if (mx>=0 && mx<30) {
                    if (chizel.getTile(mx,my)==Chizel.cTILE) {
                        this.xSpeed=0;
                        this.x=(mx<<4)+16;
                        this.floatX=this.x<<4;
                        this.isMoving=false;
                    }
                }
            }
        } else {
            if (this.myDirection>0) {
                // right
                mx=(this.x+16)>>4;
                if (my>=0 && my<20) {
                    if (mx>=0 && mx<30) {
                        if (chizel.getTile(mx, my) == Chizel.cTILE) {
                            this.xSpeed = 0;
                            this.x = (mx << 4) - 16;
                            this.floatX = this.x << 4;
                            this.isMoving = false;
                        }
                    }
                }
            }
        }


        // spikes
            my = ((this.y + 6) >> 4);
            // The spike row is sampled 6 pixels below the top, near the head.
            mx = ((this.x + 8) >> 4);
            if (my >= 0 && my < 20) {
                if (mx >= 0 && mx < 30) {
                    // cSPIKES kills, which still respects invincibility through die().
                    if (chizel.getTile(mx, my) == Chizel.cSPIKES || chizel.getTile(mxRight, my) == Chizel.cSPIKES) {
                        die();
                    }
                }
            }

        // setOnGround sets this to 2, giving a short grace period after walking off a ledge during
        // which a jump still counts as grounded.
        if (this.onGroundCountdown>0) {
            this.onGroundCountdown=this.onGroundCountdown-1;
        }

        // Base gravity adds 1 per tick on top of yIncrease: up to 112 in gravity mode and up to
        // 192 otherwise; the jetpack gets none here.
        if (this.hasGravity) {
            if (this.ySpeed<112) {
                this.ySpeed=this.ySpeed+1;
            }
        } else {
            if (!hasJetpack) {
                if (this.ySpeed < 192) {
                    this.ySpeed = this.ySpeed + 1;
                }
            }
        }

        if (this.onGround && !this.onSlime) {
            // Running on the ground raises dust behind the player on even world ticks; under
            // reversed gravity the puff is placed at y, not y+8.
            if (this.xSpeed!=0 && chizel.worldAge%2==0) {


                if (this.reverseGravity) {
                    if (this.xSpeed>0) {
                        myCanvas.fxAdd(this.x-4,y,FX.DUST,2);
                    } else {
                        myCanvas.fxAdd(this.x+12,y,FX.DUST,3);
                    }

                } else {
                    if (this.xSpeed>0) {
                        myCanvas.fxAdd(this.x - 4, y + 8, FX.fDUSTPLUME, 0);
                    } else {
                        myCanvas.fxAdd(this.x + 12, y + 8, FX.fDUSTPLUME, 1);
                    }
                }
            }
        }

        // cSECRETAREA marks the secret area. It is sampled at the sprite centre.
        if (chizel.getTile((this.x+8)>>4,(y+8)>>4)==Chizel.cSECRETAREA) {
            this.inSecretArea=true;
        } else {
            this.inSecretArea=false;
        }

        this.onElevator=false;
    }

    /**
     * Marks a landing. The land sound and two dust puffs fire only on the change from airborne,
     * and not on an elevator; slime suppresses the dust. It refills jumpCount to 2 and grants 2
     * grace ticks. With a jetpack it does nothing, so the player stays airborne.
     */
    public void setOnGround() {
        if (!this.hasJetpack) {
            if (!this.onGround) {
                if (!this.onElevator) {
                    this.doLandSound = true;
                    if (!this.onSlime) {
                        myCanvas.fxAdd(this.x - 4, y + 8, FX.DUST, 0);
                        myCanvas.fxAdd(this.x + 12, y + 8, FX.DUST, 1);
                    }
                }
            }
            this.onGround=true;
            this.onGroundCountdown=2;
            this.jumpCount=2;
        }
    }


    /**
     * Draws the cell at (x-XX, y-YY), so XX and YY are the view offset. The sheet row starts at
     * MirrorFrame; carrying an item or ammo adds 64 and reversed gravity adds 96, both skipped
     * while dead or teleporting. Example: facing left, holding an item, reversed: 16+64+96=176.
     */
    public void Paint(Texture bmp,int XX,int YY) {
        int b=this.MirrorFrame;


        if (!this.transport && !this.Died) {
            if (this.hasItem>=0 || this.hasAmmo>0) {
                b=b+64;
            }
            if (this.reverseGravity) {
                b=b+96;
            }
        }
        // invincableCounter%4<2 makes the sprite blink, two ticks shown and two hidden; at 0 it is
        // always drawn.
        if ((this.invincableCounter%4<2) && this.visible)
        {
            Render.dest.set(this.x-XX,y-YY,(this.x-XX)+SIZE_W,(y-YY)+SIZE_H);
            Render.src.set(this.Frame,b,this.Frame+SIZE_W,b+SIZE_H);
            bufferCanvas.drawBitmap(bmp,Render.src,Render.dest,null);

            if (!this.Died && !this.transport) {
                int mx = this.x;
                int my = y;

                mx = mx - XX;
                my = my - YY;

                if (this.hasItem >= 0) {
                    if (this.myDirection > 0) {
                        mx = mx + 9;
                    }
                    // On frames 16, 48, 80 and 112 the hand sits one pixel lower, so the 8x8 icon
                    // follows it.
                    if (this.Frame == 16 || this.Frame == 48 || this.Frame == 80 || this.Frame == 112) {
                        my = my + 7;
                    } else {
                        my = my + 6;
                    }

                    Render.dest.set(mx, my, mx + 8, my + 8);
                    // Item icons lie side by side in row 32 from column 80, so item 2 is read from
                    // column 96.
                    Render.src.set(80 + (this.hasItem << 3), 32, 80 + (this.hasItem << 3) + 8, 40);
                    bufferCanvas.drawBitmap(bmp,Render.src,Render.dest,null);
                }


                mx=this.x;
                my=y;
                mx = mx - XX;
                my = my - YY;

                if (this.hasAmmo > 0) {
                    // Reversed gravity draws the ammo icon near the top (offset 0 or 1) from sheet
                    // row 136, not row 40; the facing picks column 80 or 88.
                    if (this.reverseGravity)   {
                        if (this.Frame == 16 || this.Frame == 48 || this.Frame == 80 || this.Frame == 112) {
                            my = my + 1;
                        }
                    } else {
                        if (this.Frame == 16 || this.Frame == 48 || this.Frame == 80 || this.Frame == 112) {
                            my = my + 7;
                        } else {
                            my = my + 6;
                        }
                    }
                    if (this.myDirection > 0) {
                        mx = mx + 9;
                        Render.dest.set(mx,my,mx+8,my+8);
                        if (this.reverseGravity) {
                            Render.src.set(80,136,88,144);
                        } else {
                            Render.src.set(80,40,88,48);
                        }

                        bufferCanvas.drawBitmap(bmp, Render.src, Render.dest, null);

                    } else {
                        Render.dest.set(mx,my,mx+8,my+8);
                        if (this.reverseGravity) {
                            Render.src.set(88,136,96,144);
                        } else {
                            Render.src.set(88,40,96,48);
                        }

                        bufferCanvas.drawBitmap(bmp, Render.src, Render.dest, null);
                    }
                }
            }


        }
    }

}
