/*
 * Runs one frame of the touch-controls layout screen. It picks a size factor from the player's
 * dpadScale, then draws and hit-tests a back button, a reset button and a size toggle, and finally
 * draws three draggable on-screen controls. Each control's position lives in the player's
 * stickX/stickY arrays at its slot index, and handleDragging edits those arrays in place. The
 * static scale and selection fields carry state between calls, so tickTouchsetup must set scale
 * before the render methods run each frame.
 */
package com.galsaria.meganoid2.ui;

import com.galsaria.controller.GameInput;
import com.galsaria.meganoid2.bufferCanvas;
import com.galsaria.meganoid2.myCanvas;
import com.galsaria.utils.Audio;
import com.galsaria.utils.GUI;
import com.galsaria.utils.GUIListener;
import com.galsaria.utils.Render;

public class uitouchsetup {

    /**
     * Slot currently being dragged, or -1 when none; only one control can be held at a time, and
     * the choice persists across frames.
     */
    private static int buttonSelected=-1;
    /**
     * Distance from the control's anchor to the touch point at pickup, so the control keeps its
     * grip point instead of snapping its corner to the finger.
     */
    private static int buttonXOffset, buttonYOffset;
    private static float scale;


    public static final void tickTouchsetup() {

        // Maps dpadScale 0 to 0.7, 2 to 1.3, and any other value, including 1, to 1.0.
        switch (myCanvas.activePlayer.dpadScale) {
            case 0: {
                scale=0.7f;
                break;
            }

            default: {
                scale=1f;
                break;
            }
            case 2: {
                scale=1.3f;
                break;
            }
        }




        GUI.renderText("drag and drop the buttons", 0, GUI.textCenter, 32, 200, 0, 0);

        // back button
        Render.dest.set(16, 10, 16+64, 10+17);
        Render.src.set(264+0, 52+17, 264+64, 52+34);
        bufferCanvas.drawBitmap(myCanvas.imgUIDigits, Render.src, Render.dest, null);
        // The hit area is the top-left 64 by 32 pixels, with the zero edges excluded, not the
        // exact drawn rectangle.
        if ((GameInput.touchReleased) && (GameInput.touchX>(0)) && (GameInput.touchX<=(0 + 64)) &&
                (GameInput.touchY>(0)) && (GameInput.touchY<=(0 + 32))) {
            GameInput.touchReleased=false;
            Audio.playSound(Audio.FX_PLOP);
            GameInput.touchReleased=true;
            myCanvas.GameState=myCanvas.INSETTINGS;
            // Returning here skips drawing the controls once the state has changed.
            return;
        }

        // reset button
        Render.dest.set(Render.width-80, 10, Render.width-80+64, 10+17);
        Render.src.set(264+0, 52+0, 264+64, 52+17);
        bufferCanvas.drawBitmap(myCanvas.imgUIDigits, Render.src, Render.dest, null);
        if ((GameInput.touchReleased) && (GameInput.touchX>=(Render.width-80)) && (GameInput.touchX<=(Render.width-80 + 64)) &&
                (GameInput.touchY>=(10)) && (GameInput.touchY<=(10 + 14))) {
            // Consuming the release keeps the same tap from also starting a drag further down.
            GameInput.touchReleased=false;
            Audio.playSound(Audio.FX_PLOP);
            myCanvas.activePlayer.resetControls(Render.width, Render.height);
        }



        GUI.renderMenuOptionThin("Touch size: "+(myCanvas.activePlayer.dpadScale==(0)?("small"):((myCanvas.activePlayer.dpadScale==(2)?("big"):("normal (default)")))), 48, Render.height>>1, new GUIListener() {
                        public void onSelected() {
                            // Cycles 0, 1, 2 and wraps back to 0; the new size applies on the next
                            // tick, when the switch rereads it.
                            myCanvas.activePlayer.dpadScale++;
                            if (myCanvas.activePlayer.dpadScale>2) {
                                myCanvas.activePlayer.dpadScale=0;
                            }
                        }
                    });


        handlePlatformSettings();
    }

