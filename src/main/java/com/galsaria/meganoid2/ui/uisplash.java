/*
 * Plays the startup splash on a white background: the image fades in by 32 alpha per frame, steps
 * once through 16-pixel animation frames and drops in with a bounce, above a static caption.
 * initSplash must run first to load the texture and reset the state that tickSplash advances each
 * frame.
 */
package com.galsaria.meganoid2.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.galsaria.utils.Render;

public class uisplash {

    public static boolean splashDone;
    public static Texture splashImage;
    public static int splashFrame;
    public static int splashAlpha;
    public static int splashY;
    public static int splashYSpeed;


    public static final void initSplash() {
        splashImage = new Texture(Gdx.files.internal("spl2.png"), true);
        splashFrame = 0;
        splashDone = false;
        splashAlpha = 0;
        splashY = 0;
        splashYSpeed = -8;
    }

    public static final void tickSplash(int f) {

        Render.drawPaint(255, 255, 255, 255);

        Render.setAlpha(splashAlpha);
        if (!splashDone || splashAlpha < 255) {
            splashAlpha += 32;
            if (splashAlpha > 255) splashAlpha = 255;

        }

        if (!splashDone) {
            splashFrame += 16;
            // The animation frame advances 16 per tick: 16, 32, 48, 64, 80, then 96 resets it to 0
            // and sets splashDone, so it stays on frame 0 afterwards.
            if (splashFrame == 96) {
                splashFrame = 0;
                splashDone = true;
            }
        }

        // bouncing logo: gravity, then bounce back at half speed
        if( splashYSpeed < 6){
            if (f% 1 == 0) {
                splashYSpeed++;
            }

        }
        splashY += splashYSpeed;
        // Landing reverses the speed at half: 6 becomes -3, then -1, then 0.
        if (splashY >= 0) {
            splashY = 0;
            splashYSpeed = -(splashYSpeed >> 1);
        }

        int baseX = (Render.width >> 1) - 32;
        int baseY = (Render.height >> 1) - 48 + splashY;
        Render.dest.set(baseX, baseY, baseX + 64, baseY + 64);
        // The 16x16 source frame is drawn at 64x64. The caption is taken from source y 16..42.
        Render.src.set(splashFrame, 0, splashFrame + 16, 16);
        Render.drawBitmap(splashImage, false);

        baseX = (Render.width >> 1) - 61;
        baseY = (Render.height >> 1) + 30;
        Render.dest.set(baseX, baseY, baseX + 122, baseY + 26);
        Render.src.set(0, 16, 0 + 122, 16 + 26);
        Render.drawBitmap(splashImage, false);
    }

}
