/*
 * Draws a sprite-sheet user interface: a text renderer with inline control codes, key-binding
 * glyphs, menu rows, a three-button dialog, hover buttons and on-screen prompts, all static and
 * meant to be called from a per-frame draw. calculateFont writes shared font metrics that
 * calculateWidth, renderText and renderGlyph read, so measuring text between two draws changes the
 * active font. The interactive rows take the current value of menuSelectedItem2 as their index and
 * normally advance it, and handleMenuSelection, called after them, turns that counter into the
 * last row index for up and down navigation. Widgets read GameInput and consume a press by locking
 * the key, pad button or mouse button or by clearing touchReleased, so widgets drawn later in the
 * same frame do not fire on it. renderButton and renderText refuse to draw until initGui has
 * loaded the sheet.
 */
package com.galsaria.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;
import com.galsaria.controller.GameInput;
import com.galsaria.meganoid2.Globals;

import java.util.Locale;

public class GUI {
    /**
     * Set by renderText from the character after '&' minus 48, so "&3" stores 3; initGui resets it
     * to 0. Nothing in this class draws from it.
     */
    public static int avatarID = 0;

    /**
     * Pixel width of a letter or digit before fontScale, and the distance renderGlyph advances
     * after it; set by calculateFont and raised by one inside renderGlyph only while an M or W is
     * drawn.
     */
    private static int fontWidth;
    /**
     * Distance between neighbouring glyph slots in the sheet row, used to find a glyph's source x;
     * in the default font it is 6 while fontWidth is 5, so each cut-out glyph is one pixel
     * narrower than its slot.
     */
    private static int fontWidthSprite;
    /**
     * Top y of the current font's row in the sheet; letters, digits and the punctuation that
     * varies by font add it to their source y.
     */
    private static int fontYOffset;
    /**
     * Sheet texture that every drawBitmap call here reads from; null until initGui.
     */
    public static Texture guiImage;

    /**
     * Sentinel x: when renderText receives exactly this value it centres the string on screen
     * instead of drawing at x.
     */
    public static int textCenter = -999;
    /**
     * Multiplier applied to glyph sizes, advances, line steps and calculateWidth's result; the
     * single pixel nudges before some punctuation and the fixed 10 px advance after each '~' code
     * are not multiplied.
     */
    public static int fontScale = 1;

    /**
     * menuSelectedItem is the focused row index, with -1 meaning none; menuSelectedItem2 is the
     * index the next interactive row takes. Only buttonHover is initialised to -1 here; the other
     * two start at 0. buttonHover is also read by renderHoverButton, which treats 1 as focused, so
     * the dialog and hover buttons share focus state.
     */
    public static int menuSelectedItem, menuSelectedItem2, buttonHover = -1;
    /**
     * Value text drawn between the arrows of renderMenuOptionSelector; every selector row reads
     * this one field, so it must hold the right title just before each selector call.
     */
    public static String menuSelectionTitle;
    /**
     * Results of the latest renderText call: lastLineWidth is the widest line in pixels from the
     * left margin and lastLineCount the number of lines started. An empty range leaves
     * lastLineCount at its previous value, while lastLineWidth is reset to 0 on each call that
     * passes the sheet check.
     */
    public static int lastLineWidth, lastLineCount;

    private static int lastWidthCalculated = 0;

    /**
     * Loads the sheet through Gdx.files.internal with mipmaps requested by the boolean argument of
     * the libGDX Texture constructor, and resets avatarID.
     */
    public static final void initGui(String filename) {
        guiImage = new Texture(Gdx.files.internal(filename), true);
        avatarID = 0;
    }

    /**
     * Draws a slider: "<" at x, a filled bar from x + 6 whose width scales value into 62 px, and
     * ">" at x + 69. For value 3 of maxvalue 4 the fill is 62 / 4 * 3 = 46.5, truncated to 46 px.
     */
    private static final void renderBar(int x, int y, int value, int maxvalue) {
        Render.setARGB(255, 174, 179, 180);
        renderText("<", 0, x, y, 16, 0, 0);
        Render.fillRect(x + 6, y, (int)(62f/maxvalue*value), 5);
        renderText(">", 0, x + 69, y, 16, 0, 0);
    }

    /**
     * Draws the glyph for the key bound at GameInput.keyboardConfig[configIndex] at x, y,
     * optionally over a highlight frame, and returns the extra advance the caller should add: 19
     * for the two wide keys, 16 for codes 244 to 255 and 0 otherwise. renderText adds this to its
     * own 10 px icon advance, so a wide key moves the text on by 29 px. Returns -1 without drawing
     * when the sheet is not loaded.
     */
    public static final int renderButton(int x, int y, int configIndex, boolean highlight) {
        if (guiImage == null) {
            Globals.debug("[ERROR]GUI: Image not initialised, make sure to call GUI.initGui()");
            return -1;
        }

        int returnval = 0;


        // Key code 131 and TAB share the wide 19 px highlight frame but each has its own key cap
        // sprite, chosen below.
        if (GameInput.keyboardConfig[configIndex] == 131 || GameInput.keyboardConfig[configIndex] == Input.Keys.TAB) {

            returnval = 19;

            if (highlight == true) {
                Render.dest.set(x, y - 1, x + 19, y + 8);
                Render.src.set(160, 23, 179, 32);
                Render.drawBitmap(guiImage, false);
            }

            if (GameInput.keyboardConfig[configIndex] == Input.Keys.TAB) {
                Render.dest.set(x, y - 1, x + 18, y + 8);
                Render.src.set(189, 23, 207, 32);
                Render.drawBitmap(guiImage, false);
            } else if (GameInput.keyboardConfig[configIndex] == 131) {
                Render.dest.set(x, y - 1, x + 18, y + 8);
                Render.src.set(60, 23, 78, 32);
                Render.drawBitmap(guiImage, false);
            }

        } else if (GameInput.keyboardConfig[configIndex] == Input.Keys.ENTER) {
            if (highlight == true) {
                Render.dest.set(x, y - 1, x + 9, y + 8);
                Render.src.set(40, 23, 49, 32);
                Render.drawBitmap(guiImage, false);
            }

            // Enter, like the four arrow keys below, uses the narrow 9 px frame with a small fixed
            // sprite inset 1 to 3 px into it; returnval stays 0, so the caller's standard advance
            // is enough.
            Render.dest.set(x + 1, y + 1, x + 7, y + 8);
            Render.src.set(152, 25, 158, 32);
            Render.drawBitmap(guiImage, false);
        } else if (GameInput.keyboardConfig[configIndex] == Input.Keys.DPAD_LEFT) {
            if (highlight == true) {
                Render.dest.set(x, y - 1, x + 9, y + 8);
                Render.src.set(40, 23, 49, 32);
                Render.drawBitmap(guiImage, false);
            }
            Render.dest.set(x + 3, y + 1, x + 7, y + 6);
            Render.src.set(129, 25, 133, 30);
            Render.drawBitmap(guiImage, false);

        } else if (GameInput.keyboardConfig[configIndex] == Input.Keys.DPAD_RIGHT) {
            if (highlight == true) {
                Render.dest.set(x, y - 1, x + 9, y + 8);
                Render.src.set(40, 23, 49, 32);
                Render.drawBitmap(guiImage, false);
            }
            Render.dest.set(x + 3, y + 1, x + 7, y + 6);
            Render.src.set(135, 25, 139, 30);
            Render.drawBitmap(guiImage, false);

        } else if (GameInput.keyboardConfig[configIndex] == Input.Keys.DPAD_UP) {
            if (highlight == true) {
                Render.dest.set(x, y - 1, x + 9, y + 8);
                Render.src.set(40, 23, 49, 32);
                Render.drawBitmap(guiImage, false);
            }
            Render.dest.set(x + 2, y + 2, x + 7, y + 6);
            Render.src.set(179, 23, 184, 27);
            Render.drawBitmap(guiImage, false);

        } else if (GameInput.keyboardConfig[configIndex] == Input.Keys.DPAD_DOWN) {
            if (highlight == true) {
                Render.dest.set(x, y - 1, x + 9, y + 8);
                Render.src.set(40, 23, 49, 32);
                Render.drawBitmap(guiImage, false);
            }
            Render.dest.set(x + 2, y + 2, x + 7, y + 6);
            Render.src.set(179, 28, 184, 32);
            Render.drawBitmap(guiImage, false);

        } else if (GameInput.keyboardConfig[configIndex] >= 244
                && GameInput.keyboardConfig[configIndex] <= 255) {

            // Codes 244 to 255 draw two glyphs side by side in the 19 px frame, a fixed first
            // glyph and a numbered second one, so they add 16 px.
            returnval = 16;

            if (highlight == true) {
                Render.dest.set(x, y - 1, x + 19, y + 8);
                Render.src.set(160, 23, 179, 32);
                Render.drawBitmap(guiImage, false);
            }
            Render.dest.set(x + 2, y + 1, x + 7, y + 8);
            Render.src.set(30, 16, 35, 23);
            Render.drawBitmap(guiImage, false);

            // newnum runs from 0 for 244 to 11 for 255 and picks the second glyph at a 6 px stride
            // from x 162; code 246 gives newnum 2 and source x 174 to 179.
            int newnum = GameInput.keyboardConfig[configIndex] - 244;
            Render.dest.set(x + 8, y + 1, x + 14, y + 8);
            Render.src.set(162 + (6 * newnum), 16, 167 + (6 * newnum), 23);
            Render.drawBitmap(guiImage, false);
        } else {

            // Any other key is drawn as the first character of its libGDX name from
            // Input.Keys.toString; a key named "Space" shows as S. A first character outside both
            // branches draws only the optional frame.
            returnval = 0;

            char c = Input.Keys.toString(GameInput.keyboardConfig[configIndex]).charAt(0);

            if (highlight == true) {
                Render.dest.set(x, y - 1, x + 9, y + 8);
                Render.src.set(40, 23, 49, 32);
                Render.drawBitmap(guiImage, false);
            }

            if (c >= 'A' && c <= 'Z' + 1) {
                // Letters sit on the sheet's top row at a 6 px stride from x 0: 'C' gives
                // letternumber 2 and source x 12 to 17.
                int letternumber = c - 65;
                Render.dest.set(x + 2, y, x + 7, y + 7);
                Render.src.set(0 + 6 * letternumber, 0, 5 + 6 * letternumber, 7);
                Render.drawBitmap(guiImage, false);
            } else if (c >= '0' && c <= '9' + 1) {
                // number
                int letternumber = c - 48;
                Render.dest.set(x + 2, y, x + 7, y + 7);
                // Digits sit on the same row from x 156 at the same stride: '7' gives 7 and source
                // x 198 to 203.
                Render.src.set(156 + 6 * letternumber, 0, 161 + 6 * letternumber, 7);
                Render.drawBitmap(guiImage, false);
            }
        }

        return returnval;
    }

