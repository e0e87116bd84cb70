package com.ixneren.common;

/**
 * A range of time in ms, from start to end (both included); its callers use it for the silent
 * parts of a recording.
 */
public class DownloadCallback {
	private final int start;
	private int end;

	public DownloadCallback(int start, int end) {
		this.start = start;
		this.end = end;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	@Override
	public String toString() {
		return start + "-" + end;
	}
}
