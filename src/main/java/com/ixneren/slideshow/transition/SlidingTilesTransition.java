/*
 * Splits the incoming clip into a 3×3 grid of tile copies. Each tile fades in while sliding one
 * cell from a randomly chosen side into its own cell, and the start times are staggered by row and
 * by column. The full incoming clip stays transparent until the transition ends, so only the tiles
 * are seen while they arrive. The start and end durations are both a third of the total, capped at
 * 600.
 */
package com.ixneren.slideshow.transition;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.TimelineFactory;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.slideshow.resources.ResourceIds;

import java.util.Random;

public class SlidingTilesTransition extends Transition {


    public static SlidingTilesTransition INSTANCE = new SlidingTilesTransition();

    private static final Interpolator interpolator = new DecelerateInterpolator();

    private SlidingTilesTransition() {
        super("sliding_tiles", ResourceIds.Drawable2.t_sliding_tiles);

        setFreezeMode(FreezeMode.KEEP_MOVING_UNTIL_TRANSITION_ENDS);
        setMoveStart(MoveStart.START_MOVING_AFTER_TRANSITION_ENDS);
    }

    @Override
    public int getStartDuration(int duration) {
        return scaleDuration(duration);
    }

    @Override
    public int getEndDuration(int duration) {
        return scaleDuration(duration);
    }

    private int scaleDuration(int total) {
        // For example, 1200 gives 400, while 3000 gives 1000 and is capped to 600.
        return Math.min(600, total / 3);
    }

    @Override
    public void apply(Context context, TimelineBuilder2 timeline, VideoClip fromClip, VideoClip toClip, int totalDuration, int backgroundColor, Random random) {
        int start = toClip.getStartFrame();
        int transitionTime = scaleDuration(totalDuration);
        // Taking the remainder for the finish time means odd lengths lose no frame. For example,
        // 401 splits into 200 and 201.
        int appearTime = transitionTime / 2;
        int appearFinishTime = transitionTime - appearTime;

        int numOfRows = 3;
        int numOfColumns = 3;

        float rowHeight = 1f / numOfColumns;
        float columnWidth = 1f / numOfRows;

        for (int i = 0; i < numOfRows; i++) {
            float top = i * rowHeight;

            for (int j = 0; j < numOfColumns; j++) {
                // The column weighs twice as much as the row, so tiles enter roughly column by
                // column. For example, with appearTime 300, cell (1,2) waits 100 + 400 = 500.
                int appearWaitTime = i * appearTime / 3 + j * appearTime * 2 / 3;
                float left = j * columnWidth;

                // Each tile copy runs from its delayed start to the end of the transition.
                VideoClip tile = toClip.copyWithRange(start + appearWaitTime, transitionTime - appearWaitTime);
                timeline.addLayer(tile);
                tile.setBounds(left, top, left + columnWidth, top + rowHeight);
                float x = left + columnWidth / 2;
                float y = top + rowHeight / 2;
                float startX;
                float startY;

                // The start point is offset by exactly one cell: 0 means left, 1 right, 2 above
                // and 3 below. nextInt(4) yields only 0 to 3.
                int rand = random.nextInt(4);
                switch (rand) {
                    case 0:
                        startX = x - columnWidth;
                        startY = y;
                        break;

                    case 1:
                        startX = x + columnWidth;
                        startY = y;
                        break;

                    case 2:
                        startX = x;
                        startY = y - rowHeight;
                        break;

                    case 3:
                        startX = x;
                        startY = y + rowHeight;
                        break;

                    default: //no change
                        startX = x;
                        startY = y;
                        break;
                }

                float startXNdc = TimelineFactory.toNdcX(startX);
                // Only the y conversion needs the clip's measured value; x converts without it.
                float startYNdc = TimelineFactory.toNdcY(startY, toClip.measure(context));
                float finishXNdc = TimelineFactory.toNdcX(x);
                float finishYNdc = TimelineFactory.toNdcY(y, toClip.measure(context));

                tile.setPositionRange(startXNdc, startYNdc, finishXNdc, finishYNdc);
                tile.setScaleX(columnWidth);
                // Both alpha and position reach their end values at the same keyframe,
                // appearFinishTime after the tile's delayed start.
                tile.setAlphaRange(0, 1);

                //appear
                tile.addPositionKeyframe(start + appearWaitTime + appearFinishTime, finishXNdc, finishYNdc);
                tile.addAlphaKeyframe(start + appearWaitTime + appearFinishTime, 1);
            }
        }


        // toClip is transparent from start through start+transitionTime-1 and becomes opaque at
        // start+transitionTime, so the tiles hand over to the real clip in a single frame.
        toClip.addAlphaKeyframe(start, 0);

        toClip.addAlphaKeyframe(start + transitionTime - 1, 0);
        toClip.addAlphaKeyframe(start + transitionTime, 1);
    }
}
