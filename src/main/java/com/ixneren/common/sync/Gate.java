package com.ixneren.common.sync;

/**
 * A synchronous mechanism for signalling a condition across threads.
 */
public interface Gate {
	/**
	 * Returns true if the gate is open.
	 */
	public boolean isOpen();
	
	/**
	 * Waits until the gate is opened.
	 */
	public void await();
}
