/*
 * Runs the keyboard and gamepad rebinding screens, each a per-frame tick that draws a two-column
 * list of bindings plus one extra bottom row and reacts to cursor, keys, gamepad and mouse. Both
 * ticks use GUI.menuSelectedItem as the highlighted row and GUI.menuSelectedItem2 as a row counter
 * restarted each frame, and both switch myCanvas.GameState between a list state and a capture
 * state. Presses are consumed by setting their locked flags, so one press does not act again in
 * the next frame or state. New bindings go into GameInput's live config, and keyboard ones also
 * into the active player's profile.
 */
package com.galsaria.meganoid2.ui;

import com.badlogic.gdx.Input;
import com.galsaria.controller.GameInput;
import com.galsaria.meganoid2.myCanvas;
import com.galsaria.utils.GUI;
import com.galsaria.utils.GUIListener;
import com.galsaria.utils.Render;

/**
 * Rebinding screens. The keyboard list runs in INCONTROLLERSETUPPC and waits for a key in
 * INCONTROLLERSETUPPCSET. The gamepad list runs in INGAMEPADSETUP and waits for a button in
 * INGAMEPADSETUPSET. Leaving goes to INSETTINGS.
 */
public class uicontrollersetup {
    /**
     * Runs once per frame. In INCONTROLLERSETUPPC it draws the list, handles input and returns. In
     * any other state it falls through to capturing the next key.
     */
    public final static void tickControllerSetup(int effectFrame) {
        int buttonX, buttonY;

        Render.setAlpha(0xff);

        // menuSelectedItem2 counts rows as they are drawn, so a row is the chosen one when the
        // counter equals menuSelectedItem.
        GUI.menuSelectedItem2 = 0;

        Render.setAlpha(uicore.menuAlpha);
        GUI.renderText("Keyboard setup", 0, 56 + ((255 - uicore.menuAlpha) >> 3), 6, 200, 0, 0);
        buttonY = 16;
        // The list slides in as menuAlpha rises: at 0 it starts 31 pixels left of 64, and at 255
        // it sits at 64.
        buttonX = 64 - ((255 - uicore.menuAlpha) >> 3);

        for (int i = 0; i < GameInput.boundKeys; i++) {
            // take into account the mouse as well
            GUI.renderMenuOptionInputSetup(buttonX, buttonY, i, -1);

            // The hit box covers 75 by 10 pixels from the row's corner, with both edges inclusive.
            if (GameInput.cursorX >= buttonX && GameInput.cursorX <= buttonX + 75 && GameInput.cursorY >= buttonY && GameInput.cursorY <= buttonY + 10) {
                if (GUI.menuSelectedItem != GUI.menuSelectedItem2) {
                    GUI.menuSelectedItem = GUI.menuSelectedItem2;
                }
            } else {
                // In mouse mode, moving off the highlighted row clears the highlight to -1 so
                // nothing is chosen; keyboard or pad selection stays put.
                if (GameInput.isMouse) {
                    if (GUI.menuSelectedItem == GUI.menuSelectedItem2 && myCanvas.GameState == myCanvas.INCONTROLLERSETUPPC) {
                        GUI.menuSelectedItem = -1;
                    }
                }
            }

            // select this?
            if (myCanvas.GameState == myCanvas.INCONTROLLERSETUPPC) {

                if (GUI.menuSelectedItem == GUI.menuSelectedItem2) {
                    // Accepts an unlocked gamepad A, keyboard action key or left click. The lock
                    // set next goes to the keyboard if its key is pressed, else the mouse, else
                    // the gamepad.
                    if (GameInput.gamepads[0].buttonPressed[GameInput.gpButtonA] && !GameInput.gamepads[0].buttonLocked[GameInput.gpButtonA] || GameInput.keyboardPressed[GameInput.kbAction] && !GameInput.keyboardLocked[GameInput.kbAction] || GameInput.mbLeft && !GameInput.mbLeftLocked) {
                        if (GameInput.keyboardPressed[GameInput.kbAction]){
                            GameInput.keyboardLocked[GameInput.kbAction] = true;
                        }else if(GameInput.mbLeft){
                            GameInput.mbLeftLocked = true;
                        }
                        else{
                            GameInput.gamepads[0].buttonLocked[GameInput.gpButtonA] = true;
                        }

                        // select this key?
                        myCanvas.GameState = myCanvas.INCONTROLLERSETUPPCSET;
                        // Capture below requires lastKeyLocked to be false, so setting it keeps
                        // the press that opened capture from being taken as the new binding.
                        GameInput.lastKeyLocked = true;
                        // Returning skips the rest of the list for this frame; the capture panel
                        // appears from the next tick.
                        return;

                    }
                }
            }

            GUI.menuSelectedItem2++;
            buttonY += 12;

            // Rows after the middle start a second column 96 pixels right. With boundKeys 11, rows
            // 0 to 5 fill the first column and rows 6 to 10 the second.
            if (i == GameInput.boundKeys >> 1) {
                buttonX += 96;
                buttonY = 16;
            }
        }

        // The extra row is drawn as item -1 in the next slot, and its counter value equals
        // boundKeys.
        GUI.renderMenuOptionInputSetup(buttonX, buttonY, -1, -1);
        if (myCanvas.GameState == myCanvas.INCONTROLLERSETUPPC) {
            if (GameInput.cursorX >= buttonX && GameInput.cursorX <= buttonX + 75 && GameInput.cursorY >= buttonY && GameInput.cursorY <= buttonY + 10) {
                if (GUI.menuSelectedItem != GUI.menuSelectedItem2) {
                    GUI.menuSelectedItem = GUI.menuSelectedItem2;
                }
            } else {
                if (GameInput.isMouse) {
                    if (GUI.menuSelectedItem == GUI.menuSelectedItem2) {
                        GUI.menuSelectedItem = -1;
                    }
                }
            }

            // select this?
            if (GUI.menuSelectedItem == GUI.menuSelectedItem2) {
                if (GameInput.gamepads[0].buttonPressed[GameInput.gpButtonA] && !GameInput.gamepads[0].buttonLocked[GameInput.gpButtonA] || GameInput.keyboardPressed[GameInput.kbAction] && !GameInput.keyboardLocked[GameInput.kbAction] || GameInput.mbLeft && !GameInput.mbLeftLocked) {
                    if (GameInput.keyboardPressed[GameInput.kbAction]){
                        GameInput.keyboardLocked[GameInput.kbAction] = true;
                    }else if(GameInput.mbLeft){
                        GameInput.mbLeftLocked = true;
                    }
                    else{
                        GameInput.gamepads[0].buttonLocked[GameInput.gpButtonA] = true;
                    }

                    // This bottom row restores defaults: entries 0 to 10 of keyboardConfigDefaults
                    // go into both the live keyboardConfig and the profile's keyboardSettings.
                    for (int i = 0; i <= 10; i++) {
                        myCanvas.activePlayer.keyboardSettings[i] = GameInput.keyboardConfig[i] = GameInput.keyboardConfigDefaults[i];
                    }

                    return;
                }
            }
            GUI.menuSelectedItem2++;

            // Up and down move one row between 0 and the bottom row, whose index is
            // menuSelectedItem2 - 1 after the increment above.
            if (GUI.menuSelectedItem > 0)
                if (GameInput.anyUpPressed(true, true))
                    GUI.menuSelectedItem--;

            if (GUI.menuSelectedItem < GUI.menuSelectedItem2 - 1)
                if (GameInput.anyDownPressed(true, true))
                    GUI.menuSelectedItem++;

            // Left and right jump by a column's height, (boundKeys>>1)+1. With boundKeys 11 that
            // is 6, so row 8 goes left to 2 and row 2 goes right to 8.
            if (GUI.menuSelectedItem > GameInput.boundKeys >> 1)
                if (GameInput.anyLeftPressed(true, true))
                    GUI.menuSelectedItem -= (GameInput.boundKeys >> 1) + 1;

            if (GUI.menuSelectedItem < GameInput.boundKeys >> 1)
                if (GameInput.anyRightPressed(true, true))
                    GUI.menuSelectedItem += (GameInput.boundKeys >> 1) + 1;

            // The back key saves the profile under PROFILEID before returning to INSETTINGS.
            if (GameInput.backPressed && !GameInput.backLocked) {
                GameInput.backLocked = true;
                // select the first item instead
                GUI.setDefaultSelected(0);
                myCanvas.activePlayer.saveSettings(myCanvas.PROFILEID);
                myCanvas.GameState = myCanvas.INSETTINGS;
            }

            GUI.renderNavigateInstructions(true, true, true, "select", "back", new GUIListener(){
                @Override
                public void onCancel() {
                    GUI.setDefaultSelected(0);
                    myCanvas.GameState = myCanvas.INSETTINGS;
                }
            });

            // Returning here keeps the capture panel below from drawing while the list is active.
            return;
        }


        //
        // rebind this key
        //
        int j = (Render.width >> 1) - (158 >> 1);
        Render.dest.set(j, 64, j + 158, 112);
        Render.src.set(0, 115 + 56, 158, 219);
        Render.drawBitmap(GUI.guiImage, false);

        // The label names the action being rebound, looked up by the highlighted row.
        GUI.renderText("press key for:" + GameInput.keyboardConfigNames[GUI.menuSelectedItem], 0, GUI.textCenter, 74 + 8, 154, 3, 0);

        // some key codes can't be bound
        if (!GameInput.lastKeyLocked && GameInput.lastKeyCode != -1 && GameInput.lastKeyCode != Input.Keys.RIGHT_BRACKET
                && GameInput.lastKeyCode != Input.Keys.SHIFT_LEFT && GameInput.lastKeyCode != Input.Keys.SHIFT_RIGHT && GameInput.lastKeyCode != Input.Keys.CONTROL_LEFT
                && GameInput.lastKeyCode != Input.Keys.CONTROL_RIGHT && GameInput.lastKeyCode != Input.Keys.ALT_LEFT && GameInput.lastKeyCode != Input.Keys.ALT_RIGHT
                && GameInput.lastKeyCode != Input.Keys.DEL)
        {
        	// Capture needs an unlocked key code other than -1 and outside the excluded set. The
        	// libGDX name of the key must then start with a character in '0' to ':', an uppercase
        	// letter, space, tab, escape or carriage return.
        	String keyName = Input.Keys.toString(GameInput.lastKeyCode);
            char character = keyName.charAt(0);
            if((character >= '0' && character <= ':') || (character >= 'A' && character <= 'Z') ||
               character == ' ' || character == '\t' || character == '\u001b' || character == ' ' || character == '\r'){
            	
            	// Stored in both the live config and the profile, so the next saveSettings keeps
            	// it.
            	GameInput.keyboardConfig[GUI.menuSelectedItem] = GameInput.lastKeyCode;
                myCanvas.activePlayer.keyboardSettings[GUI.menuSelectedItem] = GameInput.keyboardConfig[GUI.menuSelectedItem];
                // Locks back and action so the key just bound does not leave the screen or pick a
                // row once state returns to INCONTROLLERSETUPPC.
                if (GameInput.backPressed) GameInput.backLocked = true;
                if (GameInput.keyboardPressed[GameInput.kbAction]) GameInput.keyboardLocked[GameInput.kbAction] = true;
                // Pressed state is cleared after the locks are set, then the list shows the new
                // key on the next tick.
                GameInput.resetKeypressed();
                myCanvas.GameState = myCanvas.INCONTROLLERSETUPPC;
            }            
        }

    }