    public static final void handlePlatformSettings() {
        // Slot numbers index stickX/stickY: 0 is left, 1 is right, 2 is A.
        renderLeftButton(0);
        renderRightButton(1);
        renderAButton(2);
    }

    public static final void handleDragging(int whichButton) {
        // The hit box is a 48*scale square that starts 9 pixels above and left of the anchor; at
        // scale 1 with the anchor at (100,200), it spans x 91-139 and y 191-239.
        int correctedWidth=(int)(48*scale);
        int handleX=myCanvas.activePlayer.stickX[whichButton];
        int handleY=myCanvas.activePlayer.stickY[whichButton];
        int topLeftX=(handleX-(9));
        int topLeftY=(handleY-(9));

        if (buttonSelected==-1) {
            if ((GameInput.touchReleased) && (GameInput.touchX>=(topLeftX)) && (GameInput.touchY>=(topLeftY)) && (GameInput.touchX<=(topLeftX+(correctedWidth))) &&
                (GameInput.touchY<=(topLeftY+(correctedWidth)))) {
                buttonSelected=whichButton;
                buttonXOffset=(int)(GameInput.touchX-(myCanvas.activePlayer.stickX[whichButton]));
                buttonYOffset=(int)(GameInput.touchY-(myCanvas.activePlayer.stickY[whichButton]));
                // Clearing the release keeps later slots in the same frame from grabbing the same
                // tap.
                GameInput.touchReleased=false;
            }
        } else {
            if (buttonSelected==(whichButton)) {
                // While no release is flagged, the anchor follows the touch minus the pickup
                // offset; the next release drops the control.
                if(!GameInput.touchReleased) {
                    myCanvas.activePlayer.stickX[whichButton]=(int)(GameInput.touchX-(buttonXOffset));
                    myCanvas.activePlayer.stickY[whichButton]=(int)(GameInput.touchY-(buttonYOffset));
                } else {
                    buttonSelected=-1;
                }
            }
        }
    }

    public static final void renderLeftButton(int thisSlot) {
        int x=myCanvas.activePlayer.stickX[thisSlot];
        int y=myCanvas.activePlayer.stickY[thisSlot];
        // Position is read before dragging is handled, so a move made this frame is drawn on the
        // next one.
        handleDragging(thisSlot);
        Render.dest.set(x, y, x+(int)(30*scale), y+(int)(30*scale));
        // Selects the 30-pixel cell at x 30-60 of the joystick image and draws it at 30*scale on
        // screen.
        Render.src.set(30, 0, 60, 30);
        Render.drawBitmap(myCanvas.imgJoystick, false);
    }

    public static final void renderRightButton(int thisSlot) {
        int x=myCanvas.activePlayer.stickX[thisSlot];
        int y=myCanvas.activePlayer.stickY[thisSlot];
        handleDragging(thisSlot);
        Render.dest.set(x, y, x+(int)(30*scale), y+(int)(30*scale));
        // Uses the cell at x 60-90 for this control.
        Render.src.set(60, 0, 90, 30);
        Render.drawBitmap(myCanvas.imgJoystick, false);
    }

    public static final void renderAButton(int thisSlot) {
        int x=myCanvas.activePlayer.stickX[thisSlot];
        int y=myCanvas.activePlayer.stickY[thisSlot];
        handleDragging(thisSlot);
        Render.dest.set(x, y, x+(int)(30*scale), y+(int)(30*scale));
        // Uses the first cell, x 0-30.
        Render.src.set(0, 0, 30, 30);
        Render.drawBitmap(myCanvas.imgJoystick, false);
    }

    public static final void renderXButton(int thisSlot) {
        int x=myCanvas.activePlayer.stickX[thisSlot];
        int y=myCanvas.activePlayer.stickY[thisSlot];
        handleDragging(thisSlot);
        Render.dest.set(x, y, x+(int)(30*scale), y+(int)(30*scale));
        // Draws the same first cell as the A button.
        Render.src.set(0, 0, 30, 30);
        Render.drawBitmap(myCanvas.imgJoystick, false);
    }

}
