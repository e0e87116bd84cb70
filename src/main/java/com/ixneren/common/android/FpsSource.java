package com.ixneren.common.android;

/** Gives the frame rate something plays at. */
public interface FpsSource {
	int getFps();
}
