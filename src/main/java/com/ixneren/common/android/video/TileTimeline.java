package com.ixneren.common.android.video;

import com.ixneren.common.android.Logger2;

/**
 * Maps a frame counter to a tile index through a swappable indexer. The default plays all tiles
 * once across the clip.
 */
public class TileTimeline extends ProviderObject {
	private TileIndexer indexer;

	/** The length of one pass of the current indexer's tile sequence; 0 means the clip's duration. */
	private int passDuration = 0;
	/** After a pass the tile sequence starts over instead of holding its last tile. */
	private boolean repeat = false;
	/** After a pass the layer shows nothing more. */
	private boolean finished = false;
	/** How fast the tiles advance: 2 plays the sequence in half the time. */
	private float speed = 1.0f;
	
	private final TileIndexer defaultIndexer = new TileIndexer() {
		@Override
		public int indexAt(int frameCounter) {
			// For example, 10 tiles with a duration of 1000 and 950 elapsed gives index 9.
			// Positions at or past the end clamp to the last tile.
			float progress = (float) (frameCounter - getStartFrame()) / getDuration();
			int len = ((TilesBitmapProvider)getProvider()).getTileCount();
			int index = (int) (len * progress);
			index = Math.min(index, len - 1);
			return index;
		}
	};


	private TileTimeline(TilesBitmapProvider tilesBitmapProvider, int startFrame,
			int durationMs) {
		// The second argument to super is the end frame, not the duration.
		super(tilesBitmapProvider, startFrame, durationMs + startFrame);
		indexer = defaultIndexer;


	}


	public static TileTimeline create(TilesBitmapProvider provider, int startMs, int durationMs) {
		TileTimeline timeline = new TileTimeline(provider, startMs, durationMs);
		// Tile timelines are marked prepared as soon as they are created.
		timeline.markPrepared();
		return timeline;
	}

	public void setLoop(int progressDuration) {
		indexer = new LoopIndexer(progressDuration);
		passDuration = progressDuration;
	}
	
	public void setFrameDurations(int progressDurationTotal, int[] progressDurations) {
		indexer = new FrameDurationIndexer(progressDurationTotal, progressDurations);
		passDuration = progressDurationTotal;
	}

	public void setOnce(int progressDuration) {
		indexer = new OnceIndexer(progressDuration);
		passDuration = progressDuration;
	}

	public void setPingPong(int progressDuration) {
		indexer = new PingPongIndexer(progressDuration);
		passDuration = progressDuration;
	}

	public void setPingPongOnce(int progressDuration) {
		indexer = new PingPongOnceIndexer(progressDuration);
		passDuration = progressDuration;
	}

	public void setEvenlySpaced(int[] frameIndices, int duration) {
		indexer = new EvenlySpacedIndexer(frameIndices, duration);
		passDuration = duration;
	}

	public void setWeighted(int[] indicesWeights, int duration) {
		indexer = new WeightedIndexer(indicesWeights, duration);
		passDuration = duration;
	}

	/**
	 * The tile sequence starts over each time a pass ends, instead of holding its last tile.
	 */
	public void setRepeat() {
		repeat = true;
		finished = false;
	}

	/**
	 * The tiles advance speed times as fast as the indexer plays them; 1 is the normal speed.
	 */
	public void setSpeed(float speed) {
		this.speed = speed;
	}

	/**
	 * The layer ends with its tile sequence: once a pass is over it shows nothing, instead of
	 * holding the last tile or starting over.
	 */
	public void finish() {
		finished = true;
		repeat = false;
	}

	private int getPassDuration() {
		return passDuration > 0 ? passDuration : getDuration();
	}

	/**
	 * The time into the tile sequence: the elapsed time at the set speed, wrapped to one pass when
	 * repeating. For example, speed 2 with a pass of 1000 maps 700 elapsed to 1400, or to 400 when
	 * repeating.
	 */
	private int toSequenceTime(long frameCounter) {
		int time = (int) ((frameCounter - getStartFrame()) * speed);
		return repeat ? time % getPassDuration() : time;
	}

	@Override
	public boolean containsFrame(long frame) {
		return super.containsFrame(frame) && !(finished && toSequenceTime(frame) >= getPassDuration());
	}


	/**
	 * Indexing according to timing of individual frames.
	 */
	private class FrameDurationIndexer implements TileIndexer {
		private int durationTotal;
		private int[] progressDurations;

		private FrameDurationIndexer(int durationTotal, int[] durations) {
			this.durationTotal = durationTotal;
			this.progressDurations = durations;
		}

		@Override
		public int indexAt(int frameCounter) {
			int totalTiles =((TilesBitmapProvider)getProvider()).getTileCount();
			Logger2.assertTrue(totalTiles == progressDurations.length,
					"Timing mismatch for object: " + getProvider().getKey() + ". Number of tiles = " + totalTiles + ", but number of frameDurations is: " + progressDurations.length);

			// Loops every durationTotal. With durations {100,200,100} and total 400, position 250
			// is past 100 but under 300, so it gives tile 1.
			int msDiff = (frameCounter - getStartFrame()) % durationTotal;

			// at this point msDiff refers to relative position of frame in the animation loop
			int acumulatedDuration = 0;
			for (int i = 0; i < progressDurations.length; i++) {
				acumulatedDuration += progressDurations[i];
				if(msDiff < acumulatedDuration) {
					return i;
				}
			}

			// fall back to the last index
			return totalTiles - 1;
		}
	}
	