    /**
     * Selects a font by option and stores its row offset, drawn width and sheet stride in the
     * shared fields. The row defaults to option * 8, so option 2 reads row 16 and option 5 row 40;
     * option 3 is moved to row 32 and option 7 is set to row 56. Options 0, 1 and any value not
     * listed fall to the 5 px wide, 6 px stride default.
     */
    public static final void calculateFont(int option) {
        fontYOffset = option * 8;

        if (option == 3) {
            fontYOffset = 32;
            // Options 3 and 4 end up with identical metrics, row 32 and 7 px, though renderGlyph
            // still treats font 3 differently for M and W.
            fontWidth = 7;
            fontWidthSprite = 7;
        } else if (option == 2) {
            fontWidth = 6;
            fontWidthSprite = 6;
        } else if (option == 4) {
            fontWidth = 7;
            fontWidthSprite = 7;
        } else if (option == 5 || option == 6) {
            // small font, submenuoptions
            fontWidth = 5;
            fontWidthSprite = 6;
        } else if (option == 7) {
            fontYOffset = 48 + 8;

            // huge fonts
            fontWidth = 10;
            // Option 7 is the widest font: glyphs 10 px wide on a 12 px stride.
            fontWidthSprite = 12;
        } else {
            fontWidth = 5;
            fontWidthSprite = 6;
        }
    }

    /**
     * Measures str in the given font without drawing, scaled by fontScale, and as a side effect
     * switches the shared font metrics to option. Control codes are not interpreted: '~', '^', '|'
     * and the characters after them count as ordinary characters, apart from a 4 px allowance for
     * '~'. For example "MENU ON" in option 2 is 6 non-space characters at 6 px plus one space at 3
     * px, 39, plus 2 for the M, 41.
     */
    public static final int calculateWidth(String str, int option) {
        char[] c = str.toUpperCase(Locale.ENGLISH).toCharArray();

        calculateFont(option);

        int width = 0;
        // Above option 1 a space counts 3 px; in options 0 and 1 each character, spaces included,
        // counts fontWidth, so "OK GO" in option 0 measures 5 * 5 = 25.
        if (option > 1) {
            int spaces = 0;
            for (int i = 0; i < c.length; i++) {
                if (c[i] == 32) {
                    spaces++;
                }
            }
            width = ((c.length - spaces) * fontWidth) + (spaces * 3);
        } else {
            width = c.length * fontWidth;
        }

        int morewidth = 0;
        for (int i = 0; i < c.length; i++) {
            // M and W add 2 px each for their wider glyphs.
            if (c[i] == 'M' || c[i] == 'W') {
                morewidth += 2;
            }
        }

        width += morewidth;

        // indexOf > 0 means a '~' at position 0 adds nothing, and several '~' characters add 4 px
        // only once.
        if (str.indexOf("~") > 0) {
            width += 4;
        }

        lastWidthCalculated = width * fontScale;

        return width * fontScale;
    }

    /**
     * Draws the whole string from index, since a stop of -1 is replaced by the string length.
     */
    public static final void renderText(String str, int index, int x, int y, int width, int lines, int font) {
        renderText(str, index, x, y, width, lines, -1, font);
    }

