package com.ixneren.common;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of moments (ms since the epoch) kept in preferences as text: "t1,t2,...". The empty text
 * is the empty list: never set.
 */
public class Timestamps {
	private final List<Long> times = new ArrayList<Long>();

	public static Timestamps parse(String text) {
		Timestamps timestamps = new Timestamps();
		if (text != null) {
			for (String part : text.split(",")) {
				if (part.trim().length() > 0) {
					timestamps.times.add(Long.parseLong(part.trim()));
				}
			}
		}
		return timestamps;
	}

	public String serialize() {
		StringBuilder sb = new StringBuilder();
		for (Long time : times) {
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(time);
		}
		return sb.toString();
	}
}
