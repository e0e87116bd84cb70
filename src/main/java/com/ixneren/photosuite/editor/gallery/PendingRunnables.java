/*
 * Keeps one process-wide static list of runnables; getRunnables returns that live list, not a
 * copy.
 */
package com.ixneren.photosuite.editor.gallery;

import java.util.ArrayList;
import java.util.List;

public class PendingRunnables {

	private static List<Runnable> runnables = new ArrayList<Runnable>();

	public static List<Runnable> getRunnables() {
		return runnables;
	}

	public static void addRunnable(Runnable runnable) {
		runnables.add(runnable);
	}

}
