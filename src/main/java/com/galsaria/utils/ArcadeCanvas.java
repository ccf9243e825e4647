/*
 * Runs a libGDX application as a pixel-art game. Each logic update draws the scene into a small
 * offscreen buffer, can multiply it by a light buffer, and then stretches it over the whole
 * window. Most state is static and shared with Render, GameInput and Light, so create() must run
 * before render(), and resize() or setPixelSize() change the low resolution that every draw uses.
 * render() calls the GameLoop or LogicLoop hook when at least 16 ms have passed, draws the status
 * bar and console at their own fixed resolutions, and keeps one-second and 300 ms timers.
 * setDisplayMode() switches, on Alt+Enter, between a 1080x720 window and a fitting fullscreen
 * mode.
 */
package com.galsaria.utils;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.galsaria.controller.GameInput;
import com.galsaria.controller.MFIController;
import com.galsaria.meganoid2.Globals;
import com.galsaria.plugins.NewsletterPopup;
import com.galsaria.plugins.ScriptConsole;
import com.galsaria.plugins.Social;

public class ArcadeCanvas implements ApplicationListener {
    /**
     * Holds one of the IN* values below; create() sets ININIT, and render() runs GameLoop only
     * while it equals INGAME and LogicLoop otherwise.
     */
    public static int GameState;
    public static final int INGAME = 6;
    public static final int ININIT = 1;
    public static final int INLOADER = 2;
    public static final int INMENU = 4;
    public static final int INPAUSE = 5;
    public static final int INSPLASH = 3;
    private static int fallbackModeID;
    public static boolean isLightRendering;
    private static FrameBuffer lightBuffer;
    private static TextureRegion lightBufferRegion;
    private static FrameBuffer m_fbo;
    public static Graphics.DisplayMode[] modes;
    public static boolean paused;
    /**
     * Column indexes into each windowedModes row: the mode ID, then its width and height.
     */
    public static final int propWinHeight = 2;
    public static final int propWinID = 0;
    public static final int propWinWidth = 1;
    public static boolean secondPassed;
    public static Texture[] sprites;
    public static boolean worldTickUpdate;
    public static int worldTicks;
    /**
     * OS flags come from the os.name system property, lower-cased and matched by substring.
     */
    public static final boolean IS_MAC = System.getProperty("os.name").toLowerCase().contains("mac");
    public static final boolean IS_WINDOWS = System.getProperty("os.name").toLowerCase().contains("windows");
    public static final boolean IS_LINUX = System.getProperty("os.name").toLowerCase().contains("linux");
    public static boolean argument_noController = false;
    public static boolean argument_forceWindowed = false;
    public static boolean argument_hasConsole = false;
    public static boolean isFullScreen = false;

    /**
     * Each row is {ID, width, height}; the last row, ID 999, is what fetchWindowMode returns for
     * an unknown ID.
     */
    public static final int[][] windowedModes = {new int[]{0, 1024, 640}, new int[]{1, 1024, 768}, new int[]{2, 1080, 720}, new int[]{3, 1152, 720}, new int[]{4, 1280, 720}, new int[]{5, 1280,800}, new int[]{6, 1440, 900}, new int[]{7, 1600, 900}, new int[]{8, 1680, 1050}, new int[]{9, 1920, 1200}, new int[]{999, 9999, 9999}};
    /**
     * ID of a windowedModes row; 1 is 1024x768.
     */
    public static int windowedModeID = 1;
    public static Social mySocial = null;
    private static TextureRegion m_fboRegion = null;
    /**
     * Index into modes of the fullscreen mode setDisplayMode last applied; -1 until it applies
     * one.
     */
    public static int currentModeID = -1;
    private int fpsCount;
    /**
     * loopStart marks the last logic update and loopEnd the end of the last frame. loopPause and
     * loopTickUpdate time the one-second and 300 ms flags.
     */
    private long loopEnd;
    private long loopPause;
    private long loopStart;
    private long loopTickUpdate;
    /**
     * The lock stays set while Alt+Enter is held, so a held chord toggles the display only once.
     */
    public boolean switchFullScreen;
    public boolean switchFullScreenLocked;


    public ScriptConsole myConsole = null;

    public NewsletterPopup myNewsLetter = null;
    public MFIController myMFIController = null;

    public boolean triggerFullScreenSwitch = false;

    /**
     * Does nothing here; create() calls it after the platform flags are set and before Render is
     * initialised.
     */
    public void setConsoleInfo(){
    }

