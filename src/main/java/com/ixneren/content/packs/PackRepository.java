package com.ixneren.content.packs;

import android.content.Context;

import com.ixneren.common.Callbacks.Callback;

/**
 * Where packs are fetched from. ContentPackInstaller downloads them from the packs server and
 * unpacks them.
 */
public interface PackRepository {
	/**
	 * Downloads and installs the pack on the calling thread, reporting percent progress (may be
	 * null). Returns whether it succeeded.
	 */
	boolean installPack(Context context, String packId, Callback<Integer> installProgressListener);
}
