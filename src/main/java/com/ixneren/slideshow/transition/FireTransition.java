/*
 * Builds a burn transition from one seeded cellular fire simulation. The simulation is rendered
 * once into two frame strips: an alpha hole mask and a colored flame layer, which two effects then
 * replay frame by frame. apply picks the mode from whether a previous clip exists, masks either
 * the incoming clip or a copy of the outgoing clip with FireDrawer, and adds a FireUpdater layer
 * for the flames. Both effects share one FireSimulation: whichever runs setup first fills both
 * strips, and the strips are dropped only after both effects have released. Drawing needs setup to
 * have run first, since the strips are null until then.
 */
package com.ixneren.slideshow.transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.ixneren.common.android.FileUtils;
import com.ixneren.common.android.image.Point;
import com.ixneren.common.android.video.MaskTimeline;
import com.ixneren.common.android.video.TiledBitmapProvider;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.common.android.video.effects.AlphaMaskEffect;
import com.ixneren.common.android.video.effects.ArgbEffect;
import com.ixneren.common.android.video.effects.EffectLayers;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.geometry.Interpolation;
import com.ixneren.common.geometry.Point2;
import com.ixneren.slideshow.StickerType;
import com.ixneren.slideshow.resources.ResourceIds;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

/**
 * Only one instance exists, reached through INSTANCE, since the constructor is private.
 */
public class FireTransition extends Transition {
    public static FireTransition INSTANCE = new FireTransition();


    private FireTransition() {
        super("fire", ResourceIds.Drawable2.t_fire);
        setFreezeMode(FreezeMode.FREEZE_BEFORE_TRANSITION_STARTS);
        setMoveStart(MoveStart.START_MOVING_AFTER_TRANSITION_ENDS);
    }

    /**
     * Takes 40% of the total and bounds it by 2000 through FloatMath.min. For example, 3000 gives
     * 1200, and 8000 gives 3200 and so 2000. The cast truncates, so 1001 gives 400.
     */
    public int fireDuration(int totalDurationMs) {
        return FloatMath.min(2000, (int)(totalDurationMs*0.4f));
    }

    @Override
    public int getEndDuration(int totalDurationMs) {
        // The fire length is reported as the end duration, while getStartDuration reports zero.
        return fireDuration(totalDurationMs);
    }

    @Override
    public void apply(Context context, TimelineBuilder2 builder, VideoClip previousClip, VideoClip currentClip, int totalDurationMs, int backgroundColor, Random random) {
        int transitionFrames = fireDuration(totalDurationMs);
        // Thirty frames are simulated. With no previous clip the burned pixels reveal the incoming
        // clip; otherwise they cut holes in a copy of the outgoing one. The seed is drawn from
        // random here, so the same Random state yields the same fire.
        FireSimulation simulation = new FireSimulation(30, random, (previousClip == null) ? FireSimulation.FireMode.CLIP_ENTERING_OBJECT : FireSimulation.FireMode.HOLE_IN_EXITING_OBJECT);

        // The flame sound starts with the incoming clip and lasts the sticker's own frame count,
        // not the fire length.
        builder.addSoundClip(StickerType.FLAME_ARROW.getName(),
                currentClip.getStartFrame(),
                StickerType.FLAME_ARROW.getFrameCount(),
                FileUtils.getFilePath(context, StickerType.FLAME_ARROW.getSoundFile()),
                StickerType.FLAME_ARROW.getVolume());

        VideoClip exitingCopy = null;
        if (previousClip == null) {
            // The hole strip masks the incoming clip itself, starting at its first frame.
            TiledBitmapProvider maskTiles = EffectLayers.createLayerWithSize(30, new FireDrawer(simulation), 512, 512,
                    currentClip.measure(context));
            currentClip.addLayer(new MaskTimeline(transitionFrames, maskTiles), currentClip.getStartFrame());
        } else {
            // A copy of the outgoing clip spanning the fire is added as its own layer, and the
            // mask goes on that copy, so the previous clip object is not given a mask.
            exitingCopy = previousClip.copyWithRange(currentClip.getStartFrame(), transitionFrames);
            builder.addLayer(exitingCopy);
            TiledBitmapProvider maskTiles = EffectLayers.createLayerWithSize(30, new FireDrawer(simulation), 512, 512,
                    currentClip.measure(context)
            );
            exitingCopy.addLayer(new MaskTimeline(transitionFrames, maskTiles), currentClip.getStartFrame());
        }


        // The flame colors come from a second effect over the same simulation object, so the
        // flames are computed from the same heat map as the mask pixels.
        VideoClip updaterLayer = builder.addShapeLayer(EffectLayers.createLayerWithSize(30, new FireUpdater(simulation), 512, 512,
                currentClip.measure(context)), currentClip.getStartFrame(), transitionFrames);

        if (previousClip == null) {
            updaterLayer.setScaleX(1.0f);
        } else {
            // The flame layer takes the outgoing copy's horizontal scale and position at its first
            // frame, so it matches the copy's placement; with no previous clip only the scale is
            // set, to 1.
            updaterLayer.setScaleX(exitingCopy.getScaleXAtFrame(exitingCopy.getStartFrame()));
            Point2 position = exitingCopy.getPositionAtFrame(exitingCopy.getStartFrame());
            updaterLayer.setPosition(position.x, position.y);
        }
    }