    public void create() {
        // -1 in both timestamps makes the first render() pass its update test.
        this.loopEnd = this.loopStart = -1;
        Globals.isDesktop = false;
        Globals.isAndroid = false;
        Globals.isIOS = false;
        // Exactly one platform group of flags ends up true; every type other than Android and iOS
        // is treated as a keyboard desktop.
        switch (Gdx.app.getType()) {
            case Android:
                Globals.isAndroid = true;
                GameInput.IS_ANDROID = true;
                GameInput.isTouchscreen = true;
                break;
            case iOS:
                Globals.isIOS = true;
                GameInput.IS_IOS = true;
                GameInput.isTouchscreen = true;
                break;
            default:
                GameInput.isDesktop = true;
                GameInput.isKeyboard = true;
                Globals.isDesktop = true;
                break;
        }
        setConsoleInfo();
        Render.initRender();
        Render.fullScreenWidth = Gdx.graphics.getWidth();
        Render.fullScreenHeight = Gdx.graphics.getHeight();
        // maxVertical caps the height setPixelSize accepts; currentVertical -1 keeps the following
        // setPixelSize(160) from being skipped by its equality check.
        Render.maxVertical = 320;
        Render.currentVertical = -1;
        setPixelSize(160);
        sprites = new Texture[32];
        // All input events go to GameInput; catching the back and menu keys keeps Android from
        // acting on them itself.
        Gdx.app.getInput().setInputProcessor(GameInput.myProcessor);
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setCatchMenuKey(true);
        Gdx.input.setCursorCatched(true);
        if(argument_noController){
            GameInput.ARGUMENT_NOCONTROLLERS = true;
        }

        this.loopPause = System.currentTimeMillis();
        this.loopTickUpdate = System.currentTimeMillis();
        GameState = ININIT;

    }

    public void dispose() {

        if(mySocial!=null){
            mySocial.disposeSocial();
        }
        Render.batch.dispose();
        if(myNewsLetter!=null) myNewsLetter.handlePopup();
    }



    /**
     * Empty hook; render() calls it once per logic update while GameState is INGAME, with m_fbo
     * bound and the camera set to the buffer size.
     */
    public void GameLoop() {

    }

    /**
     * The same hook for every other GameState, called in place of GameLoop.
     */
    public void LogicLoop() {

    }

    public void pause() {
    }

    /**
     * Called after lighting is applied, so what it draws into m_fbo is not darkened by the light
     * buffer.
     */
    public void renderPostLights(){

    }

    /**
     * Called with Render.width and Render.height set to the 160-line UI resolution and a matching
     * batch projection.
     */
    public void renderStatusbar(){

    }

    public void resume() {
    }

    /**
     * Render.height becomes the requested height, capped at maxVertical, and Render.width is the
     * window width divided by the whole number of times that height fits in the window. A call
     * with the current height does nothing.
     */
    public static void setPixelSize(int scrnHeight) {
        if (scrnHeight != Render.currentVertical) {
            if (scrnHeight > Render.maxVertical) {
                scrnHeight = Render.maxVertical;
            }
            Render.currentVertical = scrnHeight;
            Render.height = scrnHeight;
            // The expression reduces to width / floor(height / scrnHeight); for 1920x1080 and 160,
            // floor(6.75) is 6, so width is 320.
            Render.width = (int) (Render.fullScreenWidth / (Render.fullScreenHeight / (Render.fullScreenHeight / Math.floor(Render.fullScreenHeight / scrnHeight))));
            // setPixelFrameBuffers rebuilds the region if buffers exist; otherwise render() does
            // through generateFrameBuffers.
            m_fboRegion = null;
            setPixelFrameBuffers();
        }
    }

    /**
     * Both regions take Render.width by Render.height texels starting at x 0 and y buffer height
     * minus Render.height. lightBuffer is read unchecked because generateFrameBuffers and resize
     * create and release it together with m_fbo.
     */
    public static void setPixelFrameBuffers() {
        if (m_fbo != null) {
            m_fboRegion = new TextureRegion(m_fbo.getColorBufferTexture(), 0, m_fbo.getHeight() - Render.height, Render.width, Render.height);
            m_fboRegion.flip(false, false);
            lightBufferRegion = new TextureRegion(lightBuffer.getColorBufferTexture(), 0, lightBuffer.getHeight() - Render.height, Render.width, Render.height);
            lightBufferRegion.flip(false, false);
        }
    }