	private class LoopIndexer implements TileIndexer {
		private int progressDuration;

		private LoopIndexer(int progressDuration) {
			this.progressDuration = progressDuration;
		}
		
		@Override
		public int indexAt(int frameCounter) {
			// For example, 4 tiles looping every 1000, 1600 elapsed gives diff 600 and tile 2.
			int diff = (frameCounter - getStartFrame()) % progressDuration;
			
			float progress = (float) diff / progressDuration;
			
			int len = ((TilesBitmapProvider)getProvider()).getTileCount();
			return (int) (len * progress);
		}
	}

	private class OnceIndexer implements TileIndexer {
		private int progressDuration;

		private OnceIndexer(int progressDuration) {
			this.progressDuration = progressDuration;
		}

		@Override
		public int indexAt(int frameCounter) {
			int len = ((TilesBitmapProvider)getProvider()).getTileCount();
			int diff = (frameCounter - getStartFrame());

			// Plays the tiles once, then holds the last one.
			if (diff >= progressDuration) {
				return len - 1;
			} else {
				int progress = diff % progressDuration;

				float progressF = (float) progress / progressDuration;
				return (int) (len * progressF);
			}
		}
	}

	private class PingPongIndexer implements TileIndexer {
		private int progressDuration;

		private PingPongIndexer(int progressDuration) {
			this.progressDuration = progressDuration;
		}
		
		@Override
		public int indexAt(int frameCounter) {
			int diff = (frameCounter - getStartFrame()) % progressDuration;
			
			float progress = (float) diff / progressDuration;
			int len = ((TilesBitmapProvider)getProvider()).getTileCount();
			// Spans 2*len-2 steps, so 4 tiles play 0,1,2,3,2,1. At progress 0.7 the step is 4,
			// which maps back to tile 2.
			int pingPongIndex = (int) ((2 * len - 2 ) * progress);
			int lastIndex = len - 1;
			int index;
			if (pingPongIndex < lastIndex) {
				index = pingPongIndex;
			} else {
				int stepsSinceMax = pingPongIndex - lastIndex;
				index = lastIndex - stepsSinceMax;
			}
			return index;
		}
	}

	private class PingPongOnceIndexer implements TileIndexer {
		private int progressDuration;

		private PingPongOnceIndexer(int progressDuration) {
			this.progressDuration = progressDuration;
		}

		@Override
		public int indexAt(int frameCounter) {
			int diff = frameCounter - getStartFrame();
			// After one full cycle it stays on tile 0.
			if (diff >= progressDuration) {
				// play once
				return 0;
			} else {
				diff = diff % progressDuration;
			}

			float progress = (float) diff / progressDuration;
			int len = ((TilesBitmapProvider)getProvider()).getTileCount();
			int pingPongIndex = (int) ((2 * len - 2 ) * progress);
			int lastIndex = len - 1;
			int index;
			if (pingPongIndex < lastIndex) {
				index = pingPongIndex;
			} else {
				int stepsSinceMax = pingPongIndex - lastIndex;
				index = lastIndex - stepsSinceMax;
			}
			return index;
		}
	}

	private class EvenlySpacedIndexer implements TileIndexer {
		private int[] frameIndices;
		private int frameInterval;

		public EvenlySpacedIndexer(int[] frameIndices, int duration) {
			this.frameIndices = frameIndices;
			// Integer division: 3 indices over 1000 gives 333 each. Elapsed time past the last
			// slot keeps the last entry.
			frameInterval = duration / frameIndices.length;
		}

		@Override
		public int indexAt(int frameCounter) {
			int diff = (frameCounter - getStartFrame());

			int index = diff / frameInterval;
			index = index > frameIndices.length - 1 ? frameIndices.length - 1 : index;

			return frameIndices[index];
		}
	}

	private class WeightedIndexer implements TileIndexer {
		private int[] indexStream;
		private int duration;

		public WeightedIndexer(int[] indexStream, int duration) {
			this.indexStream = indexStream;
			this.duration = duration;
		}

		@Override
		public int indexAt(int frameCounter) {
			int diff = (frameCounter - getStartFrame()) % duration;
			// transform to weighted index
			float progress = (float) diff / duration;
			// Weights are expressed by repetition. With {0,0,1} over 900, tile 0 shows for 600 of
			// each cycle.
			int index = (int) (progress * indexStream.length);
			index = index > indexStream.length - 1 ? indexStream.length - 1 : index;
			return indexStream[index];
		}
	}

	interface TileIndexer {
		int indexAt(int frameCounter);
	}

	int indexAt(int frameCounter) {
		return indexer.indexAt(getStartFrame() + toSequenceTime(frameCounter));
	}
}