    @Override
    public int getStartDuration(int totalDurationMs) {
        return 0;
    }

    /**
     * Alpha-mask effect that replays the precomputed hole strip; its setup and release drive the
     * shared simulation's hole flag.
     */
    private static class FireDrawer extends AlphaMaskEffect {
        private FireSimulation simulation;
        public FireDrawer(FireSimulation simulation) {
            this.simulation = simulation;
        }
        @Override
        public void draw(Context context, Canvas canvas, int frame, int totalFrames) {
            simulation.drawHole(canvas, frame);
        }

        @Override
        public String getName() {
            return String.valueOf(hashCode());
        }

        @Override
        public void setup(Context context, int totalFrames, int targetWidth, int targetHeight) {
            // The first setup of either effect builds both strips at the size passed here; later
            // calls find holeBitmap set and reuse it.
            simulation.markHoleUsed(targetWidth, targetHeight);
        }

        @Override
        public void release() {
            // Frees the strips only if the flame effect has also released.
            simulation.releaseHoleIfUnused();
        }
    }

    /**
     * ARGB effect that replays the flame-color strip, mirroring FireDrawer for the clip side of
     * the shared simulation.
     */
    private static class FireUpdater extends ArgbEffect {
        private FireSimulation simulation;
        public FireUpdater(FireSimulation simulation) {
            this.simulation = simulation;
        }

        @Override
        public void setup(Context context, int totalFrames, int targetWidth, int targetHeight) {
            simulation.markClipUsed(targetWidth, targetHeight);
        }

        @Override
        public void draw(Context context, Canvas canvas, int frame, int totalFrames) {
            simulation.drawClip(canvas, frame);
        }

        @Override
        public void release() {
            simulation.releaseClipIfUnused();
        }
    }

    /**
     * Cellular fire model: heat starts at one random pixel, spreads to 4-neighbours, rises each
     * pass and burns out at 100. Every frame of both outputs is rendered up front in initFire.
     */
    private static class FireSimulation {

        enum FireMode {
            HOLE_IN_EXITING_OBJECT,
            CLIP_ENTERING_OBJECT
        }
        // fire palette from darker to lighter
        private static final int [] FIRE_PALETTE = new int [] {
                0xFF220300,
                0xFF350501,
                0xFF450901,
                0xFF5F1202,
                0xFF781A00,
                0xFF962B00,
                0xFFB44702,
                0xFFE36609,
                0xFFFF8F0E,
                0xFFFAAE34,
                0xFFFEC254,
                0xFFFCD878,
                0xFFFFEA8F,
                0xFFFFFCBB,
                0xFFFFFFDD,
        };
        /**
         * Neighbour offsets paired by index: left, up, right, down.
         */
        private static final int [] FIRE_DX = {-1, 0, 1, 0};
        private static final int [] FIRE_DY = {0, -1, 0, 1};

        /**
         * Strips frameCount cells wide, one width-wide cell per frame; null until initFire and
         * again after resetFire.
         */
        private Bitmap holeBitmap;
        private Bitmap clipBitmap;

        /**
         * Fixed at construction, so every rebuild after resetFire replays the same fire.
         */
        int seed;

        private int frameCount;


        private int [][] heat; // heat[x][y], from 0 to 100
        private int width;
        private int height;
        private int spreadRate; // spread iterations per frame


        /**
         * Last frame index simulated. The value -1 means none yet, so stepTo(0) runs exactly one
         * frame of spread.
         */
        private int lastStep = -1;
        private Random random;

        /**
         * Pixels with heat from 1 to 99 that still spread and are recolored each frame.
         */
        private Set<Point> activePixels = new HashSet<Point> ();
        private FireMode mode;