    /**
     * Draws str from index up to stop, wrapping words within width and stopping before line
     * number lines. A lines value of 0 or 1 both allow one line. Control characters: '~' icon, '^'
     * font switch, '}' framed glyph, '&' avatar, '|' line break, tab for 75 px columns.
     */
    public static final void renderText(String str, int index, int x, int y, int width, int lines, int stop, int option) {
        // Returns before drawing or touching lastLineWidth and lastLineCount when initGui has not
        // run.
        if (guiImage == null) {
            Globals.debug("gui Image not initialised, make sure to call initGui()");
            return;
        }

        // A negative stop, or one past the end, means draw to the end of the string.
        if (stop < 0 || stop > str.length()) {
            stop = str.length();
        }

        // c is the upper-cased copy used to pick glyphs; d keeps the original case because '~'
        // codes tell lower from upper case apart, such as '~d' from '~D'.
        char[] c = str.toUpperCase(Locale.ENGLISH).toCharArray();
        char[] d = str.toCharArray();

        // Sets the starting font before the centring measure and the loop; a '^' code may switch
        // it later.
        calculateFont(option);

        int currentLine = 0;
        int originalX = 0;
        if (x == GUI.textCenter) {
            // Centring replaces x before originalX is taken, so wraps and line breaks return to
            // the centred start. With Render.width 320 and a 40 px string, x becomes 160 - 20 =
            // 140.
            x = (Render.width >> 1) - (calculateWidth(str, option) >> 1);
        }

        // originalX is the left margin used by wrapping, '|' breaks, tab stops and line width
        // measurement.
        originalX = x;
        lastLineWidth = 0;


        // Each pass handles one character; '~', '^', '}' and '&' also consume the character after
        // them.
        while (index < stop) {
            lastLineCount = currentLine + 1;
            char showChar = c[index];

            // quick check if next word fits
            int i = index;
            // Finds the end of the current word: the next space, or the last index. At a space i
            // equals index, the word is empty and measures 0, so spaces never cause a wrap.
            for (; i < c.length - 1 && c[i] != 32; i++) {
            }

            // The wrap test runs before every character, not only at word starts; part way through
            // a word only the rest of it is measured from the current x. calculateWidth re-applies
            // the current option's metrics, which match those already set.
            String thiscurrentword = str.substring(index, i);
            int wordwidth = calculateWidth(thiscurrentword, option);

            // word wouldnt fit, so instead place word on next line
            if (x + wordwidth > originalX + width) {
                // Records the width of the line being left before x is reset. For example, with
                // width 40 and the margin at 0, a word "GAME" reached at x = 30 in font 0 measures
                // 4 * 5 + 2 = 22; 30 + 22 = 52 > 40, so it moves to the next line.
                if (x - originalX > lastLineWidth) {
                    lastLineWidth = x - originalX;
                }
                x = originalX;
                // A wrap moves down 8 * fontScale px, one pixel more than a '|' break.
                y += (8 * GUI.fontScale);
                currentLine++;

                // Returning here drops the rest of the string; lastLineCount then holds the number
                // of lines that were drawn.
                if (currentLine >= lines) {
                    return;
                }
            }

            // '%' and several signs below use one fixed sprite whatever the font, while '(', ')',
            // '\'', '!', ':', ';', '?' and '.' read from the current font's row through
            // fontYOffset.
            if (showChar == '%') {
                Render.dest.set(
                        x,
                        y,
                        x + (6 * fontScale),
                        y + (7 * fontScale));
                Render.src.set(116, 24, 122, 31);
                Render.drawBitmap(guiImage, false);
                x += 7 * fontScale;
            } else if (showChar == '(') {
                // The 1 px step before these glyphs is unscaled spacing; their advance after
                // drawing is scaled.
                x++;
                Render.dest.set(x, y, x + (2 * fontScale), y + (6 * fontScale));
                Render.src.set(223, 0 + fontYOffset, 2 + 223, 6 + fontYOffset);
                Render.drawBitmap(guiImage, false);
                x += 3 * fontScale;
            } else if (showChar == ')') {
                x++;
                Render.dest.set(x, y, x + (2 * fontScale), y + (6 * fontScale));
                Render.src.set(228, 0 + fontYOffset, 2 + 228, 6 + fontYOffset);
                Render.drawBitmap(guiImage, false);
                x += 3 * fontScale;
            } else if (showChar == '\'') {
                x++;
                Render.dest.set(x, y, x + (4 * fontScale), y + (4 * fontScale));
                Render.src.set(236, 0 + fontYOffset, 240, 4 + fontYOffset);
                Render.drawBitmap(guiImage, false);
                x += 3 * fontScale;
            } else if (showChar == ',') {
                // The comma is drawn 5 px below y so it sits low on the line.
                Render.dest.set(x, y + 5, x + (3 * fontScale), y + (8 * fontScale));
                Render.src.set(254, 19, 257, 22);
                Render.drawBitmap(guiImage, false);

                x += 3 * fontScale;
            } else if (showChar == '_') {
                x++;
                Render.dest.set(x, y + 6, x + (3 * fontScale), y + (7 * fontScale));
                Render.src.set(79, 26, 82, 27);
                Render.drawBitmap(guiImage, false);
                x += 3 * fontScale;
            } else if (showChar == '~') {
                // the next character selects an icon
                index++;
                // Subtracting 48 from the code character maps '0' to '9' onto 0 to 9, 'B' to 18,
                // 'T' to 36, lowercase 'd' to 52 and 'z' to 74. A code with no case draws nothing
                // but still advances.
                switch (d[index] - 48) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        // Codes 0 to 3 select 9 px icons at a 10 px stride along sheet row 23:
                        // "~2" draws source x 20 to 29.
                        Render.dest.set(x, y - 1, x + 9, y + 8);
                        Render.src.set(0 + ((d[index] - 48) * 10), 23, 9 + ((d[index] - 48) * 10), 32);
                        Render.drawBitmap(guiImage, false);
                        break;
                    case 4:
                        // The action key's glyph; the extra width renderButton returns is added on
                        // top of the common 10 px advance below.
                        x += renderButton(x, y - 1, GameInput.kbAction, true);
                        break;
                    case 5:
                        // Code 5 draws nothing but still advances 10 px.
                        break;
                    case 6:
                        // Same for the cancel key, drawn one pixel lower than the action key.
                        x += renderButton(x, y, GameInput.kbCancel, true);
                        break;

                    case 9: // 9
                        Render.dest.set(x, y, x + 5, y + 6);
                        Render.src.set(123, 25, 128, 31);
                        Render.drawBitmap(guiImage, false);
                        break;

                    case 18: // B
                        Render.dest.set(x, y - 1, x + 9, y + 8);
                        Render.src.set(247, 23, 256, 32);
                        Render.drawBitmap(guiImage, false);
                        break;

                    case 19: // C
                        Render.dest.set(x, y + 1, x + 6, y + 7);
                        Render.src.set(216, 23, 222, 29);
                        Render.drawBitmap(guiImage, false);
                        break;

                    case 20: // D
                        Render.dest.set(x, y - 1, x + 9, y + 8);
                        Render.src.set(141, 23, 150, 32);
                        Render.drawBitmap(guiImage, false);
                        break;

                    case 32: // P
                        Render.dest.set(x, y - 1, x + 9, y + 8);
                        Render.src.set(237, 23, 246, 32);
                        Render.drawBitmap(guiImage, false);
                        break;

                    case 36: // T
                        Render.dest.set(x, y - 1, x + 19, y + 6);
                        Render.src.set(89, 24, 108, 31);
                        Render.drawBitmap(guiImage, false);
                        // The 19 px wide icon takes an extra 10 px, 20 in total with the common
                        // advance.
                        x += 10;
                        break;

                    case 43: // [
                        Render.dest.set(x, y, x + 8, y + 5);
                        Render.src.set(237, 24, 237+8, 29);
                        Render.drawBitmap(guiImage, false);
                        break;

                    case 45: // ]
                        Render.dest.set(x, y, x + 9, y + 5);
                        Render.src.set(227, 24, 236, 29);
                        Render.drawBitmap(guiImage, false);
                        break;

                    case 52: // d
                        Render.dest.set(x, y, x + 5, y + 5);
                        Render.src.set(179, 28, 184, 33);
                        Render.drawBitmap(guiImage, false);
                        break;

                    case 60: // l
                        Render.dest.set(x, y, x + 5, y + 6);
                        Render.src.set(129, 27, 134, 33);
                        Render.drawBitmap(guiImage, false);
                        break;

                    case 66: // r
                        Render.dest.set(x, y, x + 5, y + 6);
                        Render.src.set(135, 27, 140, 33);
                        Render.drawBitmap(guiImage, false);
                        break;

                    case 69: // u
                        Render.dest.set(x, y, x + 5, y + 5);
                        Render.src.set(179, 23, 184, 28);
                        Render.drawBitmap(guiImage, false);
                        break;

                    case 71: // w
                        Render.dest.set(x, y - 1, x + 9, y + 8);
                        Render.src.set(269, 38, 278, 47);
                        Render.drawBitmap(guiImage, false);
                        break;
                    case 72: // x
                        Render.dest.set(x, y - 1, x + 9, y + 8);
                        Render.src.set(278, 38, 287, 47);
                        Render.drawBitmap(guiImage, false);
                        break;
                    case 73: // y
                        Render.dest.set(x, y - 1, x + 9, y + 8);
                        Render.src.set(260, 38, 269, 47);
                        Render.drawBitmap(guiImage, false);
                        break;
                    case 74: // z
                        Render.dest.set(x, y - 1, x + 9, y + 8);
                        Render.src.set(287, 38, 295, 47);
                        Render.drawBitmap(guiImage, false);
                        break;

                }

                // Every '~' code advances at least 10 px, unscaled.
                x += 10;
            } else if (showChar == 32) {
                // A space draws nothing and advances 3 * fontScale px.
                x += 3 * fontScale;
            } else if (showChar == 9) {
                // Render TERMINAL option
                int nextTAB = originalX + (75 * fontScale);
                // Tab stops sit every 75 * fontScale px from the margin, and x moves to the first
                // stop not left of it. With the margin at 10 and x at 100 the stops are 85 and
                // 160, so x becomes 160; at x = 10 it becomes 85, and at x = 85 it stays.
                while (nextTAB < x) {
                    nextTAB += (75 * fontScale);
                }

                x = nextTAB;
            } else if (showChar == '!') {
                x++;
                Render.dest.set(x, y, x + (3 * fontScale), y + (7 * fontScale));
                Render.src.set(247, 0 + fontYOffset, 250, 7 + fontYOffset);
                Render.drawBitmap(guiImage, false);
                x += 3 * fontScale;
            } else if (showChar == ':') {
                x++;
                Render.dest.set(x, y, x + (3 * fontScale), y + (7 * fontScale));
                Render.src.set(250, 0 + fontYOffset, 253, 7 + fontYOffset);
                Render.drawBitmap(guiImage, false);
                x += 3 * fontScale;
            } else if (showChar == ';') {
                x++;
                Render.dest.set(x, y, x + (3 * fontScale), y + (7 * fontScale));
                Render.src.set(253, 0 + fontYOffset, 256, 7 + fontYOffset);
                Render.drawBitmap(guiImage, false);
                x += 3 * fontScale;
            } else if (showChar == '>') {
                Render.dest.set(
                        x,
                        y,
                        x + (4 * fontScale),
                        y + (7 * fontScale));
                Render.src.set(135, 24, 139, 31);
                Render.drawBitmap(guiImage, false);
                x += 5 * fontScale;
            } else if (showChar == '<') {
                Render.dest.set(
                        x,
                        y,
                        x + (4 * fontScale),
                        y + (7 * fontScale));
                Render.src.set(129, 24, 133, 31);
                Render.drawBitmap(guiImage, false);
                x += 5 * fontScale;
            } else if (showChar == '?') {
                x++;
                Render.dest.set(
                        x,
                        y,
                        x + (5 * fontScale),
                        y + (7 * fontScale));
                Render.src.set(241, 0 + fontYOffset, 246, 7 + fontYOffset);
                Render.drawBitmap(guiImage, false);
                x += 5 * fontScale;
            } else if (showChar == '+') {
                x++;
                Render.dest.set(
                        x,
                        y + 2,
                        x + (3 * fontScale),
                        y + (5 * fontScale));
                Render.src.set(79, 25, 82, 28);
                Render.drawBitmap(guiImage, false);
                x += 4 * fontScale;
            } else if (showChar == '-') {
                x++;
                Render.dest.set(
                        x,
                        y + 3,
                        x + (3 * fontScale),
                        y + (4 * fontScale));
                Render.src.set(79, 26, 82, 27);
                Render.drawBitmap(guiImage, false);
                x += 4 * fontScale;
            } else if (showChar == '.') {
                x++;
                Render.dest.set(
                        x,
                        y,
                        x + (3 * fontScale),
                        y + (7 * fontScale));
                Render.src.set(232, 0 + fontYOffset, 235, 7 + fontYOffset);
                Render.drawBitmap(guiImage, false);
                x += 3 * fontScale;
            } else if (showChar == '/') {
                x++;
                Render.dest.set(
                        x,
                        y + 1,
                        x + (4 * fontScale),
                        y + (6 * fontScale));
                Render.src.set(84, 24, 88, 29);
                Render.drawBitmap(guiImage, false);
                x += 4 * fontScale;
            } else if (showChar == '|') {
                // A '|' break moves down 7 * fontScale px, counts a line and stops once lines is
                // reached, before x returns to the margin.
                y += 7 * fontScale;
                currentLine++;

                if (currentLine >= lines) {
                    return;
                }

                x = originalX;
            } else if (showChar == '@') {
                Render.dest.set(x, y, x + (7 * fontScale), y + (8 * fontScale));
                Render.src.set(208, 23, 215, 23 + 8);
                Render.drawBitmap(guiImage, false);
                x += 7 * fontScale;
                x += 2 * fontScale;
            } else if (showChar == '^') {
                index++;
                // The digit after '^' becomes the font for the rest of the string: "^2" switches
                // to option 2, and later word measurements use it too because option is
                // reassigned. The shared metrics stay at that font after the call returns.
                option = (c[index] - 48);

                calculateFont(option);
            } else if (showChar == '}') {
                // button frame, the next character is drawn inside it
                index++;
                // The character after '}' is taken upper-cased from c and drawn 2 px into a 9 px
                // frame.
                showChar = c[index];

                Render.dest.set(x, y - 1, x + 9, y + 8);
                Render.src.set(40, 23, 49, 32);
                Render.drawBitmap(guiImage, false);
                x += 2;
                x = renderGlyph(showChar, x, y, option);
            } else if (showChar == '&') {
                // avatar
                index++;
                // Only sets avatarID; the character is not drawn and x does not move.
                avatarID = c[index] - 48;
            } else {
                // Letters and digits are drawn here; any other character only advances by
                // fontWidth * fontScale.
                x = renderGlyph(showChar, x, y, option);
            }
            index++;

            // Line width is tracked after each character so lastLineWidth covers the last line
            // even when no wrap follows.
            if (x - originalX > lastLineWidth) {
                lastLineWidth = x - originalX;
            }
        }



    }

    // draws a letter or digit in the current font, any other character only advances the position
    private static final int renderGlyph(char showChar, int x, int y, int option) {
        // Returns the x after the glyph. Letters use slots 0 to 25 and digits 26 to 35 of the
        // current font row, each slot fontWidthSprite wide with fontWidth px cut from its left.
        // Outside fonts 2 and 3, M and W get one pixel before, one more pixel of width and one
        // after: in font 0 an M at x = 10 draws from 11 to 17 and returns 12 + 5 = 17, a 7 px
        // advance instead of 5.
        if (showChar >= 'A' && showChar <= 'Z') {
            // letter
            int letternumber = showChar - 65;

            if (option != 2 && option != 3) {
                if (letternumber == 12 || letternumber == 22) {
                    x++;
                    fontWidth++;
                }
            }

            Render.dest.set(
                    x,
                    y,
                    x + (fontWidth * fontScale),
                    y + (7 * fontScale));
            // For font 0, 'B' is slot 1, so the source runs from x 6 to 11 on row 0.
            Render.src.set(0 + (fontWidthSprite * letternumber), 0 + fontYOffset, (fontWidthSprite * letternumber) + fontWidth, 7 + fontYOffset);
            Render.drawBitmap(guiImage, false);

            // fontWidth is restored so later glyphs and the returned advance use the normal width;
            // the wide glyph's extra pixel is covered by the two x++ steps.
            if (option != 2 && option != 3) {
                if (letternumber == 12 || letternumber == 22) {
                    fontWidth--;
                    x++;
                }
            }
        } else if (showChar >= '0' && showChar <= '9') {
            // number
            int letternumber = (showChar - 48) + 26;

            Render.dest.set(
                    x,
                    y,
                    x + (fontWidth * fontScale),
                    y + (7 * fontScale));
            // Digits follow the letters in the same row: '3' is slot 29, so in font 0 its source
            // starts at 6 * 29 = 174.
            Render.src.set(0 + (fontWidthSprite * letternumber), 0 + fontYOffset, (fontWidthSprite * letternumber) + fontWidth, 7 + fontYOffset);
            Render.drawBitmap(guiImage, false);
        }

        return x + fontWidth * fontScale;
    }

    /**
     * Draws a menu row background. Width 160 uses the long sprite. Any other width stretches the
     * 75 px sprite. When not selected it is dimmed by a 70-alpha black overlay.
     */
    public static final void renderMenuBar(int x, int y, int width, boolean selected) {

        // Both states draw the same bar sprite at full alpha; only the unselected state adds the
        // dark overlay.
        if (selected == true) {
            Render.setAlpha(255);
            Render.dest.set(x, y - 1, x + width, y + 9);
            if (width == 160) {
                Render.src.set(0, 90, 160, 100);
            } else {
                Render.src.set(85, 79, 160, 89);
            }
            Render.drawBitmap(guiImage, false);
        } else {
            Render.setAlpha(255);
            Render.dest.set(x, y - 1, x + width, y + 9);
            if (width == 160) {
                Render.src.set(0, 90, 160, 100);
            } else {
                Render.src.set(85, 79, 160, 89);
            }
            Render.drawBitmap(guiImage, false);

            // The overlay covers the bar's full 10 px height from y - 1.
            Render.setARGB(70,0,0,0);
            Render.fillRect(x, y - 1, width, 10);
        }

        // Restores full alpha so the overlay's setting does not carry into later draws.
        Render.setAlpha(255);

    }

    /**
     * Draws a menu row that calls listener.onSelected when activated. It takes the index in
     * menuSelectedItem2 and is focused by keyboard or pad navigation, mouse hover or touch; while
     * focused, an unlocked action key, pad 0's A, a fresh left click or a touch release fires it,
     * plays the select sound and resets focus to row 0.
     */
    public static final void renderMenuOptionThin(String menuOption, int x, int y, GUIListener listener) {

        // A touch release within 80 px right of x and y - 4 to y + 14 selects this row when it is
        // not already selected. On a touchscreen a call without such a tap clears the selection,
        // so a row can fire only in the call where it is tapped.
        if (GameInput.touchReleased == true
                && x <= GameInput.touchX && x + 80 >= GameInput.touchX
                && y - 4 <= GameInput.touchY && y + 14 >= GameInput.touchY
                && menuSelectedItem != menuSelectedItem2) {
            // hit the set menuitem now
            menuSelectedItem = menuSelectedItem2;
        } else if (GameInput.isTouchscreen == true) {
            menuSelectedItem = -1;
        }

        // Cursor hover over the 80 by 14 px area focuses the row; with a mouse, moving off clears
        // focus only if this row held it.
        if (GameInput.cursorX >= x && GameInput.cursorX <= x + 80
                && GameInput.cursorY >= y && GameInput.cursorY <= y + 14) {
            menuSelectedItem = menuSelectedItem2;
        } else if (GameInput.isMouse == true && menuSelectedItem == menuSelectedItem2) {
            menuSelectedItem = -1;
        }



        // Draws the 160 px bar in its selected or dimmed state, then the label at half alpha when
        // unfocused.
        renderMenuBar(x, y, 160, menuSelectedItem == menuSelectedItem2);

        if (menuSelectedItem != menuSelectedItem2) {
            Render.setAlpha(128);
        }
        GUI.renderText(menuOption, 0, x + 4, y, Render.width, 1, 0);
        Render.setAlpha(255);
        if (menuSelectedItem == menuSelectedItem2) {
            if (GameInput.gamepads[0].buttonPressed[GameInput.gpButtonA] == true && GameInput.gamepads[0].buttonLocked[GameInput.gpButtonA] == false
                    || GameInput.isTouchscreen == true && GameInput.touchReleased == true
                    || GameInput.mbLeft == true && GameInput.mbLeftLocked == false
                    || GameInput.keyboardPressed[GameInput.kbAction] == true && GameInput.keyboardLocked[GameInput.kbAction] == false) {

                // The press is consumed: the touch is cleared and the key or pad button and the
                // mouse button are locked, so neither rows drawn later this frame nor the frames
                // after it while the press is held can fire on it. On a touchscreen, the tap that
                // selects the row also fires it in the same call.
                GameInput.touchReleased = false;

                if (GameInput.keyboardPressed[GameInput.kbAction] == true) {
                    GameInput.keyboardLocked[GameInput.kbAction] = true;
                } else if (GameInput.gamepads[0].buttonPressed[GameInput.gpButtonA] == true) {
                    GameInput.gamepads[0].buttonLocked[GameInput.gpButtonA] = true;
                }
                if (GameInput.mbLeft == true) {
                    GameInput.mbLeftLocked = true;
                }

                Audio.playUISelect();
                // After firing, focus returns to row 0.
                menuSelectedItem = 0;
                listener.onSelected();
            }
        }

        // Advances the counter so the next row call takes the next index.
        menuSelectedItem2++;
    }

    /**
     * Draws a row with a value bar between arrows and calls listener.onPrevious or onNext to step
     * the value. The method reads progress but never changes it, so a new value only shows when it
     * is passed in on a later call.
     */
    public static final void renderMenuOptionProgress(String menuOption, int x, int y, int progress, int progressMax, GUIListener listener) {

        boolean keyLeft = false;
        boolean keyRight = false;

        // A touch release anywhere on the 160 by 16 px row selects it and is consumed; if it
        // landed on an arrow zone it also steps the value in the same call.
        if (GameInput.touchReleased == true
                && x <= GameInput.touchX && x + 160 >= GameInput.touchX
                && y <= GameInput.touchY && y + 16 >= GameInput.touchY) {
            // hit the set menuitem now
            if (menuSelectedItem != menuSelectedItem2) {
                menuSelectedItem = menuSelectedItem2;
            }

            // on left 4 cursor
            if (GameInput.touchX >= x + 78 && GameInput.touchX <= x + 100) {
                // Arrow zones are x + 78 to x + 100 on the left and x + 140 to x + 160 on the
                // right, around where renderBar draws "<" at x + 91 and ">" at x + 160.
                keyLeft = true;
            }

            // on right 4 cursor
            if (GameInput.touchX >= x + 140 && GameInput.touchX <= x + 160) {
                keyRight = true;
            }

            GameInput.touchReleased = false;
        }

        // With a mouse the row is focused only while the cursor is over its 160 by 10 px area; a
        // fresh left click on an arrow zone locks the mouse button and steps once.
        if (GameInput.isMouse == true) {
            if (GameInput.cursorX < x || GameInput.cursorX > x + 160
                    || GameInput.cursorY < y || GameInput.cursorY > y + 10) {
                menuSelectedItem = -1;
            } else {
                menuSelectedItem = menuSelectedItem2;

                // on left 4 cursor
                if (GameInput.cursorX >= x + 78 && GameInput.cursorX <= x + 100) {

                    if (GameInput.mbLeft == true && GameInput.mbLeftLocked == false) {
                        GameInput.mbLeftLocked = true;
                        keyLeft = true;
                    }
                }

                // on right 4 cursor
                if (GameInput.cursorX >= x + 140 && GameInput.cursorX <= x + 160) {
                    if (GameInput.mbLeft == true && GameInput.mbLeftLocked == false) {
                        GameInput.mbLeftLocked = true;
                        keyRight = true;
                    }
                }
            }
        }


        renderMenuBar(x, y, 160, menuSelectedItem == menuSelectedItem2);

        if (menuSelectedItem != menuSelectedItem2) {
            Render.setAlpha(128);
        }
        GUI.renderText(menuOption, 0, x + 4, y, Render.width, 1, 0);
        Render.setAlpha(255);

        // The bar starts at x + 91, so its fill runs from x + 97 and reaches at most x + 159.
        renderBar(x + 160 - 69, y + 1, progress, progressMax);

        if (menuSelectedItem == menuSelectedItem2) {

            if (GameInput.anyLeftPressed(true, true)) {
                keyLeft = true;
            }

            if (GameInput.anyRightPressed(true, true)) {
                keyRight = true;
            }

            // A step is only offered inside the range: onPrevious needs progress above 0 and
            // onNext needs progress below progressMax. Touch and mouse arrow hits pass through
            // this check as well, since they focused the row first.
            if (keyLeft == true && progress > 0) {
                Audio.playUISelect();
                listener.onPrevious();
            }
            if (keyRight == true && progress < progressMax) {
                Audio.playUISelect();
                listener.onNext();
            }
        }

        menuSelectedItem2++;

    }

    /**
     * Draws a row whose value, menuSelectionTitle, is stepped by listener.onPrevious and onNext
     * with no bounds check and no sound, leaving limits or wrapping to the listener. The mouse can
     * click the arrow zones as in renderMenuOptionProgress.
     */
    public static final void renderMenuOptionSelector(String menuOption, int x, int y, GUIListener listener) {

        boolean keyLeft = false;
        boolean keyRight = false;

        // A tap on the 80 by 10 px area only focuses the row and is consumed; touch cannot step
        // the value here.
        if (GameInput.touchReleased == true
                && x <= GameInput.touchX && x + 80 >= GameInput.touchX
                && y <= GameInput.touchY && y + 10 >= GameInput.touchY
                && menuSelectedItem != menuSelectedItem2) {
            // hit the set menuitem now
            GameInput.touchReleased = false;
            menuSelectedItem = menuSelectedItem2;
        }

        if (GameInput.isMouse == true) {
            if (GameInput.cursorX < x || GameInput.cursorX > x + 160
                    || GameInput.cursorY < y || GameInput.cursorY > y + 10) {
                menuSelectedItem = -1;
            } else {
                menuSelectedItem = menuSelectedItem2;

                // on left 4 cursor
                if (GameInput.cursorX >= x + 78 && GameInput.cursorX <= x + 100) {

                    if (GameInput.mbLeft == true && GameInput.mbLeftLocked == false) {
                        GameInput.mbLeftLocked = true;
                        keyLeft = true;
                    }
                }

                // on right 4 cursor
                if (GameInput.cursorX >= x + 140 && GameInput.cursorX <= x + 160) {
                    if (GameInput.mbLeft == true && GameInput.mbLeftLocked == false) {
                        GameInput.mbLeftLocked = true;
                        keyRight = true;
                    }
                }
            }
        }

        // Unlike the other rows, an unfocused selector draws no bar at all.
        if (menuSelectedItem == menuSelectedItem2) {
            renderMenuBar(x, y, 160, menuSelectedItem == menuSelectedItem2);
        }

        if (menuSelectedItem != menuSelectedItem2) {
            Render.setAlpha(128);
        }

        GUI.renderText(menuOption, 0, x + 4, y, Render.width, 1, 0);

        // The title follows "<" and three spaces at x + 91, and ">" is drawn on its own at x +
        // 152.
        GUI.renderText("<   " + GUI.menuSelectionTitle, 0, x + 160 - 69, y, Render.width, 1, 0);
        GUI.renderText(">", 0, x + 160 - 8, y, Render.width, 1, 0);

        Render.setAlpha(255);

        if (menuSelectedItem == menuSelectedItem2) {
            if (GameInput.anyLeftPressed(true, true)) {
                keyLeft = true;
            }

            if (GameInput.anyRightPressed(true, true)) {
                keyRight = true;
            }

            if (keyLeft == true) {
                listener.onPrevious();
            }
            if (keyRight == true) {
                listener.onNext();
            }
        }

        menuSelectedItem2++;

    }

    /**
     * Draws one row of an input setup list: a 75 px bar, the binding's name and the bound key or
     * pad button at x + 55. It reads no input and never changes menuSelectedItem2, so the row's
     * index has to be set in that field before the call.
     */
    public static final void renderMenuOptionInputSetup(int x, int y, int index, int gamepadIndex) {
        renderMenuBar(x, y, 75, menuSelectedItem == menuSelectedItem2);

        if (menuSelectedItem != menuSelectedItem2) {
            Render.setAlpha(128);
        }


        // A negative index draws the "reset default" row instead of a binding.
        if (index < 0) {
            GUI.renderText("reset default", 0, x + 4, y, Render.width, 1, 0);
        } else {

            if (gamepadIndex < 0) {
                // keyboard
                GUI.renderText(GameInput.keyboardConfigNames[index], 0, x + 4, y, Render.width, 1, 0);

                // Keyboard bindings show the key glyph without a highlight frame; the returned
                // width is not used.
                GUI.renderButton(x + 55, y, index, false);

            } else {

                // gamepad
                GUI.renderText(GameInput.gamepadConfigNames[gamepadIndex][index], 0, x + 4, y, Render.width, 1, 0);

                // A pad button is shown by its name from the mapping's visualKeyMapping when that
                // array exists and the stored value is below its length, otherwise as the raw
                // number, such as "7".
                if (GameInput.gamepads[gamepadIndex].mapping.visualKeyMapping != null
                        && GameInput.gamepadConfig[gamepadIndex][index] < GameInput.gamepads[gamepadIndex].mapping.visualKeyMapping.length) {
                    GUI.renderText(GameInput.gamepads[gamepadIndex].mapping.visualKeyMapping[GameInput.gamepadConfig[gamepadIndex][index]], 0, x + 55, y, 32, 1, 0);
                } else {
                    GUI.renderText(Integer.toString(GameInput.gamepadConfig[gamepadIndex][index]), 0, x + 55, y, 32, 1, 0);
                }
            }

        }

        Render.setAlpha(255);
    }

    /**
     * Draws a non-interactive label row: with checkSelected a 75 px bar behind the label,
     * otherwise no bar and the label at alpha 120.
     */
    public static final void renderMenuOptionShort(String menuOption, int x, int y, boolean checkSelected) {

        if (checkSelected == true) {
            renderMenuBar(x, y, 75, true);
        } else {
            Render.setAlpha(120);
        }

        GUI.renderText(menuOption, 0, x + 4, y, Render.width, 1, 0);

        Render.setAlpha(255);
    }

    /**
     * Draws a 78 by 16 px button at x, y using the shared menu index. It returns true when the
     * button is focused and when it fires; firing needs a non-null listener plus an unlocked
     * action key, A on pad 0 or 1, a fresh left click or a touch release, and returns before
     * menuSelectedItem2 is advanced.
     */
    public static final boolean renderMenuButton(String name, boolean centerLabel, int x, int y, GUIListener listener) {

        // check for selection
        if (GameInput.cursorX >= x && GameInput.cursorX <= x + 80 && GameInput.cursorY > y && GameInput.cursorY < y + 16) {
            // Cursor focus uses strict bounds on y, so the top and bottom edge rows do not count;
            // with a mouse, leaving clears focus only if this button held it.
            menuSelectedItem = menuSelectedItem2;
        } else if (GameInput.isMouse == true && menuSelectedItem == menuSelectedItem2) {
            menuSelectedItem = -1;
        }
        // A touch release inside focuses the button; on a touchscreen a call without one clears
        // focus, so the button can fire only in the call where it is tapped.
        if (GameInput.touchX >= x && GameInput.touchY >= y && GameInput.touchX <= x + 80 && GameInput.touchY <= y + 16
                && GameInput.touchReleased == true) {
            menuSelectedItem = menuSelectedItem2;
        } else if (GameInput.isTouchscreen == true) {
            menuSelectedItem = -1;
        }

        int tX = x + 2;
        boolean returnvalue = false;
        // With centerLabel set, the label is centred using the font-2 width. For example, a 30 px
        // label starts at x + 39 - 15 = x + 24.
        if (centerLabel == true) {
            GUI.calculateFont(2);
            tX = x + (39 - (GUI.calculateWidth(name, 2) >> 1));
        }

        // Focused buttons use the upper button sprite with full-alpha text, unfocused ones the
        // lower sprite with text at alpha 100.
        if (menuSelectedItem2 == menuSelectedItem) {
            Render.dest.set(
                    x,
                    y,
                    x + 78,
                    y + 16);
            Render.src.set(0, 56, 78, 72);
            Render.drawBitmap(guiImage, false);
            GUI.renderText(name, 0, tX, y + 5, 78, 0, 0);

            returnvalue = true;
        } else {
            Render.dest.set(
                    x,
                    y,
                    x + 78,
                    y + 16);
            Render.src.set(0, 73, 78, 89);
            Render.drawBitmap(guiImage, false);

            Render.setAlpha(100);
            GUI.renderText(name, 0, tX, y + 5, 78, 0, 0);
            Render.setAlpha(255);
        }

        if (menuSelectedItem2 == menuSelectedItem && listener != null) {
            if (GameInput.gamepads[0].buttonPressed[GameInput.gpButtonA] == true && GameInput.gamepads[0].buttonLocked[GameInput.gpButtonA] == false
                    || GameInput.gamepads[1].buttonPressed[GameInput.gpButtonA] == true && GameInput.gamepads[1].buttonLocked[GameInput.gpButtonA] == false
                    || GameInput.isTouchscreen == true && GameInput.touchReleased == true
                    || GameInput.keyboardPressed[GameInput.kbAction] == true && GameInput.keyboardLocked[GameInput.kbAction] == false
                    || GameInput.mbLeft == true && GameInput.mbLeftLocked == false) {

                // Only one source is locked: the action key first, then the mouse, otherwise
                // whichever pads hold A; the touch release is cleared in every case.
                if (GameInput.keyboardPressed[GameInput.kbAction] == true) {
                    GameInput.keyboardLocked[GameInput.kbAction] = true;
                } else if (GameInput.mbLeft == true) {
                    GameInput.mbLeftLocked = true;
                } else {
                    if (GameInput.gamepads[0].buttonPressed[GameInput.gpButtonA] == true) {
                        GameInput.gamepads[0].buttonLocked[GameInput.gpButtonA] = true;
                    }
                    if (GameInput.gamepads[1].buttonPressed[GameInput.gpButtonA] == true) {
                        GameInput.gamepads[1].buttonLocked[GameInput.gpButtonA] = true;
                    }
                }
                GameInput.touchReleased = false;

                Audio.playUISelect();
                listener.onSelected();
                return true;
            }
        }

        menuSelectedItem2++;

        return returnvalue;
    }

    /**
     * Call once per frame after the interactive rows, since it turns menuSelectedItem2 into the
     * last row index by subtracting one: three rows from index 0 leave the counter at 3, giving 2.
     * Nothing in this class resets the counter, so it has to be reset before the next frame's
     * rows.
     */
    public static final void handleMenuSelection() {

        menuSelectedItem2 -= 1;

        // Up from row 0 stays there but still plays the sound; up with no selection (-1) selects
        // row 0 silently.
        if (GameInput.anyUpPressed(true, true)) {
            if (menuSelectedItem > 0) {
                menuSelectedItem--;
            }

            if (menuSelectedItem < 0) {
                menuSelectedItem = 0;
            } else {
                Audio.playUISelect();
            }
        }

        // Down with no selection first moves to row 0 and then steps, so it lands on row 1 when
        // there are at least two rows; it stops at the last row.
        if (GameInput.anyDownPressed(true, true)) {
            if (menuSelectedItem < 0) {
                menuSelectedItem = 0;
            }
            if (menuSelectedItem < menuSelectedItem2) {
                menuSelectedItem++;
                Audio.playUISelect();
            }
        }
    }

    /**
     * A 158 x 48 dialog with up to three buttons. Null or empty labels hide a button. stop is the
     * number of characters revealed; a negative value shows all. Left, middle and right call
     * onButtonLeft, onButtonMid and onButtonRight. buttonHover holds the focused button (0..2) or
     * -1.
     */
    public static final void renderDialog(String str, int stop, int x, int y, String button0, String button1, String button2, GUIListener listener) {

        // Draws the dialog frame from the sheet at full size before the text and buttons.
        Render.dest.set(
                x,
                y,
                x + 158,
                y + 48);
        Render.src.set(0, 171, 158, 219);
        Render.drawBitmap(guiImage, false);

        // Uses equals, so only empty strings, not null, force focus to the middle button here.
        if ("".equals(button0) && "".equals(button2)) {
            buttonHover = 1;
        }

        // The message starts 4 px in and 5 px down, wraps at 152 px and is cut off after 4 lines.
        GUI.renderText(str, 0, x + 4, y + 5, 158 - 6, 4, stop, 0);

        // With no focus, the left button is focused once anyButtonX(false, false) returns false;
        // arrow keys are only handled while some button is focused.
        if (buttonHover < 0) {
            if (GameInput.anyButtonX(false, false) == false) {
                buttonHover = 0;
            }
        } else {
            // Left moves focus down, skipping an empty middle and moving to the middle when the
            // left is empty: with labels "YES", "" and "NO" and focus on 2, left goes to 1, which
            // is empty, so on to 0.
            if (GameInput.anyLeftPressed(true, true)) {
                buttonHover--;

                if (buttonHover < 0) {
                    buttonHover = 0;
                }

                if (buttonHover == 1 && (button1 == null || button1.isEmpty())) {
                    buttonHover -= 1;
                }
                if (buttonHover == 0 && (button0 == null || button0.isEmpty())) {
                    buttonHover = 1;
                }
            }
            // Right mirrors this: from 0 with an empty middle it goes to 2, and if the right is
            // empty it falls back to 1.
            if (GameInput.anyRightPressed(true, true)) {
                buttonHover += 1;

                if (buttonHover == 1 && (button1 == null || button1.isEmpty())) {
                    buttonHover += 1;
                }

                if (buttonHover > 2) {
                    buttonHover = 2;
                }

                if (buttonHover == 2 && (button2 == null || button2.isEmpty())) {
                    buttonHover = 1;
                }
            }
        }

        // Touchscreens never keep a focused button; the fire checks below then run for every
        // button and rely on where the touch landed.
        if (GameInput.isTouchscreen == true) {
            buttonHover = -1;
        }

        // button bar over there!
        int startX = x + ((158 >> 1) - 54);
        // The left button sits 25 px into the dialog and 35 px down; the middle and right buttons
        // are placed from the screen centre instead of from x.
        int startY = y + 35;
        boolean idle = false;

        // On a touchscreen the buttons move to 24 px above the screen bottom, the left one to x =
        // 10 and the right one to 41 px from the right edge.
        if (GameInput.isTouchscreen == true) {
            startY = Render.height - 24;
            startX = 10;
        }

        if (button0 != null && !button0.isEmpty()) {

            // Hovering the 30 by 14 px button area focuses it and plays the select sound once;
            // with a mouse, leaving clears focus only if this button held it.
            if (GameInput.cursorX >= startX && GameInput.cursorX <= startX + 30 && GameInput.cursorY >= startY && GameInput.cursorY <= startY + 14) {
                if (buttonHover != 0) {
                    buttonHover = 0;
                    Audio.playUISelect();
                }
            } else if (GameInput.isMouse == true && buttonHover == 0) {
                buttonHover = -1;
            }

            if (buttonHover == 0) {
                Render.dest.set(
                        startX,
                        startY,
                        startX + 31,
                        startY + 10);
                Render.src.set(0, 221, 31, 231);
                Render.drawBitmap(guiImage, false);
            } else {
                Render.dest.set(
                        startX,
                        startY,
                        startX + 31,
                        startY + 10);
                Render.src.set(32, 221, 63, 231);
                Render.drawBitmap(guiImage, false);
                // The unfocused sprite is drawn at full alpha, then alpha 120 applies to the label
                // and is reset after it.
                Render.setAlpha(120);
            }

            GUI.renderText(button0, 0, startX + 8, startY + 2, 29, 0, 0);
            Render.setAlpha(255);
        } else {
            // With no left button, focus on it passes to the middle.
            if (buttonHover == 0) {
                buttonHover = 1;
            }
        }

        // The fire check runs for the focused button or, on a touchscreen, for each button.
        if (buttonHover == 0 || GameInput.isTouchscreen == true) {



            // idle stays false, so the button fires, when an unlocked
            // action key or A button is down, or a touch release or fresh click lands within
            // startY-8..startY+20 over the button.
            if ((GameInput.keyboardPressed[GameInput.kbAction] == false || GameInput.keyboardLocked[GameInput.kbAction] == true)
                    && (GameInput.gamepads[0].buttonPressed[GameInput.gpButtonA] == false || GameInput.gamepads[0].buttonLocked[GameInput.gpButtonA] == true)
                    && (GameInput.gamepads[1].buttonPressed[GameInput.gpButtonA] == false || GameInput.gamepads[1].buttonLocked[GameInput.gpButtonA] == true)) {
                if ((GameInput.touchReleased == false
                        || (GameInput.touchX < startX || GameInput.touchY < startY - 8
                        || GameInput.touchX > startX + 30
                        || GameInput.touchY > startY + 20))) {

                    if (GameInput.cursorX < startX || GameInput.cursorX > startX + 30
                            || GameInput.cursorY < startY - 8
                            || GameInput.cursorY > startY + 20
                            || GameInput.mbLeft == false || GameInput.mbLeftLocked == true) {
                        idle = true;
                    }
                }
            }

            // Firing locks the source and clears the touch release before calling the listener, so
            // the middle and right checks later in this same call do not fire on the same press.
            if (idle == false) {

                if (GameInput.mbLeft == true) {
                    GameInput.mbLeftLocked = true;
                } else if (GameInput.keyboardPressed[GameInput.kbAction] == true) {
                    GameInput.keyboardLocked[GameInput.kbAction] = true;
                } else {
                    if (GameInput.gamepads[0].buttonPressed[GameInput.gpButtonA] == true) {
                        GameInput.gamepads[0].buttonLocked[GameInput.gpButtonA] = true;
                    }
                    if (GameInput.gamepads[1].buttonPressed[GameInput.gpButtonA] == true) {
                        GameInput.gamepads[1].buttonLocked[GameInput.gpButtonA] = true;
                    }
                }

                GameInput.touchReleased = false;

                Audio.playUISelect();
                listener.onButtonLeft();
            }

        }
        idle = false;

        // The middle button is centred on the screen, starting 15 px left of the middle, whatever
        // the dialog's x.
        startX = (Render.width >> 1) - 15;

        if (button1 != null && !button1.isEmpty()) {

            if (GameInput.cursorX >= startX && GameInput.cursorX <= startX + 30 && GameInput.cursorY >= startY && GameInput.cursorY <= startY + 14) {
                if (buttonHover != 1) {
                    buttonHover = 1;
                    Audio.playUISelect();
                }
            } else if (GameInput.isMouse == true && buttonHover == 1) {
                buttonHover = -1;
            }

            if (buttonHover == 1) {
                Render.dest.set(
                        startX,
                        startY,
                        startX + 31,
                        startY + 10);
                Render.src.set(0, 221, 31, 231);
                Render.drawBitmap(guiImage, false);
            } else {
                Render.dest.set(
                        startX,
                        startY,
                        startX + 31,
                        startY + 10);
                Render.src.set(32, 221, 63, 231);
                Render.drawBitmap(guiImage, false);
                Render.setAlpha(120);
            }

            GUI.renderText(button1, 0, startX + 8, startY + 1, 29, 0, 0);
            Render.setAlpha(255);
        }

        if (buttonHover == 1 || GameInput.isTouchscreen == true) {

            if ((GameInput.keyboardPressed[GameInput.kbAction] == false || GameInput.keyboardLocked[GameInput.kbAction] == true)
                    && (GameInput.gamepads[0].buttonPressed[GameInput.gpButtonA] == false || GameInput.gamepads[0].buttonLocked[GameInput.gpButtonA] == true)
                    && (GameInput.gamepads[1].buttonPressed[GameInput.gpButtonA] == false || GameInput.gamepads[1].buttonLocked[GameInput.gpButtonA] == true)) {
                if ((GameInput.touchReleased == false
                        || (GameInput.touchX < startX || GameInput.touchY < startY - 8
                        || GameInput.touchX > startX + 30
                        || GameInput.touchY > startY + 20))) {
                    if (GameInput.cursorX < startX || GameInput.cursorX > startX + 30
                            || GameInput.cursorY < startY - 8
                            || GameInput.cursorY > startY + 20
                            || GameInput.mbLeft == false || GameInput.mbLeftLocked == true) {
                        idle = true;
                    }
                }
            }

            if (idle == false) {
                if (GameInput.mbLeft == true) {
                    GameInput.mbLeftLocked = true;
                } else if (GameInput.keyboardPressed[GameInput.kbAction] == true) {
                    GameInput.keyboardLocked[GameInput.kbAction] = true;
                } else {
                    if (GameInput.gamepads[0].buttonPressed[GameInput.gpButtonA] == true) {
                        GameInput.gamepads[0].buttonLocked[GameInput.gpButtonA] = true;
                    }
                    if (GameInput.gamepads[1].buttonPressed[GameInput.gpButtonA] == true) {
                        GameInput.gamepads[1].buttonLocked[GameInput.gpButtonA] = true;
                    }
                }

                GameInput.touchReleased = false;
                Audio.playUISelect();
                listener.onButtonMid();
            }

        }
        idle = false;

        // The right button starts 25 px right of the screen centre, or 41 px from the right edge
        // on a touchscreen.
        startX = (Render.width >> 1) + 25;

        if (GameInput.isTouchscreen == true) {
            startX = Render.width - 41;
        }

        if (button2 != null && !button2.isEmpty()) {

            if (GameInput.cursorX >= startX && GameInput.cursorX <= startX + 30 && GameInput.cursorY >= startY && GameInput.cursorY <= startY + 14) {
                if (buttonHover != 2) {
                    buttonHover = 2;
                }
            } else if (GameInput.isMouse == true && buttonHover == 2) {
                buttonHover = -1;
            }

            if (buttonHover == 2) {
                Render.dest.set(
                        startX,
                        startY,
                        startX + 31,
                        startY + 10);
                Render.src.set(0, 221, 31, 231);
                Render.drawBitmap(guiImage, false);
            } else {
                Render.dest.set(
                        startX,
                        startY,
                        startX + 31,
                        startY + 10);
                Render.src.set(32, 221, 63, 231);
                Render.setAlpha(120);
                Render.drawBitmap(guiImage, false);
            }

            GUI.renderText(button2, 0, startX + 8, startY + 1, 29, 0, 0);
            Render.setAlpha(255);
        }

        // A back press calls onButtonRight whenever a listener is given, whatever the focus or
        // labels, so back acts as the right button.
        if (listener != null) {
            if (GameInput.backPressed == true && GameInput.backLocked == false) {
                GameInput.backLocked = true;
                listener.onButtonRight();
            }
        }

        if (buttonHover == 2 || GameInput.isTouchscreen == true) {

            if ((GameInput.keyboardPressed[GameInput.kbAction] == false || GameInput.keyboardLocked[GameInput.kbAction] == true)
                    && (GameInput.gamepads[0].buttonPressed[GameInput.gpButtonA] == false || GameInput.gamepads[0].buttonLocked[GameInput.gpButtonA] == true)
                    && (GameInput.gamepads[1].buttonPressed[GameInput.gpButtonA] == false || GameInput.gamepads[1].buttonLocked[GameInput.gpButtonA] == true)) {
                if ((GameInput.touchReleased == false
                        || (GameInput.touchX < startX || GameInput.touchY < startY - 8
                        || GameInput.touchX > startX + 30
                        || GameInput.touchY > startY + 20))) {
                    if (GameInput.cursorX < startX || GameInput.cursorX > startX + 30
                            || GameInput.cursorY < startY - 8
                            || GameInput.cursorY > startY + 20
                            || GameInput.mbLeft == false || GameInput.mbLeftLocked == true) {
                        idle = true;
                        // Returns when nothing fired the right button.
                        return;
                    }
                }
            }

            if (idle == false) {

                if (GameInput.mbLeft == true) {
                    GameInput.mbLeftLocked = true;
                } else if (GameInput.keyboardPressed[GameInput.kbAction] == true) {
                    GameInput.keyboardLocked[GameInput.kbAction] = true;
                } else {
                    if (GameInput.gamepads[0].buttonPressed[GameInput.gpButtonA] == true) {
                        GameInput.gamepads[0].buttonLocked[GameInput.gpButtonA] = true;
                    }
                    if (GameInput.gamepads[1].buttonPressed[GameInput.gpButtonA] == true) {
                        GameInput.gamepads[1].buttonLocked[GameInput.gpButtonA] = true;
                    }
                }

                GameInput.touchReleased = false;
                Audio.playUISelect();

                listener.onButtonRight();
                return;
            }

        }
    }

    /**
     * Draws a button at least 31 px wide, grown to the label's font-0 width, and calls
     * listener.onSelected when a touch release or a fresh left click lands on it while focused.
     * Focus is buttonHover == 1, tested over a 30 by 14 px area from x, y, and a touchscreen
     * forces it on.
     */
    public static final void renderHoverButton(String str, int x, int y, GUIListener listener) {

        // check cursor or touch
        if (GameInput.cursorX >= x && GameInput.cursorX <= x + 30 && GameInput.cursorY >= y && GameInput.cursorY <= y + 14) {
            if (buttonHover != 1) {
                buttonHover = 1;
            }
        } else if (GameInput.isMouse == true && buttonHover == 1) {
            buttonHover = -1;
        }

        if (GameInput.isTouchscreen == true) {
            buttonHover = 1;
        }

        // logic done -> render
        int buttonwidth = calculateWidth(str, 0);

        // min buttonwidth set
        if (buttonwidth < 31) {
            buttonwidth = 31;
        }

        // The frame is a 15 px left cap, 10 px middle tiles and a 16 px right cap, with the last
        // tile start clamped so the right cap ends at x + buttonwidth. For a 50 px button tiles
        // start at x + 15 and x + 25, the next start is clamped to x + 34, and the cap covers x +
        // 34 to x + 50; at 31 px no tile is drawn.
        if (buttonHover == 1) {
            Render.dest.set(x, y, x + 15, y + 10);
            Render.src.set(0, 221, 15, 231);
            Render.drawBitmap(guiImage, false);

            int nextX = x + 15;
            while (nextX < x + buttonwidth - 16) {
                Render.dest.set(nextX, y, nextX + 10, y + 10);
                Render.src.set(8, 221, 18, 231);
                Render.drawBitmap(guiImage, false);
                nextX += 10;

                if (nextX > x + buttonwidth - 16) {
                    nextX = x + buttonwidth - 16;
                }
            }

            Render.dest.set(nextX, y, nextX + 16, y + 10);
            Render.src.set(15, 221, 31, 231);
            Render.drawBitmap(guiImage, false);
        } else {
            Render.dest.set(x, y, x + 15, y + 10);
            Render.src.set(32, 221, 47, 231);
            Render.drawBitmap(guiImage, false);

            int nextX = x + 15;
            while (nextX < x + buttonwidth - 16) {
                Render.dest.set(nextX, y, nextX + 10, y + 10);
                Render.src.set(40, 221, 50, 231);
                Render.drawBitmap(guiImage, false);
                nextX += 10;

                if (nextX > x + buttonwidth - 16) {
                    nextX = x + buttonwidth - 16;
                }
            }

            Render.dest.set(nextX, y, nextX + 16, y + 10);
            Render.src.set(46, 221, 63, 231);
            Render.drawBitmap(guiImage, false);
        }

        // The label starts 8 px in and may use up to 180 px on one line.
        GUI.renderText(str, 0, x + 8, y + 2, 180, 0, 0);

        boolean active = false;
        if (buttonHover == 1) {
            // Activation needs a touch release or a fresh left click within x to x + 30 and y - 8
            // to y + 20.
            if (GameInput.touchReleased == true
                    && GameInput.touchX >= x && GameInput.touchY >= y - 8
                    && GameInput.touchX <= x + 30 && GameInput.touchY <= y + 20) {
                active = true;
            } else if (GameInput.cursorX >= x && GameInput.cursorX <= x + 30 && GameInput.cursorY >= y - 8 && GameInput.cursorY <= y + 20
                    && GameInput.mbLeft == true && GameInput.mbLeftLocked == false) {
                active = true;
            }

            if (active == true) {
                // A click locks the mouse button; otherwise the touch release is cleared.
                if (GameInput.mbLeft == true) {
                    GameInput.mbLeftLocked = true;
                } else {
                    GameInput.touchReleased = false;
                }


                Audio.playUISelect();
                listener.onSelected();
                return;
            }
        }
    }

    /**
     * Shows a continue prompt and calls listener.onSelected once the player confirms. With touch
     * or mouse it is an "okay" hover button centred 24 px above the bottom; otherwise a centred
     * text hint there, naming the pad's A button or showing the "~4" action-key icon.
     */
    public static final void renderXToContinue(GUIListener listener) {

        if (GameInput.isTouchscreen == true || GameInput.isMouse == true) {
            // The anonymous GUIListener is built from listener and forwards onSelected to its
            // subListener field.
            renderHoverButton("okay", (Render.width >> 1) - 15, Render.height - 24, new GUIListener(listener) {

                @Override
                public void onSelected() {
                    subListener.onSelected();
                }
            });
        } else {
            if (GameInput.isGamepad == true) {
                GUI.renderText(GameInput.gamepads[0].mapping.visualKeyMapping[GameInput.gamepads[0].mapping.BUTTON_A] + " to continue", 0, GUI.textCenter, Render.height - 24, 64, 0, 0);
            } else if (GameInput.isKeyboard == true) {
                GUI.renderText("~4 to continue", 0, GUI.textCenter, Render.height - 24, 160, 0, 0);
            }
        }
        // Besides the hover button, anyButtonX(true, true) or an unlocked A on pad 0 or 1
        // confirms; the A buttons that were down are locked so the same press does not confirm
        // again.
        if (GameInput.anyButtonX(true, true)
                || GameInput.gamepads[0].buttonPressed[GameInput.gpButtonA] == true
                && GameInput.gamepads[0].buttonLocked[GameInput.gpButtonA] == false
                || GameInput.gamepads[1].buttonPressed[GameInput.gpButtonA] == true
                && GameInput.gamepads[1].buttonLocked[GameInput.gpButtonA] == false) {

            if (GameInput.gamepads[0].buttonPressed[GameInput.gpButtonA] == true
                    && GameInput.gamepads[0].buttonLocked[GameInput.gpButtonA] == false) {
                GameInput.gamepads[0].buttonLocked[GameInput.gpButtonA] = true;
            }
            if (GameInput.gamepads[1].buttonPressed[GameInput.gpButtonA] == true
                    && GameInput.gamepads[1].buttonLocked[GameInput.gpButtonA] == false) {
                GameInput.gamepads[1].buttonLocked[GameInput.gpButtonA] = true;
            }

            Audio.playUISelect();
            listener.onSelected();
            return;

        }
    }

    /**
     * Draws the bottom hint line for menu navigation and calls listener.onCancel on back. On touch
     * or mouse it shows only a back area at the bottom right, labelled with backText when
     * showBack, and bulletPoint, showSelect and actionText are not used there. With a pad or
     * keyboard it shows "~D" as a bullet and the confirm key before actionText on the left, and
     * the back key before backText on the right.
     */
    public static final void renderNavigateInstructions(boolean bulletPoint, boolean showSelect, boolean showBack, String actionText, String backText, GUIListener listener) {


        if (GameInput.isTouchscreen == true || GameInput.isMouse == true) {

            int startX = Render.width - 36;
            int startY = (Render.height - 24);

            // The back area is drawn at alpha 200 while the cursor is over it and 64 otherwise.
            if (GameInput.cursorX >= startX - 2 && GameInput.cursorX <= startX + 34
                    && GameInput.cursorY >= startY - 8 && GameInput.cursorY <= startY + 18) {
                Render.setAlpha(200);
            } else {
                Render.setAlpha(64);
            }

            boolean active = false;

            // A touch release in the area, which reaches slightly further than the click area, or
            // a fresh left click cancels; the mouse is locked or the touch cleared first, and a
            // null listener only gets the sound.
            if (GameInput.touchReleased == true
                    && GameInput.touchX >= startX - 8 && GameInput.touchX <= startX + 36
                    && GameInput.touchY >= startY - 8 && GameInput.touchY <= startY + 18) {
                active = true;
            } else if (GameInput.mbLeftLocked == false && GameInput.cursorX >= startX - 2 && GameInput.cursorX <= startX + 34
                    && GameInput.cursorY >= startY - 8 && GameInput.cursorY <= startY + 18
                    && GameInput.mbLeft == true) {
                active = true;
            }

            if (active == true) {
                if (GameInput.mbLeft == true) {
                    GameInput.mbLeftLocked = true;
                } else {
                    GameInput.touchReleased = false;
                }
                Audio.playUISelect();
                if (listener != null) {
                    listener.onCancel();
                }
            }

            if (showBack) {
                GUI.renderText(backText, 0, startX + 3, startY + 1, 29, 0, 0);
            }

            Render.setAlpha(255);
        } else {
            if (GameInput.isGamepad) {

                if (bulletPoint) {
                    if (showSelect) {
                        GUI.renderText("~D " + GameInput.gamepads[0].mapping.visualKeyMapping[GameInput.gamepads[0].mapping.BUTTON_A] + ":" + actionText, 0, 16, Render.height - 24, 160, 0, 0);
                    } else {
                        GUI.renderText("~D", 0, 16, Render.height - 24, 160, 0, 0);
                    }
                } else {
                    if (showSelect) {
                        GUI.renderText("   " + GameInput.gamepads[0].mapping.visualKeyMapping[GameInput.gamepads[0].mapping.BUTTON_A] + ":" + actionText, 0, 16, Render.height - 24, 160, 0, 0);
                    }
                }
                if (showBack) {
                    // The pad's B button name and backText start 48 px from the right edge.
                    GUI.renderText(GameInput.gamepads[0].mapping.visualKeyMapping[GameInput.gamepads[0].mapping.BUTTON_B] + ":" + backText, 0, Render.width - 48, Render.height - 24, 64, 0, 0);
                }
            } else if (GameInput.isKeyboard) {
                if (bulletPoint) {
                    if (showSelect) {
                        GUI.renderText("~D ~4:" + actionText, 0, 16, Render.height - 24, 160, 0, 0);
                    } else {
                        GUI.renderText("~D", 0, 16, Render.height - 24, 160, 0, 0);
                    }
                } else {
                    if (showSelect) {
                        GUI.renderText("   ~4:" + actionText, 0, 16, Render.height - 24, 160, 0, 0);
                    }
                }
                if (showBack) {
                    // The keyboard back hint uses the "~6" cancel-key icon and starts 58 px from
                    // the right edge.
                    GUI.renderText("~6:" + backText, 0, Render.width - 58, Render.height - 24, 64, 0, 0);
                }
            }
        }



        // A back press from any source also cancels, after locking the back flag and whichever pad
        // B buttons were down.
        if (GameInput.anyBackPressed(true, true)) {
            if (GameInput.backPressed == true) {
                GameInput.backLocked = true;
            }

            if (GameInput.gamepads[0].buttonPressed[GameInput.gpButtonB] == true) {
                GameInput.gamepads[0].buttonLocked[GameInput.gpButtonB] = true;
            }
            if (GameInput.gamepads[1].buttonPressed[GameInput.gpButtonB] == true) {
                GameInput.gamepads[1].buttonLocked[GameInput.gpButtonB] = true;
            }

            Audio.playUISelect();
            if (listener != null) {
                listener.onCancel();
            }
            return;
        }

    }

    /**
     * Sets the row focused when a menu opens; on touch or mouse no row starts focused, since focus
     * there follows taps and hover.
     */
    public static final void setDefaultSelected(int option) {
        menuSelectedItem = option;
        if (GameInput.isTouchscreen == true || GameInput.isMouse == true) {
            menuSelectedItem = -1;
        }
    }

    /**
     * Returns the index of the first '|' at or after start, or the text length when none follows:
     * "AB|CD" gives 2 from start 0 and 5 from start 3. The result suits renderText's stop, which
     * draws up to but not including that break.
     */
    public static final int findNextLineBreak(String text, int start) {
        char[] data = text.toCharArray();
        while (start < data.length) {
            if (data[start] == '|') {
                return start;
            }
            start++;
        }
        return data.length;
    }
}
