/*
 * Splits the frame into a 5×5 grid and flips each tile about the Y axis, with delays growing along
 * the diagonal i+j. When an outgoing clip exists, each of its tiles turns from 0 to 90 degrees,
 * and the matching incoming tile then turns from -90 to 0. The incoming clip stays transparent
 * until the transition ends, and the start duration is 0 while the end duration is 33% of the
 * total, capped at 1200.
 */
package com.ixneren.slideshow.transition;

import android.content.Context;

import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.TimelineFactory;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.geometry.Point2;
import com.ixneren.slideshow.resources.ResourceIds;

import java.util.Random;

public class TileRotate3dTransition extends Transition {
	
	public static TileRotate3dTransition INSTANCE = new TileRotate3dTransition();

	private TileRotate3dTransition() {
		super("tr3d", ResourceIds.Drawable2.s_tilerotate3d);
		setFreezeMode(FreezeMode.FREEZE_BEFORE_TRANSITION_STARTS);
		setMoveStart(MoveStart.START_MOVING_AFTER_TRANSITION_ENDS);
	}

	@Override
	public int getStartDuration(int duration) {
		return 0;
	}
	
	@Override
	public int getEndDuration(int duration) {
		return scaleDuration(duration);
	}
	
	private int scaleDuration(int total) {
		// For example, 3000 gives 990, while 6000 gives 1980 and is capped to 1200.
		return FloatMath.min(1200, (int) (total*.33f));
	}

	@Override
	public void apply(Context context, TimelineBuilder2 timeline,
			VideoClip fromClip, VideoClip toClip, int totalDuration,
			int backgroundColor, Random random) {
		int start = toClip.getStartFrame();
		
		int transitionDuration = scaleDuration(totalDuration);
		int transitionEnd = start + transitionDuration;
		
		int NUM_TILES = 5;
		float TILE_SIZE = 1f/NUM_TILES;
		
		int halfDuration = transitionDuration/2;
		// For example, 1200 gives halfDuration 600 and turnDuration 300.
		int turnDuration = halfDuration/2;
		
		for (int i=0;i<NUM_TILES;i++) {
			float y = i*TILE_SIZE;
			for(int j=0;j<NUM_TILES;j++) {
				float x = j*TILE_SIZE;
				
				float xndc = TimelineFactory.toNdcX(x+TILE_SIZE/2);
				float yndc = TimelineFactory.toNdcY(y+TILE_SIZE/2, toClip.measure(context));

				// The division happens before the multiply. For example, 600/10 = 60, so tile
				// (4,4) waits 480.
				int delay = halfDuration/(2*NUM_TILES) * (i+j);
								
			    // The outgoing tile lives until start+delay+turnDuration. Its keyframes at
			    // start+delay hold it flat and unrotated, so it turns to 90 degrees during its
			    // last turnDuration.
			    if (fromClip!=null) {
			    	//a tile from the previous slide
			    
			        VideoClip tile = fromClip.copyWithRange(start, turnDuration + delay);
			        timeline.addLayer(tile);
			        tile.setBounds(x, y, x + TILE_SIZE, y + TILE_SIZE);	
			        
		    		float sx = tile.getScaleXAtFrame(start);
		    		Point2 position = tile.getPositionAtFrame(start);
		    		
			        tile.setScaleYRange(sx*TILE_SIZE, .17999999f);
			        // The tile moves from its spot inside the outgoing clip's current transform to
			        // the centre of its grid cell.
			        tile.setPositionRange(position.x + sx*xndc, position.y + sx*yndc, xndc, yndc);

			        tile.setRotationYRange(0, 90);
			        
			        tile.addScaleXKeyframe(start+delay, TILE_SIZE);
			        tile.addRotationYKeyframe(start+delay, 0);
			    }
			        
			    //a tile from the new slide
			    int turnStart = start + delay + turnDuration;
			    int turnDurationTotal = transitionDuration - turnDuration - delay;
			    
			    // Without an outgoing clip, the incoming tile starts turnDuration earlier, at
			    // start+delay, and still ends at the transition end.
			    if (fromClip==null) {
			    	turnStart-=turnDuration;
			    	turnDurationTotal+=turnDuration;
			    }
			    
			    VideoClip tile = toClip.copyWithRange(turnStart, turnDurationTotal);
			    timeline.addLayer(tile);
			    tile.setBounds(x, y, x + TILE_SIZE, y + TILE_SIZE);
			    tile.setScaleYRange(.17999999f, TILE_SIZE);
			    tile.setPosition(xndc, yndc);
			    tile.setRotationYRange(-90, 0);
			        
			    tile.addScaleXKeyframe(turnStart+turnDurationTotal-turnDuration, TILE_SIZE);
			    tile.addRotationYKeyframe(turnStart+turnDurationTotal-turnDuration, 0);

			}
			
		}
		// toClip stays transparent until transitionEnd, so only the tiles are visible during the
		// flip.
		toClip.addAlphaKeyframe(start, 0);

		toClip.addAlphaKeyframe(transitionEnd - 1, 0);
		toClip.addAlphaKeyframe(transitionEnd, 1);
	}

}
