/*
 * Draws the settings screen each frame and acts on its input: a title, a resolution selector and
 * keyboard setup entry on desktop, gamepad or touch setup entries depending on input type, and
 * music and sound volume sliders, plus apply and back controls suited to the current input device.
 * The resolution choice lives in myCanvas.windowedModeID and is compared against the active
 * player's stored value to decide whether apply is offered. Mouse and touch hits on the on-screen
 * buttons are only recorded as flags while drawing, and are acted on at the end, after
 * GUI.handleMenuSelection. Apply stores the resolution, sets the display mode on desktop, saves
 * and leaves. Back discards the resolution choice, saves and leaves.
 */
package com.galsaria.meganoid2.ui;

import com.galsaria.controller.GameInput;
import com.galsaria.meganoid2.Globals;
import com.galsaria.meganoid2.PlayerProfile;
import com.galsaria.meganoid2.myCanvas;
import com.galsaria.utils.Audio;
import com.galsaria.utils.GUI;
import com.galsaria.utils.GUIListener;
import com.galsaria.utils.Render;

public class uisettings {

    public static final void tickSettings(int f) {

        // Set by the on-screen buttons below and read by the apply and back handling at the end of
        // the method, so button clicks and key or gamepad presses share one code path.
        boolean applyClicked = false;
        boolean backClicked = false;

        if (!myCanvas.paused) uicore.renderLogo(f);


        if (GameInput.isMouse) {
            // apply button, only shown when the resolution was changed
            if (myCanvas.activePlayer.storedWindowedModeID != myCanvas.windowedModeID) {
                int baseY = Render.height - 24;
                // The hover box (x 14..50, y baseY-8..baseY+18) is larger than the 31x10 sprite
                // drawn at x 16. Hovering uses the sprite at source x 0, otherwise the one at
                // source x 32.
                if (GameInput.cursorX >= 14 && GameInput.cursorX <= 50 && GameInput.cursorY >= (baseY - 8) && GameInput.cursorY <= baseY + 18) {
                    Render.dest.set(16, baseY, 16 + 31, baseY + 10);
                    Render.src.set(0, 221, 31, 231);
                    Render.drawBitmap(GUI.guiImage, false);
                } else {
                    Render.dest.set(16, baseY, 16 + 31, baseY + 10);
                    Render.src.set(32, 221, 63, 231);
                    Render.drawBitmap(GUI.guiImage, false);
                }
                GUI.renderText("apply", 0, 21, baseY + 1, 29, 0, 2);

                // A touch release counts inside a wider box (x 8..52) than the mouse hover.
                // Clearing touchReleased and locking the left button stops the same release or
                // press from also firing the back button below or firing again on later frames
                // while the lock holds.
                if ((GameInput.touchReleased && GameInput.touchX >= 8 && GameInput.touchX <= 52 && GameInput.touchY >= (baseY - 8) && GameInput.touchY <= baseY + 18)
                ) {
                    applyClicked = true;
                    GameInput.touchReleased = false;
                    GameInput.mbLeftLocked = true;
                } else {
                    if (GameInput.cursorX >= 14 && GameInput.cursorX <= 50 && GameInput.cursorY >= (baseY - 8) && GameInput.cursorY <= baseY + 18) {
                        if (GameInput.mbLeft && !GameInput.mbLeftLocked) {
                            GameInput.touchReleased = false;
                            applyClicked = true;
                            GameInput.mbLeftLocked = true;
                        }
                    }
                }

            }


            // back button
            int baseX = Render.width - 36;
            int baseY = Render.height - 24;
            if (GameInput.cursorX >= (baseX - 2) && GameInput.cursorX <= baseX + 34 && GameInput.cursorY >= (baseY - 8) && GameInput.cursorY <= baseY + 18) {
                Render.dest.set(baseX, baseY, baseX + 31, baseY + 10);
                Render.src.set(0, 221, 31, 231);
                Render.drawBitmap(GUI.guiImage, false);
            } else {
                Render.dest.set(baseX, baseY, baseX + 31, baseY + 10);
                Render.src.set(32, 221, 63, 231);
                Render.drawBitmap(GUI.guiImage, false);
            }
            // Fires on a touch release in the box x baseX-8..baseX+36, or on an unlocked left
            // press while hovering.
            if ((GameInput.touchReleased && GameInput.touchX >= (baseX - 8) && GameInput.touchX <= baseX + 36 && GameInput.touchY >= (baseY - 8) && GameInput.touchY <= baseY + 18)
                    || (GameInput.cursorX >= (baseX - 2) && GameInput.cursorX <= baseX + 34 && GameInput.cursorY >= (baseY - 8) && GameInput.cursorY <= baseY + 18
                    && GameInput.mbLeft && !GameInput.mbLeftLocked)) {
                GameInput.touchReleased = false;
                backClicked = true;
                GameInput.mbLeftLocked = true;
            }

            GUI.renderText("back", 0, baseX + 3, baseY + 1, 29, 0, 2);
            Render.setAlpha(255);

        } else if (GameInput.isGamepad) {
            // The hint switches from select to apply as soon as the resolution or either volume
            // differs from the profile, matching the condition that enables apply at the end of
            // the method.
            if (myCanvas.activePlayer.storedWindowedModeID == myCanvas.windowedModeID && myCanvas.activePlayer.musicVolume == Audio.MusicVolume && myCanvas.activePlayer.soundVolume == Audio.SoundVolume) {
                GUI.renderText("~d:select", 0, 16, Render.height - 24, 160, 0, 2);
            } else {
                GUI.renderText("~0:apply", 0, 16, Render.height - 24, 64, 0, 2);
            }
            GUI.renderText("~1:back", 0, Render.width - 48, Render.height - 24, 64, 0, 2);
        } else if (GameInput.isKeyboard) {
            if (myCanvas.activePlayer.storedWindowedModeID == myCanvas.windowedModeID && myCanvas.activePlayer.musicVolume == Audio.MusicVolume && myCanvas.activePlayer.soundVolume == Audio.SoundVolume) {
                GUI.renderText("~d:select", 0, 16, Render.height - 24, 160, 0, 2);
            } else {
                GUI.renderText("~4:apply", 0, 16, Render.height - 24, 64, 0, 2);
            }
            GUI.renderText("~6:back", 0, Render.width - 58, Render.height - 24, 64, 0, 2);
        } else if (GameInput.isTouchscreen) {
            // back button
            int baseX = Render.width - 36;
            int baseY = Render.height - 24;
            // Touchscreen mode draws the back button with the x-32 sprite only, with no hover
            // variant.
            Render.dest.set(baseX, baseY, baseX + 31, baseY + 10);
            Render.src.set(32, 221, 63, 231);
            Render.drawBitmap(GUI.guiImage, false);

            if ((GameInput.touchReleased && GameInput.touchX >= (baseX - 8) && GameInput.touchX <= baseX + 36 && GameInput.touchY >= (baseY - 8) && GameInput.touchY <= baseY + 18)
                    || (GameInput.cursorX >= (baseX - 2) && GameInput.cursorX <= baseX + 34 && GameInput.cursorY >= (baseY - 8) && GameInput.cursorY <= baseY + 18
                    && GameInput.mbLeft && !GameInput.mbLeftLocked)) {
                GameInput.touchReleased = false;
                backClicked = true;
                GameInput.mbLeftLocked = true;
            }
            GUI.renderText("back", 0, baseX + 3, baseY + 1, 29, 0, 2);
            Render.setAlpha(255);
        }


        GUI.menuSelectedItem2 = 0;
        Render.setAlpha(uicore.menuAlpha);

        // The title and the option column slide in opposite directions as menuAlpha drops. For
        // example, with menuAlpha 95 the offset is (255-95)>>3 = 20, so the title sits at x 76 and
        // the options at x 44. At full alpha both offsets are 0.
        GUI.renderText("Settings", 0, 56 + ((255 - uicore.menuAlpha) >> 3), 38, 200, 0, 2);

        int baseX = 64 - ((255 - uicore.menuAlpha) >> 3);
        int baseY = 48;
        if (Globals.isDesktop) {
            // The last entry of windowedModes stands for fullscreen. Other entries hold width at
            // propWinWidth and height at propWinHeight.
            if (myCanvas.windowedModeID == myCanvas.windowedModes.length - 1) {
                GUI.menuSelectionTitle = "fullscreen";
            } else {
                GUI.menuSelectionTitle = myCanvas.windowedModes[myCanvas.windowedModeID][myCanvas.propWinWidth] + "x" + myCanvas.windowedModes[myCanvas.windowedModeID][myCanvas.propWinHeight];
            }
            // The listener only moves the live index, clamped to 0..length-1 with no wraparound.
            // The window does not change until apply.
            GUI.renderMenuOptionSelector("Resolution", baseX, 48, new GUIListener() {
                @Override
                public void onPrevious() {
                    if (myCanvas.windowedModeID > 0) {
                        myCanvas.windowedModeID--;
                    }
                }

                @Override
                public void onNext() {
                    if (myCanvas.windowedModeID < myCanvas.windowedModes.length - 1) {
                        myCanvas.windowedModeID++;
                    }
                }
            });
        }


        if (Globals.isDesktop) {
            // Each optional row adds 12 to baseY only when it is shown, so the rows that are shown
            // stay packed with no gaps.
            baseY += 12;
            GUI.renderMenuOptionThin("Keyboard setup", baseX, baseY, new GUIListener() {
                @Override
                public void onSelected() {
                    if (GameInput.isTouchscreen || GameInput.isMouse) {
                        GUI.menuSelectedItem = -1;
                    }
                    myCanvas.GameState = myCanvas.INCONTROLLERSETUPPC;
                }
            });
        }

        // The gamepad setup entry is hidden on iOS even when a gamepad is the active input.
        if (GameInput.isGamepad && !Globals.isIOS) {
            baseY += 12;
            GUI.renderMenuOptionThin("Gamepad setup", baseX, baseY, new GUIListener() {
                @Override
                public void onSelected() {
                    if (GameInput.isTouchscreen || GameInput.isMouse) {
                        GUI.menuSelectedItem = -1;
                    }
                    myCanvas.GameState = myCanvas.INGAMEPADSETUP;
                }
            });
        }

        if (GameInput.isTouchscreen) {
            baseY += 12;
            GUI.renderMenuOptionThin("Touch setup", baseX, baseY, new GUIListener() {
                @Override
                public void onSelected() {
                    GUI.menuSelectedItem = -1;
                    myCanvas.GameState = myCanvas.INTOUCHSETUP;
                }
            });
        }

        // The sliders are spaced 12 pixels apart on desktop and 18 elsewhere.
        if (Globals.isDesktop) {
            baseY += 12;
        } else {
            baseY += 18;
        }
        // Clamp to the slider range 0..10 before drawing, because the progress bar is given a
        // maximum of 10.
        if (Audio.MusicVolume > 10) Audio.MusicVolume = 10;
        if (Audio.MusicVolume < 0) Audio.MusicVolume = 0;
        GUI.renderMenuOptionProgress("Music volume", baseX, baseY, Audio.MusicVolume, 10, new GUIListener() {
            @Override
            public void onPrevious() {
                // Stepping down to 0 stops the background music and turns music off both in the
                // profile and in Audio.
                if (Audio.MusicVolume > 0) {
                    Audio.MusicVolume--;
                    if (Audio.MusicVolume == 0) {
                        Audio.MusicVolume = 0;
                        Audio.stopBackgroundMusic();
                        myCanvas.activePlayer.useMusic = false;
                        Audio.useMusic = false;
                    }

                }

                // Writing the volume straight into the profile means the apply check at the end
                // sees no volume difference after this callback, and back keeps the new volume.
                myCanvas.activePlayer.musicVolume = Audio.MusicVolume;
            }

            @Override
            public void onNext() {
                if (Audio.MusicVolume < 10) {
                    // A plain increment only happens when the volume is at least 1 and music is
                    // already on. Otherwise both music flags are switched on first. For example,
                    // volume 0 becomes 1 with useMusic true, and volume 3 with Audio.useMusic
                    // false becomes 4 with both flags true.
                    if (Audio.MusicVolume >= 1 && Audio.useMusic) {
                        Audio.MusicVolume++;
                        if (!myCanvas.activePlayer.useMusic) {
                            myCanvas.activePlayer.useMusic = true;
                            Audio.useMusic = true;
                        }
                    } else {
                        myCanvas.activePlayer.useMusic = true;
                        Audio.useMusic = true;
                        Audio.MusicVolume++;
                    }
                }

                myCanvas.activePlayer.musicVolume = Audio.MusicVolume;
            }
        });


        if (Globals.isDesktop) {
            baseY += 12;
        } else {
            baseY += 18;
        }
        if (Audio.SoundVolume > 10) Audio.SoundVolume = 10;
        if (Audio.SoundVolume < 0) Audio.SoundVolume = 0;
        GUI.renderMenuOptionProgress("Sound volume", baseX, baseY, Audio.SoundVolume, 10, new GUIListener() {
            @Override
            public void onPrevious() {
                // Reaching 0 turns off sound effects in both the profile and Audio. Stepping up
                // from 0 turns them back on at volume 1. Each step is written to the profile at
                // once, as with music.
                if (Audio.SoundVolume > 0) {
                    Audio.SoundVolume--;
                    if (Audio.SoundVolume == 0) {
                        Audio.SoundVolume = 0;
                        myCanvas.activePlayer.useSFX = false;
                        Audio.useSFX = false;
                    }
                }
                myCanvas.activePlayer.soundVolume = Audio.SoundVolume;
            }

            @Override
            public void onNext() {
                if (Audio.SoundVolume < 10) {
                    if (Audio.SoundVolume == 0) {
                        myCanvas.activePlayer.useSFX = true;
                        Audio.SoundVolume++;
                        Audio.useSFX = true;
                    } else {
                        Audio.SoundVolume++;
                    }
                }
                myCanvas.activePlayer.soundVolume = Audio.SoundVolume;
            }
        });


        // Runs after every row has been drawn this frame, and before the apply and back checks
        // below.
        GUI.handleMenuSelection();


        if (myCanvas.activePlayer.storedWindowedModeID != myCanvas.windowedModeID || myCanvas.activePlayer.musicVolume != Audio.MusicVolume || myCanvas.activePlayer.soundVolume != Audio.SoundVolume) {
            // Apply triggers on an unlocked gamepad A, an unlocked keyboard action, or the apply
            // button, and only while something differs from the profile.
            if ((GameInput.gamepads[0].buttonPressed[GameInput.gpButtonA] && !GameInput.gamepads[0].buttonLocked[GameInput.gpButtonA])
                    || (GameInput.keyboardPressed[GameInput.kbAction] && !GameInput.keyboardLocked[GameInput.kbAction])
                    || applyClicked) {
                // Locks the keyboard action if it is pressed. Otherwise it locks gamepad A, even
                // when the trigger was a mouse or touch click.
                if (GameInput.keyboardPressed[GameInput.kbAction]) {
                    GameInput.keyboardLocked[GameInput.kbAction] = true;
                } else {
                    GameInput.gamepads[0].buttonLocked[GameInput.gpButtonA] = true;
                }
                myCanvas.activePlayer.storedWindowedModeID = myCanvas.windowedModeID;
                if (myCanvas.windowedModeID == myCanvas.windowedModes.length - 1) {
                    myCanvas.activePlayer.useFullscreen = true;
                } else {
                    myCanvas.activePlayer.useFullscreen = false;
                }
                if (Globals.isDesktop) {
                    // Width and height come from the entry that fetchWindowMode returns, not
                    // directly from windowedModeID, whose last entry stands for fullscreen and has
                    // no size of its own.
                    int modeID = myCanvas.fetchWindowMode(myCanvas.windowedModeID);
                    int width = myCanvas.windowedModes[modeID][myCanvas.propWinWidth];
                    int height = myCanvas.windowedModes[modeID][myCanvas.propWinHeight];

                    // set the display mode
                    myCanvas.setDisplayMode(width, height, myCanvas.activePlayer.useFullscreen);
                }

                myCanvas.activePlayer.musicVolume = Audio.MusicVolume;
                myCanvas.activePlayer.soundVolume = Audio.SoundVolume;
                // Save the profile, then leave to the pause menu if the game is paused, otherwise
                // to the main menu.
                myCanvas.activePlayer.saveSettings(myCanvas.PROFILEID);
                if (myCanvas.paused) {
                    myCanvas.initPauseMenu();
                } else {
                    myCanvas.InitMenu();
                }
            }
        }

        if ((GameInput.backPressed && !GameInput.backLocked) || (GameInput.gamepads[0].buttonPressed[GameInput.gpButtonB] && !GameInput.gamepads[0].buttonLocked[GameInput.gpButtonB]) || backClicked) {
            // Locks gamepad B if it is held. Otherwise it locks the back key, including when the
            // trigger was the back button.
            if (GameInput.gamepads[0].buttonPressed[GameInput.gpButtonB]) {
                GameInput.gamepads[0].buttonLocked[GameInput.gpButtonB] = true;
            } else {
                GameInput.backLocked = true;
            }

            GUI.setDefaultSelected(0);

            // Restoring the stored id drops any resolution change that was not applied. Volumes
            // are not rolled back, because the slider callbacks already wrote them into the
            // profile, and the save keeps them.
            myCanvas.windowedModeID = myCanvas.activePlayer.storedWindowedModeID;
            myCanvas.activePlayer.saveSettings(myCanvas.PROFILEID);
            if (myCanvas.paused) {
                myCanvas.initPauseMenu();
            } else {
                GUI.setDefaultSelected(0);
                myCanvas.InitMenu();
            }


        }
    }


}
