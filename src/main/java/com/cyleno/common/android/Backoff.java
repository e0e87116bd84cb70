/*
 * Exponential retry timer: each recorded attempt raises the wait to baseSeconds to the power of
 * attempts, capped at maxSeconds, measured from the first attempt since the last reset rather than
 * from the latest one.
 */
package com.cyleno.common.android;

public class Backoff {
    private final int baseSeconds;
    private int maxSeconds;
    private int attempts = 0;
    private long firstAttemptTime;

    public Backoff(int baseSeconds, int maxSeconds) {
        this.baseSeconds = baseSeconds;
        this.maxSeconds = maxSeconds;
    }

    public void recordAttempt() {
        if (attempts == 0) {
            firstAttemptTime = System.currentTimeMillis();
        }
        ++attempts;
    }

    public void reset() {
        attempts = 0;
        firstAttemptTime = 0;
    }

    public long getNextAttemptTime() {
        // With base 2 and max 60, three attempts give 8 seconds after the first attempt; with no
        // attempts the delay is 1 second after time 0, so isReady is true at once.
        double exponentialDelay = Math.pow(baseSeconds, attempts);
        exponentialDelay = exponentialDelay > maxSeconds ? maxSeconds : exponentialDelay;
        return firstAttemptTime + (long)(exponentialDelay * 1000L);
    }

    public boolean isReady() {
        return System.currentTimeMillis() >= getNextAttemptTime();
    }
}
