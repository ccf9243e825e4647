package com.galsaria.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.galsaria.meganoid2.Globals;

/**
 * Static drawing state; globalTexture holds the texture of the open sprite batch, and null means
 * no batch is open.
 */
public class Render {
	public static OrthographicCamera camera;
	public static SpriteBatch batch;
	public static ShapeRenderer shapeRenderer;

	public static float cameraTilt=-2.4F;

	public static int width;
	public static int height;
		
	public static int fullScreenWidth;
	public static int fullScreenHeight;
	public static int effectiveWidth;
	public static int effectiveHeight;
	public static int currentVertical=0;
	public static int maxVertical;

	public static float zoom=1F;

	public static int globalRed=0;
	public static int globalGreen=0;
	public static int globalBlue=0;
	public static int globalAlpha=0;

	public static int myFramerate;

	public static Rect dest = new Rect(), src = new Rect();

	// if not playing at 60 fps...
	public static boolean fps60=true;
	public static int lowestFramerate=60;
	public static int droppedRate=0;
	
	public static boolean tiltedCamera = false;


	public static Texture globalTexture=null;
	public static int frameCounter=0;


	// inits the render stuff, camera, bitmaps etc.
	public static final void initRender(){
		camera = new OrthographicCamera();
		// The size argument is how many sprites the batch holds before it flushes.
		batch = new SpriteBatch(1200); // default is 1000
		batch.setBlendFunction(GL20.GL_ONE, -1);
		
		shapeRenderer = new ShapeRenderer();
		shapeRenderer.setProjectionMatrix(camera.combined);
		frameCounter=0;

		droppedRate=0;

		Globals.debug("Render initialised");
	}

	
	// end any active batch
	public static final void endBatch(){
		// Clearing globalTexture makes the next draw call begin a fresh batch.
		if (globalTexture!=null && batch.isDrawing()){
			batch.end();
			globalTexture=null;
		}
	}

	// start a new batch for the given texture
	public static final void startBatch(Texture itexture){
		batch.begin();
		batch.setProjectionMatrix(Render.camera.combined);

		// Every batch starts with normal alpha blending, replacing the blend set in initRender.
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);			

