package com.ixneren.common.sync;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A one time gate for making a thread wait until some event occurred in 
 * another thread.
 */
public class Latch {
	/**
	 * A count of one makes open() a one-way switch: the first call releases every waiter, and
	 * later calls leave the count at zero.
	 */
	private CountDownLatch latch = new CountDownLatch(1);
	
	
	/**
	 * Opens the latch, the threads waiting on it will be notified, and any other attempt to wait 
	 * on this latch will not block.
	 */
	public void open() {
		latch.countDown();
	}

	/**
	 * Waits (blocks) for the latch to open. If the current thread is interrupted, <code>InterruptedException</code> is thrown.
	 * @throws InterruptedException 
	 */
	public void awaitInterruptibly() throws InterruptedException {
		latch.await();
	}
	
	/**
	 * Waits (blocks) for the latch to open. If the current thread is interrupted, the interruption is eaten clean.
	 */
	public void await() {
		// Returns after an interrupt even if the latch is still closed. The interrupt flag is
		// already cleared by then, so the caller cannot see that it happened.
		try {
			awaitInterruptibly();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Waits (blocks) for the latch to open for <code>timeout</code> milliseconds. If the current thread is interrupted, the interruption is eaten clean.
	 * @return true if the latch opened before the timeout, false otherwise.
	 */
	public boolean tryAwait(long timeout) {
		// An interrupt gives false, the same result as a timeout.
		try {
			return tryAwaitInterruptibly(timeout);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Waits (blocks) for the latch to open for <code>timeout</code> milliseconds. If the current thread is interrupted, <code>InterruptedException</code> is thrown.
	 * @return true if the latch opened before the timeout, false otherwise.
	 * @throws InterruptedException if the current thread is interrupted.
	 */
	public boolean tryAwaitInterruptibly(long timeout) throws InterruptedException {
		return latch.await(timeout, TimeUnit.MILLISECONDS);		
	}
	
	/**
	 * Returns true if the latch is already opened.
	 */
	public boolean isOpen() {
		// Does not block. True once open() has been called at least once.
		return latch.getCount() == 0;
	}
}
