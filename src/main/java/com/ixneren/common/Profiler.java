/*
 * Records labelled wall-clock timestamps in call order and reports the gap between each pair of
 * consecutive marks. Each gap is labelled by the mark that starts it, so markEnd adds a closing
 * mark that gives the last real mark its interval.
 */
package com.ixneren.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

/**
 * Profiles marks and intervals between marks.
 * 
 * Useful to get a breakdown of where time is spent during operations.
 */
public class Profiler {
	
	private String name;
	private Logger logger;
	private List<Pair<String, Long>> marks;
	
	public Profiler(String name) {
		this.name = name;
		logger = Logger.getLogger(name);
		marks = new ArrayList<Pair<String, Long>>();
	}
	
	public void mark(String mark) {
		marks.add(Pair.of(mark, System.currentTimeMillis()));
	}
	
	public Profiler markEnd() {
		marks.add(Pair.of("___EnD", System.currentTimeMillis()));
		return this;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		
		List<Long> intervals = new ArrayList<Long>(marks.size());
		long totalTime = 0;

		// Marks a at 0, b at 30 and the end at 100 give a total of 100, with a at 30.00% and b at
		// 70.00%. A total of 0 prints every percentage as NaN.
		for (int i = 0; i < marks.size() - 1; i++) {
			 long interval = marks.get(i + 1).getSecond() - marks.get(i).getSecond();
			 intervals.add(i, interval);
			 totalTime += interval;
		}

        sb.append(name).append(": ");
		sb.append(String.format(Locale.US, "Total {%s} ", DurationFormat.format(Locale.US, totalTime)));
		for (int i = 0; i < marks.size() - 1; i++) {
			long interval = intervals.get(i);
			sb.append(String.format(Locale.US, "%s %s {%.2f%%} ", marks.get(i).getFirst(), DurationFormat.format(Locale.US, interval), (interval/(double)totalTime)*100));
		}
		
		return sb.toString().trim();
	}

}