    /**
     * Mirrors the keyboard screen for gamepad 0. The list state picks a row, the capture state
     * waits for GameInput.lastGamepadButton, and the bottom row copies bindings into the profile.
     */
    public final static void tickGamepadsetup(int effectFrame) {
        int buttonX, buttonY;

        GUI.menuSelectedItem2 = 0;

        Render.setAlpha(uicore.menuAlpha);
        GUI.renderText("Gamepad setup", 0, 56 + ((255 - uicore.menuAlpha) >> 3), 6, 200, 0, 0);
        buttonY = 16;
        buttonX = 64 - ((255 - uicore.menuAlpha) >> 3);

        for (int i = 0; i < GameInput.boundButtons; i++) {
            GUI.renderMenuOptionInputSetup(buttonX, buttonY, i, 0);

            if (GameInput.cursorX >= buttonX && GameInput.cursorX <= buttonX + 75 && GameInput.cursorY >= buttonY && GameInput.cursorY <= buttonY + 10) {
                if (GUI.menuSelectedItem != GUI.menuSelectedItem2) {
                    GUI.menuSelectedItem = GUI.menuSelectedItem2;
                }
            } else {
                if (GameInput.isMouse) {
                    if (GUI.menuSelectedItem == GUI.menuSelectedItem2 && myCanvas.GameState == myCanvas.INGAMEPADSETUP) {
                        GUI.menuSelectedItem = -1;
                    }
                }
            }

            // select this?
            if (myCanvas.GameState == myCanvas.INGAMEPADSETUP && GUI.menuSelectedItem == GUI.menuSelectedItem2) {
            	if (GameInput.gamepads[0].buttonPressed[GameInput.gpButtonA] && !GameInput.gamepads[0].buttonLocked[GameInput.gpButtonA] || GameInput.keyboardPressed[GameInput.kbAction] && !GameInput.keyboardLocked[GameInput.kbAction] || GameInput.mbLeft && !GameInput.mbLeftLocked) {
            		if (GameInput.keyboardPressed[GameInput.kbAction]){
                        GameInput.keyboardLocked[GameInput.kbAction] = true;
                    }else if(GameInput.mbLeft){
                        GameInput.mbLeftLocked = true;
                    }
                    else{
                        GameInput.gamepads[0].buttonLocked[GameInput.gpButtonA] = true;
                    }
            		
                    // Capture only runs while lastGamepadButtonLocked is false, so locking it here
                    // keeps the press that chose the row from being bound.
                    GameInput.lastGamepadButtonLocked = true;
                    // select this key?
                    myCanvas.GameState = myCanvas.INGAMEPADSETUPSET;
                    return;
                }
            }

            GUI.menuSelectedItem2++;

            buttonY += 12;

            if (i == GameInput.boundButtons >> 1) {
                buttonX += 96;
                buttonY = 16;
            }

        }

        // The bottom row is item -1 in the next slot, drawn in gamepad mode like the rows above.
        GUI.renderMenuOptionInputSetup(buttonX, buttonY, -1, 0);
        if (myCanvas.GameState == myCanvas.INGAMEPADSETUP) {
            if (GameInput.cursorX >= buttonX && GameInput.cursorX <= buttonX + 75 && GameInput.cursorY >= buttonY && GameInput.cursorY <= buttonY + 10) {
                if (GUI.menuSelectedItem != GUI.menuSelectedItem2) {
                    GUI.menuSelectedItem = GUI.menuSelectedItem2;
                }
            } else {
                if (GameInput.isMouse) {
                    if (GUI.menuSelectedItem == GUI.menuSelectedItem2) {
                        GUI.menuSelectedItem = -1;
                    }
                }
            }

            if (GUI.menuSelectedItem == GUI.menuSelectedItem2) {
            	if (GameInput.gamepads[0].buttonPressed[GameInput.gpButtonA] && !GameInput.gamepads[0].buttonLocked[GameInput.gpButtonA] || GameInput.keyboardPressed[GameInput.kbAction] && !GameInput.keyboardLocked[GameInput.kbAction] || GameInput.mbLeft && !GameInput.mbLeftLocked) {
            		if (GameInput.keyboardPressed[GameInput.kbAction]){
                        GameInput.keyboardLocked[GameInput.kbAction] = true;
                    }else if(GameInput.mbLeft){
                        GameInput.mbLeftLocked = true;
                    }
                    else{
                        GameInput.gamepads[0].buttonLocked[GameInput.gpButtonA] = true;
                    }

                    // The bottom row copies gamepad 0's current config, entries 0 through
                    // boundButtons inclusive, into the profile's controller1; it does not restore
                    // defaults.
                    for (int i = 0; i <= GameInput.boundButtons; i++) {
                        myCanvas.activePlayer.controller1[i] = GameInput.gamepadConfig[0][i];
                    }

                    return;
                }
            }

            GUI.menuSelectedItem2++;

            if (GUI.menuSelectedItem > 0)
                if (GameInput.anyUpPressed(true, true))
                    GUI.menuSelectedItem--;

            if (GUI.menuSelectedItem < GUI.menuSelectedItem2 - 1)
                if (GameInput.anyDownPressed(true, true))
                    GUI.menuSelectedItem++;

            // Same column jump as the keyboard list, by (boundButtons>>1)+1 rows.
            if (GUI.menuSelectedItem > GameInput.boundButtons >> 1)
                if (GameInput.anyLeftPressed(true, true))
                    GUI.menuSelectedItem -= (GameInput.boundButtons >> 1) + 1;

            if (GUI.menuSelectedItem < GameInput.boundButtons >> 1)
                if (GameInput.anyRightPressed(true, true))
                    GUI.menuSelectedItem += (GameInput.boundButtons >> 1) + 1;

            // Cancelling saves the profile under PROFILEID and returns to INSETTINGS.
            GUI.renderNavigateInstructions(true, true, true, "select", "back", new GUIListener(){
                @Override
                public void onCancel() {
                    GUI.setDefaultSelected(0);
                    myCanvas.activePlayer.saveSettings(myCanvas.PROFILEID);
                    myCanvas.GameState = myCanvas.INSETTINGS;
                }
            });

            // Returning keeps the capture panel from drawing while the list is active.
            return;

        }


        //
        // rebind this button
        //
        int j = (Render.width >> 1) - (158 >> 1);
        Render.dest.set(j, 64, j + 158, 112);
        Render.src.set(0, 115 + 56, 158, 219);
        Render.drawBitmap(GUI.guiImage, false);

        // The label names the gamepad action for the highlighted row.
        GUI.renderText("press button for:" + GameInput.gamepadConfigNames[0][GUI.menuSelectedItem], 0, GUI.textCenter, 74 + 8, 154, 3, 0);

        if (!GameInput.lastGamepadButtonLocked) {
            if (GameInput.lastGamepadButton!=-1) {
                // A captured button goes only into gamepadConfig[0]; the profile's controller1
                // changes when the bottom row copies it.
                GameInput.gamepadConfig[0][GUI.menuSelectedItem] = GameInput.lastGamepadButton;
                GameInput.lastGamepadButtonLocked = true;
                // Locking and resetting the gamepad stop the same press from binding again before
                // state returns to the list.
                GameInput.resetGamepad();

                myCanvas.GameState = myCanvas.INGAMEPADSETUP;
            }
        }

    }
}