    public void resize(int width, int height) {
        Render.fullScreenWidth = width;
        Render.fullScreenHeight = height;
        // The buffers are disposed so the next render() rebuilds them at the new size. Clearing
        // the controller count makes the once-a-second check in render() search for controllers
        // again. The pixel size is computed anew for the new window, though its height is kept.
        int vertical = Render.currentVertical;
        // -1 defeats setPixelSize's equality guard, so the width is recomputed even when the
        // height is unchanged.
        Render.currentVertical = -1;
        setPixelSize(vertical);
        if (m_fbo != null) {
            m_fbo.dispose();
            m_fbo = null;
            if (lightBuffer != null) {
                lightBuffer.dispose();
                lightBuffer = null;
            }
        }
        if (GameInput.controllersFound > 0) {
            Controllers.clearListeners();
        }
        GameInput.controllersFound = 0;
    }

    /**
     * Smallest power of two not below n, or 1 for n of 1 or less; 320 gives 512, 512 gives 512.
     */
    public static int PowerOf2(int n) {
        int power = 1;
        while (power < n) {
            power *= 2;
        }
        return power;
    }

    /**
     * Both buffers are sized for maxVertical, the largest pixel height, so every smaller
     * Render.width and Render.height fits inside. For 1920x1080 and 320, floor(1080/320) is 3,
     * giving 640x360, rounded up to 1024x512. m_fbo has no alpha channel; lightBuffer keeps one.
     * Nearest filtering keeps pixels hard-edged when stretched over the window.
     */
    public final void generateFrameBuffers() {
        if (m_fbo != null) {
            m_fbo.dispose();
        }
        int w = PowerOf2((int) (Render.fullScreenWidth / (Render.fullScreenHeight / (Render.fullScreenHeight / Math.floor(Render.fullScreenHeight / Render.maxVertical)))));
        m_fbo = new FrameBuffer(Pixmap.Format.RGB888, w, PowerOf2((int) (Render.fullScreenHeight / Math.floor(Render.fullScreenHeight / Render.maxVertical))), false);
        m_fbo.getColorBufferTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        if (lightBuffer != null) {
            lightBuffer.dispose();
        }
        lightBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, w, PowerOf2((int) (Render.fullScreenHeight / Math.floor(Render.fullScreenHeight / Render.maxVertical))), false);
        lightBuffer.getColorBufferTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        setPixelFrameBuffers();
    }

    public void render() {
        // Buffers are created here on the first frame and again after resize() disposed them.
        if (m_fbo == null) {
            generateFrameBuffers();
        }

        if (Gdx.input.isKeyPressed(Input.Keys.ENTER) && (Gdx.input.isKeyPressed(Input.Keys.ALT_LEFT) || Gdx.input.isKeyPressed(Input.Keys.ALT_RIGHT))) {
            if (!this.switchFullScreenLocked) {
                this.switchFullScreen = true;
                this.switchFullScreenLocked = true;
                this.triggerFullScreenSwitch = true;
            }
        } else {
            this.switchFullScreen = false;
            this.switchFullScreenLocked = false;
        }
        if (this.triggerFullScreenSwitch) {
            // setDisplayMode picks the actual fullscreen size; 1080x720 applies only to the
            // windowed side.
            setDisplayMode(1080, 720, !isFullScreen);
            this.triggerFullScreenSwitch = false;
        }

        GameInput.convertMouseToScreenCoords();
        GameInput.convertTouchToScreenCoords();
        // Logic and offscreen drawing run only when at least 16 ms lie between the last update and
        // the end of the previous frame, or on the first frame; other frames show the previous
        // buffer again.
        if (this.loopEnd - this.loopStart >= 16 || this.loopEnd < 0 || this.loopStart < 0) {
            this.loopStart = System.currentTimeMillis();
            // worldTicks cycles 0 to 1000, then wraps to 0.
            worldTicks++;
            if (worldTicks > 1000) {
                worldTicks = 0;
            }


            // touchX and touchY take the first touch point, or stay -1 when it has a negative
            // coordinate.
            GameInput.touchX = -1;
            GameInput.touchY = -1;
            if (GameInput.mTouchX[0] >= 0 && GameInput.mTouchY[0] >= 0) {
                GameInput.touchX = GameInput.mTouchX[0];
                GameInput.touchY = GameInput.mTouchY[0];
            }
            m_fbo.begin();
            Gdx.gl.glDisable(GL20.GL_BLEND);
            Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            Render.camera.setToOrtho(true, m_fbo.getWidth(), m_fbo.getHeight());
            Render.camera.update();
            Render.batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            Render.setAlpha(255);


            if(GameState==INGAME){
                GameLoop();
            }else {
                LogicLoop();
            }

            // A non-null Render.globalTexture is taken to mean the hooks left the batch open; it
            // is ended, flushing its sprites, before the buffer is unbound. The later checks do
            // the same.
            if (Render.globalTexture != null) {
                Render.batch.end();
                Render.globalTexture = null;
            }
            m_fbo.end();
            if (isLightRendering) {
                lightBuffer.begin();
                Gdx.gl.glClearColor(Light.ambientColor.r, Light.ambientColor.g, Light.ambientColor.b, Light.ambientColor.a);
                Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
                Light.render();
                lightBuffer.end();
                m_fbo.begin();
                Render.batch.begin();
                // DST_COLOR, ZERO multiplies each scene pixel by the light texel: a light value of
                // 0.5 halves the pixel and white leaves it unchanged, so areas no light reaches
                // are scaled by the ambient colour.
                Render.batch.setBlendFunction(GL20.GL_DST_COLOR, GL20.GL_ZERO);
                Render.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                Render.batch.draw(lightBufferRegion, 0.0f, 0.0f, Render.width, Render.height);
                Render.batch.end();
                m_fbo.end();
            }

            m_fbo.begin();
            // Normal alpha blending is restored for the post-light drawing.
            Render.batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

            renderPostLights();


            if (Render.globalTexture != null) {
                Render.batch.end();
                Render.globalTexture = null;
            }
            m_fbo.end();

        }
        // loopEnd is read again at the end of the frame; that later value is what the next update
        // test uses.
        this.loopEnd = System.currentTimeMillis();
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The screen pass runs every frame: window-sized camera, optional tilt and zoom, and
        // m_fboRegion stretched over the whole window.
        Render.camera.setToOrtho(true, Render.fullScreenWidth, Render.fullScreenHeight);
        if(Render.tiltedCamera) Render.camera.rotate(Render.cameraTilt);
        Render.camera.zoom = Render.zoom;
        Render.camera.update();
        Render.batch.setProjectionMatrix(Render.camera.combined);
        Render.batch.begin();
        Render.batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        Render.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        Render.batch.draw(m_fboRegion, 0.0f, 0.0f, Render.fullScreenWidth, Render.fullScreenHeight);
        Render.batch.end();

        //ok, draw the UI thingy
        Render.camera.zoom = 1;
        Render.camera.update();
        // The saved size is restored after the UI; the status bar size is computed as in
        // setPixelSize, for example 320x160 for 1920x1080.
        int tmpw = Render.width;
        int tmph = Render.height;
        Render.height=160;
        Render.width = (int) (Render.fullScreenWidth / (Render.fullScreenHeight / (Render.fullScreenHeight / Math.floor(Render.fullScreenHeight / Render.height))));

        Render.camera.setToOrtho(true, Render.width, Render.height);
        Render.batch.setProjectionMatrix(Render.camera.combined);
        renderStatusbar();

        if (Render.globalTexture != null) {
            Render.batch.end();
            Render.globalTexture = null;
        }

        // the console is drawn at the larger 320-line resolution
        if (argument_hasConsole && myConsole != null) {
            // For a 1080-high window this gives 1080/3 = 360 lines, with width 1920/3 = 640.
            Render.height = (int) (Render.fullScreenHeight / Math.floor(Render.fullScreenHeight / 320));
            Render.width = (int) (Render.fullScreenWidth / (Render.fullScreenHeight / (Render.fullScreenHeight / Math.floor(Render.fullScreenHeight / 320))));
            Render.camera.setToOrtho(true, Render.width, Render.height);
            Render.batch.setProjectionMatrix(Render.camera.combined);
            myConsole.update(Render.myFramerate);
            if (Render.globalTexture != null) {
                Render.batch.end();
                Render.globalTexture = null;
            }
        }

        Render.height = tmph;
        Render.width = tmpw;
        this.fpsCount++;
        // After more than a second, the frame count becomes Render.myFramerate and a controller
        // search runs if none were found, which is why resize() and setDisplayMode zero the count.
        if (this.loopEnd - this.loopPause > 1000) {
            secondPassed = true;
            this.loopPause = this.loopEnd;
            if (GameInput.controllersFound == 0) {
                GameInput.initControllers();
            }
            Render.myFramerate = this.fpsCount;
            this.fpsCount = 0;
        }
        // worldTickUpdate is raised after more than 300 ms; this method only sets it.
        if (this.loopEnd - this.loopTickUpdate > 300) {
            worldTickUpdate = true;
            this.loopTickUpdate = this.loopEnd;
        }
        this.loopEnd = System.currentTimeMillis();

        // hideMouse counts render frames down to 0, after which the cursor coordinates are -1; 999
        // holds it, unless isMouse is false, when it becomes a 128-frame countdown.
        if(!GameInput.isMouse&& GameInput.hideMouse==999) GameInput.hideMouse=128;
        if (GameInput.hideMouse > 0) {
            if (GameInput.hideMouse != 999) {
                GameInput.hideMouse--;
            }
        } else {
          GameInput.cursorX = -1;
          GameInput.cursorY = -1;
        }

        if(mySocial!=null){
            mySocial.processInfo();
        }

    }

    /**
     * argument_forceWindowed turns any fullscreen request into the 1080x720 window that Alt+Enter's
     * windowed side uses. The method returns early when the window already has this size and mode.
     */
    public static void setDisplayMode(int xw, int yh, boolean isFullscreen) {
        if (argument_forceWindowed && isFullscreen) {
            isFullscreen = false;
            xw = 1080;
            yh = 720;
        }

        if (Gdx.app.getGraphics().getWidth() == xw && Gdx.app.getGraphics().getHeight() == yh && Gdx.app.getGraphics().isFullscreen() == isFullscreen) {
            return;
        }
        // The request is replaced by the desktop's current mode size, so the target aspect ratio
        // is the desktop's.
        if(isFullscreen){
            xw = Gdx.app.getGraphics().getDisplayMode().width;
            yh = Gdx.app.getGraphics().getDisplayMode().height;
        }

        float targetAspectRatio = ((float) xw / yh);
        modes = Gdx.app.getGraphics().getDisplayModes();
        if (isFullscreen) {
            Graphics.DisplayMode bestFit = null;
            Graphics.DisplayMode fallBackMode = null;
            int bestRefreshRate = 0;
            for (int i = 0; i < modes.length; i++) {
                Graphics.DisplayMode mode = modes[i];
                float currentAspectRatio = ((float) mode.width / mode.height);
                // A mode qualifies when it is at least the target size and no narrower in aspect;
                // among those, >= lets a later mode with equal refresh rate and at least the
                // current bit depth replace an earlier one.
                if (mode.width >= xw && mode.height >= yh && currentAspectRatio >= targetAspectRatio) {
                    if (mode.refreshRate >= bestRefreshRate && mode.bitsPerPixel >= Gdx.app.getGraphics().getDisplayMode().bitsPerPixel) {

                        bestRefreshRate = mode.refreshRate;
                        bestFit = mode;
                        currentModeID = i;
                    }
                } else if (mode.bitsPerPixel == Gdx.app.getGraphics().getDisplayMode().bitsPerPixel && mode.refreshRate == Gdx.app.getGraphics().getDisplayMode().refreshRate) {
                    // Modes failing the size test are kept when they match the current bit depth
                    // and refresh rate; the last such mode is used only if none qualified.
                    fallbackModeID = i;
                    fallBackMode = mode;
                }
            }
            if (bestFit != null) {
                Gdx.app.getGraphics().setFullscreenMode(bestFit);
            } else if (fallBackMode != null) {
                Gdx.app.getGraphics().setFullscreenMode(fallBackMode);
                currentModeID = fallbackModeID;
            }
        } else {
            Gdx.app.getGraphics().setWindowedMode(xw, yh);
        }
        // The cursor is centred either way but caught only in fullscreen.
        isFullScreen = isFullscreen;
        if (isFullScreen) {
            Gdx.input.setCursorPosition(Render.fullScreenWidth >> 1, Render.fullScreenHeight >>1);
            Gdx.input.setCursorCatched(true);
        }else {
            Gdx.input.setCursorPosition(Render.fullScreenWidth >> 1, Render.fullScreenHeight >>1);
            Gdx.input.setCursorCatched( false);
        }
        // Zeroed so render()'s one-second check searches for controllers again.
        GameInput.controllersFound = 0;
    }

    /**
     * Returns the row index whose ID is wm, so 4 gives 4; an unknown ID such as 42 gives 10, the
     * 999 row.
     */
    public static final int fetchWindowMode(int wm) {
        for (int i = 0; i < windowedModes.length; i++) {
            if (windowedModes[i][propWinID] == wm) {
                return i;
            }
        }
        return windowedModes.length - 1;
    }

    /**
     * NaN t is returned unchanged; if min exceeds max, values below min give min and all others
     * give max.
     */
    public static float clamp(float t, float min, float max) {
        return t < min ? min : t > max ? max : t;
    }
}
