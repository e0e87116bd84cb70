/*
 * Adds a title as a text texture layer with a ripple effect over the whole clip and an alpha
 * fade-in, and draws a still by warping the rendered text through a fixed concentric ripple mesh.
 * addClip and drawFrame build the same TextSpec (text color, alignment 1, the title's font and
 * text) for a TextRenderer wrapped in a TextBitmapProvider. The mesh is computed once in unit
 * coordinates and scaled to each bitmap's pixel size by scaleMesh.
 */
package com.ixneren.slideshow.effects2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.ixneren.common.android.textrendering.TextRenderer;
import com.ixneren.common.android.textrendering.TextSpec;
import com.ixneren.common.android.video.ProviderObject;
import com.ixneren.common.android.video.TextBitmapProvider;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.VideoClip;

class RippleTextEffect extends TextEffect {
	public RippleTextEffect(int iconResId) {
		super("ripple", iconResId);
	}

	@Override
	public void addClip(Context context, TimelineBuilder2 timelineBuilder, int clipStartFrame, int clipDuration, TitleParams title) {
		float aspectRatio = timelineBuilder.getAspectRatio();

		String text = title.getTitle().getText();
		TextSpec textSpec = new TextSpec();
		textSpec.setTextColor(getTextColor(title));	
		textSpec.setTextAlign(1);
		applyFont(textSpec, title.getTitle());
		textSpec.setText(text);

		TextRenderer textRenderer = new TextRenderer(textSpec);
		TextBitmapProvider bitmapProvider = new TextBitmapProvider(textRenderer);

		// A 3000 clip gives 600; from 5000 upward the fade-in is capped at 1000.
		int fadeInDuration = Math.min(1000, clipDuration / 5);
		
		ProviderObject textItem = timelineBuilder.addTextureLayer(bitmapProvider, clipStartFrame, clipDuration);
		int clipEndFrame = clipDuration + clipStartFrame;
		textItem.addEffect(VideoClip.RippleMode.RIPPLE, clipStartFrame, clipEndFrame);
		textItem.setDepthRange(1.0f, 0.6f);
		// The frame-relative width is the measured value times 0.9 divided by the aspect ratio,
		// and setScaleX caps it at 0.9.
		float textWidth = textItem.measure(context) * 0.9f / aspectRatio ;
		textItem.setScaleX(Math.min(0.9f, textWidth));
		
		// Alpha starts at 0, reaches 1 after fadeInDuration, and is held at 1 through the keyframe
		// fadeInDuration before the end.
		textItem.setAlpha(0);
		textItem.addAlphaKeyframe(clipStartFrame + fadeInDuration, 1.0f);
		
		textItem.addAlphaKeyframe(clipEndFrame - fadeInDuration, 1.0f);
		

	}

	/**
	 * Built once at class initialization and shared by all calls; its 16x16 vertices in 0..1 units
	 * match the 15x15 mesh that drawFrame requests.
	 */
	private static final float[] meshPoints = buildRippleMesh();
	@Override
	public void drawFrame(Context context, Canvas canvas, TitleParams title) {
		String text = title.getTitle().getText();
		TextSpec textSpec = new TextSpec();
		textSpec.setTextColor(getTextColor(title));	
		textSpec.setTextAlign(1);
		applyFont(textSpec, title.getTitle());
		textSpec.setText(text);

		TextRenderer textRenderer = new TextRenderer(textSpec);
		TextBitmapProvider bitmapProvider = new TextBitmapProvider(textRenderer); 

		// Both sides ask for the canvas width; the distorted copy takes whatever size the provider
		// actually returns.
		Bitmap bitmap = bitmapProvider.createBitmap(context, canvas.getWidth(), canvas.getWidth());
		Bitmap distorted = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas distortedCanvas = new Canvas(distorted);

		// drawBitmapMesh with 15 by 15 cells needs 16*16 vertex pairs, which is exactly the 512
		// floats that meshPoints holds.
		distortedCanvas.drawBitmapMesh(bitmap, 15, 15, scaleMesh(meshPoints, bitmap.getWidth(), bitmap.getHeight()), 0, null, 0, null);

		float bitmapAspect = (float)distortedCanvas.getWidth() / distortedCanvas.getHeight();
		float frameAspect = (float)canvas.getWidth() / canvas.getHeight();

		// The scale applies to the distorted bitmap's own pixels, capped at 0.9, and is lowered
		// when the bitmap is narrower than the frame relative to height.
		float drawScale = Math.min(0.9f, bitmapAspect * 0.9f / frameAspect);

		Matrix translate = new Matrix();
		translate.postTranslate(-distorted.getWidth() / 2, -distorted.getHeight() / 2);
		translate.postScale(drawScale, drawScale);
		translate.postTranslate(canvas.getWidth() / 2, canvas.getHeight() / 2);

		canvas.drawBitmap(distorted, translate, null);
	}

	/**
	 * Even indices are x values multiplied by width, odd indices are y values multiplied by
	 * height. The result goes into a new array, so the shared unit mesh stays unchanged.
	 */
	private static float[] scaleMesh(float[] mesh, int width, int height) {
		float[] scaled = new float[mesh.length];
		for (int i = 0; i < mesh.length; i++) {
			if (i % 2 == 0) {
				scaled[i] = mesh[i] * width;
			} else {
				scaled[i] = mesh[i] * height;
			}
		}
		return scaled;
	}

	/**
	 * Each vertex is pushed away from or toward the grid center by up to 3%, following cos(16 *
	 * distance), where distance is 1 at edge midpoints. The grid is then shrunk to 90% about the
	 * center. Per axis the results stay within 0.5 ± 0.5*1.03*0.9, that is 0.0365 to 0.9635, so no
	 * vertex leaves the bitmap. Example: corner (0,0) has distance about 1.414, cosine about -0.80
	 * and ripple scale about 0.976, which gives about 0.061.
	 */
	private static float[] buildRippleMesh() {
		float[] mesh = new float[16 * 16 * 2];

		for (int y = 0; y<16; y++) {
			for (int x = 0; x<16; x++) {

				float u = x / 15f;
				float v = y / 15f;

				float ex = x - 7.5f; 
				float ey = y - 7.5f;


				float distance = (float)Math.sqrt(ex * ex + ey * ey);
				float normalizedDistance = distance / 7.5f;

				float distortion = (float) Math.cos(normalizedDistance * 16f);

				float distortionMagnitude = 0.03f;

				float rippleScale = distortion * distortionMagnitude + 1f;

				float zoomFactor = 0.9f;

				// Vertices are stored row by row with two floats each, so vertex (x, y) starts at
				// y*32 + x*2.
				int i = y * 2 * 16 + x * 2;

				mesh[i] = (u - 0.5f) * rippleScale * zoomFactor + 0.5f;
				mesh[i + 1] = (v - 0.5f) * rippleScale * zoomFactor + 0.5f;
				
			}
		} 

		return mesh;
	}

}
