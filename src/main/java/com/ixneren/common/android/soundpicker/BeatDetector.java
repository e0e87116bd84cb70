/*
 * Estimates beat times in milliseconds for an audio file. It decodes per-frame gains, smooths and
 * normalizes them into scores between 0 and 1, and marks frames where the score jumps by more than
 * one standard deviation. If fewer than one beat per five seconds is found, the threshold is
 * halved and detection repeats, for up to three passes. When every pass falls short, evenly spaced
 * times replace the detected ones. The number of passes is sent to analytics.
 */
package com.ixneren.common.android.soundpicker;

import com.fenrivex.soundfile.SoundFile;
import com.ixneren.common.android.Analytics2;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.geometry.Statistics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BeatDetector {
	private static final String TAG = "a";
	
	public static int[] detectBeats(int soundLengthMs, String soundFile) throws IOException {
		SoundFile sf = SoundFile.create(soundFile, null);
		int numFrames = sf.getNumFrames();
		int[] frameGains = sf.getFrameGains();
		double[] smoothedScores = new double[numFrames];

		// Smooths the gains with a three-frame moving average, using two-frame averages at both
		// ends; gains 10, 40, 70 become 25, 40, 55.
		if (numFrames == 1) {
			smoothedScores[0] = frameGains[0];
		} else if (numFrames == 2) {
			smoothedScores[0] = frameGains[0];
			smoothedScores[1] = frameGains[1];
		} else if (numFrames > 2) {
			smoothedScores[0] = frameGains[0] / 2.0 + frameGains[1] / 2.0;
			for (int i = 1; i < numFrames - 1; i++) {
				smoothedScores[i] = frameGains[i - 1] / 3.0 + frameGains[i] / 3.0 + frameGains[i + 1] / 3.0;
			}
			smoothedScores[numFrames - 1] = frameGains[numFrames - 2] / 2.0 + frameGains[numFrames - 1] / 2.0;
		}
		
		// Normalize the gain scores
		double MAX_GAIN = 255;
		// Starts at 1.0 so quiet files are never scaled up; scaleFactor only shrinks scores when
		// the peak exceeds 255, which keeps every score inside the 256 histogram bins.
		double maxGain = 1.0;
		for (int i = 0; i < numFrames; i++) {
			if (smoothedScores[i] > maxGain) {
				maxGain = smoothedScores[i];
			}
		}
	
		double scaleFactor = 1;
		if (maxGain > MAX_GAIN) {
			scaleFactor = MAX_GAIN / maxGain;
		}

		int histoSize = 256;
		int histogram[] = new int[histoSize];
		double minGain = 0;
		double maxScaledGain = 0;
		for (int i = 0; i < numFrames; i++) {
			int smoothedScaledGain = (int) (smoothedScores[i] * scaleFactor);
			if (smoothedScaledGain < 0)
				smoothedScaledGain = 0;
			if (smoothedScaledGain > 255)
				smoothedScaledGain = 255;

			if (smoothedScaledGain > maxScaledGain)
				maxScaledGain = smoothedScaledGain;

			histogram[smoothedScaledGain]++;
		}

		// Re-calibrate the min to be 5%
		minGain = 0;
		int sum = 0;
		// With 1000 frames the target is 50, so minGain ends one past the bin where the running
		// count first reaches 50; below 20 frames the target is 0 and minGain stays 0.
		while (minGain < 255 && sum < numFrames / 20) {
			sum += histogram[(int) minGain];
			minGain++;
		}

		// Re-calibrate the max to be 99%
		sum = 0;
		// Lowers maxScaledGain until about 1% of frames lie above it, never going below 2.
		while (maxScaledGain > 2 && sum < numFrames / 100) {
			sum += histogram[(int) maxScaledGain];
			maxScaledGain--;
		}
		
		double[] scores = new double[numFrames];
		double range = maxScaledGain - minGain;
		
		for (int i = 0; i < numFrames; i++) {
			// Maps the kept range onto 0..1, clamps, then squares so loud frames stand out more: a
			// value of 0.5 becomes 0.25.
			double value = (smoothedScores[i] * scaleFactor - minGain) / range;
			if (value < 0.0)
				value = 0.0;
			if (value > 1.0)
				value = 1.0;
			scores[i] = value * value;
		}

		double stdev = Statistics.standardDeviation(scores);

		// Integer division: 10000 ms over 3 frames gives 3333 ms per frame.
		int msPerFrame = soundLengthMs / numFrames;
		
		boolean sufficientBeatsFound = false;
		List<Integer> changePoints = new ArrayList<Integer>(soundLengthMs / 1000);
		int count = 0;
		while (!sufficientBeatsFound && count < 3) {
			changePoints.clear();
			double halfStdev = stdev / 2;
			Logger2.logError(TAG, "StdDev:" + stdev + "half: " + halfStdev);
			for (int i = 1; i < numFrames - 1; i++) {
				// A beat is a rise of more than stdev over the previous frame. The inner loop then
				// steps past the following frames that stay more than halfStdev below the beat's
				// score, and the outer i++ also skips the frame where that stops.
				if (scores[i] - scores[i - 1] > stdev) {
					int changeTimeStamp = i * msPerFrame;
					Logger2.logError(TAG, "Adding beat frame: " + i + " ts: " + changeTimeStamp);
					changePoints.add(changeTimeStamp);
					int j = 1;
					while (i + j < numFrames && scores[i] - scores[i + j] > halfStdev) {
						j++;
					}
					i = i + j;
				}
			}
			// Requires one beat per five seconds, so a 60000 ms sound needs 12.
			int minPoints = soundLengthMs / 5000;
			Logger2.logError(TAG, "Added: " + changePoints.size() + " beats. Minimum beats: " + minPoints);
			sufficientBeatsFound = changePoints.size() >= minPoints;
			if (!sufficientBeatsFound) {
				Logger2.logError(TAG, "Found only " + changePoints.size() + " minimum is " + minPoints + " retrying with increased sensitivity");
				stdev = halfStdev;
			}
			count++;
		}

		Analytics2 analytics = AnalyticsProvider.getAnalytics();
		analytics.trackUserEventWithParams("beatDetectionNumberOfPasses", new String[]{String.valueOf(count)});

		int[] beatTimes = new int[changePoints.size()];
		for (int i = 0; i < beatTimes.length; i++) {
			beatTimes[i] = changePoints.get(i);
		}
		
		// Evenly spaced fallback: 60000 ms gives numPoints 3, delta 20000 and beats at 20000 and
		// 40000; 5000 ms gives a single beat at 2500.
		if (!sufficientBeatsFound) {
			final int numPoints = Math.min(3, soundLengthMs / 2500);
			beatTimes = new int[numPoints - 1];

			final int delta = soundLengthMs / numPoints;
			for (int i=0; i<beatTimes.length; i++) {
				beatTimes[i] = (i+1) * delta;
			}
		}
		
		return beatTimes;
	}

}