		globalTexture = itexture;
	}

	// draw a bitmap, set from = x/y, size, and dst = target x/y,w/h
	public static final void drawBitmap(Texture itexture, boolean flipX){
		// At reduced framerate, sprites are only drawn when frameCounter is even.
		if (!fps60){
			if ((frameCounter%2)!=0){
				return;
			}
		}
		// Any texture change ends the batch and starts another, so drawing sprites of one texture
		// together keeps batches few.
		if (itexture!=globalTexture){
			endBatch();
			startBatch(itexture);
		}

		// The tint is always white; only globalAlpha (0..255) applies, so 128 gives about 0.50.
		batch.setColor(1f, 1f, 1f, globalAlpha/255f);
		// Reads the shared static dest and src rects, which callers set beforehand; flipY is
		// always true.
		batch.draw(itexture, dest.left, dest.top, dest.width, dest.height, src.left, src.top, src.width, src.height, flipX, true);
	}

	public static final void drawBitmap(Texture itexture, Rect src, Rect dst, boolean flipX){
		if (!fps60){
			if ((frameCounter%2)!=0){
				return;
			}
		}
		if (itexture!=globalTexture){
			endBatch();
			startBatch(itexture);
		}

		batch.setColor(1f, 1f, 1f, globalAlpha/255f);
		batch.draw(itexture, dst.left, dst.top, dst.width, dst.height, src.left, src.top, src.width, src.height, flipX, true);
	}

	public static final void drawBitmapRotated(Texture itexture, Rect src, Rect dst, float degrees, int originX, int originY, boolean flipX){
		if (!fps60){
			if ((frameCounter%2)!=0){
				return;
			}
		}
		if (itexture!=globalTexture){
			endBatch();
			startBatch(itexture);
		}
		batch.setColor(1f, 1f, 1f, globalAlpha/255f);
		// Batch#draw (com.badlogic.gdx.graphics.Texture texture, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation, int srcX, int srcY, int srcWidth, int srcHeight, boolean flipX, boolean flipY)
		batch.draw(itexture, dst.left, dst.top, originX, originY, dst.width, dst.height, 1f, 1f, degrees, src.left, src.top, src.width, src.height, flipX, true);
	}
	
	public static final void drawBitmapRotated(Texture itexture, Rect src, Rect dst, float degrees, boolean flipX){
		// The origin is the centre of dst, relative to dst.left/top: a 16x10 rect rotates about
		// 8,5.
		drawBitmapRotated(itexture, src, dst, degrees, dst.width>>1, dst.height>>1, flipX);
	}
	

	public static final void drawBitmapScaled(Texture itexture, Rect src, Rect dst, float factor, boolean flipX){
		if (!fps60){
			if ((frameCounter%2)!=0){
				return;
			}
		}
		if (itexture!=globalTexture){
			endBatch();
			startBatch(itexture);
		}

		batch.setColor(1f, 1f, 1f, globalAlpha/255f);
		// Batch#draw (com.badlogic.gdx.graphics.Texture texture, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation, int srcX, int srcY, int srcWidth, int srcHeight, boolean flipX, boolean flipY)
		batch.draw(itexture, dst.left, dst.top, dst.width>>1, dst.height>>1, dst.width, dst.height, factor, factor, 0, src.left, src.top, src.width, src.height, flipX, true);
	}
	
	
	// clip drawing within bounds, only to target
	public static final void clipRect(int x, int y, int width, int height){
		// Every clipRect needs a matching endClip; the scissor is computed from the camera and the
		// batch's transform.
		Rectangle clipbounds = new Rectangle();
		Rectangle scissors = new Rectangle(x, y,width, height);

		ScissorStack.calculateScissors(camera, batch.getTransformMatrix(), scissors, clipbounds);
		ScissorStack.pushScissors(clipbounds);		
	}

	// end clipping screen region
	public static final void endClip(){
		ScissorStack.popScissors();
	}

	
	public static final void setARGB(int a,int r,int g, int b){
		globalAlpha=a;
		globalRed=r;
		globalGreen=g;
		globalBlue=b;
		
		// Sets the clear colour and the shape colour together from 0..255 values.
		Gdx.gl.glClearColor(globalRed/255f,globalGreen/255f,globalBlue/255f, globalAlpha/255f);
		shapeRenderer.setColor(globalRed/255f,globalGreen/255f,globalBlue/255f, globalAlpha/255f);
	}
	
	public static final void setAlpha(int alpha){
		globalAlpha=alpha;

		// The clear colour becomes white with this alpha; the stored RGB is kept for the shape
		// renderer.
		Gdx.gl.glClearColor(1f,1f,1f,globalAlpha/255f);
		shapeRenderer.setColor(globalRed/255f,globalGreen/255f,globalBlue/255f, globalAlpha/255f);
	}
	
	public static final void setAlpha(float alpha){
		// 0.5 becomes 127 after the int cast.
		globalAlpha=(int)(alpha*255F);

		Gdx.gl.glClearColor(1f,1f,1f,alpha);
		shapeRenderer.setColor(globalRed/255f,globalGreen/255f,globalBlue/255f, alpha);
	}	
	
		// draw a full screen rect
	public static final void drawPaint(int alpha, int red, int green, int blue){
		// The sprite batch is ended first so its pending sprites are drawn before the shapes.
		endBatch();
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.setProjectionMatrix(Render.camera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		// Uses the given colour, not the global one, and fills the whole viewport.
		shapeRenderer.setColor(red/255f, green/255f, blue/255f, alpha/255f);
		shapeRenderer.rect(0, 0, camera.viewportWidth, camera.viewportHeight);		
		shapeRenderer.end();
	}
	
	// draw rect
	public static final void drawRect(int x, int y, int width, int height){
		endBatch();
		Gdx.gl.glEnable(GL20.GL_BLEND);
		// Alpha uses ONE,ONE, so the destination alpha adds up instead of blending.
		Gdx.gl.glBlendFuncSeparate(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA, GL20.GL_ONE, GL20.GL_ONE);
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Line);	
		shapeRenderer.setColor(globalRed/255f,globalGreen/255f,globalBlue/255f, globalAlpha/255f);
		shapeRenderer.rect(x, y, width, height);
		shapeRenderer.end();
	}

	// fill rect
	public static final void fillRect(int x, int y, int width, int height){
		endBatch();
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFuncSeparate(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA, GL20.GL_ONE, GL20.GL_ONE);
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(globalRed/255f,globalGreen/255f,globalBlue/255f, globalAlpha/255f);
		shapeRenderer.rect(x, y, width, height);
		shapeRenderer.end();
	}


}