        // until someone uses hole or clip, keep everything uninitialized
        private boolean holeInUse = false;
        /**
         * Both flags are set by setup and by draw calls and cleared by release. resetFire runs
         * only once both are false.
         */
        private boolean clipInUse = false;

        FireSimulation(int frameCount, Random random, FireMode mode) {
            this.frameCount = frameCount;
            // Only the seed is kept; the Random used for simulating is rebuilt from it in
            // initFire.
            this.seed = random.nextInt();
            this.mode = mode;
        }

        void markHoleUsed(int width, int height) {
            holeInUse = true;
            initFire(width, height);
        }

        void markClipUsed(int width, int height) {
            clipInUse = true;
            initFire(width, height);
        }

        void drawHole(Canvas canvas, int frame) {
            holeInUse = true;
            // Shifts the strip left by whole cells so that cell number frame lands at the canvas
            // origin. For example, frame 3 at width 512 draws at x = -1536, showing strip columns
            // 1536 to 2047.
            canvas.drawBitmap(holeBitmap, -frame*width, 0, null);
        }

        void drawClip(Canvas canvas, int frame) {
            clipInUse = true;
            canvas.drawBitmap(clipBitmap, -frame*width, 0, null);
        }

        /**
         * Synchronized and guarded by holeBitmap, so the two effects' setups build the strips only
         * once; the first caller's width and height are kept.
         */
        private synchronized void initFire(int width, int height) {
            if (holeBitmap == null) {
                this.width = width;
                this.height = height;
                Bitmap tmpHoleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                if (mode == FireMode.HOLE_IN_EXITING_OBJECT) {
                    // In HOLE mode the mask starts opaque and burned pixels are cleared. In the
                    // other mode it is left as created and burned pixels are painted green. Only
                    // alpha survives when drawn into the ALPHA_8 strip.
                    tmpHoleBitmap.eraseColor(Color.GREEN);
                }
                // The temporaries are never cleared between frames, so each cell shows the
                // accumulated state of the fire.
                Bitmap tmpClipBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                holeBitmap = Bitmap.createBitmap(frameCount*width, height, Bitmap.Config.ALPHA_8);
                Canvas holeFiresCanvas = new Canvas(holeBitmap);
                clipBitmap = Bitmap.createBitmap(frameCount*width, height, Bitmap.Config.ARGB_8888);
                Canvas firesCanvas = new Canvas(clipBitmap);

                heat = new int [width][height];
                // Passes per frame grow with the longer side and shrink with frameCount. For
                // 512x512 and 30 frames, 512 + 11.764706 rounds to 524, and 524 * 1.5 / 30 = 26.2
                // before the final rounding.
                spreadRate = FloatMath.roundAwayFromZero(FloatMath.roundAwayFromZero(Math.max(width, height) + 11.764706f) * 1.5f / frameCount);
                // Reseeding here makes a rebuild produce exactly the same frames.
                random = new Random(seed);
                ignite((int)(random.nextFloat()*width), (int)(random.nextFloat()*height));
                for (int i = 0; i < frameCount; i++) {
                    // Each iteration advances one frame, then stamps both temporaries into cell i
                    // at x = width * i.
                    stepTo(i, tmpHoleBitmap, tmpClipBitmap);
                    float xoff = width*i;
                    holeFiresCanvas.drawBitmap(tmpHoleBitmap, xoff, 0, null);
                    firesCanvas.drawBitmap(tmpClipBitmap, xoff, 0, null);
                }
            }
        }

        private synchronized void releaseHoleIfUnused() {
            if (!holeInUse) {
                return;
            }
            holeInUse = false;
            if (!clipInUse) {
                resetFire();
            }
        }
        private synchronized void releaseClipIfUnused() {
            if (!clipInUse) {
                return;
            }
            clipInUse = false;
            if (!holeInUse) {
                resetFire();
            }
        }

        private void resetFire() {
            holeBitmap = null;
            clipBitmap = null;
            lastStep = -1;
            heat = null;
            activePixels.clear();
        }

