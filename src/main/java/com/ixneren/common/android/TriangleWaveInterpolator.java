/*
 * Turns animation progress into a triangle wave that goes from 0 up to 1 and back to 0 once per
 * period.
 */
package com.ixneren.common.android;

import android.view.animation.Interpolator;

public class TriangleWaveInterpolator implements Interpolator {

    private float period = 1f;
    private float halfPeriod = 0.5f;

    public TriangleWaveInterpolator() {
    }

    /**
     * @param times how many cycles to play during the animation duration
     */

    public TriangleWaveInterpolator(int times) {
        this.period = 1f/times;
        this.halfPeriod = period/2;
    }

    public float getInterpolation(float x) {
        // With times 2, the period is 0.5. An x of 0.6 gives y 0.1 and an output of about 0.4, and
        // an x of 0.9 gives y 0.4 and an output of about 0.4 on the way down.
        float y = x - ((int) (x/period))*period;

        if (y <= halfPeriod) {
            return y/halfPeriod;
        } else {
            return (period-y)/halfPeriod;
        }
    }
}
