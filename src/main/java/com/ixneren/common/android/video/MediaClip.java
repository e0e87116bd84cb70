/*
 * Video clip backed by a VideoSource, with optional excluded frame ranges stored as (start,
 * duration) pairs that are tested frame by frame and subtracted from durations.
 */
package com.ixneren.common.android.video;

import android.content.Context;
import android.graphics.RectF;
import android.support.v4.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class MediaClip extends VideoClip {
	private VideoSource source;
	
	private List<Pair<Integer, Integer>> excludedRanges;
	
	public MediaClip(VideoSource source, int startFrame, int endFrame){
		super(startFrame, endFrame);
		this.source = source;
		setScaleX(1f);
	}
	
	public static MediaClip create(VideoSource source, int startFrame, int duration){
		return new MediaClip(source, startFrame, startFrame+duration);
	}
	
	public VideoSource getSource(){
		return this.source;
	}

	@Override
	public float measure(Context context) {
		// With a crop, the ratio comes from the crop path bounds instead of the whole source;
		// bounds 400 by 300 give 1.333.
		if (getSource().getCrop() == null) {
			return getSource().getAspectRatio();
		} else {
			RectF bounds = getSource().getCrop().getGeneralPath().getBounds();
			return bounds.width() / bounds.height();
		}
	}
	
	public boolean isExcluded(int frame) {
		if (excludedRanges ==  null) {
			return false;
		}
		
		for (Pair<Integer, Integer> range : excludedRanges) {
			// Each range covers [start, start + duration), so range (20, 30) excludes frames 20
			// through 49.
			if (range.first <= frame && range.first + range.second > frame){
				return true;
			}
		}
		return false;
	}
	
	public void addExcludedRange(int start, int duration) {
		if (excludedRanges == null) {
			excludedRanges = new ArrayList<Pair<Integer,Integer>>();
		}
		excludedRanges.add(new Pair<Integer, Integer>(start, duration));
	}
	
	public int getIncludedDuration(int start, int end) {
		if (excludedRanges == null) {
			return end - start;
		}
		
		int duration = end - start;
		for (Pair<Integer, Integer> range : excludedRanges) {
			// Each range's overlap with [start, end) is subtracted separately, so the ranges are
			// expected not to overlap one another: start 0, end 100 and range (20, 30) overlap on
			// [20, 50), giving 70.
			int intersectionStart = Math.max(start, range.first);
			int intersectionEnd = Math.min(end, range.first + range.second);
			if (intersectionStart < intersectionEnd) {
				duration -= (intersectionEnd - intersectionStart);
			}
		}
		
		return duration;
	}

	public boolean hasExcludedRanges() {
		return excludedRanges != null && (! excludedRanges.isEmpty());
	}
}
