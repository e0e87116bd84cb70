package com.ixneren.common;

public abstract class Clocks {

	/**
	 * Lets code take time from the system or from a controllable test clock.
	 */
	public static interface TimeSource {
		/**
		 * @return milliseconds since epoch
		 * See {@link System#currentTimeMillis()}
		 */
		public long getTime();

		/**
		 * Pause the current thread.
		 * For testing clocks, this method can be implemented
		 * to sleep for zero time, or advance the sleep
		 * time as needed.
		 */
		public void sleep(int millis);
	}

	public static class SystemClock implements TimeSource {
		@Override
		public long getTime() {
			return System.currentTimeMillis();
		}

		@Override
		public void sleep(int millis) {
			try {
				Thread.sleep(millis);
			} catch (InterruptedException e) {
				// The interrupt ends the sleep early, and the thread's interrupt status is
				// restored.
				e.printStackTrace();
				Thread.currentThread().interrupt();
			}
		}
	}

	public static class FakeClock implements TimeSource {
		private boolean autoAdvance = false;
		/**
		 * Starts at the real current time and then moves only through setTime or auto-advance.
		 */
		private volatile long time = System.currentTimeMillis();

		@Override
		public synchronized long getTime() {
			if (autoAdvance) {
				// Each read advances the clock by 1 ms, so two successive reads never return the
				// same value.
				time += 1;
			}
			return time;
		}

		@Override
		public void sleep(int millis) {
			// Polls in real 1 ms steps and returns after another thread moves the time to the
			// target, or early if interrupted. A zero or negative millis returns at once.
			long endTime = time + millis;
			while (time < endTime) {
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
					Thread.currentThread().interrupt();
					return;
				}
			}
		}

		public synchronized void setTime(long time) {
			this.time = time;
		}

		/**
		 * Enable auto advancement of the clock so you don't need to manually
		 * call setTime.
		 *
		 * The fake clock will automatically advance by 1 ms every time
		 * its {@link #getTime()} method is called.
		 */
		public void enableAutoAdvance() {
			this.autoAdvance = true;
		}
	}

    private static SystemClock systemClock;

    /**
     * Created lazily on first use and shared afterwards.
     */
    public static SystemClock getSystemClock() {
        if (systemClock == null) {
            systemClock = new SystemClock();
        }
        return systemClock;
    }

    public static FakeClock newFakeClock() {
        return new FakeClock();
    }
}