        private void stepTo(int step, Bitmap holeFire, Bitmap fire) {
            // go from laststep to this step
            if (step <= lastStep) {
                return;
            }
            // Steps already taken are skipped. A jump of several frames multiplies the passes; for
            // example, lastStep 2 to step 5 runs 3 * spreadRate passes.
            int steps = step - lastStep;
            lastStep = step;
            for (int i = 0; i < spreadRate*steps; i++) {
                spread(holeFire, fire);
            }
            // Recoloring happens once, after all passes, from each active pixel's final heat. Up
            // to 15 the pixel is dark red with alpha rising from 60 to 255. Up to 40 it is opaque
            // dark red. From 41 to 70 it takes a palette color. Above 70 it is dark red with alpha
            // falling from 255 toward 30.
            for (Point p : activePixels) {
                final int x = p.x;
                final int y = p.y;
                int h = heat[x][y];
                if (h <= 15) {
                    int alpha = (int)Interpolation.remap(0, 15, h, 60, 255);
                    alpha = Math.min(255, alpha);
                    alpha = Math.max(0, alpha);
                    int light = (alpha) << 24;
                    fire.setPixel(x, y, light | 0x290302);
                    continue;
                }
                if (h <= 40) {
                    fire.setPixel(x, y, 0xFF290302); // opaque dark red
                    continue;
                }
                if (h > 70) {
                    int alpha = (int)Interpolation.remap(70, 100, h, 255, 30);
                    alpha = Math.min(255, alpha);
                    alpha = Math.max(0, alpha);
                    int light = (alpha) << 24;
                    fire.setPixel(x, y, light |0x290302);
                    continue;
                }
                // r reaches 1 at heat 55 and returns to 0 at 70, so the hottest mid-band pixels
                // get the lightest entries. At 55, r = 1 gives index 15, which is clamped to 14.
                float r = (h <= 55)
                        ? Interpolation.remap(40, 55, h, 0, 1)
                                : Interpolation.remap(55, 70, h, 1, 0);

                int paletteIndex = (int)(r*FIRE_PALETTE.length);
                paletteIndex = Math.max(0, paletteIndex);
                paletteIndex = Math.min(FIRE_PALETTE.length-1, paletteIndex);
                fire.setPixel(x, y, FIRE_PALETTE[paletteIndex]);
            }
        }

        /**
         * Needs heat to be allocated. Heat 1 makes neighbours' zero checks treat the pixel as
         * burning.
         */
        public void ignite(int x, int y) {
            heat[x][y] = 1;
            activePixels.add(new Point(x, y));
        }

        /**
         * New ignitions and burned-out pixels are collected in side sets and applied after the
         * loop, since changing a HashSet while iterating it throws
         * ConcurrentModificationException.
         */
        private void spread(Bitmap holeFire, Bitmap fire) {
            Set<Point> newPixels = new HashSet<Point>();
            Set<Point> cooledPixels = new HashSet<Point> ();

            for (Point point : activePixels) {
                final int x = point.x;
                final int y = point.y;
                // The gain ranges from 5 to 11, so a pixel lit at 1 burns out after 9 to 20
                // passes.
                final int heatGain = 5 + (int)(random.nextFloat()*7);
                // Reaching 100 ends the pixel: its flame is cleared and it leaves the active set.
                // Its heat is no longer 0, so it can never reignite.
                if (heat[x][y]+heatGain >= 100) {
                    heat[x][y] = 100;
                    cooledPixels.add(point);
                    fire.setPixel(x, y, Color.TRANSPARENT);
                    continue;
                }
                // heat this
                final int oldHeat = heat[x][y];
                heat[x][y] += heatGain;

                // Crossing 40 happens only once per pixel and marks it in the mask, transparent to
                // cut a hole or green to reveal.
                if (heat[x][y] >= 40 && oldHeat < 40) {
                    // big fire! update the hole mask
                    if (mode == FireMode.HOLE_IN_EXITING_OBJECT) {
                        holeFire.setPixel(x, y, Color.TRANSPARENT);
                    } else {
                        holeFire.setPixel(x, y, Color.GREEN);
                    }
                }

                for (int i = 0; i < FIRE_DX.length; i++) {
                    final int nx = x + FIRE_DX[i];
                    final int ny = y + FIRE_DY[i];
                    if (nx < 0 || ny < 0) {
                        continue;
                    }
                    if (nx >= width || ny >= height) {
                        continue;
                    }
                    // if not burning:
                    if (heat[nx][ny] == 0) {
                        // ignite with 50% chance
                        if (random.nextFloat() < 0.5f) {
                            // A neighbour lit in this pass starts at 1 and is not heated until the
                            // next pass. A pixel already lit by another neighbour has heat 1 and
                            // is skipped.
                            heat[nx][ny] = 1;
                            newPixels.add(new Point(nx, ny));
                        }
                    }
                }
            }
            activePixels.addAll(newPixels);
            activePixels.removeAll(cooledPixels);
        }
    }
}
